package com.ixdevia.iwan2.common.api.http.intelentity.request;

import java.util.List;
import com.ixdevia.iwan2.common.api.http.entity.request.Common;
import com.ixdevia.iwan2.common.api.http.entity.response.SportListdata;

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
	public static class Day {

		private String gdate;
		private List<Detail> detail;

		public String getGdate() {
			return gdate;
		}

		public void setGdate(String gdate) {
			this.gdate = gdate;
		}

		public List<Detail> getDetail() {
			return detail;
		}

		public void setDetail(List<Detail> detail) {
			this.detail = detail;
		}
	}

	/**
	 * One record (times yyyyMMddHHmmss, GMT).
	 */
	public static class Detail extends SportListdata {
	}
}
