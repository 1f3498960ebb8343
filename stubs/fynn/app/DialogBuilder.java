package fynn.app;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the custom dialog library (fynn.app): builds a CustomDialog from a title, a
 * message, an optional view and up to two buttons (negative left, positive right, or a single
 * one). The colour tints the title; the style number picks no other look in this plain version.
 */
public class DialogBuilder {

    final Context context;
    int style;
    int color;
    CharSequence title;
    CharSequence message;
    View view;
    Object[] negative;
    Object[] positive;

    public DialogBuilder(Context context) {
        this.context = context;
    }

    public DialogBuilder setStyle(int style) {
        this.style = style;
        return this;
    }

    public DialogBuilder setColor(int color) {
        this.color = color;
        return this;
    }

    public DialogBuilder setTitle(int title) {
        this.title = context.getText(title);
        return this;
    }

    public DialogBuilder setMessage(int message) {
        return setMessage(context.getText(message));
    }

    public DialogBuilder setMessage(CharSequence message) {
        this.message = message;
        return this;
    }

    DialogBuilder setView(View view) {
        this.view = view;
        return this;
    }

    public DialogBuilder setButton(int text, OnDialogClickListener listener) {
        return setNegativeButton(text, listener);
    }

    public DialogBuilder setNegativeButton(int text, OnDialogClickListener listener) {
        negative = new Object[]{context.getText(text), listener};
        return this;
    }

    public DialogBuilder setPositiveButton(int text, OnDialogClickListener listener) {
        positive = new Object[]{context.getText(text), listener};
        return this;
    }

    public CustomDialog create() {
        return fill(new CustomDialog(context));
    }

    <D extends CustomDialog> D fill(D dialog) {
        if (title != null) {
            dialog.addText(title, color, 20);
        }
        if (message != null) {
            dialog.addText(message, 0, 16);
        }
        if (view != null) {
            dialog.addBody(view);
        }
        for (Object[] button : new Object[][]{negative, positive}) {
            if (button != null) {
                dialog.addButton((CharSequence) button[0], (OnDialogClickListener) button[1]);
            }
        }
        return dialog;
    }
}
