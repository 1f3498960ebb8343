/*
 * Inflates the single-day sleep layout into the given parent and caches its views for callers to
 * fill. These are the duration and time-range texts, one text per sleep stage, the percent, score,
 * level, start and end texts, an empty-state view, and the day chart with its container. The
 * constructor also initialises the day chart and wires a further aiCharts object, built from
 * q.Right, into the chart's first area and series, so callers get a chart ready for data.
 */
package com.ixdevia.iwan2.module.sleep.holder;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.artfulbits.aiCharts.b.q;
import com.ixdevia.iwan2.R;
import com.ixdevia.iwan2.module.sleep.widget.SleepChartView1;

public class SleepDayHolder {

	public View rootView;

	public TextView durationText;
	public TextView timeRangeText;
	
	public TextView deepText;
	public TextView lightText;
	public TextView dreamText;
	public TextView wakeText;
	public TextView awakeText;
	
	public TextView percentText;
	public TextView scoreText;
	public TextView levelText, startText, endText;
	public View emptyView;

	public SleepChartView1 chartView;
	public RelativeLayout chartContainer;

	
	public SleepDayHolder(Activity activity, ViewGroup parent){
		// With a non-null parent, inflate attaches the layout to parent and returns parent itself,
		// so every lookup below searches the whole parent tree.
		rootView = activity.getLayoutInflater().inflate(R.layout.fragment_sleep_day,parent);
		
		durationText = (TextView)rootView.findViewById(R.id.durationText);
		timeRangeText = (TextView)rootView.findViewById(R.id.timeRangeText);
		
		deepText = (TextView)rootView.findViewById(R.id.deepText);
		lightText = (TextView)rootView.findViewById(R.id.lightText);
		dreamText = (TextView)rootView.findViewById(R.id.dreamText);
		wakeText = (TextView)rootView.findViewById(R.id.wakeText);
		awakeText = (TextView)rootView.findViewById(R.id.awakeText);
		
		percentText = (TextView)rootView.findViewById(R.id.percentText);
		scoreText = (TextView)rootView.findViewById(R.id.scoreText);
		levelText = (TextView)rootView.findViewById(R.id.levelText);
		startText = (TextView)rootView.findViewById(R.id.startText);
		endText = (TextView)rootView.findViewById(R.id.endText);
		emptyView = rootView.findViewById(R.id.emptyView);

		chartView = (SleepChartView1) rootView.findViewById(R.id.dayChartView);
		// Must run before getAreas().get(0), which requires the chart to have at least one area.
		chartView.initChart();

		com.artfulbits.aiCharts.b.f axis = new com.artfulbits.aiCharts.b.f(q.Right);
		axis.b(false);
		axis.a(false);
		final com.artfulbits.aiCharts.b.a area = chartView.getAreas().get(0);
		area.f().add(axis);
		chartView.series.a(axis);

		chartContainer = (RelativeLayout)rootView.findViewById(R.id.chartContainer);
	
	}


}
