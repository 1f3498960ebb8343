/*
 * Backs the music list screen: each string in items becomes one row from R.layout.music_list_item,
 * and only the row at selectedPosition shows its check icon. Views are recycled through a
 * MusicListViewHolder kept in each row's tag, so lookups by id happen once per inflated row. A
 * caller changes the marked row with setSelectedPosition and must then trigger a redraw
 * (notifyDataSetChanged) for the check icon to move.
 */
package com.ixdevia.iwan2.module.music;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixdevia.iwan2.R;

public class MusicListAdapter extends BaseAdapter {
	private LayoutInflater inflater = null;
	Context context = null;
	String[] items = null;
	/**
	 * Row index that gets the visible check icon; starts at 0, so the first row is marked until
	 * set otherwise.
	 */
	int selectedPosition = 0;

	MusicListAdapter(Context context, String[] items) {
		this.context = context;
		this.items = items;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return items.length;
	}

	@Override
	public Object getItem(int position) {
		// Hands back the index itself; getView reads the title straight from items instead.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MusicListViewHolder holder = null;
		// A null convertView means a fresh row: inflate it and cache its child views in a holder
		// stored as the tag, which the else branch reads back for recycled rows.
		if (convertView == null) {
			holder = new MusicListViewHolder();
			convertView = inflater.inflate(R.layout.music_list_item, null);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.music_name);
			holder.checkIcon = (ImageView) convertView
					.findViewById(R.id.music_check);
			holder.iconView = (ImageView) convertView
					.findViewById(2131624304);
			convertView.setTag(holder);
		} else {
			holder = (MusicListViewHolder) convertView.getTag();
		}
		holder.titleView.setText(items[position]);
		// Visibility is set in both branches because recycled rows may still show the icon from
		// their earlier position.
		if (selectedPosition == position) {

			holder.checkIcon.setVisibility(View.VISIBLE);
		} else {
			holder.checkIcon.setVisibility(View.GONE);
		}
		return convertView;
	}

	public void setSelectedPosition(int pos) {
		selectedPosition = pos;
	}

}
