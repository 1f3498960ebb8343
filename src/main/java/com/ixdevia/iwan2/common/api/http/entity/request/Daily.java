package com.ixdevia.iwan2.common.api.http.entity.request;

import java.util.List;

/**
 * The entries of one day (gdate, yyyyMMdd), the shape the day groups of the uploads share.
 */
public class Daily<D> {

	private String gdate;
	private List<D> detail;

	public String getGdate() {
		return gdate;
	}

	public void setGdate(String gdate) {
		this.gdate = gdate;
	}

	public List<D> getDetail() {
		return detail;
	}

	public void setDetail(List<D> detail) {
		this.detail = detail;
	}
}
