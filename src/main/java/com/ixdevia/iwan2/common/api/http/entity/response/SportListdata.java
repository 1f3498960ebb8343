package com.ixdevia.iwan2.common.api.http.entity.response;

/**
 * One stored sport record; times are yyyyMMddHHmmss in GMT, livenCode "1" marks aerobic exercise.
 */
public class SportListdata {

	private String startTime;
	private String endTime;
	private Integer sportTypeCode;
	private Integer distance;
	private Float calorie;
	private String livenCode;
	private Integer pace;

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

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
