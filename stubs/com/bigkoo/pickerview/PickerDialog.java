/*
 * Builds a title-less Dialog of a title line, a body that subclasses fill, and Cancel and OK
 * buttons; OK runs confirm before dismissing, while Cancel only dismisses.
 */
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the picker library (com.bigkoo.pickerview): the dialog both pickers share, with a
 * title, the picker's body and Cancel / OK buttons. OK hands the chosen value on, then closes.
 */
abstract class PickerDialog {

    final Dialog dialog;
    final TextView titleView;
    final LinearLayout body;

    PickerDialog(Context context) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        titleView = new TextView(context);
        titleView.setTextSize(18);
        root.addView(titleView);
        body = new LinearLayout(context);
        root.addView(body);
        LinearLayout buttons = new LinearLayout(context);
        buttons.addView(button(context, android.R.string.cancel, false));
        buttons.addView(button(context, android.R.string.ok, true));
        root.addView(buttons);
        dialog.setContentView(root);
    }

    private Button button(Context context, int text, final boolean confirm) {
        Button button = new Button(context);
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (confirm) {
                    confirm();
                }
                dialog.dismiss();
            }
        });
        return button;
    }

    abstract void confirm();

    /** setCancelable */
    public void a(boolean cancelable) {
        dialog.setCancelable(cancelable);
    }

    /** show */
    public void d() {
        dialog.show();
    }
}
