/*
 * Carries one sleep as the server reads it: the date, the start and wake strings, the length, the
 * score, a wakeup count and the list of stages. Each stage's stateCode is meant for the database
 * SleepState.State.code2State. The class has no logic of its own, and CommitSleep.Record extends
 * it to add heart rates before sending it back.
 */
package com.ixdevia.iwan2.common.api.http.entity.response;

import java.util.List;

/**
 * The server's reading of one uploaded sleep: its span (yyyyMMddHHmm, GMT), length in minutes,
 * score and stages.
 */
public class SleepListdata {

	private String gdate;
	private String sleepTime;
	private String wakeupTime;
	/**
	 * The numeric fields are boxed, so a key missing from the reply leaves them null rather than
	 * 0.
	 */
	private Integer gtime;
	private Float quantity;
	private Integer wakeup;
	private List<SleepState> sleepState;

	public String getGdate() {
		return gdate;
	}

	public void setGdate(String gdate) {
		this.gdate = gdate;
	}

	public String getSleepTime() {
		return sleepTime;
	}

	public void setSleepTime(String sleepTime) {
		this.sleepTime = sleepTime;
	}

	public String getWakeupTime() {
		return wakeupTime;
	}

	public void setWakeupTime(String wakeupTime) {
		this.wakeupTime = wakeupTime;
	}

	public Integer getGtime() {
		return gtime;
	}

	public void setGtime(Integer gtime) {
		this.gtime = gtime;
	}

	public Float getQuantity() {
		return quantity;
	}

	public void setQuantity(Float quantity) {
		this.quantity = quantity;
	}

	public Integer getWakeup() {
		return wakeup;
	}

	public void setWakeup(Integer wakeup) {
		this.wakeup = wakeup;
	}

	public List<SleepState> getSleepState() {
		return sleepState;
	}

	public void setSleepState(List<SleepState> sleepState) {
		this.sleepState = sleepState;
	}
}
