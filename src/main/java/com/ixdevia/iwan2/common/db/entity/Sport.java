/*
 * An ORMLite entity for one band sport record, linked to its owning user by a foreign key. It
 * carries the record's time span, step, distance and calorie totals, and a sync flag that starts
 * false.
 */
package com.ixdevia.iwan2.common.db.entity;

import com.ixdevia.iwan2.common.db.persister.DateWithoutDSTConverter;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

/**
 * Steps of one band record; times are stored as epoch milliseconds.
 */
@DatabaseTable
public class Sport {
	/**
	 * Name for raw queries. It equals the class's simple name, "Sport", so renaming the class
	 * changes it.
	 */
	public static final String TABLE = Sport.class.getSimpleName();

	/**
	 * The database assigns this on insert; it stays null until the row is created.
	 */
	@DatabaseField(generatedId = true)
	private Integer id;

	/**
	 * Only the user's id column is stored. A Sport read back has a User with just its id set,
	 * unless that user is refreshed.
	 */
	@DatabaseField(foreign = true)
	private User user;

	/**
	 * Both time columns go through DateWithoutDSTConverter rather than ORMLite's default date
	 * mapping. Raw SQL comparing them must match that stored form.
	 */
	@DatabaseField(persisterClass = DateWithoutDSTConverter.class)
	private Date startTime;

	@DatabaseField(persisterClass = DateWithoutDSTConverter.class)
	private Date endTime;

	@DatabaseField
	private Integer typeCode;

	@DatabaseField
	private Integer stepCount;

	@DatabaseField
	private Integer distance;

	@DatabaseField
	private Float calorie;

	/**
	 * The column defaults to 0, which reads back as false.
	 */
	@DatabaseField(defaultValue = "0")
	private Boolean aerobics;

	@DatabaseField
	private Integer mode;

	/**
	 * Defaults to 0 (false), so a new row counts as not yet uploaded until something sets it true.
	 */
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

	public Date getStartTime() {
		return startTime;
	}

	public void setStartTime(Date startTime) {
		this.startTime = startTime;
	}

	public Date getEndTime() {
		return endTime;
	}

	public void setEndTime(Date endTime) {
		this.endTime = endTime;
	}

	public Integer getTypeCode() {
		return typeCode;
	}

	public void setTypeCode(Integer typeCode) {
		this.typeCode = typeCode;
	}

	public Integer getStepCount() {
		return stepCount;
	}

	public void setStepCount(Integer stepCount) {
		this.stepCount = stepCount;
	}

	public Integer getDistance() {
		return distance;
	}

	public void setDistance(Integer distance) {
		this.distance = distance;
	}

	public Float getCalorie() {
		return calorie;
	}

	public void setCalorie(Float calorie) {
		this.calorie = calorie;
	}

	public Boolean getAerobics() {
		return aerobics;
	}

	public void setAerobics(Boolean aerobics) {
		this.aerobics = aerobics;
	}

	public Integer getMode() {
		return mode;
	}

	public void setMode(Integer mode) {
		this.mode = mode;
	}

	public Boolean getSync() {
		return sync;
	}

	public void setSync(Boolean sync) {
		this.sync = sync;
	}
}
