/*
 * Menu action that opens the about screen from the settings fragment's hosting activity.
 */
package com.ixdevia.iwan2.module.setting;

import com.ixdevia.iwan2.module.about.view.AboutFragment;
import com.ixdevia.iwan2.module.list.item.ItemClickListener;

class OpenAboutListener implements ItemClickListener {
	final SettingFragment fragment;

	OpenAboutListener(SettingFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick() {
		AboutFragment.launch(fragment.getActivity());
	}
}
