/*
 * Opens ChooseCityActivity for a result under request code 1. UserInfoFragment.onActivityResult
 * reads that code as the picked City.
 */
package com.ixdevia.iwan2.module.userinfo;

import android.content.Intent;
import android.view.View;

class OpenCityPickerListener implements View.OnClickListener {

	final UserInfoFragment fragment;

	OpenCityPickerListener(UserInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		v.setEnabled(false);
		fragment.startActivityForResult(new Intent(fragment.activity, ChooseCityActivity.class), 1);
		v.setEnabled(true);
	}
}
