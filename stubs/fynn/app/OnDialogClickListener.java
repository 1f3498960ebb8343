package fynn.app;

import android.app.Dialog;

/**
 * Stand-in for the custom dialog library (fynn.app): a button click of a dialog built by
 * DialogBuilder or b; which is the button's index, left to right from 0.
 */
public interface OnDialogClickListener {

    void onClick(Dialog dialog, int which);
}
