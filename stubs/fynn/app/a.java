package fynn.app;

import android.content.Context;

/**
 * Stand-in for the custom dialog library (fynn.app): the dialog that the builder b creates.
 */
public class a extends CustomDialog {

    a(Context context) {
        super(context);
    }
}
