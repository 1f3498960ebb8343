package com.ixdevia.iwan2.module.alarmclock;

import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;

import com.ixdevia.iwan2.R;

/**
 * Resets the state label from the new checked value on every toggle: a checked switch is an
 * alarm that is on.
 */
class AlertCheckedListener  implements OnCheckedChangeListener{
	final AlertActivity activity;

	AlertCheckedListener(AlertActivity act){
		activity =act;
	}
	@Override
	public void onCheckedChanged(CompoundButton btn, boolean b) {
		if (b) {
			activity.stateText.setText(R.string.on);
		} else {
			activity.stateText.setText(R.string.off);
		}
	}
}
