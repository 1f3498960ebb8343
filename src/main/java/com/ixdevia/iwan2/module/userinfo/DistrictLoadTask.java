/*
 * Loads the entries below a tapped city in the background. On the UI thread, a non-null list
 * replaces districtAdapter and hides the city list in favour of the district list. A null result
 * means there is no lower level, so the tapped entry is returned as the result.
 */
package com.ixdevia.iwan2.module.userinfo;

import android.os.AsyncTask;
import android.view.View;

import java.util.List;

class DistrictLoadTask extends AsyncTask<Void, Void, List<City>> {

	final CityItemClickListener cityListener;
	/**
	 * The City tapped in the city list. Its code keys the lookup, and it becomes the result when
	 * nothing lies below it.
	 */
	final City district;

	DistrictLoadTask(CityItemClickListener cityListener, City district) {
		this.cityListener = cityListener;
		this.district = district;
	}

	@SuppressWarnings("unchecked")
	@Override
	protected List<City> doInBackground(Void... params) {
		List<City> districtList = cityListener.activity.loadCities(cityListener.activity.countryCode, district.code);
		return districtList;
	}

	@Override
	protected void onPostExecute(List<City> districtList) {
		if (districtList != null) {
			cityListener.activity.districtAdapter = new CityAdapter(cityListener.activity, districtList);
			cityListener.activity.districtList.setAdapter(cityListener.activity.districtAdapter);
			cityListener.activity.cityList.setVisibility(View.GONE);
			cityListener.activity.districtList.setVisibility(View.VISIBLE);
		}
		else {
			cityListener.activity.returnResult(district);
		}
		super.onPostExecute(districtList);
	}
}
