/*
 * Plain bean holding an int gv and a String gt, with an empty constructor, an all-fields
 * constructor, and getters and setters.
 */
package com.ixdevia.iwan2.common.api.http.entity.response;

public class HeartEntity {
	
	private int gv;
	private String gt;

	public HeartEntity() {
	}

	public HeartEntity(int gv, String gt) {
		this.gv = gv;
		this.gt = gt;
	}
	public int getGv() {
		return gv;
	}

	public void setGv(int gv) {
		this.gv = gv;
	}
	public String getGt() {
		return gt;
	}

	public void setGt(String gt) {
		this.gt = gt;
	}

}
