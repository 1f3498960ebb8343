/*
 * Request body for HttpApi's loadSportData post and the base of LoadCoin, which sends the same
 * range with the username from Common.
 */
package com.ixdevia.iwan2.common.api.http.entity.request;

/**
 * A date range, both ends yyyyMMdd and inclusive.
 */
public class LoadSportData extends Common {

	private String startDate;
	private String endDate;

	public String getStartDate() {
		return startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}
}
