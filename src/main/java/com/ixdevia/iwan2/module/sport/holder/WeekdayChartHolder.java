/*
 * Binds the weekday chart that is already inside a given root view, along with its label, and
 * formats its date axis with "E", the abbreviated weekday name in the default locale.
 */
package com.ixdevia.iwan2.module.sport.holder;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.artfulbits.aiCharts.b.bn;
import com.ixdevia.iwan2.R;
import com.ixdevia.iwan2.module.sport.widget.SportChartView2;

import java.text.SimpleDateFormat;

public class WeekdayChartHolder {
	public View root;
	public TextView label;
	public SportChartView2 chartView;
	public bn series;

	public WeekdayChartHolder(Activity activity, View root) {
		this.root = root;
		label = (TextView) root.findViewById(R.id.sport_week_day_label);
		chartView = (SportChartView2) root.findViewById(R.id.week_day_chart);
		chartView.initChart();
		// get(0) on the series and on the areas expects initChart to have left at least one of
		// each.
		series = (bn) chartView.getSeries().get(0);
		com.artfulbits.aiCharts.b.a area = (com.artfulbits.aiCharts.b.a) chartView
				.getAreas().get(0);
		area.b().a(new SimpleDateFormat("E"));
	}

}
