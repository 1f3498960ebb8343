package com.ixdevia.iwan2.common.api.http.entity.response;

import java.util.List;

/**
 * The coin total of the account and the days of the range asked for.
 */
public class GoldListdata {

	private Integer total;
	private List<GetGolddata> every;

	public Integer getTotal() {
		return total;
	}

	public void setTotal(Integer total) {
		this.total = total;
	}

	public List<GetGolddata> getEvery() {
		return every;
	}

	public void setEvery(List<GetGolddata> every) {
		this.every = every;
	}
}
