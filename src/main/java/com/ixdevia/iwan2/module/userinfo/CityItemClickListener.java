/*
 * Handles a tap in the city list by taking the tapped City from the activity's cityAdapter. It
 * then starts a DistrictLoadTask on the shared executor to load whatever lies below that city.
 */
package com.ixdevia.iwan2.module.userinfo;

import android.view.View;
import android.widget.AdapterView;

import com.ixdevia.iwan2.common.config.TimeUtils;

class CityItemClickListener implements AdapterView.OnItemClickListener {

	final ChooseCityActivity activity;

	CityItemClickListener(ChooseCityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		City city = activity.cityAdapter.getCity(position);
		new DistrictLoadTask(this, city).executeOnExecutor(TimeUtils.EXECUTOR);
	}
}
