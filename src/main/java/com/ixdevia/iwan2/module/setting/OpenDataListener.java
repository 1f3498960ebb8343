/*
 * Menu action that opens the data management screen from the settings fragment's hosting activity.
 */
package com.ixdevia.iwan2.module.setting;

import com.ixdevia.iwan2.module.data.DataManageActivity;
import com.ixdevia.iwan2.module.list.item.ItemClickListener;

class OpenDataListener implements ItemClickListener {
	final SettingFragment fragment;

	OpenDataListener(SettingFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick() {
		DataManageActivity.launch(fragment.getActivity());
	}
}
