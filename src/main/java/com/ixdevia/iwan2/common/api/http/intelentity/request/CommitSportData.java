package com.ixdevia.iwan2.common.api.http.intelentity.request;

import com.ixdevia.iwan2.common.api.http.entity.request.Common;
import com.ixdevia.iwan2.common.api.http.entity.request.Daily;
import com.ixdevia.iwan2.common.api.http.entity.response.SportListdata;

import java.util.List;

/**
 * Sport records, one day entry per record, with their end times.
 */
public class CommitSportData extends Common {

	private List<Day> sportdata;

	public List<Day> getSportdata() {
		return sportdata;
	}

	public void setSportdata(List<Day> sportdata) {
		this.sportdata = sportdata;
	}

	/**
	 * The day of a record.
	 */
	public static class Day extends Daily<Detail> {
	}

	/**
	 * One record (times yyyyMMddHHmmss, GMT).
	 */
	public static class Detail extends SportListdata {
	}
}
