package com.ixdevia.iwan2.module.sport.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.artfulbits.aiCharts.ChartView;
import com.artfulbits.aiCharts.b.bh;
import com.artfulbits.aiCharts.b.bn;

import java.util.Iterator;

/**
 * A history chart of one bar a day (or a month) that scrolls sideways; each move of the window
 * tells the camera listener the sum and count of the visible bars.
 */
public class SportChartView2 extends ChartView {

	private ChartCameraListener cameraListener;

	public SportChartView2(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** A chart that pans, with bars from 0. */
	public void initChart() {
		getChart().a(1);
		getAreas().get(0).c().a().a(0);
	}

	public void setCameraListener(ChartCameraListener listener) {
		cameraListener = listener;
	}

	public bn getMainSeries() {
		return getSeries().get(0);
	}

	/** Drops the main series' points from from to to (ms), so a refill over shown days doesn't repeat them. */
	public void removePoints(long from, long to) {
		Iterator<bh> points = getMainSeries().A().iterator();
		while (points.hasNext()) {
			double x = points.next().x;
			if (x >= from && x <= to) {
				points.remove();
			}
		}
	}

	@Override
	protected void onWindowChanged(double start, double end) {
		double sum = 0;
		int count = 0;
		for (bh point : getMainSeries().A()) {
			if (point.x >= start && point.x <= end) {
				sum += point.y[0];
				count++;
			}
		}
		if (cameraListener != null) {
			cameraListener.onCameraChanged(start, end, sum, count);
		}
	}
}
