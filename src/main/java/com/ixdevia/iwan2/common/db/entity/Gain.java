/*
 * Records one coin gain for a user. A row holds the day, a separate time string, the count, an
 * event code that a GainEvent row explains, a type code and maxGain. The Date column goes through
 * DateWithoutDSTConverter. The other fields are plain columns with getters and setters and no
 * logic.
 */
package com.ixdevia.iwan2.common.db.entity;

import com.ixdevia.iwan2.common.db.persister.DateWithoutDSTConverter;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

/**
 * One coin gain of a day. A plain object, so that it serialises to JSON as its fields.
 */
@DatabaseTable
public class Gain {
	public static final String TABLE = Gain.class.getSimpleName();

	@DatabaseField(generatedId = true)
	private Integer id;

	@DatabaseField(foreign = true)
	private User user;

	/**
	 * Stored through DateWithoutDSTConverter, like every Date column in these entities, instead of
	 * ORMLite's default date persister.
	 */
	@DatabaseField(persisterClass = DateWithoutDSTConverter.class)
	private Date date;

	@DatabaseField
	private String time;

	/**
	 * Boxed, so a count that was never set is null rather than 0.
	 */
	@DatabaseField
	private Integer count;

	/**
	 * Matches GainEvent.code by value only. There is no foreign key, so a code with no GainEvent
	 * row is still stored.
	 */
	@DatabaseField
	private String eventCode;

	/** "01".."04". */
	@DatabaseField
	private String typeCode;

	@DatabaseField
	private Integer maxGain;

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

	public Date getDate() {
		return date;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public Integer getCount() {
		return count;
	}

	public void setCount(Integer count) {
		this.count = count;
	}

	public String getEventCode() {
		return eventCode;
	}

	public void setEventCode(String eventCode) {
		this.eventCode = eventCode;
	}

	public String getTypeCode() {
		return typeCode;
	}

	public void setTypeCode(String typeCode) {
		this.typeCode = typeCode;
	}

	public Integer getMaxGain() {
		return maxGain;
	}

	public void setMaxGain(Integer maxGain) {
		this.maxGain = maxGain;
	}
}
