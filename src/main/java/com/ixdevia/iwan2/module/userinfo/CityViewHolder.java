/*
 * Caches a city row's name TextView so that recycled rows skip findViewById.
 */
package com.ixdevia.iwan2.module.userinfo;

import android.widget.TextView;

public class CityViewHolder {

	final CityAdapter owner;
	TextView nameView;

	public CityViewHolder(CityAdapter cityAdapter) {
		owner = cityAdapter;
	}
}
