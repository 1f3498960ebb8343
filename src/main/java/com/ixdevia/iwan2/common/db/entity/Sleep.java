/*
 * One sleep of a user: its start and end, total duration, score and sync flag, plus three child
 * tables (SleepState, SleepHeartRate, SleepMotion) that point back through their sleep field. The
 * three foreign collections are eager, so ORMLite fills them whenever it reads a Sleep. Each
 * getter copies its collection into an ArrayList, so callers get a plain list and changes to it
 * never reach the database.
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
 * One night's sleep with its stages and samples; times are epoch milliseconds.
 * The child collections are read eagerly, so that they can be read after the helper is released.
 */
@DatabaseTable
public class Sleep {
	public static final String TABLE = Sleep.class.getSimpleName();

	@DatabaseField(generatedId = true)
	private Integer id;

	@DatabaseField(foreign = true)
	private User user;

	@DatabaseField(persisterClass = DateWithoutDSTConverter.class)
	private Date startTime;

	@DatabaseField(persisterClass = DateWithoutDSTConverter.class)
	private Date endTime;

	@DatabaseField
	private Integer totalDuration;

	@DatabaseField
	private Float score;

	@DatabaseField(defaultValue = "0")
	private Boolean sync;

	/**
	 * Holds the SleepState rows whose sleep column equals this Sleep's id. It is loaded when the
	 * parent is read, which costs extra queries for each Sleep fetched.
	 */
	@ForeignCollectionField(eager = true)
	private ForeignCollection<SleepState> sleepStates;

	@ForeignCollectionField(eager = true)
	private ForeignCollection<SleepHeartRate> heartRates;

	@ForeignCollectionField(eager = true)
	private ForeignCollection<SleepMotion> sleepMotions;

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

	public Integer getTotalDuration() {
		return totalDuration;
	}

	public void setTotalDuration(Integer totalDuration) {
		this.totalDuration = totalDuration;
	}

	public Float getScore() {
		return score;
	}

	public void setScore(Float score) {
		this.score = score;
	}

	public Boolean getSync() {
		return sync;
	}

	public void setSync(Boolean sync) {
		this.sync = sync;
	}

	public List<SleepState> getSleepStates() {
		// Returns null when the collection was never set, as on a Sleep built in code rather than
		// read from the table. Otherwise it returns a new list, so changes to it are not saved.
		return sleepStates == null ? null : new ArrayList<SleepState>(sleepStates);
	}

	public List<SleepHeartRate> getHeartRates() {
		return heartRates == null ? null : new ArrayList<SleepHeartRate>(heartRates);
	}

	public List<SleepMotion> getSleepMotions() {
		return sleepMotions == null ? null : new ArrayList<SleepMotion>(sleepMotions);
	}
}
