/*
 * Settings bean used both for the server's stored settings and, through CommitSetting, which adds
 * the username, for the upload by HttpApi.commitSetting. Every setting is a String kept in the
 * server's text form and is null until set, so an upload can carry only the settings that changed.
 */
package com.ixdevia.iwan2.common.api.http.entity.response;

/**
 * The band settings as the server stores them; smartReminder is JSON text of the reminder toggles.
 */
public class ParamSetdata {

	/**
	 * Each setting is opaque text to this bean; whoever reads or writes it must keep to the
	 * server's format for that setting.
	 */
	private String alarm;
	private String music;
	private String caller;
	private String sedentary;
	private String sleep;
	private String heartRateMonitor;
	private String threeSlide;
	private String wearHabit;
	/**
	 * Held as text, smartReminder goes out as a JSON string value inside the body, not as a nested
	 * object, and must be parsed on its own when read.
	 */
	private String smartReminder;

	public String getAlarm() {
		return alarm;
	}

	public void setAlarm(String alarm) {
		this.alarm = alarm;
	}

	public String getMusic() {
		return music;
	}

	public void setMusic(String music) {
		this.music = music;
	}

	public String getCaller() {
		return caller;
	}

	public void setCaller(String caller) {
		this.caller = caller;
	}

	public String getSedentary() {
		return sedentary;
	}

	public void setSedentary(String sedentary) {
		this.sedentary = sedentary;
	}

	public String getSleep() {
		return sleep;
	}

	public void setSleep(String sleep) {
		this.sleep = sleep;
	}

	public String getHeartRateMonitor() {
		return heartRateMonitor;
	}

	public void setHeartRateMonitor(String heartRateMonitor) {
		this.heartRateMonitor = heartRateMonitor;
	}

	public String getThreeSlide() {
		return threeSlide;
	}

	public void setThreeSlide(String threeSlide) {
		this.threeSlide = threeSlide;
	}

	public String getWearHabit() {
		return wearHabit;
	}

	public void setWearHabit(String wearHabit) {
		this.wearHabit = wearHabit;
	}

	public String getSmartReminder() {
		return smartReminder;
	}

	public void setSmartReminder(String smartReminder) {
		this.smartReminder = smartReminder;
	}
}
