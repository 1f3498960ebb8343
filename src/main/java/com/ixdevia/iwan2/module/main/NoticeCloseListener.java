/*
 * Second click listener given to NotificationDialog.setClickListeners; it hides the fragment's
 * shared notification dialog.
 */
package com.ixdevia.iwan2.module.main;

import android.view.View;

class NoticeCloseListener implements View.OnClickListener {
	final AppEventReceiver receiver;

	NoticeCloseListener(AppEventReceiver receiver) {
		this.receiver = receiver;
	}

	@Override
	public void onClick(View v) {
		receiver.fragment.notificationDialog.dismiss();
	}
	
}
