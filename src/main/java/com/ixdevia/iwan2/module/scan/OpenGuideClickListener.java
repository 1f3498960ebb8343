/*
 * Click handler that opens BandTypeFragment through its static launch method, using the owning
 * settings view's activity.
 */
package com.ixdevia.iwan2.module.scan;

import android.view.View;

class OpenGuideClickListener implements View.OnClickListener {

	final BandSettingsView owner;
	
	OpenGuideClickListener(BandSettingsView owner){
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		BandTypeFragment.launch(owner.activity);
	}

}
