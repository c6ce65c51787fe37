/*
 * Base fragment for the app's screens. It logs each lifecycle callback under a per-instance tag
 * and keeps a resumed flag that onResume sets and onPause and onStop clear. Subclasses read that
 * flag through isPageResumed, combining it with the visible hint to decide when a page is really
 * in front.
 */
package com.smart.app.jijia.novel.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.smart.app.jijia.novel.DebugLogUtil;

import app.ui.BackPressable;

public class BaseFragment extends Fragment implements BackPressable {
    /**
     * The tag joins the simple class name and the hex hash code, for example
     * "BooksCityFragment-1a2b3c", so two live instances of one class log apart.
     */
    protected final String logTag = getClass().getSimpleName() + '-' + Integer.toHexString(hashCode());
    /**
     * Starts true, so isPageResumed reports true before the first onResume has run.
     */
    private boolean resumed = true;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        DebugLogUtil.debug(logTag, "onAttach context:" + context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DebugLogUtil.debug(logTag, "onCreate");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        DebugLogUtil.debug(logTag, "onDestroy");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        DebugLogUtil.debug(logTag, "onDestroyView");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        DebugLogUtil.debug(logTag, "onDetach");
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
        DebugLogUtil.debug(logTag, "onPause");
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        DebugLogUtil.debug(logTag, "onResume");
    }

    @Override
    public void onStop() {
        super.onStop();
        resumed = false;
        DebugLogUtil.debug(logTag, "onStop");
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        DebugLogUtil.debug(logTag, "onViewCreated");
    }

    /**
     * Final, so subclasses cannot change how the resumed state is read.
     */
    public final boolean isPageResumed() {
        return resumed;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        DebugLogUtil.debug(logTag, "isVisibleToUser " + isVisibleToUser + ", isResume:" + isPageResumed());
    }

    @Override
    public boolean onBackPressed() {
        // BooksShelfFragment returns true while it is in edit mode and falls back to this false
        // otherwise.
        return false;
    }
}
