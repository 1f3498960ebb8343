/*
 * Holds the columns shared by the sleep samples: a generated id, the owning Sleep as a foreign
 * key, a time stored via DateWithoutDSTConverter, and an integer value. The class has no
 * @DatabaseTable. SleepHeartRate and SleepMotion each get their own table with these columns, and
 * Sleep reads each of them as a collection.
 */
package com.ixdevia.iwan2.common.db.entity;

import com.ixdevia.iwan2.common.db.persister.DateWithoutDSTConverter;
import com.j256.ormlite.field.DatabaseField;

import java.util.Date;

/**
 * A value sampled during a sleep; its subclasses are the tables.
 */
public abstract class SleepSample {
	@DatabaseField(generatedId = true)
	private Integer id;

	@DatabaseField(foreign = true)
	private Sleep sleep;

	@DatabaseField(persisterClass = DateWithoutDSTConverter.class)
	private Date time;

	@DatabaseField
	private Integer value;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Sleep getSleep() {
		return sleep;
	}

	public void setSleep(Sleep sleep) {
		this.sleep = sleep;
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
}
