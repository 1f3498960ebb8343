/*
 * List adapter and click handler for a menu of ListItem rows. Items with an empty title render as
 * a separator layout and ignore clicks. Other items use a common row layout, with the item's index
 * as the icon resource and its title as text; clicking one calls the item's listener.
 */
package com.ixdevia.iwan2.module.menu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixdevia.iwan2.R;
import com.ixdevia.iwan2.module.list.item.ListItem;

import dolphin.tools.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class MenuAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
	private LayoutInflater inflater;
	private List<ListItem> items;
	private Context context;

	public MenuAdapter(Context context) {
		this.inflater = LayoutInflater.from(context);
		this.items = new ArrayList<ListItem>();
		this.context = context;
	}

	@Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null on an empty list; otherwise an out-of-range position throws.
		return this.items.size() > 0 ? this.items.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ListItem li = this.items.get(position);

		if (StringUtil.isEmpty(li.getTitle())) {
			// Separator rows are inflated fresh each time and carry no ViewHolder tag, so a
			// recycled separator view fails the tag check below.
			convertView = this.inflater.inflate(R.layout.listitem_split, null);

		} else {
			ViewHolder vh = null;

			if (convertView != null) {
				vh = (ViewHolder) convertView.getTag();

				// A recycled view with no tag or no icon is discarded, and a new common row is
				// inflated.
				if (vh == null || vh.icon == null) {
					convertView = null;
					vh = null;
				}
			}

			if (convertView == null) {
				convertView = this.inflater.inflate(R.layout.listitem_common, null);
				vh = new ViewHolder();
				vh.icon = (ImageView) convertView.findViewById(R.id.image);
				vh.title = (TextView) convertView.findViewById(R.id.text1);
				vh.subtitle = (TextView) convertView.findViewById(R.id.text2);
				convertView.setTag(vh);
			}

			vh.icon.setImageResource(li.getIndex());
			vh.title.setText(li.getTitle());
		}

		return convertView;
	}

	/**
	 * Replaces the list reference without calling notifyDataSetChanged, and the caller's list
	 * itself is kept.
	 */
	public void setItems(List<ListItem> items) {
		this.items = items;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		ListItem li = this.items.get(position);

		if (!StringUtil.isEmpty(li.getTitle())) {
			li.getListener().onClick();
		}
	}
}
