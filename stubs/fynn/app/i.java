package fynn.app;

/**
 * Stand-in for the custom dialog library (fynn.app): the same button click listener under the
 * shrunk name that b's buttons take.
 */
public interface i extends OnDialogClickListener {
}
