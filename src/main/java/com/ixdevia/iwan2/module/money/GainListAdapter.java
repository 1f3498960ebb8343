/*
 * Shows a day's gains as a timeline list. Each row shows the gain's time, its event message looked
 * up through GainEventMessageTask, and its count on an icon chosen by type code. The connector
 * lines above and below a row are coloured by the types of that row and the next one, so the lines
 * join into one coloured path down the list. Items enter only through addGains, which appends them
 * and refreshes the list.
 */
package com.ixdevia.iwan2.module.money;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.ixdevia.iwan2.R;
import com.ixdevia.iwan2.common.db.DatabaseHelper;
import com.ixdevia.iwan2.common.db.entity.Gain;

import java.util.ArrayList;
import java.util.List;

import dolphin.tools.util.Logger2;

public class GainListAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private List<Gain> gains;

	private DatabaseHelper dbHelper;

	public GainListAdapter(Context context, DatabaseHelper hepler) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.gains = new ArrayList<Gain>();
		dbHelper = hepler;
	}

	public int getCount() {
		return gains.size();
	}

	public Object getItem(int position) {
		// Returns null for any position when the list is empty.
		return (gains.size() > 0) ? gains.get(position) : null;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		
		Gain gain = gains.get(position);
		Logger2.log("Gain="+JSON.toJSONString(gain));	
		int currentColorId = R.color.gile_denote_blue;
		// A new row is inflated on every call, so the holder is filled and used only within this
		// call.
		convertView = inflater.inflate(R.layout.view_gain_item, null);

		ItemViewHolder vh = new ItemViewHolder();
		vh.topLine = convertView.findViewById(R.id.div_color_pkr);
		vh.bottomLine = convertView.findViewById(R.id.day_new);
		vh.timeText = (TextView) convertView.findViewById(R.id.time);
		vh.eventText = (TextView) convertView.findViewById(R.id.event);
		vh.countText = (TextView) convertView.findViewById(R.id.text2);
		vh.dividerEnd = convertView.findViewById(R.id.divider_end);
		vh.timeText.setText(gain.getTime());
		vh.eventText.setText(getEventMessage(gain.getEventCode()));
		vh.countText.setText(gain.getCount() + "");

		// Type codes "01" to "04" each pick an icon and a colour; any other code, including null,
		// falls back to the keyboard icon in gold.
		int countBg = 0;
		if ("01".equals(gain.getTypeCode())) {
			countBg = R.drawable.star_h;
			currentColorId =  R.color.gile_denote_blue;
		} else if ("02".equals(gain.getTypeCode())) {
			countBg = R.drawable.sports;
			currentColorId = R.color.light_blue_color;
		} else if ("03".equals(gain.getTypeCode())) {
			countBg = R.drawable.illegal;
			currentColorId = R.color.light_red_color;
		} else if ("04".equals(gain.getTypeCode())) {
			countBg =  R.drawable.gift;
			currentColorId = R.color.orange;
		} else {
			countBg =R.drawable.keyboard;
			currentColorId = R.color.gold;
		}

		vh.countText.setBackgroundResource(countBg);
		vh.countText.setTextColor(context.getResources().getColor(
				currentColorId));

		 

		// The line above a row takes this row's colour and is hidden on the first row, since
		// nothing is above it.
		if (position == 0) {
			vh.topLine.setVisibility(View.GONE);
		} else {
			vh.topLine.setBackgroundResource(currentColorId);
			
		}
		
		// The line below a row takes the next row's colour, so the segment between rows i and i+1
		// matches both. On the last row this line and the end divider are hidden.
		if (position == gains.size() - 1) {
			vh.bottomLine.setVisibility(View.GONE);
			vh.dividerEnd.setVisibility(View.GONE);
		} else {
			String dString = gains.get(position + 1).getTypeCode();
			int nextColorId = R.color.gold;
			if ("01".equals(dString))
				nextColorId = R.color.gile_denote_blue;
			else if ("02".equals(dString))
				nextColorId = R.color.light_blue_color;
			else if ("03".equals(dString))
				nextColorId = R.color.light_red_color;
			else if ("04".equals(dString))
				nextColorId = R.color.orange;
			vh.bottomLine.setBackgroundResource(nextColorId);
			
		}

		 
		return convertView;
	}

	/**
	 * Appends rather than replaces, so calling it twice with the same list shows each gain twice.
	 */
	public void addGains(List<Gain> gains) {
		this.gains.addAll(gains);
		this.notifyDataSetChanged();
	}

	public String getEventMessage(String eventCode) {
		GainEventMessageTask task= new GainEventMessageTask(this,context);
		// One database lookup runs per row, each time the row is drawn.
		String message1 = (String) task.execute(new String[]{eventCode});
		return message1;
	}

	 
}
