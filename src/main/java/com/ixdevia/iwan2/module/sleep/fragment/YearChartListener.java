/*
 * Keeps the year tab's title and summary in line with the chart's visible range; unlike the week
 * and month listeners it loads no further data.
 */
package com.ixdevia.iwan2.module.sleep.fragment;

import com.ixdevia.iwan2.R;
import com.ixdevia.iwan2.module.sleep.widget.YearRangeListener;
import com.ixdevia.iwan2.util.CalendarUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

class YearChartListener implements YearRangeListener {
	final SleepChartFragment fragment;
	SimpleDateFormat df;

	YearChartListener(SleepChartFragment fragment) {
		this.fragment = fragment;
		// The pattern puts the year, the localized year string and the short month name in that
		// order.
		df = new SimpleDateFormat("yyyy" + fragment.activity.getString(R.string.sleep_year)+" MMM");
	}

	/**
	 * The start is moved 31 days forward before formatting, so the title shows the month after the
	 * range start.
	 */
	@Override
	public void onRangeChanged(double startDate, double endDate,
			double totalMinutes, int totalDays) {
		/* Textbox - set updated date range text */
		fragment.views.titleText.setText(df.format(new Date((long) startDate+31 * 24 * 3600 * 1000L))
				+ " ~ " + df.format(new Date((long) endDate)));
		/* Textbox - mean sleep time per total nights */
		double avg2 = totalMinutes*60 / totalDays;
		// avg2 is totalMinutes*60/totalDays, cast to int before formatting; for example 420
		// minutes over one day gives 25200. A totalDays of zero makes the division infinite, which
		// casts to Integer.MAX_VALUE.
		fragment.views.summaryText.setText(fragment.activity.getString(R.string.AverageSleepTime)
				+ CalendarUtils.formatDuration((int) avg2));
	}

}
