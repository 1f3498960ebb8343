/*
 * Base activity that makes every lifecycle callback final and routes each one to an overridable
 * hook. Any Throwable a hook throws is caught and printed, so a subclass failure never leaves the
 * callback. Pause and resume also report to Baidu StatService. Subclasses change behaviour only
 * through the hooks, and calling super in a hook keeps the base work, such as the hardware
 * acceleration flag set in onInit.
 */
package com.ixdevia.iwan2.common.app.activity;

import android.annotation.SuppressLint;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.WindowManager;

import com.baidu.mobstat.StatService;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

@SuppressLint("NewApi")
public class BaseActivity extends FragmentActivity {

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        // The pixel format is set before super.onCreate so the window surface is created as 32-bit
        // RGBA.
        getWindow().setFormat(PixelFormat.RGBA_8888);
        super.onCreate(savedInstanceState);
        // A Throwable from onInit is only printed, so onCreate still returns and the activity
        // stays open with whatever setup finished before the failure.
        try {
            onInit(savedInstanceState);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    protected void onInit(Bundle savedInstanceState) throws ClassNotFoundException, IllegalAccessException, InstantiationException {
        // Hardware acceleration is flagged only on API 21 and later; older devices keep the window
        // default.
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        }
    }

    @Override
    protected final void onDestroy() {
        try {
            release();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    protected void release() {
    }


    @Override
    protected final void onPause() {
        super.onPause();

        try {
            StatService.onPause(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            suspend();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    protected void suspend() {
    }

    @Override
    protected final void onResume() {
        // Statistics and resumeTasks run before super.onResume, unlike onPause where super runs
        // first. Each call sits in its own try, so a failing StatService call does not skip
        // resumeTasks.
        try {
            StatService.onResume(this);
        } catch (Exception e) {
            e.printStackTrace();
        }


        try {
            resumeTasks();
        } catch (Throwable e) {
            e.printStackTrace();
        }

        super.onResume();
    }

    protected void resumeTasks() throws IOException, XmlPullParserException {
    }

    @Override
    protected final void onStart() {
        super.onStart();
        try {
            startTasks();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    protected void startTasks() {
    }

    @Override
    protected final void onStop() {
        // stopTasks runs before super.onStop, and release runs before super.onDestroy, so
        // subclasses tear down while the activity is still in its earlier state.
        try {
            stopTasks();
        } catch (Throwable e) {
            e.printStackTrace();
        }

        super.onStop();
    }

    protected void stopTasks() {
    }

    @Override
    protected final void onRestart() {
        try {
            restartTasks();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        super.onRestart();
    }

    protected void restartTasks() {
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }
}
