package com.litesuits.common.a;

import android.content.Context;
import android.widget.Toast;

/**
 * Stand-in for litesuits-common's toaster, under its shrunk name and the plain names the app
 * also calls: each shows its text (or string resource) as a toast.
 */
public class b {

    private final Context context;

    public b(Context context) {
        this.context = context.getApplicationContext();
    }

    /** Short toast. */
    public void c(String text) {
        show(text, Toast.LENGTH_SHORT);
    }

    /** Long toast. */
    public void d(String text) {
        show(text, Toast.LENGTH_LONG);
    }

    public void showToast(String text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public void showToast(int resId) {
        show(context.getString(resId), Toast.LENGTH_SHORT);
    }

    public void showMessage(int resId) {
        showToast(resId);
    }

    public void showResource(int resId) {
        showToast(resId);
    }

    public void showText(String text) {
        showToast(text);
    }

    private void show(String text, int duration) {
        Toast.makeText(context, text, duration).show();
    }
}
