/*
 * Shows a short message in a PopupWindow anchored below a given view, with a default background
 * for toast-style use.
 */
package com.ixdevia.iwan2.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

@SuppressLint("NewApi") public class PopupUtils {
    /**
     * 添加显示消息的弹框
     *
     * @param content  弹出内容
     */
    public static void showToast(Context context, View layout, String content) {

        showPopup(context, layout, content, 2130837753);
    }

    public static void showPopup(Context context, View layout, String content,
                                  int background) {
        // Horizontal padding of 100 px on each side keeps the message away from the screen edges,
        // because the popup spans the full width.
        LinearLayout oldlayout = new LinearLayout(context);
        oldlayout.setGravity(Gravity.CENTER);
        oldlayout.setPadding(100, 0, 100, 20);

        TextView textView = new TextView(context);
        textView.setBackgroundResource(background);
        textView.setText(content);
        textView.setPadding(30, 30, 30, 20);

        oldlayout.addView(textView);

        // The popup fills the parent's width and wraps the height of the message.
        PopupWindow popupWindow = new PopupWindow(oldlayout,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();
        // A non-null background drawable, together with the focusable and outside-touchable
        // settings, lets a touch outside the popup or the back key dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        popupWindow.setAnimationStyle(2131296612);
        // The popup appears just below the anchor view passed in as layout.
        popupWindow.showAsDropDown(layout);
    }
}
