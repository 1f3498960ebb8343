/*
 * Base of GoldRuledata, which adds its event; each language's text has its own field and may be
 * null.
 */
package com.ixdevia.iwan2.common.api.http.entity.response;

/**
 * A text in Chinese and English.
 */
public class Message {

	private String CHmsg;
	private String ENmsg;

	public String getCHmsg() {
		return CHmsg;
	}

	public void setCHmsg(String CHmsg) {
		this.CHmsg = CHmsg;
	}

	public String getENmsg() {
		return ENmsg;
	}

	public void setENmsg(String ENmsg) {
		this.ENmsg = ENmsg;
	}
}
