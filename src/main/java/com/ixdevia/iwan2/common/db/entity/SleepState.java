/*
 * One stage of a sleep in its own table, linked back to its Sleep, with a start time, an end time
 * and a State. code2State turns the server's stage code into the enum by position.
 */
package com.ixdevia.iwan2.common.db.entity;

import com.ixdevia.iwan2.common.db.persister.DateWithoutDSTConverter;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

/**
 * One stage of a sleep; the state is stored by name.
 */
@DatabaseTable
public class SleepState {
	public static final String TABLE = SleepState.class.getSimpleName();

	@DatabaseField(generatedId = true)
	private Integer id;

	@DatabaseField(foreign = true)
	private Sleep sleep;

	@DatabaseField(persisterClass = DateWithoutDSTConverter.class)
	private Date startTime;

	@DatabaseField(persisterClass = DateWithoutDSTConverter.class)
	private Date endTime;

	@DatabaseField
	private State state;

	public enum State {
		/**
		 * The order of these constants matters: code2State indexes values() by the code, so "0" is
		 * shallow and "4" is insleep. Reordering or inserting constants changes the meaning of
		 * every code.
		 */
		shallow, deep, dream, wake, insleep;

		/**
		 * The server's state code is the decimal ordinal of the state.
		 */
		public static State code2State(String code) {
			// A code outside 0 to 4 throws ArrayIndexOutOfBoundsException, and a null or
			// non-numeric code throws NumberFormatException.
			return values()[Integer.parseInt(code)];
		}
	}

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

	public State getState() {
		return state;
	}

	public void setState(State state) {
		this.state = state;
	}
}
