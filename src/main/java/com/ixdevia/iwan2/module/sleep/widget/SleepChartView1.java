package com.ixdevia.iwan2.module.sleep.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.artfulbits.aiCharts.ChartView;
import com.artfulbits.aiCharts.b.bn;

import java.text.SimpleDateFormat;

/**
 * One night's sleep stages, a bar a minute in four series (b shallow, c deep, d dream, e awake),
 * with the heart rate as a line (f, also series) over the area a.
 */
public class SleepChartView1 extends ChartView {

	public com.artfulbits.aiCharts.b.a a;
	public bn b, c, d, e, f;
	public bn series;

	public SleepChartView1(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** A still chart with hour labels and the five series. */
	public void initChart() {
		getChart().a(0);
		a = getAreas().get(0);
		a.b().a(new SimpleDateFormat("HH:mm"));
		getSeries().clear();
		getSeries().add(b = new bn("shallow", false));
		getSeries().add(c = new bn("deep", false));
		getSeries().add(d = new bn("dream", false));
		getSeries().add(e = new bn("wakeup", false));
		getSeries().add(f = new bn("heart", true));
		series = f;
	}
}
