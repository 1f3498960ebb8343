package fynn.app;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the custom dialog library (fynn.app): the builder under its shrunk name, with
 * the same parts as DialogBuilder (a(int) title, b(int) message, a(View) view, c(int) colour,
 * d(int) style, a(int, i) first button, b(int, i) second button) and a() creating the dialog.
 */
public class b extends DialogBuilder {

    public b(Context context) {
        super(context);
    }

    public b a(int title) {
        setTitle(title);
        return this;
    }

    public b b(int message) {
        setMessage(message);
        return this;
    }

    public b a(View view) {
        setView(view);
        return this;
    }

    public b c(int color) {
        setColor(color);
        return this;
    }

    public b d(int style) {
        setStyle(style);
        return this;
    }

    public b a(int text, i listener) {
        setNegativeButton(text, listener);
        return this;
    }

    public b b(int text, i listener) {
        setPositiveButton(text, listener);
        return this;
    }

    public a a() {
        return fill(new a(context));
    }
}
