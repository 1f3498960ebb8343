package com.ixdevia.iwan2.module.sleep.fragment;

import com.artfulbits.aiCharts.b.bh;
import com.ixdevia.iwan2.R;
import com.ixdevia.iwan2.module.sleep.stats.DailySleep;
import com.ixdevia.iwan2.module.sleep.widget.WeekRangeListener;
import com.ixdevia.iwan2.util.CalendarUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 当X方向的数据不足时，再取出更远的数据. Header的数据修改
 */
class WeekChartListener implements WeekRangeListener {
	double lastStart;
	final SleepChartFragment fragment;
	SimpleDateFormat df;
	Calendar calendar;

	WeekChartListener(SleepChartFragment fragment) {
		this.fragment = fragment;
		df = new SimpleDateFormat("MMM d");
		calendar = Calendar.getInstance();
	}

	/**
	 * Runs when the visible X range moves. It rewrites the header and loads older days once the
	 * view reaches the earliest plotted point.
	 */
	@Override
	public void onRangeChanged(double startDate, double endDate,
			double totalMinutes, int totalDays) {
		/* Textbox - set updated date range text */
		fragment.views.titleText.setText(df.format(new Date((long) startDate
				+ 24 * 3600 * 1000L))
				+ " ~ " + df.format(new Date((long) endDate)));
		/* Textbox - mean sleep time per total nights */
		double avg2 = totalMinutes*60 / totalDays;
		// Example: 3150 minutes over 7 days gives 27000. With zero days the quotient is Infinity
		// or NaN, and the int cast turns it into Integer.MAX_VALUE or 0.
		fragment.views.summaryText.setText(fragment.activity.getString(R.string.AverageSleepTime)
				+ CalendarUtils.formatDuration((int) avg2));
		/* Update chart data when the range start changed */
		if (lastStart != startDate) {
			// Callbacks that repeat the same start skip the reload.
			lastStart = startDate;
			/* Read current range start */
			calendar.setTimeInMillis((long) startDate);
			List<bh> s = fragment.views.weekHolder.chartView
					.getMainSeries().A();
			if (s.size() > 0) {
				/* Calculate minimum X value */
				long min = Long.MAX_VALUE;
				for (bh p : s) {
					min = min > p.a() ? (long) p.a() : min;
				}
				// Loads only when the range start reaches or passes the smallest plotted X.
				if (calendar.getTimeInMillis() <= min) {
					/* Pick up new data (+5 days, then 35 days back) */
					calendar.add(Calendar.DATE, 5);
					// The end is midnight five days after the start, and the query runs 35 days
					// back from it. Example: a start of 10 June gives 11 May to 15 June.
					CalendarUtils
							.truncateToDay(calendar);
					Date end = calendar.getTime();
					calendar.add(Calendar.DATE, -35);
					Date start = calendar.getTime();
					/* Request data and fill - pre-pend items */
					List<DailySleep> sleeps = null;
					try {
						sleeps = fragment.weekData.loadDailySleeps(
								start, end);
					} catch (Exception e) {
						e.printStackTrace();
					}
					fragment.fillDayChart(sleeps);
				}
			}
		}
	}
}
