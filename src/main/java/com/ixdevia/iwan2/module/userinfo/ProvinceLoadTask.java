/*
 * First stage of the picker. In the background it resolves the activity's country code from its
 * locale and loads the provinces for that code. On the UI thread it binds them to the province
 * list.
 */
package com.ixdevia.iwan2.module.userinfo;

import android.os.AsyncTask;

import java.util.List;
import org.apache.commons.lang3.StringUtils;

class ProvinceLoadTask extends AsyncTask<Void, Void, List<City>> {

	final ChooseCityActivity activity;

	ProvinceLoadTask(ChooseCityActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	protected List<City> doInBackground(Void... params) {
		activity.countryCode = activity.addressResolver.resolveCountryCode(activity, activity.locale);
		List<City> provinces = null;
		// A blank country code leaves provinces null. onPostExecute then sets no adapter, so the
		// province list stays empty.
		if (!StringUtils.isBlank(activity.countryCode)) {
			provinces = activity.loadProvinces(activity.countryCode);
		}
		return provinces;
	}

	@Override
	protected void onPostExecute(List<City> provinces) {
		if (provinces != null) {
			activity.provinceAdapter = new CityAdapter(activity, provinces);
			activity.provinceList.setAdapter(activity.provinceAdapter);
		}
		super.onPostExecute(provinces);
	}
}
