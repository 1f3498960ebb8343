/*
 * First click listener given to NotificationDialog.setClickListeners; it hides the fragment's
 * shared notification dialog, as NoticeCloseListener does.
 */
package com.ixdevia.iwan2.module.main;

import android.view.View;

class NoticeDismissListener implements View.OnClickListener {
	final AppEventReceiver receiver;

	NoticeDismissListener(AppEventReceiver receiver) {
		this.receiver = receiver;
	}

	@Override
	public void onClick(View view) {
		receiver.fragment.notificationDialog.dismiss();
	}
	
}
