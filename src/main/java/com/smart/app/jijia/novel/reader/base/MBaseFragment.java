/*
 * Abstract fragment that owns a presenter. onCreate obtains it from createPresenter and attaches
 * this fragment before the superclass onCreate runs, and onDestroy detaches it after the
 * superclass teardown. A null presenter skips both steps.
 */
package com.smart.app.jijia.novel.reader.base;

import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.smart.app.jijia.novel.MyApplication;
import com.smart.app.jijia.novel.basemvplib.BaseFragment;

import mvp.BasePresenter;

/**
 * Base fragment that creates its presenter and attaches it to this view
 */

public abstract class MBaseFragment<T extends BasePresenter> extends BaseFragment<T> {

    protected T presenter;
    /**
     * Read once per instance, at construction, from the application's shared preferences.
     */
    public final SharedPreferences preferences = MyApplication.getPrefs();



    private void attachPresenter() {
        if (null != presenter) {
            presenter.attachView(this);
        }
    }

    private void detachPresenter() {
        if (null != presenter) {
            presenter.detachView();
        }
    }

    protected abstract T createPresenter();


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        presenter = createPresenter();
        attachPresenter();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        detachPresenter();
    }
}
