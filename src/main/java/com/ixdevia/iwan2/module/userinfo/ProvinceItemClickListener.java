/*
 * Handles a tap in the province list by taking the tapped City from provinceAdapter. It then
 * starts a CityLoadTask on the shared executor to load that province's cities.
 */
package com.ixdevia.iwan2.module.userinfo;

import android.view.View;
import android.widget.AdapterView;

import com.ixdevia.iwan2.common.config.TimeUtils;

class ProvinceItemClickListener implements AdapterView.OnItemClickListener {

	final ChooseCityActivity activity;

	ProvinceItemClickListener(ChooseCityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		City province = activity.provinceAdapter.getCity(position);
		new CityLoadTask(this, province).executeOnExecutor(TimeUtils.EXECUTOR);
	}
}
