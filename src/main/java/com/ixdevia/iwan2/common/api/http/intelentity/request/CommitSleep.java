package com.ixdevia.iwan2.common.api.http.intelentity.request;

import com.ixdevia.iwan2.common.api.http.entity.request.Common;
import com.ixdevia.iwan2.common.api.http.entity.response.HeartEntity;
import com.ixdevia.iwan2.common.api.http.entity.response.SleepListdata;

import java.util.List;

/**
 * The sleeps as the main server read them, with their heart rates.
 */
public class CommitSleep extends Common {

	private List<Record> data;

	public List<Record> getData() {
		return data;
	}

	public void setData(List<Record> data) {
		this.data = data;
	}

	/**
	 * One sleep; heart rate times are the day (yyyyMMdd, GMT).
	 */
	public static class Record extends SleepListdata {

		private List<HeartEntity> heartRates;

		public List<HeartEntity> getHeartRates() {
			return heartRates;
		}

		public void setHeartRates(List<HeartEntity> heartRates) {
			this.heartRates = heartRates;
		}
	}
}
