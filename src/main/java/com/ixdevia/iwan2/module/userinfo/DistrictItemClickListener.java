/*
 * A tap in the district list ends the picker: the tapped City from districtAdapter goes straight
 * to returnResult.
 */
package com.ixdevia.iwan2.module.userinfo;

import android.view.View;
import android.widget.AdapterView;

class DistrictItemClickListener implements AdapterView.OnItemClickListener {

	final ChooseCityActivity activity;

	DistrictItemClickListener(ChooseCityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.returnResult(activity.districtAdapter.getCity(position));
	}
}
