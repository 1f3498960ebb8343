package com.ixdevia.iwan2.common.api.http.entity.request;

import com.ixdevia.iwan2.common.api.http.entity.response.HeartEntity;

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
	public static class WholeDayHeart {

		private String startTime;
		private String endTime;
		private List<HeartEntity> heartrates;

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

		public List<HeartEntity> getHeartrates() {
			return heartrates;
		}

		public void setHeartrates(List<HeartEntity> heartrates) {
			this.heartrates = heartrates;
		}
	}
}
