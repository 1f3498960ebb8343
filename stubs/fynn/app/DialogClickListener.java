package fynn.app;

/**
 * Stand-in for the custom dialog library (fynn.app): the same button click listener under the
 * name the main screen's listeners implement.
 */
public interface DialogClickListener extends OnDialogClickListener {
}
