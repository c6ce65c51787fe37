/*
 * Base Fragment that builds its view through a fixed sequence of hooks in onCreateView; subclasses
 * must supply createContentView and may override the empty hooks.
 */
package com.smart.app.jijia.novel.basemvplib;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import mvp.BasePresenter;
import mvp.BaseView;

public abstract class BaseFragment<T extends BasePresenter> extends Fragment implements BaseView {
    protected Bundle savedState;
    protected View contentView;//视图

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Saved before any hook runs so each of them can read the restored state.
        savedState = savedInstanceState;
        // Hooks run in this order: onBeforeView before inflation, then createContentView, then
        // onViewLayout, onPreCreate, onPostCreate and onViewReady, all of which see contentView
        // already set.
        onBeforeView();
        contentView = createContentView(inflater, container);
        onViewLayout();
        onPreCreate();
        onPostCreate();
        onViewReady();
        return contentView;
    }



    /**
     * 子类重写，创建视图
     */
    protected abstract View createContentView(LayoutInflater inflater, ViewGroup container);


    /**
     * 在创建视图前调用
     */
    protected void onBeforeView() {

    }


    /**
     * Empty hook, called right after createContentView.
     */
    protected void onViewLayout() {
    }

    protected void onPreCreate() {

    }

    /**
     * 视图创建之后调用
     */
    protected void onPostCreate() {
    }

    /**
     * Last hook, called just before the view is returned to the framework.
     */
    protected void onViewReady() {
    }
}
