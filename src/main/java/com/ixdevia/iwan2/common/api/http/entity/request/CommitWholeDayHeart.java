package com.ixdevia.iwan2.common.api.http.entity.request;

import com.ixdevia.iwan2.common.api.http.entity.response.HeartEntity;
import com.ixdevia.iwan2.common.api.http.entity.response.TimeSpan;

import java.util.List;

/**
 * Unsynced whole-day heart rates, one group per day.
 */
public class CommitWholeDayHeart extends Common {

	private List<WholeDayHeart> dayHeartrates;

	public List<WholeDayHeart> getDayHeartrates() {
		return dayHeartrates;
	}

	public void setDayHeartrates(List<WholeDayHeart> dayHeartrates) {
		this.dayHeartrates = dayHeartrates;
	}

	/**
	 * The readings of one day, from startTime to endTime (yyyyMMddHHmm, local time).
	 */
	public static class WholeDayHeart extends TimeSpan {

		private List<HeartEntity> heartrates;

		public List<HeartEntity> getHeartrates() {
			return heartrates;
		}

		public void setHeartrates(List<HeartEntity> heartrates) {
			this.heartrates = heartrates;
		}
	}
}
