/*
 * Inflates the chart layout into a given container, prepares its SportChartView1 and keeps its
 * first series and the inner chart container for the caller.
 */
package com.ixdevia.iwan2.module.sport.holder;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.artfulbits.aiCharts.b.bn;
import com.ixdevia.iwan2.R;
import com.ixdevia.iwan2.module.sport.widget.SportChartView1;

public class SportChartHolder {
	public View root;
	public SportChartView1 chartView;
	public RelativeLayout container;
	public bn series;

	public SportChartHolder(Activity activity, ViewGroup container) {
		// With a non-null container, inflate returns that container, so root and the lookups refer
		// to the container's subtree.
		root = activity.getLayoutInflater().inflate(R.layout.chart_layout,
				container);
		chartView = (SportChartView1) root.findViewById(R.id.sport_chart);
		chartView.initChart();
		series = (bn) chartView.getSeries().get(0);
		// The field, not the constructor parameter, receives the inner layout found by id.
		this.container = (RelativeLayout) root
				.findViewById(R.id.sport_chart_container);
	}

}
