package com.ixdevia.iwan2.common.api.http.entity.response;

import com.ixdevia.iwan2.common.api.http.entity.request.Daily;

/**
 * The coins of one day: the day's sum and its gains.
 */
public class GetGolddata extends Daily<Golddetaildata> {

	private Integer dayGold;

	public Integer getDayGold() {
		return dayGold;
	}

	public void setDayGold(Integer dayGold) {
		this.dayGold = dayGold;
	}
}
