package com.ixdevia.iwan2.common.api.http.entity.request;

/**
 * The notice text shown on the band.
 */
public class CommitNc extends Common {

	private String nc;

	public String getNc() {
		return nc;
	}

	public void setNc(String nc) {
		this.nc = nc;
	}
}
