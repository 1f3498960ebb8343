/*
 * A plain bean for one version entry in the server's JSON: its number, download URL, md5 text,
 * notes and gtype.
 */
package com.ixdevia.iwan2.common.api.http.entity.response;

/**
 * One downloadable version of the app or of a band firmware part (gtype).
 */
public class Devicedata {

	private String gtype;
	/**
	 * ver is a primitive int, so an entry without a version reads as 0, below any positive
	 * version.
	 */
	private int ver;
	private String appurl;
	private String md5;
	private String explains;
	/**
	 * The notes come in two fields; explainsEN holds the English text.
	 */
	private String explainsEN;
	private String manufCode;

	public String getGtype() {
		return gtype;
	}

	public void setGtype(String gtype) {
		this.gtype = gtype;
	}

	public int getVer() {
		return ver;
	}

	public void setVer(int ver) {
		this.ver = ver;
	}

	public String getAppurl() {
		return appurl;
	}

	public void setAppurl(String appurl) {
		this.appurl = appurl;
	}

	public String getMd5() {
		return md5;
	}

	public void setMd5(String md5) {
		this.md5 = md5;
	}

	public String getExplains() {
		return explains;
	}

	public void setExplains(String explains) {
		this.explains = explains;
	}

	public String getExplainsEN() {
		return explainsEN;
	}

	public void setExplainsEN(String explainsEN) {
		this.explainsEN = explainsEN;
	}

	public String getManufCode() {
		return manufCode;
	}

	public void setManufCode(String manufCode) {
		this.manufCode = manufCode;
	}
}
