package com.ixdevia.iwan2.common.api.http.entity.request;

/**
 * Sleep and sport goals; a goal left null is not sent.
 */
public class CommitAim extends Common {

	private String sleepAim;
	private String sportAim;

	public String getSleepAim() {
		return sleepAim;
	}

	public void setSleepAim(String sleepAim) {
		this.sleepAim = sleepAim;
	}

	public String getSportAim() {
		return sportAim;
	}

	public void setSportAim(String sportAim) {
		this.sportAim = sportAim;
	}
}
