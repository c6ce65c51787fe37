/*
 * Base for activities that own a presenter and are tracked in ActivityStack; readIntent, initView
 * and initData do nothing unless a subclass overrides them. onDestroy undoes the setup by removing
 * the activity from ActivityStack and detaching the presenter, and only then calls the platform
 * teardown.
 */
package com.smart.app.jijia.novel.reader.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import manager.ActivityStack;
import mvp.BasePresenter;
import mvp.BaseView;

/**
 * Base of the reader's activities: creates and attaches the presenter, then runs readIntent,
 * initView and initData in that order.
 */
public abstract class MBaseActivity<T extends BasePresenter> extends AppCompatActivity implements BaseView {

    /**
     * Stays null when createPresenter returns null; both lifecycle methods check for that before
     * using it.
     */
    protected T presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().add(this);
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attachView(this);
        }
        // The hooks run after attachView, so initView and initData can already use the presenter;
        // readIntent runs first so the other two can rely on what it reads.
        readIntent();
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        ActivityStack.getInstance().remove(this);
        if (presenter != null) {
            // Pairs with attachView in onCreate; a null presenter was never attached, so there is
            // nothing to detach.
            presenter.detachView();
        }
        super.onDestroy();
    }

    /**
     * May return null for an activity without a presenter; onCreate and onDestroy both allow for
     * that.
     */
    protected abstract T createPresenter();

    protected void readIntent() {
    }

    protected void initView() {
    }

    protected void initData() {
    }

    /** orientation is an ActivityInfo.SCREEN_ORIENTATION_* value. */
    protected void setOrientation(int orientation) {
        setRequestedOrientation(orientation);
    }
}
