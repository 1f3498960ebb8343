package com.ixdevia.iwan2.common.api.http.entity.request;

import java.util.List;

/**
 * Unsynced sleeps, newest first. Times are yyyyMMddHHmm in GMT.
 */
public class CommitSleep extends Common {

	private List<Record> baseSleep;
	private List<ThirdBinddata> bind;

	public List<Record> getBaseSleep() {
		return baseSleep;
	}

	public void setBaseSleep(List<Record> baseSleep) {
		this.baseSleep = baseSleep;
	}

	public List<ThirdBinddata> getBind() {
		return bind;
	}

	public void setBind(List<ThirdBinddata> bind) {
		this.bind = bind;
	}

	/**
	 * One sleep: its end time with the heart rates and motion values sampled during it.
	 */
	public static class Record {

		private String gtime;
		private List<HeartRequest> heartRates;
		private List<ExtendedHeartRequest> acts;

		public String getGtime() {
			return gtime;
		}

		public void setGtime(String gtime) {
			this.gtime = gtime;
		}

		public List<HeartRequest> getHeartRates() {
			return heartRates;
		}

		public void setHeartRates(List<HeartRequest> heartRates) {
			this.heartRates = heartRates;
		}

		public List<ExtendedHeartRequest> getActs() {
			return acts;
		}

		public void setActs(List<ExtendedHeartRequest> acts) {
			this.acts = acts;
		}
	}
}
