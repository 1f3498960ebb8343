package com.ixdevia.iwan2.module.sport.widget;

/**
 * Told when a history chart's visible X window moves: its start and end (ms), the sum of the
 * visible points' values and how many points are visible.
 */
public interface ChartCameraListener {
	void onCameraChanged(double start, double end, double sum, int count);
}
