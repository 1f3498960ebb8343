/*
 * Finds the week chart in a root supplied by the caller, initialises it and caches its first
 * series for data. It then hands the first area's b() a SimpleDateFormat with pattern E, which
 * formats a date as its abbreviated day-of-week name.
 */
package com.ixdevia.iwan2.module.sleep.holder;

import android.app.Activity;
import android.view.View;

import com.artfulbits.aiCharts.b.bn;
import com.ixdevia.iwan2.R;
import com.ixdevia.iwan2.module.sleep.widget.SleepChartView2;

import java.text.SimpleDateFormat;

public class SleepWeekChartHolder {

	public View rootView;
	public SleepChartView2 chartView;
	public bn series;



	public SleepWeekChartHolder(Activity activity, View rootView) {
		this.rootView = rootView;
	
		chartView = (SleepChartView2) rootView.findViewById(R.id.weekChartView);
		chartView.initChart();
		series = chartView.getSeries().get(0);

		chartView.getAreas().get(0).b().a(new SimpleDateFormat("E"));
	}

}
