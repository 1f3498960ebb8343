package fynn.app;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the custom dialog library (fynn.app): a plain dialog that shows a title, a
 * message or a view, and a row of buttons. A click hands the dialog and the button's index to
 * its listener; the listener dismisses the dialog itself.
 */
public class CustomDialog extends Dialog {

    final LinearLayout content;
    final LinearLayout buttons;

    CustomDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(pad, pad, pad, pad);
        buttons = new LinearLayout(context);
        content.addView(buttons);
        setContentView(content);
    }

    void addText(CharSequence text, int color, float size) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextSize(size);
        if (color != 0) {
            view.setTextColor(color);
        }
        addBody(view);
    }

    void addBody(View view) {
        content.addView(view, content.getChildCount() - 1);
    }

    void addButton(CharSequence text, final OnDialogClickListener listener) {
        final int which = buttons.getChildCount();
        Button button = new Button(getContext());
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(CustomDialog.this, which);
                }
            }
        });
        buttons.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
    }
}
