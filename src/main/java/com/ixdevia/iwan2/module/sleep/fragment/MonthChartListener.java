package com.ixdevia.iwan2.module.sleep.fragment;

import com.artfulbits.aiCharts.b.bh;
import com.ixdevia.iwan2.R;
import com.ixdevia.iwan2.module.sleep.stats.DailySleep;
import com.ixdevia.iwan2.module.sleep.widget.MonthRangeListener;
import com.ixdevia.iwan2.util.CalendarUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Month-chart twin of WeekChartListener that reads and fills totalHolder.
 */
class MonthChartListener implements MonthRangeListener {
	double lastStart;
	final SleepChartFragment fragment;
	SimpleDateFormat df;
	Calendar calendar;

	MonthChartListener(SleepChartFragment fragment) {
		this.fragment = fragment;
		df = new SimpleDateFormat("MMM d");
		calendar = Calendar.getInstance();
	}

	@Override
	public void onRangeChanged(double startDate, double endDate,
			double totalMinutes, int totalDays) {
		/* Textbox - set updated date range text */
		fragment.views.titleText.setText(df.format(new Date((long) startDate
				+ 24 * 3600 * 1000L))
				+ " ~ " + df.format(new Date((long) endDate)));
		/* Textbox - mean sleep time per total nights */
		double avg2 = totalMinutes*60 / totalDays;
		// Same average as the week chart. Example: 12600 minutes over 30 days gives 25200.
		fragment.views.summaryText.setText(fragment.activity.getString(R.string.AverageSleepTime)
				+ CalendarUtils.formatDuration((int) avg2));
		/* Update chart data when the range start changed */
		if (lastStart != startDate) {
			lastStart = startDate;
			/* Read current range start */
			calendar.setTimeInMillis((long) startDate);
			// Reads totalHolder.series directly, where the week listener asks the chart for its
			// main series.
			List<bh> s = fragment.views.totalHolder.series.A();
			if (s.size() > 0) {
				/* Calculate minimum X value */
				long min = Long.MAX_VALUE;
				for (bh p : s) {
					min = min > p.a() ? (long) p.a() : min;
				}
				// Example: a start of 1 June fetches 2 May to 6 June and appends it through
				// fillMonthChart.
				if (calendar.getTimeInMillis() <= min) {
					/* Pick up new data (+5 days, then 35 days back) */
					calendar.add(Calendar.DATE, 5);
					CalendarUtils
							.truncateToDay(calendar);
					Date end = calendar.getTime();
					calendar.add(Calendar.DATE, -35);
					Date start = calendar.getTime();
					/* Request data and fill - pre-pend items */
					List<DailySleep> sleeps = null;
					try {
						sleeps = fragment.monthData.querySleepRange(start, end);
					} catch (Exception e) {
						e.printStackTrace();
					}
					fragment.fillMonthChart(sleeps);
				}
			}
		}
	}

}
