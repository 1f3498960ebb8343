/*
 * ORMLite entity for one timed sample in a sport record: a step count and a heart rate at a given
 * time, linked to a Sport2 row. Through BaseDaoEnabled, a row whose DAO is set can create or
 * update itself.
 */
package com.ixdevia.iwan2.common.db.entity;

import com.ixdevia.iwan2.common.db.persister.DateWithoutDSTConverter;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.misc.BaseDaoEnabled;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

@DatabaseTable
public class RtMotionDetail extends BaseDaoEnabled<RtMotionDetail,Integer> {

	public static final String TABLE=RtMotionDetail.class.getSimpleName();
	public static final String ID="id";

	@DatabaseField(generatedId = true)
	private Integer id;
	@DatabaseField
	private Integer step;
	@DatabaseField
	private Integer heartrate;
	/**
	 * Stored as the Sport2 row id; a plain read fills in only that id on the linked object.
	 */
	@DatabaseField(foreign = true)
	private Sport2 sport;
	/**
	 * Written and read as epoch milliseconds by DateWithoutDSTConverter.
	 */
	@DatabaseField(persisterClass = DateWithoutDSTConverter.class)
	private Date time;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Sport2 getSport() {
		return sport;
	}

	public void setSport(Sport2 sport) {
		this.sport = sport;
	}

	public Date getTime() {
		return time;
	}

	public void setTime(Date time) {
		this.time = time;
	}

	/**
	 * getValue and setValue read and write the heartrate column.
	 */
	public Integer getValue() {
		return heartrate;
	}

	public void setValue(Integer heartrate) {
		this.heartrate = heartrate;
	}

	public Integer getStep() {
		return step;
	}

	public void setStep(Integer step) {
		this.step = step;
	}
}
