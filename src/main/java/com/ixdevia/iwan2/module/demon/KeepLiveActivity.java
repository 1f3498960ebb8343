/*
 * Shows a translucent one-pixel window pinned to the top-left corner of the screen that cannot
 * take focus, and logs each lifecycle callback with its caller info.
 */
package com.ixdevia.iwan2.module.demon;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager.LayoutParams;

import com.ixdevia.fitband.android.commons.log.LogUtil;

/**
 * keep live activity
 */
public class KeepLiveActivity extends Activity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.logInfo(LogUtil.getCallerInfo());
        Window window = getWindow();
        // Gravity LEFT|TOP makes the x and y below offsets from the top-left corner, so 0,0 puts
        // the window exactly in that corner.
        window.setGravity(Gravity.LEFT | Gravity.TOP);
        LayoutParams attributes = window.getAttributes();
        attributes.x = 0;
        attributes.y = 0;
        // A 1 by 1 size together with a translucent pixel format leaves the window practically
        // invisible.
        attributes.height = 1;
        attributes.width = 1;
        attributes.type = LayoutParams.TYPE_PHONE;
        // FLAG_NOT_FOCUSABLE keeps key input with other windows, and FLAG_NOT_TOUCH_MODAL lets
        // touches outside the single pixel reach the windows behind it.
        attributes.flags = LayoutParams.FLAG_NOT_FOCUSABLE | LayoutParams.FLAG_NOT_TOUCH_MODAL;
        attributes.format = PixelFormat.TRANSLUCENT;
        window.setAttributes(attributes);
    }

    @Override
    protected void onDestroy() {
        LogUtil.logInfo(LogUtil.getCallerInfo());
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtil.logInfo(LogUtil.getCallerInfo());
    }

    @Override
    protected void onPause() {
        LogUtil.logInfo(LogUtil.getCallerInfo());
        super.onPause();
    }

    @Override
    protected void onStart() {
        super.onStart();
        LogUtil.logInfo(LogUtil.getCallerInfo());
    }

    @Override
    protected void onStop() {
        LogUtil.logInfo(LogUtil.getCallerInfo());
        super.onStop();
    }
}
