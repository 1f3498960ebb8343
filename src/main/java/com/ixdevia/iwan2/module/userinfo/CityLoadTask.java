/*
 * Loads the cities under a tapped province off the UI thread. Back on the UI thread, a non-null
 * list becomes a new cityAdapter and the province list is swapped for the city list. A null result
 * means there is no lower level, so the province itself is returned as the picked City.
 */
package com.ixdevia.iwan2.module.userinfo;

import android.os.AsyncTask;
import android.view.View;

import java.util.List;

class CityLoadTask extends AsyncTask<Void, Void, List<City>> {

	final ProvinceItemClickListener provinceListener;
	final City city;

	CityLoadTask(ProvinceItemClickListener provinceListener, City city) {
		this.provinceListener = provinceListener;
		this.city = city;
	}

	@SuppressWarnings("unchecked")
	@Override
	protected List<City> doInBackground(Void... params) {
		// The countryCode read here was set by ProvinceLoadTask before any province could be
		// listed and tapped.
		List<City> cities = provinceListener.activity.loadCities(provinceListener.activity.countryCode, city.code);
		return cities;
	}

	@Override
	protected void onPostExecute(List<City> cities) {
		if (cities != null) {
			provinceListener.activity.cityAdapter = new CityAdapter(provinceListener.activity, cities);
			provinceListener.activity.cityList.setAdapter(provinceListener.activity.cityAdapter);
			provinceListener.activity.provinceList.setVisibility(View.GONE);
			provinceListener.activity.cityList.setVisibility(View.VISIBLE);
		}
		else {
			provinceListener.activity.returnResult(city);
		}
		super.onPostExecute(cities);
	}
}
