package com.ixdevia.iwan2.module.userinfo;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Reads the city list that ships in assets/cities.txt: one place a line, "code,parent,Chinese
 * name,English name", where a province's parent is its country code. The names of the last
 * resolved locale are kept for the province and city lookups.
 */
public class AddressResolver {

	static final String ASSET = "cities.txt";
	/** The place shown when a user has none stored. */
	static final String DEFAULT_CODE = "CN_Beijing";

	/** code, parent, name of each place, for the last resolved locale. */
	private static List<String[]> places = new ArrayList<String[]>();

	/** Loads the list in the locale's language and answers the country of its places. */
	public String resolveCountryCode(Context context, Locale locale) {
		loadCities(context, locale);
		return places.isEmpty() ? null : places.get(0)[1];
	}

	public List<City> getProvinces(String countryCode) {
		return getCities(countryCode, countryCode);
	}

	/** The places under parentCode; empty when it has no lower level. */
	public List<City> getCities(String countryCode, String parentCode) {
		List<City> list = new ArrayList<City>();
		for (String[] place : places) {
			if (place[1].equals(parentCode)) {
				list.add(new City(place[0], place[2]));
			}
		}
		return list;
	}

	/** Every place, named in the locale's language (Chinese for zh, else English). */
	public List<City> loadCities(Context context, Locale locale) {
		int column = locale != null && "zh".equals(locale.getLanguage()) ? 2 : 3;
		List<String[]> read = new ArrayList<String[]>();
		List<City> cities = new ArrayList<City>();
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(ASSET), "UTF-8"));
			try {
				for (String line = reader.readLine(); line != null; line = reader.readLine()) {
					String[] cols = line.split(",");
					if (cols.length == 4) {
						read.add(new String[]{cols[0], cols[1], cols[column]});
						cities.add(new City(cols[0], cols[column]));
					}
				}
			} finally {
				reader.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		places = read;
		return cities;
	}

	/** The city with this code, or the default city when the code is empty or unknown. */
	public City findCity(List<City> cities, String code) {
		City fallback = null;
		for (City city : cities) {
			if (city.code.equals(code)) {
				return city;
			}
			if (city.code.equals(DEFAULT_CODE)) {
				fallback = city;
			}
		}
		return fallback;
	}
}
