package com.ixdevia.iwan2.module.alarmclock;

import android.app.Dialog;

/**
 * The time dialog's cancel button, the same as the interval dialog's.
 */
class LongSitTimeCancelListener extends LongSitIntervalCancelListener {

	LongSitTimeCancelListener(LongSitActivity act, Dialog dlg) {
		super(act, dlg);
	}
}
