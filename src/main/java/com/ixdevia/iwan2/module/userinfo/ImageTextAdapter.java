/*
 * Turns an array of names into list rows that pair each name with an icon. Each row reuses the
 * list_item_two_img layout, filling both its text and its icon view. The icon comes from
 * DrawableLookup, keyed by the row position and the icon type given to the constructor. Rows are
 * recycled through an ImageTextViewHolder kept as the view's tag, so findViewById runs once per
 * row view.
 */
package com.ixdevia.iwan2.module.userinfo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixdevia.iwan2.R;
import com.ixdevia.iwan2.module.drawables.DrawableLookup;

public class ImageTextAdapter extends BaseAdapter {

	private String[] names;
	private LayoutInflater inflater;
	private Context context;
	private int iconType;

	public ImageTextAdapter(Context context, String[] names, int type) {
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
		this.names = names;
		this.iconType = type;
	}

	@Override
	public int getCount() {
		return names.length;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, boxed as an Integer, not the name at that position.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageTextViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.list_item_two_img, null);
			holder = new ImageTextViewHolder(this);
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_item_name);
			holder.iconView = (ImageView) convertView.findViewById(R.id.iv_item_icon);
			convertView.setTag(holder);
		}
		else {
			holder = (ImageTextViewHolder) convertView.getTag();
		}
		holder.nameView.setText(names[position]);
		// The icon is looked up again on every bind, recycled rows included, so a reused row shows
		// the icon for its new position rather than its old one.
		holder.iconView.setImageDrawable(DrawableLookup.loadDrawable(context, position, iconType));
		return convertView;
	}

}
