/*
 * A stored sport record as the server returns it: the start and end strings come from TimeSpan,
 * and it adds type, distance, calorie, the livenCode marker and pace. CommitSportData.Detail
 * extends it unchanged to send records back.
 */
package com.ixdevia.iwan2.common.api.http.entity.response;

/**
 * One stored sport record; times are yyyyMMddHHmmss in GMT, livenCode "1" marks aerobic exercise.
 */
public class SportListdata extends TimeSpan {

	private Integer sportTypeCode;
	/**
	 * The fields are boxed, so they stay null when the reply leaves them out.
	 */
	private Integer distance;
	private Float calorie;
	private String livenCode;
	private Integer pace;

	public Integer getSportTypeCode() {
		return sportTypeCode;
	}

	public void setSportTypeCode(Integer sportTypeCode) {
		this.sportTypeCode = sportTypeCode;
	}

	public Integer getDistance() {
		return distance;
	}

	public void setDistance(Integer distance) {
		this.distance = distance;
	}

	public Float getCalorie() {
		return calorie;
	}

	public void setCalorie(Float calorie) {
		this.calorie = calorie;
	}

	public String getLivenCode() {
		return livenCode;
	}

	public void setLivenCode(String livenCode) {
		this.livenCode = livenCode;
	}

	public Integer getPace() {
		return pace;
	}

	public void setPace(Integer pace) {
		this.pace = pace;
	}
}
