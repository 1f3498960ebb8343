/*
 * Lets the user pick a region by walking down up to three levels (province, city, district), each
 * shown in its own ListView, with only one list visible at a time. Init starts a ProvinceLoadTask.
 * Each list's item click listener then starts a task that loads the next level in the background.
 * The tasks write the adapters and countryCode straight into this activity's fields. When a tapped
 * entry has nothing below it, or a district is tapped, returnResult sends that City back with
 * RESULT_OK and finishes. Back steps up one level, or closes the activity from the province level.
 */
package com.ixdevia.iwan2.module.userinfo;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ixdevia.iwan2.R;
import com.ixdevia.iwan2.common.app.activity.BaseMatteActivity;
import com.ixdevia.iwan2.common.config.TimeUtils;

import java.util.List;
import java.util.Locale;

public class ChooseCityActivity extends BaseMatteActivity implements View.OnClickListener {

	ListView provinceList;
	ListView cityList;
	ListView districtList;

	CityAdapter provinceAdapter;
	CityAdapter cityAdapter;
	CityAdapter districtAdapter;

	/**
	 * Becomes either Locale.ENGLISH or Locale.SIMPLIFIED_CHINESE in onInit. It is read later by
	 * ProvinceLoadTask to resolve the country code.
	 */
	Locale locale = null;
	/**
	 * Written by ProvinceLoadTask on a background thread. The city and district tasks then read it
	 * for every lookup.
	 */
	String countryCode;

	AddressResolver addressResolver = new AddressResolver();
	private TextView titleView;

	@Override
	protected void onInit(Bundle savedInstanceState) throws ClassNotFoundException, IllegalAccessException, InstantiationException {
		super.onInit(savedInstanceState);
		setContentView(R.layout.activity_city_list);
		locale = getResources().getConfiguration().locale;
		// Only exact matches with the four Chinese constants count. For example, zh_TW equals
		// TRADITIONAL_CHINESE and maps to SIMPLIFIED_CHINESE, while a zh_HK locale matches none of
		// them and falls back to ENGLISH.
		if (!Locale.CHINA.equals(locale) && !Locale.CHINESE.equals(locale) && !Locale.SIMPLIFIED_CHINESE.equals(locale)
				&& !Locale.TRADITIONAL_CHINESE.equals(locale)) {
			locale = Locale.ENGLISH;
		}
		else {
			locale = Locale.SIMPLIFIED_CHINESE;
		}
		initViews();
	}

	private void initViews() {
		titleView = (TextView) findViewById(R.id.tv_title);
		provinceList = (ListView) findViewById(R.id.proviceListView);
		cityList = (ListView) findViewById(R.id.cityListView);
		districtList = (ListView) findViewById(R.id.districtListView);
		titleView.setText(getString(R.string.info_localition));
		findViewById(R.id.iv_back).setOnClickListener(this);
		bindListeners();
		// Started last because its onPostExecute sets the adapter on provinceList, which must
		// already be found. The click listeners are bound before any rows can appear.
		new ProvinceLoadTask(this).executeOnExecutor(TimeUtils.EXECUTOR);
	}

	private void bindListeners() {
		provinceList.setOnItemClickListener(new ProvinceItemClickListener(this));
		cityList.setOnItemClickListener(new CityItemClickListener(this));
		districtList.setOnItemClickListener(new DistrictItemClickListener(this));
	}

	/**
	 * Reuses the launching intent and adds the City as a Serializable extra under "updatecity".
	 * UserInfoFragment reads that extra for request code 1.
	 */
	void returnResult(City city) {
		Intent intent = getIntent();
		intent.putExtra("updatecity", city);
		setResult(RESULT_OK, intent);
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is always consumed here, so the base class never sees it. goBack decides
		// whether to step up a level or finish.
		boolean isKeyHandled = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			goBack();
		}
		else {
			isKeyHandled = super.onKeyDown(keyCode, event);
		}
		return isKeyHandled;
	}

	@Override
	public void onClick(View v) {
		int viewId = v.getId();
		if (R.id.iv_back == viewId) {
			goBack();
		}

	}

	/**
	 * The lists are checked in the order province, city, district, and the first visible one
	 * decides. For example, with the district list showing, it is hidden and the city list
	 * reappears; a second back then returns to provinces.
	 */
	private void goBack() {
		if (provinceList.getVisibility() == View.VISIBLE) {
			finish();
		}
		else if (cityList.getVisibility() == View.VISIBLE) {
			cityList.setVisibility(View.GONE);
			provinceList.setVisibility(View.VISIBLE);
		}
		else if (districtList.getVisibility() == View.VISIBLE) {
			districtList.setVisibility(View.GONE);
			cityList.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Runs on the background thread of ProvinceLoadTask.
	 */
	List<City> loadProvinces(String countryCode) {
		return new AddressResolver().getProvinces(countryCode);
	}

	// null means there is no lower level below the given code
	List<City> loadCities(String countryCode, String provinceCode) {
		List<City> list = new AddressResolver().getCities(countryCode, provinceCode);
		return list.isEmpty() ? null : list;
	}
}
