/*
 * A copy of one phone contact, its display name and number, kept in its own table so an incoming
 * number can be looked up. Rows carry no user link, so they are shared across accounts.
 */
package com.ixdevia.iwan2.common.db.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A phone contact, copied for caller lookup.
 */
@DatabaseTable
public class Contacts {
	public static final String TABLE = Contacts.class.getSimpleName();

	/**
	 * ORMLite assigns the generated id when the row is created.
	 */
	@DatabaseField(generatedId = true)
	private Integer id;

	@DatabaseField
	private String displayName;

	@DatabaseField
	private String phoneNumber;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}
}
