package com.ixdevia.iwan2.common.api.http.entity.request;

import com.ixdevia.iwan2.common.api.http.entity.response.SportListdata;

import java.util.List;

/**
 * Unsynced sport records, grouped by day (yyyyMMdd, local time).
 */
public class CommitSportData extends Common {

	private List<Day> sportdata;
	private List<ThirdBinddata> bind;

	public List<Day> getSportdata() {
		return sportdata;
	}

	public void setSportdata(List<Day> sportdata) {
		this.sportdata = sportdata;
	}

	public List<ThirdBinddata> getBind() {
		return bind;
	}

	public void setBind(List<ThirdBinddata> bind) {
		this.bind = bind;
	}

	/**
	 * The records of one day.
	 */
	public static class Day extends Daily<Detail> {
	}

	/**
	 * One record, in the shape the server lists it, plus the band's mode.
	 */
	public static class Detail extends SportListdata {

		private Integer gmode;

		public Integer getGmode() {
			return gmode;
		}

		public void setGmode(Integer gmode) {
			this.gmode = gmode;
		}
	}
}
