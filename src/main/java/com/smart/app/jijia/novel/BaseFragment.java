/*
 * Base fragment that logs its main lifecycle steps through DebugLogUtil, tagging each entry with
 * the runtime subclass's simple name so subclasses get the trace without code of their own.
 * onCreate, onCreateView, onResume, onPause, onStop and onDestroy log; the other overrides only
 * forward to the superclass.
 */
package com.smart.app.jijia.novel;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public class BaseFragment extends Fragment {
    /**
     * Read only by toString in this class; nothing here changes it from false.
     */
    private boolean hasFocusInViewPager = false;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getClass() yields the concrete subclass, so a subclass named FooFragment logs
        // "FooFragment.onCreate".
        DebugLogUtil.debug("BaseFragment", getClass().getSimpleName() + ".onCreate");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Logs before the superclass builds the view, so the entry appears even if view creation
        // then fails.
        DebugLogUtil.debug("BaseFragment", getClass().getSimpleName() + ".onCreateView");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        DebugLogUtil.debug("BaseFragment", getClass().getSimpleName() + ".onDestroy");
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();
        DebugLogUtil.debug("BaseFragment", getClass().getSimpleName() + ".onPause");
    }

    @Override
    public void onResume() {
        super.onResume();
        DebugLogUtil.debug("BaseFragment", getClass().getSimpleName() + ".onResume");
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStop() {
        super.onStop();
        DebugLogUtil.debug("BaseFragment", getClass().getSimpleName() + ".onStop");
    }

    @Override
    public String toString() {
        // Appends the focus flag under the key mHasFocusInViewPager to the Fragment's own
        // description.
        return super.toString() + " {" + "mHasFocusInViewPager=" + hasFocusInViewPager + "}";
    }
}
