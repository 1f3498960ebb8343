/*
 * Shows the names from a list of City objects, using the list_item_two_img row layout and filling
 * only its name text. A newly inflated row gets a CityViewHolder stored as its tag, and a recycled
 * row reads that holder back, so the view lookup happens once per row view. The constructor keeps
 * the passed list reference as given.
 */
package com.ixdevia.iwan2.module.userinfo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixdevia.iwan2.R;

import java.util.List;

public class CityAdapter extends BaseAdapter {

	private List<City> cities;
	private LayoutInflater inflater;

	public CityAdapter(Context context, List<City> cities) {
		inflater = LayoutInflater.from(context);
		this.cities = cities;
	}

	@Override
	public int getCount() {
		return cities.size();
	}

	@Override
	public Object getItem(int position) {
		return getCity(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the item id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CityViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.list_item_two_img, null);
			holder = new CityViewHolder(this);
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_item_name);
			convertView.setTag(holder);
		}
		else {
			holder = (CityViewHolder) convertView.getTag();
		}
		holder.nameView.setText(cities.get(position).name);
		return convertView;
	}

	/**
	 * The click listeners use this to map a tapped position back to its City. A position outside
	 * the list fails in List.get.
	 */
	public City getCity(int position) {
		return cities.get(position);
	}
}
