/*
 * One heart-rate reading of a user: its time, value and typeCode, plus a sync flag. The time
 * column goes through DateWithoutDSTConverter. In the table, sync defaults to false, so new
 * readings start out unsynced.
 */
package com.ixdevia.iwan2.common.db.entity;

import com.ixdevia.iwan2.common.db.persister.DateWithoutDSTConverter;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

/**
 * One heart-rate reading; typeCode is a SyncType value.
 */
@DatabaseTable
public class HeartRate {
	public static final String TABLE = HeartRate.class.getSimpleName();

	@DatabaseField(generatedId = true)
	private Integer id;

	@DatabaseField(foreign = true)
	private User user;

	@DatabaseField(persisterClass = DateWithoutDSTConverter.class)
	private Date time;

	@DatabaseField
	private Integer value;

	/**
	 * Kept as an Integer rather than as the SyncType itself. Any conversion between the two
	 * happens outside this class, and an unknown number is stored without a check.
	 */
	@DatabaseField
	private Integer typeCode;

	@DatabaseField(defaultValue = "0")
	private Boolean sync;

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

	public Date getTime() {
		return time;
	}

	public void setTime(Date time) {
		this.time = time;
	}

	public Integer getValue() {
		return value;
	}

	public void setValue(Integer value) {
		this.value = value;
	}

	public Integer getTypeCode() {
		return typeCode;
	}

	public void setTypeCode(Integer typeCode) {
		this.typeCode = typeCode;
	}

	public Boolean getSync() {
		return sync;
	}

	public void setSync(Boolean sync) {
		this.sync = sync;
	}
}
