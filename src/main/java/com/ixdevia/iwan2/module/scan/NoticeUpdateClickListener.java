/*
 * On click, starts a NoticeVersionTask with the settings view's activity and passes itself, so the
 * task can reach that view.
 */
package com.ixdevia.iwan2.module.scan;

import android.view.View;

class NoticeUpdateClickListener implements View.OnClickListener {

	final BandSettingsView owner;
	
	NoticeUpdateClickListener(BandSettingsView owner){
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		new NoticeVersionTask(this,owner.activity).execute(new Void[0]);
	}
 

}
