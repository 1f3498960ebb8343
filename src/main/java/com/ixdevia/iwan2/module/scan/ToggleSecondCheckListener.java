/*
 * Click handler that inverts the checked state of the owning settings view's switchLightCheck,
 * whatever view was clicked.
 */
package com.ixdevia.iwan2.module.scan;

import android.view.View;

class ToggleSecondCheckListener implements View.OnClickListener {

	final BandSettingsView owner;
	
	ToggleSecondCheckListener(BandSettingsView owner){
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.switchLightCheck.setChecked(!owner.switchLightCheck.isChecked());
	}

}
