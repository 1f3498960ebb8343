/*
 * Opens the app's SQLite database through ORMLite and hands out one DAO per entity. When the
 * database is first created, onCreate builds a table for each class in TABLES, in array order.
 * onUpgrade is empty, so raising DATABASE_VERSION leaves existing tables as they are. Callers take
 * the shared helper from getDataBaseHelper2 and must return it with
 * OpenHelperManager.releaseHelper() when done. Each DAO getter then asks getDao for its entity
 * class.
 */
package com.ixdevia.iwan2.common.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.ixdevia.iwan2.common.db.entity.BtDev;
import com.ixdevia.iwan2.common.db.entity.Contacts;
import com.ixdevia.iwan2.common.db.entity.Gain;
import com.ixdevia.iwan2.common.db.entity.GainEvent;
import com.ixdevia.iwan2.common.db.entity.HeartRate;
import com.ixdevia.iwan2.common.db.entity.Other;
import com.ixdevia.iwan2.common.db.entity.PushRemind;
import com.ixdevia.iwan2.common.db.entity.RtMotionDetail;
import com.ixdevia.iwan2.common.db.entity.Sleep;
import com.ixdevia.iwan2.common.db.entity.SleepHeartRate;
import com.ixdevia.iwan2.common.db.entity.SleepMotion;
import com.ixdevia.iwan2.common.db.entity.SleepState;
import com.ixdevia.iwan2.common.db.entity.Sport;
import com.ixdevia.iwan2.common.db.entity.Sport2;
import com.ixdevia.iwan2.common.db.entity.User;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

/**
 * The app's database. Take it with getDataBaseHelper2 and give it back with
 * OpenHelperManager.releaseHelper().
 */
public class DatabaseHelper extends OrmLiteSqliteOpenHelper {
	private static final String DATABASE_NAME = "iwan2.db";
	private static final int DATABASE_VERSION = 1;
	/**
	 * onCreate makes a table for every class in this array, so a new entity has to be added here
	 * as well as given a DAO getter. SleepSample is not listed because it is abstract; only its
	 * subclasses are tables.
	 */
	private static final Class<?>[] TABLES = { User.class, Other.class, BtDev.class, Sport.class, Sport2.class,
			RtMotionDetail.class, Sleep.class, SleepState.class, SleepMotion.class, SleepHeartRate.class,
			PushRemind.class, HeartRate.class, Gain.class, GainEvent.class, Contacts.class };

	public DatabaseHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	/**
	 * OpenHelperManager keeps one helper per process and counts its users, so each call here must
	 * be matched by one releaseHelper() call. Otherwise the helper is never closed.
	 */
	public static DatabaseHelper getDataBaseHelper2(Context context) {
		return OpenHelperManager.getHelper(context, DatabaseHelper.class);
	}

	@Override
	public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
		// If createTable fails, the loop stops and the SQLException is rethrown unchecked. Tables
		// later in TABLES are then not created, and opening the database fails.
		try {
			for (Class<?> table : TABLES) {
				TableUtils.createTable(connectionSource, table);
			}
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Empty, so moving from an older version neither alters nor recreates any table.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
	}

	/**
	 * Each getter delegates to getDao, which ORMLite caches per class. The second type argument is
	 * the id type: String for User and Integer for every other entity.
	 */
	public Dao<User, String> getUserDao() throws SQLException {
		return getDao(User.class);
	}

	public Dao<Other, Integer> getOtherDao() throws SQLException {
		return getDao(Other.class);
	}

	public Dao<BtDev, Integer> getBtDevDao() throws SQLException {
		return getDao(BtDev.class);
	}

	public Dao<Sport, Integer> getSportDao() throws SQLException {
		return getDao(Sport.class);
	}

	public Dao<Sport2, Integer> getSport2Dao() throws SQLException {
		return getDao(Sport2.class);
	}

	public Dao<Sleep, Integer> getSleepDao() throws SQLException {
		return getDao(Sleep.class);
	}

	public Dao<SleepState, Integer> getSleepStateDao() throws SQLException {
		return getDao(SleepState.class);
	}

	public Dao<SleepMotion, Integer> getSleepMotionDao() throws SQLException {
		return getDao(SleepMotion.class);
	}

	public Dao<SleepHeartRate, Integer> getSleepHeartRateDao() throws SQLException {
		return getDao(SleepHeartRate.class);
	}

	public Dao<PushRemind, Integer> getPushRemindDao() throws SQLException {
		return getDao(PushRemind.class);
	}

	public Dao<HeartRate, Integer> getHeartRateDao() throws SQLException {
		return getDao(HeartRate.class);
	}

	/**
	 * The DAO of the realtime motion samples.
	 */
	public Dao<RtMotionDetail, Integer> getHeartRate2Dao() throws SQLException {
		return getDao(RtMotionDetail.class);
	}

	public Dao<Gain, Integer> getGainDao() throws SQLException {
		return getDao(Gain.class);
	}

	public Dao<GainEvent, Integer> getGainEventDao() throws SQLException {
		return getDao(GainEvent.class);
	}

	public Dao<Contacts, Integer> getContactsDao() throws SQLException {
		return getDao(Contacts.class);
	}
}
