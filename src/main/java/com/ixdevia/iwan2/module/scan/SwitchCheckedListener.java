/*
 * Keeps SleepTimeFragment in step with its switch: it records the checked state in switchChecked
 * and enables or disables the start and end time rows to match.
 */
package com.ixdevia.iwan2.module.scan;

import android.widget.CompoundButton;

import com.ixdevia.iwan2.module.ViewStateUtil;

class SwitchCheckedListener implements CompoundButton.OnCheckedChangeListener {

	final SleepTimeFragment owner;
	
	SwitchCheckedListener(SleepTimeFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onCheckedChanged(CompoundButton arg0,
			boolean isChecked) {
		owner.switchChecked = isChecked;
		ViewStateUtil.setViewsEnabled(owner.startRow, isChecked);
		ViewStateUtil.setViewsEnabled(owner.endRow, isChecked);
	}

}
