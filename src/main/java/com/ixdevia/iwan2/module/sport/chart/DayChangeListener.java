package com.ixdevia.iwan2.module.sport.chart;

/**
 * Told when a SportDetailView's layout changes.
 */
public interface DayChangeListener {
	void onLayoutChanged();
}
