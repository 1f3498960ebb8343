/*
 * Click handler that inverts the checked state of the owning settings view's handsUpCheck,
 * whatever view was clicked.
 */
package com.ixdevia.iwan2.module.scan;

import android.view.View;

class ToggleFirstCheckListener implements View.OnClickListener {
	
	final BandSettingsView owner;
	
	ToggleFirstCheckListener(BandSettingsView owner){
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.handsUpCheck.setChecked(!owner.handsUpCheck.isChecked());
	}

}
