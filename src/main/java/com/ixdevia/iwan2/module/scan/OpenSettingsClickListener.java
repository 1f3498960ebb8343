/*
 * Click handler that opens SleepTimeFragment through its static launch method, using the owning
 * settings view's activity.
 */
package com.ixdevia.iwan2.module.scan;

import android.view.View;

class OpenSettingsClickListener implements View.OnClickListener {

	final BandSettingsView owner;
	
	OpenSettingsClickListener(BandSettingsView owner){
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		SleepTimeFragment.launch(owner.activity);
	}

}
