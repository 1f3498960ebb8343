/*
 * Shows firmware update progress in a dialog driven by local broadcasts. onCreateDialog keeps the
 * screen on, builds the view and registers ProgressReceiver for the progress and error actions. It
 * also applies any progress carried in the activity intent. onDfuProgress turns each value into
 * status text and bar position. Completion or an error makes the dialog cancelable and schedules
 * HideProgressTask, which finishes the activity after five seconds. onDestroyView unregisters the
 * receiver, clears the screen flag and shuts down the executor.
 */
package com.ixdevia.dfu.ui;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixdevia.fitband.commons.log.SimpleLogger;
import com.ixdevia.fitband.dfu.R;

import fynn.app.a;
import fynn.app.b;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class ProgressDialogFragment extends DialogFragment {


    private ProgressBar progressBar;
    private TextView statusText;

    /**
     * Created in onCreateDialog and set to null in onDestroyView; HideProgressTask checks it
     * before acting.
     */
    ScheduledExecutorService executor;
    /**
     * The pending hide. It is cleared when it runs, when a new connection starts and on dismiss.
     */
    ScheduledFuture<?> hideFuture;
    private final long hideDelay = 5000;

    /**
     * Created with the fragment so that registering and unregistering use the same instance.
     */
    private BroadcastReceiver progressReceiver = new ProgressReceiver(this);

    /**
     * 显示DFU升级窗口
     *
     * @param fragmentManager 用于显示窗口的FragmentManager
     */
    public static void show(FragmentManager fragmentManager) {
        new ProgressDialogFragment().show(fragmentManager, ProgressDialogFragment.class.getName());
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        super.onCreateDialog(savedInstanceState);
        // keep screen on
        FragmentActivity fragmentActivity = getActivity();
        Window window = fragmentActivity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        executor = Executors.newScheduledThreadPool(5);
        // config dialog
        View view = View.inflate(fragmentActivity, R.layout.dfu_progress_dialog, null);
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar1);
        statusText = (TextView) view.findViewById(R.id.textView1);
        statusText.setText(R.string.dfu_status_connecting);
        a dialog = new b(fragmentActivity)
                .a(R.string.dfu_upgrading)
                .a(view)
                .a();
        setCancelable(false);// make the screen uncancelable until the progress end

        // register broadcast receiver
        IntentFilter filter = new IntentFilter("no.nordicsemi.android.dfu.broadcast.BROADCAST_PROGRESS");
        filter.addAction("no.nordicsemi.android.dfu.broadcast.BROADCAST_ERROR");
        LocalBroadcastManager.getInstance(fragmentActivity).registerReceiver(progressReceiver, filter);

        // apply a possible progress update from the activity intent; values from 4096 up are errors
        Intent intent = fragmentActivity.getIntent();
        // With no extra the value is 0, which takes the progress branch and changes nothing. A
        // code such as 4101 from the service is at least 4096 and shows the error state.
        int progress = intent.getIntExtra("no.nordicsemi.android.dfu.extra.EXTRA_PROGRESS", 0);
        onDfuProgress(progress < 4096 ?
                "no.nordicsemi.android.dfu.broadcast.BROADCAST_PROGRESS" :
                "no.nordicsemi.android.dfu.broadcast.BROADCAST_ERROR", progress,
                intent.getIntExtra("no.nordicsemi.android.dfu.extra.EXTRA_ERROR_TYPE", 0));
        return dialog;
    }

    @Override
    public void onDestroyView() {
        // Undoes the registration made in onCreateDialog so that no broadcast reaches a fragment
        // whose view is gone.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(progressReceiver);
        Window window = getActivity().getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // An already scheduled hide may still run after shutdown, but it finds executor null and
        // does nothing.
        executor.shutdown();
        executor = null;
        super.onDestroyView();
    }

    /**
     * Negative values are state codes and positive values are percentages. It is called for each
     * broadcast and once from onCreateDialog.
     */
    final void onDfuProgress(String action, int progress, int errorCode) {
        SimpleLogger.infoWithCaller(SimpleLogger.getCallerInfo(), "dfuProgress action = " + action + " ; data = " + progress + " ; errorType = " + errorCode);

        // Broadcasts can arrive after detaching, when getString and the views cannot be used.
        if ( ! isAdded()) {
            SimpleLogger.infoWithCaller(SimpleLogger.getCallerInfo(), "dfuProgress 未附加到activity");
            return;
        }

        if ("no.nordicsemi.android.dfu.broadcast.BROADCAST_PROGRESS".equals(action)) {
            setCancelable(false); // make the screen un-cancelable until the progress end
            // Values without a case, such as -4 or 0, reach default and are ignored. A value of 42
            // moves the bar to 42 and shows it in the transfer text.
            switch (progress) {
                case -1: // connecting
                    statusText.setText(R.string.dfu_status_connecting);
                    // A new connection cancels a hide left by an earlier completion or error, so
                    // the dialog stays up for the new attempt.
                    if (hideFuture != null) {
                        hideFuture.cancel(false);
                        hideFuture = null;
                    }
                    break;
                case -2: // starting
                    statusText.setText(R.string.dfu_status_starting_msg);
                    break;
                case -3: // switching to DFU mode
                    statusText.setText(R.string.dfu_status_switching_to_dfu);
                    break;
                case -5: // disconnecting
                    statusText.setText(R.string.dfu_status_disconnecting);
                    break;
                case -6: // completed
                    setCancelable(true); // make the dialog cancelable
                    statusText.setText(R.string.dfu_status_completed_msg);
                    // Fills the bar in case the last percentage received was below 100.
                    if (progressBar.getProgress() < 100)
                        progressBar.setProgress(100);
                    scheduleHide();
                    break;
                default:
                    if (progress > 0) {
                        progressBar.setProgress(progress);
                        statusText.setText(getString(R.string.dfu_transfer, progress));
                    }
                    break;
            }
        } else if ("no.nordicsemi.android.dfu.broadcast.BROADCAST_ERROR".equals(action)) {
            // Both values are only logged; the screen shows one generic error text.
            SimpleLogger.infoWithCaller(SimpleLogger.getCallerInfo(), "receive error data = " + progress + " ; errorType = " + errorCode);
            showError();
        }
    }

    private void showError() {
        statusText.setText(R.string.dfu_status_error);
        setCancelable(true); // make the screen cancelable again
        scheduleHide();
    }

    /**
     * Schedules a task that closes the activity after {@link #hideDelay} milliseconds.
     * If a task is already scheduled, nothing changes.
     */
    private void scheduleHide() {
        // close after 5 secs
        if (hideFuture == null) {
            // Only the first completion or error schedules a hide, so the five seconds run from
            // that event.
            hideFuture = executor.schedule(new HideProgressTask(this), hideDelay, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * It can run on the executor thread, so the finish is posted to the UI thread. It is skipped
     * when the activity is already destroyed or finishing.
     */
    final void dismissDialog() {
        // finish the activity on UI thread
        FragmentActivity activity = getActivity();
        if (activity != null && ! activity.isDestroyed() && ! activity.isFinishing())
            activity.runOnUiThread(new FinishActivityTask(this, activity));
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Cancels a pending hide so that it does not finish the activity a second time;
        // dismissDialog then posts the finish right away.
        if (hideFuture != null) {
            hideFuture.cancel(false);
            hideFuture = null;
        }
        dismissDialog();
    }
}
