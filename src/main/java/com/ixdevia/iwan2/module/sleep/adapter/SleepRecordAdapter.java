/*
 * Feeds a list view with sleep records, one row per SleepItem showing its time range, total
 * duration and four stage values. getView inflates the row layout only when no recycled view is
 * given, and keeps the row's text views in a RecordViewHolder stored as the view's tag, so later
 * binds only set text. The list starts empty; setRecords swaps in a new list and tells the view to
 * redraw.
 */
package com.ixdevia.iwan2.module.sleep.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixdevia.iwan2.R;

import java.util.ArrayList;
import java.util.List;

public class SleepRecordAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    /**
     * Held by reference; setRecords stores the caller's list as is, so later changes to it need
     * notifyDataSetChanged.
     */
    private List<SleepItem> records;
    private Context context;

    public SleepRecordAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        records = new ArrayList<SleepItem>();
    }

    @Override
    public int getCount() {
        return records.size();
    }

    @Override
    public Object getItem(int position) {
        // An empty list gives null; any other out-of-range position still throws from get.
        return records.size() > 0 ? records.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SleepItem sleepItem = (SleepItem) records.get(position);

        // Only a freshly inflated row gets a holder; a recycled row already carries one in its
        // tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.sleep_record_item, null);

            RecordViewHolder holderView = new RecordViewHolder();

            holderView.dateText = (TextView) convertView.findViewById(R.id.record_item_date);
            holderView.totalSleepText = (TextView) convertView.findViewById(R.id.record_item_date_block_total_sleep);
            holderView.deepSleepText = (TextView) convertView.findViewById(R.id.record_item_deep_sleep_value);
            holderView.lightSleepText = (TextView) convertView.findViewById(R.id.record_item_light_sleep_value);
            holderView.restText = (TextView) convertView.findViewById(R.id.record_item_rest_value);
            holderView.wakeText = (TextView) convertView.findViewById(R.id.record_item_strat_value);

            convertView.setTag(holderView);
        }

        // Reading the holder from the tag works for new and recycled rows alike, since both paths
        // leave one there.
        RecordViewHolder viewHolder = (RecordViewHolder) convertView.getTag();

        viewHolder.dateText.setText(sleepItem.timeRangeText);
        viewHolder.totalSleepText.setText(sleepItem.durationText);
        // Each stage label is followed by ":" and its text, or "0'" when the text is null; for
        // example a null deepText shows the deep label then ":0'".
        viewHolder.deepSleepText.setText(context.getString(R.string.sleep_view_dep_text) + ":"
                + (sleepItem.deepText == null ? "0'" : sleepItem.deepText));
        viewHolder.lightSleepText.setText(context.getString(R.string.sleep_view_light_text) + ":"
                + (sleepItem.shallowText == null ? "0'" : sleepItem.shallowText));
        viewHolder.restText.setText(context.getString(R.string.sleep_view_rest_text) + ":"
                + (sleepItem.dreamText == null ? "0'" : sleepItem.dreamText));
        viewHolder.wakeText.setText(context.getString(R.string.sleep_view_wake_text) + ":"
                + (sleepItem.awakeText == null ? "0'" : sleepItem.awakeText));

        return convertView;
    }

    /**
     * Replaces the whole list rather than appending, then redraws.
     */
    public void setRecords(List<SleepItem> recordS) {
        this.records = recordS;
        notifyDataSetChanged();
    }
}
