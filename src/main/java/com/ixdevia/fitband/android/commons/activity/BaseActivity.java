/*
 * Routes each lifecycle callback of a FragmentActivity to an overridable hook and marks the
 * callbacks final, so subclasses override only the hooks. Each hook runs inside a try that catches
 * any Throwable and prints its stack trace, so a failing hook never stops the superclass call that
 * follows it. On creation the superclass runs before initData; on start, restart, resume, pause,
 * stop and destroy the hook runs first and the superclass call second.
 */
package com.ixdevia.fitband.android.commons.activity;

import android.graphics.PixelFormat;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

/**
 * activity基类
 *
 */
public class BaseActivity extends FragmentActivity {

    @Override
    protected final void onCreate(Bundle savedInstanceState) {

        // The window pixel format is set before super.onCreate, ahead of any superclass setup.
        getWindow().setFormat(PixelFormat.RGBA_8888);
        super.onCreate(savedInstanceState);
        try {
            // initData runs after super.onCreate; any Throwable it raises, including its declared
            // reflection exceptions, is only printed and creation carries on.
            initData(savedInstanceState);
        }  catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Empty default; subclasses place their content and state setup here.
     */
    protected void initData(Bundle savedInstanceState) throws ClassNotFoundException, IllegalAccessException, InstantiationException {

    }

    @Override
    protected final void onDestroy() {
        try{
            releaseResources();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        // The superclass teardown comes after releaseResources, so subclass cleanup runs first.
        super.onDestroy();
    }

    protected void releaseResources() {

    }

    @Override
    protected final void onPause() {
        try {
            handlePause();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        super.onPause();
    }

    protected void handlePause() {}

    @Override
    protected final void onResume() {
        try {
            handleResume();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        super.onResume();
    }

    protected void handleResume() {

    }

    @Override
    protected final void onStart() {

        try {
            handleStart();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        super.onStart();
    }

    protected void handleStart() {

    }

    @Override
    protected final void onStop() {
        try {
             handleStop();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        super.onStop();
    }

    protected void handleStop() {

    }

    @Override
    protected final void onRestart() {

        try {
            handleRestart();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        super.onRestart();
    }

    protected void handleRestart() {

    }
}
