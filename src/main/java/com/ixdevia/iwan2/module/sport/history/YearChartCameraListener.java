/*
 * Updates the year tab's header on each chart camera change: the span as year, year_unit text and
 * month name, plus the average per month and its level text. It loads no further data.
 */
package com.ixdevia.iwan2.module.sport.history;

import com.ixdevia.iwan2.R;
import com.ixdevia.iwan2.module.sport.widget.ChartCameraListener;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 运动--年：图表滚动事件监听
 */
class YearChartCameraListener implements ChartCameraListener {

	final SportHistoryFragment fragment;
	SimpleDateFormat dateFormat;
	
	YearChartCameraListener(SportHistoryFragment fragment){
		this.fragment = fragment;
		dateFormat = new SimpleDateFormat("yyyy" + fragment.activity.getString(R.string.year_unit)+" MMM");
	}
	
	@Override
	public void onCameraChanged(double start, double end, double average, int months) {
		// The start label is moved forward 31 days in millis before formatting, while end is shown
		// as is.
		fragment.views.title.setText(dateFormat.format(new Date((long) start + 31*24*60*60*1000L)) + 
				" ~ " + dateFormat.format(new Date((long)end)));
		int avg = ((int)(average / months));
		fragment.views.subtitle.setText(fragment.activity.getString(R.string.week_average)+avg);
		fragment.showLevelText(fragment.views.monthNameHolder.label, avg);
		
	}

}
