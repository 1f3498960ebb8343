package com.ixdevia.iwan2.module.sleep.widget;

/**
 * Told when the week sleep chart's visible X window moves: its start and end (ms), the sum of the
 * visible bars' hours and how many bars are visible.
 */
public interface WeekRangeListener {
	void onRangeChanged(double startDate, double endDate, double totalMinutes, int totalDays);
}
