/*
 * Reply bean for HttpApi.loadChallenge; both counts are ints, so a field missing from the reply
 * reads as 0.
 */
package com.ixdevia.iwan2.common.api.http.entity.response;

/**
 * The step challenge: steps walked and the goal.
 */
public class LoadChallenge {

	private int totalstep;
	private int totalaim;

	public int getTotalstep() {
		return totalstep;
	}

	public void setTotalstep(int totalstep) {
		this.totalstep = totalstep;
	}

	public int getTotalaim() {
		return totalaim;
	}

	public void setTotalaim(int totalaim) {
		this.totalaim = totalaim;
	}
}
