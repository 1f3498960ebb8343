/*
 * Click handler that inverts the checked state of the owning settings view's wholeDayCheck,
 * whatever view was clicked.
 */
package com.ixdevia.iwan2.module.scan;

import android.view.View;

class ToggleThirdCheckListener implements View.OnClickListener {

	final BandSettingsView owner;
	
	ToggleThirdCheckListener(BandSettingsView owner){
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.wholeDayCheck.setChecked(!owner.wholeDayCheck.isChecked());
	}

}
