/*
 * The profile of an account as a plain bean. It holds the portrait link, address, birthday and sex
 * code as strings, and height and weight as ints.
 */
package com.ixdevia.iwan2.common.api.http.entity.response;

/**
 * The profile of an account; birthday is yyyyMMdd, sexCode "1" male and "0" female.
 */
public class UserInfodata {

	private String portraitUrl;
	private String address;
	private String birthday;
	private String sexCode;
	/**
	 * Height and weight are primitive ints, so an absent value reads as 0 and can't be told apart
	 * from a real zero. This class does not fix their units.
	 */
	private int height;
	private int weight;

	public String getPortraitUrl() {
		return portraitUrl;
	}

	public void setPortraitUrl(String portraitUrl) {
		this.portraitUrl = portraitUrl;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public String getSexCode() {
		return sexCode;
	}

	public void setSexCode(String sexCode) {
		this.sexCode = sexCode;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public int getWeight() {
		return weight;
	}

	public void setWeight(int weight) {
		this.weight = weight;
	}
}
