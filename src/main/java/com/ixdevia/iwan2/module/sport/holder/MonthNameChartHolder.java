/*
 * Binds the month chart that is already inside a given root view, along with its label, and sets
 * its date format to the abbreviated month name in the default locale.
 */
package com.ixdevia.iwan2.module.sport.holder;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.artfulbits.aiCharts.b.bn;
import com.ixdevia.iwan2.R;
import com.ixdevia.iwan2.module.sport.widget.SportChartView2;

import java.text.SimpleDateFormat;

public class MonthNameChartHolder {
	public View root;
	public SportChartView2 chartView;
	public TextView label;
	public com.artfulbits.aiCharts.b.bn series;

	public MonthNameChartHolder(Activity activity, View root) {
		this.root = root;
		label = (TextView) root.findViewById(R.id.sport_month_label);
		chartView = (SportChartView2) root.findViewById(R.id.month_name_chart);
		chartView.initChart();
		// get(0) on the series and on the areas expects initChart to have left at least one of
		// each.
		series = (bn) chartView.getSeries().get(0);
		com.artfulbits.aiCharts.b.a area = (com.artfulbits.aiCharts.b.a) chartView
				.getAreas().get(0);
		area.b().a(new SimpleDateFormat("MMM"));
	}

}
