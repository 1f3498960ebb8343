package com.ixdevia.iwan2.module.sleep.adapter;

/**
 * One night in the sleep list: its total, its time range and each stage's duration, as text.
 */
public class SleepItem {
	public String durationText;
	public String timeRangeText;
	public String shallowText;
	public String deepText;
	public String dreamText;
	public String awakeText;
}
