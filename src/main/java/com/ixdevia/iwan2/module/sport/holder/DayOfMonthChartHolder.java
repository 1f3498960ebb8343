/*
 * Binds the day-of-month chart that is already inside a given root view, along with its label, and
 * sets the chart's date format to a two-digit day.
 */
package com.ixdevia.iwan2.module.sport.holder;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.artfulbits.aiCharts.b.bn;
import com.ixdevia.iwan2.R;
import com.ixdevia.iwan2.module.sport.widget.SportChartView2;

import java.text.SimpleDateFormat;

public class DayOfMonthChartHolder {
	public View root;
	public TextView label;
	public SportChartView2 chartView;
	public bn series;

	public DayOfMonthChartHolder(Activity activity, View root) {
		this.root = root;
		label = (TextView) root.findViewById(R.id.sport_day_of_month_label);
		chartView = (SportChartView2) root.findViewById(R.id.day_of_month_chart);
		chartView.initChart();
		// get(0) on the series and on the areas expects initChart to have left at least one of
		// each.
		series = (bn) chartView.getSeries().get(0);
		com.artfulbits.aiCharts.b.a area = (com.artfulbits.aiCharts.b.a) chartView.getAreas().get(
				0);
		// The text of R.string.seven becomes part of the SimpleDateFormat pattern after "dd", so
		// any letters in it are read as pattern letters unless quoted.
		area.b().a(
				new SimpleDateFormat("dd" + activity.getString(R.string.seven)));
	}

}
