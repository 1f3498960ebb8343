/*
 * The reply to the upgrade check, held as a bean: the DFU time string, the band firmware versions
 * on offer (deviceVer), the coin rule version and its rules, and the notice version with its
 * messages. Nothing here compares versions; callers do that.
 */
package com.ixdevia.iwan2.common.api.http.entity.response;

import java.util.List;

/**
 * The upgrade check reply: versions on offer, the coin rules and the latest notice.
 */
public class Upgradedata {

	private String dfuTime;
	private List<Devicedata> deviceVer;
	private String goldVer;
	private List<GoldRuledata> goldRule;
	/**
	 * This is a primitive int, unlike the list and string fields, so it reads 0, not null, when
	 * the reply has no notice version.
	 */
	private int noticeVer;
	private List<Message> noticeMsg;

	public String getDfuTime() {
		return dfuTime;
	}

	public void setDfuTime(String dfuTime) {
		this.dfuTime = dfuTime;
	}

	public List<Devicedata> getDeviceVer() {
		return deviceVer;
	}

	public void setDeviceVer(List<Devicedata> deviceVer) {
		this.deviceVer = deviceVer;
	}

	public String getGoldVer() {
		return goldVer;
	}

	public void setGoldVer(String goldVer) {
		this.goldVer = goldVer;
	}

	public List<GoldRuledata> getGoldRule() {
		return goldRule;
	}

	public void setGoldRule(List<GoldRuledata> goldRule) {
		this.goldRule = goldRule;
	}

	public int getNoticeVer() {
		return noticeVer;
	}

	public void setNoticeVer(int noticeVer) {
		this.noticeVer = noticeVer;
	}

	public List<Message> getNoticeMsg() {
		return noticeMsg;
	}

	public void setNoticeMsg(List<Message> noticeMsg) {
		this.noticeMsg = noticeMsg;
	}
}
