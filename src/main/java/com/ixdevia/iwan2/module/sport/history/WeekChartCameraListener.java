/*
 * Keeps the week tab's header in step with the chart camera: the visible span as two "MMM d"
 * dates, the average per day and its level text. When a new start reaches the smallest a() in the
 * main series, it loads more days through weekData and refills the week chart. lastStart skips
 * that check for repeated callbacks with the same start.
 */
package com.ixdevia.iwan2.module.sport.history;

import com.artfulbits.aiCharts.b.bh;
import com.ixdevia.iwan2.R;
import com.ixdevia.iwan2.module.sport.stats.DailySteps;
import com.ixdevia.iwan2.module.sport.widget.ChartCameraListener;
import com.ixdevia.iwan2.util.CalendarUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 运动--周：图标滚动事件监听
 */
class WeekChartCameraListener implements ChartCameraListener {

	final SportHistoryFragment fragment;
	SimpleDateFormat dateFormat;
	Calendar calendar;
	
	WeekChartCameraListener(SportHistoryFragment fragment){
		this.fragment = fragment;
		dateFormat = new SimpleDateFormat("MMM d");
		calendar = Calendar.getInstance();
	}
	
	double lastStart;
	@Override
	public void onCameraChanged(double start, double end, double average, int days) {
		// The start date is shown one day (24 h in millis) later than start, while end is shown as
		// is.
		fragment.views.title.setText(dateFormat.format(new Date((long) start + 24*60*60*1000L)) + 
				" ~ " + dateFormat.format(new Date((long)end)));
		// average is divided by days, so 42000 and 7 give 6000, which falls in the middle level
		// band.
		int avg = ((int)(average / days));
		fragment.views.subtitle.setText(fragment.activity.getString(R.string.week_average)+avg);
		fragment.showLevelText(fragment.views.weekdayHolder.label, avg);

		if (lastStart == start) {
			return;
		}
		lastStart = start;
		// 滚动至已拉取Data拉取范围之外，则需要重新拉取
		calendar.setTimeInMillis((long)start);
		List<bh> series = (List<bh>) fragment.views.weekdayHolder.chartView.getMainSeries().A();
		if (series.size() > 0) {
			long minX = Long.MAX_VALUE;
			for (bh point : series) {
				minX = minX > point.a() ? (long)point.a() : minX;
			}
			// A start on day S loads from S-30 through S+5, both at midnight after truncation:
			// plus 5 days, truncate, then back 35.
			if (calendar.getTimeInMillis() <= minX) {
				calendar.add(Calendar.DATE, 5);
				CalendarUtils.truncateToDay(calendar);
				Date rangeEnd = calendar.getTime();
				calendar.add(Calendar.DATE, -35);
				Date rangeStart = calendar.getTime();
				List<DailySteps> steps = fragment.weekData.loadDailySteps(rangeStart, rangeEnd);
				fragment.fillWeekChart(steps);
			}
		}
	}

}
