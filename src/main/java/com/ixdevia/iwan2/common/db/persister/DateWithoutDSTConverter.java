/*
 * Lets ORMLite store Date fields as long epoch milliseconds: the column type is SqlType.LONG,
 * writes turn a Date into getTime() and reads turn a Long back into a Date. The two static helpers
 * shift a millisecond value by the default time zone's DST amount and work apart from the
 * persister methods.
 */
package com.ixdevia.iwan2.common.db.persister;

import com.j256.ormlite.field.FieldType;
import com.j256.ormlite.field.SqlType;
import com.j256.ormlite.field.types.LongType;

import java.util.Date;
import java.util.TimeZone;

/**
 * Persist java {@link Date} objects as long milliseconds.
 *
 * <p>
 *   The current implementation of this class involves no daylight-saving-time correction.
 * </p>
 */
public class DateWithoutDSTConverter extends LongType {

	/**
	 * ORMLite obtains a persisterClass instance through its static getSingleton method.
	 */
	private static final DateWithoutDSTConverter singleton = new DateWithoutDSTConverter();

	protected DateWithoutDSTConverter() {
		super(SqlType.LONG, new Class[] { Date.class });
	}

	public static DateWithoutDSTConverter getSingleton() {
		return singleton;
	}

	/**
	 *将Java对象转换成数据库字段类型
	 */
	@Override
	public Object javaToSqlArg(FieldType fieldType, Object javaObject) {
		if (javaObject instanceof Date) {
			return ((Date) javaObject).getTime();
		} else {
			return javaObject;
		}
	}

	/**
	 *将数据库字段类型转换为Java对象
	 */
	@Override
	public Object sqlArgToJava(FieldType fieldType, Object sqlArg, int columnPos) {
		// Any value that is not a Long, null included, reads back as null.
		if (sqlArg instanceof Long) {
			return new Date(((Long) sqlArg).longValue());
		} else {
			return null;
		}
	}

	/**
	 * getDSTSavings is the zone's DST amount whether or not DST is in effect at that instant, e.g.
	 * 3600000 in a zone with a one-hour shift and 0 in a zone without DST.
	 */
	public static long millisecondWithoutDST(long millisecond) {
		return millisecond - TimeZone.getDefault().getDSTSavings();
	}

	public static long millisecondWithDST(long millisecond) {
		return TimeZone.getDefault().getDSTSavings() + millisecond;
	}
}
