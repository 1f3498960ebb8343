/*
 * A plain dialog without a title bar: the constructor inflates dialog_notification and keeps its
 * message view, setMessage fills that view, and setClickListeners hands the OK and close views to
 * the caller's listeners.
 */
package com.ixdevia.iwan2.module.summary.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.ixdevia.iwan2.R;

/**
 * Shows a notification text from the cloud with an OK button and a close mark.
 */
public class NotificationDialog extends Dialog {

	private final TextView messageView;

	public NotificationDialog(Context context) {
		super(context);
		// The window feature has to be requested before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_notification);
		messageView = (TextView) findViewById(R.id.notification_message);
	}

	public void setClickListeners(View.OnClickListener okListener, View.OnClickListener closeListener) {
		findViewById(R.id.notification_ok).setOnClickListener(okListener);
		findViewById(R.id.notification_close).setOnClickListener(closeListener);
	}

	public void setMessage(String message) {
		messageView.setText(message);
	}
}
