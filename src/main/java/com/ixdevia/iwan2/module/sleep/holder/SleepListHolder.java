/*
 * Inflates the sleep list layout into the given parent and caches its views for callers. These are
 * an aim button, a title, the summary texts, an empty view, a chart container with its chart, and
 * a list. The constructor creates a SleepRecordAdapter for the activity and sets it on the list,
 * so callers reach the list's data through listAdapter. Unlike the day holder, the chart here is
 * only looked up and is not initialised.
 */
package com.ixdevia.iwan2.module.sleep.holder;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.artfulbits.aiCharts.ChartView;
import com.ixdevia.iwan2.R;
import com.ixdevia.iwan2.module.sleep.adapter.SleepRecordAdapter;

public class SleepListHolder {
	public View rootView;
	public Button button;
	public TextView titleText;

	public View contentView;
	public TextView durationText;
	public TextView timeRangeText;
	public TextView lightText;
	public TextView dreamText;
	public TextView levelText, scoreText, startText, endText;
	public View emptyView;

	public RelativeLayout chartContainer;
	public ListView listView ;

	public ChartView chartView;
	public SleepRecordAdapter listAdapter;
	

	public SleepListHolder(Activity activity, ViewGroup parent){
		// With a non-null parent, inflate returns parent rather than the inflated root, so the
		// findViewById calls search the parent's whole tree.
		rootView = activity.getLayoutInflater().inflate(R.layout.fragment_sleep_list, parent);
		button = (Button)rootView.findViewById(R.id.aimButton);
		contentView = rootView.findViewById(R.id.contentView);
		titleText = (TextView)rootView.findViewById(R.id.listTitleText);

		durationText = (TextView)rootView.findViewById(R.id.durationText);
		timeRangeText = (TextView)rootView.findViewById(R.id.timeRangeText);
		lightText = (TextView)rootView.findViewById(R.id.lightText);
		dreamText = (TextView)rootView.findViewById(R.id.dreamText);
		levelText = (TextView)rootView.findViewById(R.id.levelText);
		scoreText = (TextView)rootView.findViewById(R.id.scoreText);
		startText = (TextView)rootView.findViewById(R.id.startText);
		endText = (TextView)rootView.findViewById(R.id.endText);
		emptyView = rootView.findViewById(R.id.emptyView);

		chartContainer = (RelativeLayout)rootView.findViewById(R.id.listChartContainer);
		listView = (ListView)rootView.findViewById(R.id.listView);

		// Created once per holder and already attached to the list.
		listAdapter = new SleepRecordAdapter(activity);

		listView.setAdapter(listAdapter);

		// Only looked up here, with no initChart call.
		chartView = (ChartView) rootView.findViewById(R.id.listChartView);
	
	}
}
