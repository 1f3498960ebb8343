package com.ixdevia.iwan2.module.sport.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.artfulbits.aiCharts.ChartView;
import com.artfulbits.aiCharts.b.a;
import com.ixdevia.iwan2.util.CalendarUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * One day's steps in 15-minute bars, shown from midnight to midnight.
 */
public class SportChartView1 extends ChartView {

	public SportChartView1(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** A still chart with hour labels and bars from 0. */
	public void initChart() {
		getChart().a(0);
		a area = getAreas().get(0);
		area.b().a(new SimpleDateFormat("HH:mm"));
		area.c().a().a(0);
	}

	/** Shows the whole day of date. */
	public void setTodayDate(Date date) {
		Calendar day = Calendar.getInstance();
		day.setTime(date);
		CalendarUtils.truncateToDay(day);
		long start = day.getTimeInMillis();
		day.add(Calendar.DATE, 1);
		getAreas().get(0).b().a().b(start, day.getTimeInMillis());
	}
}
