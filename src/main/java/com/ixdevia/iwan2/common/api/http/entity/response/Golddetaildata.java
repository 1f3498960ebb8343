/*
 * One entry of a GetGolddata day's detail list, and so of the days GoldListdata carries.
 */
package com.ixdevia.iwan2.common.api.http.entity.response;

/**
 * One coin gain: its time, type ("01".."04"), amount and event code ("code" or "code:arg").
 */
public class Golddetaildata {

	private String gtime;
	private String gtype;
	/**
	 * gold is boxed and stays null when the reply lacks it; unboxing that null to an int throws a
	 * NullPointerException.
	 */
	private Integer gold;
	private String gevent;

	public String getGtime() {
		return gtime;
	}

	public void setGtime(String gtime) {
		this.gtime = gtime;
	}

	public String getGtype() {
		return gtype;
	}

	public void setGtype(String gtype) {
		this.gtype = gtype;
	}

	public Integer getGold() {
		return gold;
	}

	public void setGold(Integer gold) {
		this.gold = gold;
	}

	public String getGevent() {
		return gevent;
	}

	public void setGevent(String gevent) {
		this.gevent = gevent;
	}
}
