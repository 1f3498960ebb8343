/*
 * Menu action that opens the help screen from the settings fragment's hosting activity.
 */
package com.ixdevia.iwan2.module.setting;

import com.ixdevia.iwan2.module.help.HelpActivity;
import com.ixdevia.iwan2.module.list.item.ItemClickListener;

class OpenHelpListener implements ItemClickListener {

	final SettingFragment fragment;

	OpenHelpListener(SettingFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick() {
		HelpActivity.launch(fragment.getActivity());
	}
}
