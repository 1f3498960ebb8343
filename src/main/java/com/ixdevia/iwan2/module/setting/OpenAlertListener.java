/*
 * Menu action that opens the alarm screen from the settings fragment's hosting activity.
 */
package com.ixdevia.iwan2.module.setting;

import com.ixdevia.iwan2.module.alarmclock.AlertActivity;
import com.ixdevia.iwan2.module.list.item.ItemClickListener;

class OpenAlertListener implements ItemClickListener {

	final SettingFragment fragment;

	OpenAlertListener(SettingFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick() {
		AlertActivity.launch(fragment.getActivity());
	}
}
