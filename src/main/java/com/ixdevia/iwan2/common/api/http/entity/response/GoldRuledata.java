package com.ixdevia.iwan2.common.api.http.entity.response;

/**
 * The text of one coin event.
 */
public class GoldRuledata extends Message {

	private String gevent;

	public String getGevent() {
		return gevent;
	}

	public void setGevent(String gevent) {
		this.gevent = gevent;
	}
}
