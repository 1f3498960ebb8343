/*
 * Finds the year chart in a root supplied by the caller, initialises it and caches its first
 * series for callers to fill. initChart runs first, since both getSeries().get(0) and
 * getAreas().get(0) need the chart set up.
 */
package com.ixdevia.iwan2.module.sleep.holder;

import android.app.Activity;
import android.view.View;

import com.artfulbits.aiCharts.b.bn;
import com.ixdevia.iwan2.R;
import com.ixdevia.iwan2.module.sleep.widget.SleepChartView4;

public class SleepYearChartHolder {

	public View rootView;
	public SleepChartView4 chartView;
	public bn series;



	public SleepYearChartHolder(Activity activity, View rootView) {
		this.rootView = rootView;
	
		chartView = (SleepChartView4) rootView.findViewById(R.id.yearChartView);
		chartView.initChart();
		series = chartView.getSeries().get(0);
		
		chartView.getAreas().get(0).c().a().a(0.0);
	
	}
	
	

}
