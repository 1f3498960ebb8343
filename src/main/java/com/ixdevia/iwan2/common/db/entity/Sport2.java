/*
 * An ORMLite entity for a realtime sport session, holding the same totals as Sport except type and
 * aerobics. It also holds a collection of the RtMotionDetail rows that point back to it. Reading a
 * Sport2 through its DAO loads those rows with it, and getHeartRates hands out a detached copy.
 */
package com.ixdevia.iwan2.common.db.entity;

import com.ixdevia.iwan2.common.db.persister.DateWithoutDSTConverter;
import com.j256.ormlite.dao.ForeignCollection;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * A realtime sport session with its motion samples; times are epoch milliseconds.
 */
@DatabaseTable
public class Sport2 {
	public static final String TABLE = Sport2.class.getSimpleName();

	/**
	 * The database assigns this on insert; RtMotionDetail rows refer to a session by it, so a
	 * session must be created before its details.
	 */
	@DatabaseField(generatedId = true)
	private Integer id;

	/**
	 * Only the user's id is stored; the other User fields are unset on read unless refreshed.
	 */
	@DatabaseField(foreign = true)
	private User user;

	/**
	 * Stored through DateWithoutDSTConverter, like endTime, so raw SQL on these columns must use
	 * that persister's form.
	 */
	@DatabaseField(persisterClass = DateWithoutDSTConverter.class)
	private Date startTime;

	@DatabaseField(persisterClass = DateWithoutDSTConverter.class)
	private Date endTime;

	@DatabaseField
	private Integer stepCount;

	@DatabaseField
	private Integer distance;

	@DatabaseField
	private Float calorie;

	@DatabaseField
	private Integer mode;

	/**
	 * Defaults to 0 (false): a new session counts as not yet uploaded.
	 */
	@DatabaseField(defaultValue = "0")
	private Boolean sync;

	/**
	 * ORMLite fills this on read with every RtMotionDetail whose foreign field names this session.
	 * Because it is eager, they are fetched together with the row, not when iterated.
	 */
	@ForeignCollectionField(eager = true)
	private ForeignCollection<RtMotionDetail> heartRates;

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

	public List<RtMotionDetail> getHeartRates() {
		// Copies into a plain list, so edits to the result touch neither the collection nor the
		// database. Returns null for a Sport2 built in code, since nothing here sets the field.
		return heartRates == null ? null : new ArrayList<RtMotionDetail>(heartRates);
	}
}
