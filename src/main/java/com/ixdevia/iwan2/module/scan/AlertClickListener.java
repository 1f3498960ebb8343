/*
 * Click handler that opens the alarm alert screen through AlertActivity.launch, using the owning
 * settings view's activity.
 */
package com.ixdevia.iwan2.module.scan;

import android.view.View;

import com.ixdevia.iwan2.module.alarmclock.AlertActivity;

class AlertClickListener implements View.OnClickListener {

	final BandSettingsView owner;
	
	AlertClickListener(BandSettingsView owner){
		this.owner = owner;
	}
	@Override
	public void onClick(View v) {
		AlertActivity.launch(owner.activity);
	}

}
