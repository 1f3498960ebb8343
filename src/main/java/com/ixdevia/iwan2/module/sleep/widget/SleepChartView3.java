package com.ixdevia.iwan2.module.sleep.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.ixdevia.iwan2.module.sport.widget.ChartCameraListener;
import com.ixdevia.iwan2.module.sport.widget.SportChartView2;

/**
 * The month tab's sleep chart: minutes slept per bar, scrolling sideways like the sport history
 * charts.
 */
public class SleepChartView3 extends SportChartView2 {

	public SleepChartView3(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setCameraListener(final MonthRangeListener listener) {
		setCameraListener((ChartCameraListener) listener::onRangeChanged);
	}
}
