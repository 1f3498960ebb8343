/*
 * An ORMLite entity for the account's profile, keyed by a caller-supplied string rather than a
 * generated id. UserLoader looks it up by the stored account and saves it with createOrUpdate, so
 * one row exists per account.
 */
package com.ixdevia.iwan2.common.db.entity;

import com.ixdevia.iwan2.common.config.Gender;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * The signed-in account's profile; the id is the login account.
 */
@DatabaseTable
public class User {
	public static final String TABLE = User.class.getSimpleName();

	/**
	 * Not generated: it must be set before saving. Saving again with the same id replaces that row
	 * instead of adding one.
	 */
	@DatabaseField(id = true)
	private String id;

	@DatabaseField
	private String email;

	@DatabaseField
	private String nickname;

	@DatabaseField
	private String portraitUrl;

	/** City code, e.g. CN_Beijing. */
	@DatabaseField
	private String address;

	/** yyyyMMdd. */
	@DatabaseField
	private String birthday;

	/**
	 * ORMLite stores an enum by its constant name, so renaming a Gender constant breaks reading
	 * rows saved under the old name.
	 */
	@DatabaseField
	private Gender sex;

	/**
	 * Primitive, like weight, so an unset value is stored as 0, never null.
	 */
	@DatabaseField
	private int height;

	@DatabaseField
	private int weight;

	/**
	 * A wrapper type, so this column can hold null as well as true or false.
	 */
	@DatabaseField
	private Boolean isEmpty;

	/**
	 * Defaults to 0 (false), so a new profile counts as not yet uploaded.
	 */
	@DatabaseField(defaultValue = "0")
	private Boolean sync;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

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

	public Gender getSex() {
		return sex;
	}

	public void setSex(Gender sex) {
		this.sex = sex;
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

	public Boolean getIsEmpty() {
		return isEmpty;
	}

	public void setIsEmpty(Boolean isEmpty) {
		this.isEmpty = isEmpty;
	}

	public Boolean getSync() {
		return sync;
	}

	public void setSync(Boolean sync) {
		this.sync = sync;
	}
}
