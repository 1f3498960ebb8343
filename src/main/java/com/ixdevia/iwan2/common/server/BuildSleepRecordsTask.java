/*
 * Collects a user's unsynced sleep sessions from the local database into an upload payload. run
 * takes the user id from params[0] and queries Sleep rows with that user_id and sync false, newest
 * end time first. For each row it appends one Record to the caller's CommitSleep base sleep list,
 * holding the end time and each heart-rate and motion sample, with times rendered by the caller's
 * format. The task only fills the payload and returns null; it neither sends the payload nor
 * changes any row.
 */
package com.ixdevia.iwan2.common.server;

import android.content.Context;

import com.ixdevia.iwan2.common.api.http.entity.request.CommitSleep;
import com.ixdevia.iwan2.common.api.http.entity.request.CommitSleep.Record;
import com.ixdevia.iwan2.common.api.http.entity.request.ExtendedHeartRequest;
import com.ixdevia.iwan2.common.api.http.entity.request.HeartRequest;
import com.ixdevia.iwan2.common.db.DatabaseHelper;
import com.ixdevia.iwan2.common.db.SqliteDaoTemplate;
import com.ixdevia.iwan2.common.db.entity.Sleep;
import com.ixdevia.iwan2.common.db.entity.SleepHeartRate;
import com.ixdevia.iwan2.common.db.entity.SleepMotion;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

class BuildSleepRecordsTask extends SqliteDaoTemplate<String, Void> {
	
	final SleepUploader owner;
	/**
	 * Payload owned by the caller. run adds to its base sleep list, so that list must already
	 * exist before run starts.
	 */
	final CommitSleep commitSleep;
	/**
	 * Formats every time in the records. SleepUploader passes a yyyyMMddHHmm GMT format, so each
	 * time is sent as a 12-digit minute string.
	 */
	final SimpleDateFormat timeFormat;
	
	BuildSleepRecordsTask(SleepUploader owner, Context context, CommitSleep commitSleep, SimpleDateFormat timeFormat) {
		super(context);
		this.owner = owner;
		this.commitSleep = commitSleep;
		this.timeFormat = timeFormat;
	}
	
	@Override
	protected Void run(Context context, DatabaseHelper dbHelper,
			String... params) throws SQLException {
		// 遍历List<Sleep>
		Dao<Sleep, Integer> sleepDao = dbHelper.getSleepDao();
		// This task never sets sync, so a row is selected again on later runs until something
		// marks it synced, as SaveSleepListTask does.
		Where<Sleep, Integer> where = sleepDao.queryBuilder().orderBy(
				"endTime", false).where(); // 结束时间 降序
		where.eq("user_id", params[0]);
		where.and();
		where.eq("sync", false);
		PreparedQuery<Sleep> prepare = where.prepare();
		List<Sleep> sleepList = sleepDao.query(prepare);
		for (Sleep sleep : sleepList) {
			Record record = new Record();
			// The record is attached before it is filled. The list holds the same object, so the
			// setters below still reach the payload.
			commitSleep.getBaseSleep().add(record);
			// A sleep with no end time still yields a record, only without gtime.
			if (sleep.getEndTime() != null) {
				record.setGtime(timeFormat.format(sleep.getEndTime())); // 结束睡眠时间
			}
			record.setHeartRates(new ArrayList<HeartRequest>());
			record.setActs(new ArrayList<ExtendedHeartRequest>());
			List<SleepHeartRate> list = sleep.getHeartRates();
			for (SleepHeartRate n : list) {
				HeartRequest heartRequest = new HeartRequest(); // 心跳
				record.getHeartRates().add(heartRequest);
				heartRequest.setGt(timeFormat.format(n.getTime()));
				heartRequest.setGv(n.getValue());
			}
			List<SleepMotion> motionList2 = sleep.getSleepMotions();
			for (SleepMotion n : motionList2) {
				ExtendedHeartRequest actsReq = new ExtendedHeartRequest(); // 动量
				record.getActs().add(actsReq);
				actsReq.setGt(timeFormat.format(n.getTime()));
				actsReq.setGv(n.getValue());
			}
		}
		return null;
	}

}
