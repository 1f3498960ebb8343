/*
 * Works as a key-value store on one table: each row names a Type and holds its value as text or
 * JSON. A row may belong to a user, or, with no user, apply to the whole app. The sync flag
 * defaults to false for new rows. Nothing here stops two rows of the same type for one user.
 */
package com.ixdevia.iwan2.common.db.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * One typed setting or value; a row without a user is app-wide.
 */
@DatabaseTable
public class Other {
	public static final String TABLE = Other.class.getSimpleName();

	@DatabaseField(generatedId = true)
	private Integer id;

	@DatabaseField(foreign = true)
	private User user;

	/**
	 * ORMLite stores an enum by its name by default. Renaming a Type constant therefore strands
	 * the existing rows of that type, while adding a new constant leaves old rows readable.
	 */
	@DatabaseField
	private Type type;

	/** Plain text or JSON. */
	@DatabaseField
	private String value;

	@DatabaseField(defaultValue = "0")
	private Boolean sync;

	public enum Type {
		SlpTime, alarm, caller, music, sedentary, sedentaryToBand, handsUp, switchLight, toggleWholeDayHeart,
		notificationToggle, sleepAim, sportAim, intelParam1, bleConnectParam, bleConnectParamTest, netCoreVerInfo,
		netBtVerInfo, coreNoticeVer, blueNoticeVer, notification, gainEventVer, dfuParam1, currentGain, challenge,
		watchNc, isFirst
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public User getUser() {
		return user;
	}

	public void setUser(User user) {
		this.user = user;
	}

	public Type getType() {
		return type;
	}

	public void setType(Type type) {
		this.type = type;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public Boolean getSync() {
		return sync;
	}

	public void setSync(Boolean sync) {
		this.sync = sync;
	}
}
