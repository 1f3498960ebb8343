/*
 * Request body for HttpApi.post with a CommitSport2Data, sent to "api/commitSport2Data" as JSON.
 * Sessions nest three deep: each RtSportData is a Daily day holding Detail sessions, and each
 * Detail holds DOption samples. Detail and DOption are inner, not static, classes, so one can only
 * be created from an enclosing instance, as in day.new Detail().
 */
package com.ixdevia.iwan2.common.api.http.entity.request;

import com.ixdevia.iwan2.common.api.http.entity.response.TimeSpan;

import java.util.List;

/**
 * Unsynced realtime sport sessions, grouped by day (yyyyMMdd, local time).
 */
public class CommitSport2Data extends Common {

	/**
	 * Each element is one day, gdate plus its sessions in detail.
	 */
	private List<RtSportData> rtsportdata;
	/**
	 * Third-party accounts bound to the user, sent along with the sessions.
	 */
	private List<ThirdBinddata> bind;

	public List<RtSportData> getRtsportdata() {
		return rtsportdata;
	}

	public void setRtsportdata(List<RtSportData> rtsportdata) {
		this.rtsportdata = rtsportdata;
	}

	public List<ThirdBinddata> getBind() {
		return bind;
	}

	public void setBind(List<ThirdBinddata> bind) {
		this.bind = bind;
	}

	/**
	 * The sessions of one day.
	 */
	public static class RtSportData extends Daily<RtSportData.Detail> {

		/**
		 * One session; times are yyyyMMddHHmmss, speed is in distance units per hour.
		 */
		public class Detail extends TimeSpan {

			/**
			 * speed is a primitive int, so it is always sent, as 0 when never set; the boxed
			 * fields below can stay null and be left out.
			 */
			private int speed;
			private Float calorie;
			private Integer distance;
			private Integer gmode;
			private Integer pace;
			/**
			 * Per-sample series for the session: heart rate readings here, step counts in steps,
			 * each sample a time and a value.
			 */
			private List<DOption> heartrates;
			private List<DOption> steps;

			public int getSpeed() {
				return speed;
			}

			public void setSpeed(int speed) {
				this.speed = speed;
			}

			public Float getCalorie() {
				return calorie;
			}

			public void setCalorie(Float calorie) {
				this.calorie = calorie;
			}

			public Integer getDistance() {
				return distance;
			}

			public void setDistance(Integer distance) {
				this.distance = distance;
			}

			public Integer getGmode() {
				return gmode;
			}

			public void setGmode(Integer gmode) {
				this.gmode = gmode;
			}

			public Integer getPace() {
				return pace;
			}

			public void setPace(Integer pace) {
				this.pace = pace;
			}

			public List<DOption> getHeartrates() {
				return heartrates;
			}

			public void setHeartrates(List<DOption> heartrates) {
				this.heartrates = heartrates;
			}

			public List<DOption> getSteps() {
				return steps;
			}

			public void setSteps(List<DOption> steps) {
				this.steps = steps;
			}

			/**
			 * One sample of a session: its time (yyyyMMddHHmmss) and value.
			 */
			public class DOption {

				private String gt;
				private Integer gv;

				public String getGt() {
					return gt;
				}

				public void setGt(String gt) {
					this.gt = gt;
				}

				public Integer getGv() {
					return gv;
				}

				public void setGv(Integer gv) {
					this.gv = gv;
				}
			}
		}
	}
}
