/*
 * Finds the total chart in a root supplied by the caller, initialises it and caches its first
 * series for callers to load data into. initChart has to come first, because getSeries().get(0)
 * and getAreas().get(0) require a series and an area to exist.
 */
package com.ixdevia.iwan2.module.sleep.holder;

import android.app.Activity;
import android.view.View;

import com.artfulbits.aiCharts.b.bn;
import com.ixdevia.iwan2.R;
import com.ixdevia.iwan2.module.sleep.widget.SleepChartView3;

public class SleepTotalChartHolder {

	public View rootView;
	public SleepChartView3 chartView;
	public bn series;



	public SleepTotalChartHolder(Activity activity, View rootView) {
		this.rootView = rootView;
	
		chartView = (SleepChartView3) rootView.findViewById(R.id.totalChartView);
		chartView.initChart();
		series = chartView.getSeries().get(0);
		
		chartView.getAreas().get(0).c().a().a(0.0);
	

	}
	
	

}
