/*
 * Base Fragment that routes onCreateView to createContentView and marks it final. View setup, view
 * teardown and the start, resume, pause and stop callbacks run their hooks inside try blocks that
 * catch any Throwable. A failure in createContentView or initView prints the trace and simulates a
 * back press on the host activity through sendBackKey, while failures in the other hooks are only
 * printed. The key methods return false, meaning not consumed, and onUserVisibilityChange is
 * empty; nothing in this class calls them.
 */
package com.ixdevia.fitband.android.commons.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class BaseFragment extends Fragment {
    public void onUserVisibilityChange(boolean isVisibleToUser) {

    }

    public boolean onKeyDown(int keyCode, KeyEvent event){return false;}

    public boolean onKeyUp(int keyCode, KeyEvent event){return false;}

    public boolean onKeyLongPress(int keyCode, KeyEvent event){return false;}

    public boolean onKeyMultiple(int keyCode, KeyEvent event){return false;}

    /**
     * Sends a down then an up back key event to the host activity, the pair a real back press
     * produces; it uses getActivity's result directly, so the fragment must be attached.
     */
    public void sendBackKey() {
        Activity activity = getActivity();
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass result is the fallback returned if createContentView throws.
        View contentView = super.onCreateView(inflater, container, savedInstanceState);

        try {
            contentView = createContentView(inflater, container, savedInstanceState);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            // A failed view creation backs out of the screen through a simulated back press.
            sendBackKey();
        }

        return contentView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        try {
            // initView gets the view returned from onCreateView; failures here also trigger a back
            // press.
            initView(view, savedInstanceState);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            sendBackKey();
        }
    }


    protected void initView(View contentView, @Nullable Bundle savedInstanceState) {}

    /**
     * 在这里实现泛化
     *
     * @param inflater
     * @param container
     * @param savedInstanceState
     * @return
     */
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The default null gives the fragment no view, and Android then skips onViewCreated, so
        // initView does not run.
        return null;
    }

    @Override
    public void onDestroyView() {

        try {
            // releaseViews runs before super.onDestroyView, letting subclasses drop view
            // references first.
            releaseViews();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        super.onDestroyView();
    }

    protected void releaseViews() {}

    @Override
    public void onPause() {
        try {
            // Like the other lifecycle wrappers below, the hook runs first and the superclass call
            // always follows, even if the hook throws.
            handlePause();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        super.onPause();
    }

    public void handlePause() {

    }

    @Override
    public void onResume() {

        try {
            handleResume();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        super.onResume();
    }

    public void handleResume() {

    }

    @Override
    public void onStop() {

        try {
            handleStop();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        super.onStop();
    }

    public void handleStop() {

    }

    @Override
    public void onStart() {

        try {
            handleStart();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        super.onStart();
    }

    public void handleStart() {

    }
}
