/*
 * Menu action that opens the purpose screen, where the step and sleep goals are set.
 */
package com.ixdevia.iwan2.module.setting;

import com.ixdevia.iwan2.module.list.item.ItemClickListener;
import com.ixdevia.iwan2.module.purpose.MyPurposeActivity;

class OpenPurposeListener implements ItemClickListener {
	final SettingFragment fragment;

	OpenPurposeListener(SettingFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick() {
		MyPurposeActivity.start(fragment.getActivity());
	}
}
