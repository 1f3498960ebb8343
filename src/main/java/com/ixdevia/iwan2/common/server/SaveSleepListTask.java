/*
 * Applies a server's sleep list response to local sleeps and forwards the results to a second
 * sleep server. run parses params[0] as a JSON array of SleepListdata. For each entry it finds the
 * overlapping local Sleep through the owner's SleepUploader, overwrites its times, duration and
 * score, and replaces its states with the ones sent. It then builds a Record from the server's
 * fields plus the local heart rates. Entries with no matching local sleep are skipped. Any
 * unparseable time throws ParseException out of run.
 */
package com.ixdevia.iwan2.common.server;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.ixdevia.iwan2.common.api.http.entity.response.HeartEntity;
import com.ixdevia.iwan2.common.api.http.entity.response.SleepListdata;
import com.ixdevia.iwan2.common.api.http.intelentity.request.CommitSleep.Record;
import com.ixdevia.iwan2.common.config.TimeUtils;
import com.ixdevia.iwan2.common.db.DatabaseHelper;
import com.ixdevia.iwan2.common.db.SqliteDaoTemplate;
import com.ixdevia.iwan2.common.db.entity.Sleep;
import com.ixdevia.iwan2.common.db.entity.SleepHeartRate;
import com.ixdevia.iwan2.common.db.entity.SleepState;
import com.ixdevia.iwan2.common.db.entity.SleepState.State;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

class SaveSleepListTask extends SqliteDaoTemplate<String, Void> {
	
	final SleepCommitCallback owner;
	
	SaveSleepListTask(SleepCommitCallback owner, Context context) {
		super(context);
		this.owner = owner;
	}
	@Override
	protected Void run(Context context, DatabaseHelper dbHelper,
			String... params) throws SQLException, ParseException {
		List<SleepListdata> list = JSON.parseArray(params[0],
				SleepListdata.class);
		Dao<SleepState, Integer> sleepStateDao = dbHelper.getSleepStateDao();
		Dao<Sleep, Integer> sleepDao = dbHelper.getSleepDao();
		for (SleepListdata n : list) {
			// Times arrive as 12-digit minute strings in GMT. The parsed Dates are moments, so
			// querySleep can render them in local time for its overlap test.
			SimpleDateFormat sdf2 = new SimpleDateFormat("yyyyMMddHHmm"); // 精确到分
			sdf2.setTimeZone(TimeUtils.GMT_ZONE);
			Date sleepTime = sdf2.parse(n.getSleepTime());
			Date wakeupTime = sdf2.parse(n.getWakeupTime());
			Sleep sleep = owner.owner.querySleep(owner.user, sleepTime, wakeupTime);
			if(sleep != null) {
				sleep.setStartTime(sleepTime);
				sleep.setEndTime(wakeupTime);
				sleep.setTotalDuration(n.getGtime());
				sleep.setScore(n.getQuantity());
				
				// Old states are removed only when the response carries a state list, even an
				// empty one. A response without a state list leaves the stored states in place.
				if (n.getSleepState() != null && sleep.getSleepStates().size() > 0) {
					sleepStateDao.delete(sleep.getSleepStates());
				}
				
				// 更新后提交到智能服务器
				final Record record = new Record();
				// Records accumulate in the shared sleepData until the next send, which carries
				// them all.
				owner.sleepData.getData().add(record);
				record.setGdate(n.getGdate());
				record.setSleepTime(n.getSleepTime());
				record.setGtime(n.getGtime());
				record.setWakeupTime(n.getWakeupTime());
				record.setWakeup(n.getWakeup());
				record.setQuantity(n.getQuantity());
				List<com.ixdevia.iwan2.common.api.http.entity.response.SleepState> stateList = n.getSleepState();
				// The sleep's new times, score and sync flag are written by update only inside
				// this branch. When the response has no state list, those changes stay on the
				// object and are not saved.
				if (stateList != null) {
					for (com.ixdevia.iwan2.common.api.http.entity.response.SleepState m : stateList) { // 睡眠状态
						SleepState sleepState = new SleepState();
						sleepState.setSleep(sleep);
						SimpleDateFormat sdf3 = new SimpleDateFormat(
								"yyyyMMddHHmm");
						sdf3.setTimeZone(TimeUtils.GMT_ZONE);
						Date startTime = sdf3.parse(m.getStartTime());
						sleepState.setStartTime(startTime);
						Date endTime = sdf3.parse(m.getEndTime());
						sleepState.setEndTime(endTime);
						sleepState.setState(State.code2State(m.getStateCode()));
						sleepStateDao.create(sleepState);
					}
					
					sleep.setSync(true);
					sleepDao.update(sleep);
				}
				
				record.setSleepState(stateList);
				
				record.setHeartRates(new ArrayList<HeartEntity>());
				List<SleepHeartRate> sleepHeartRate = sleep.getHeartRates();
				for (SleepHeartRate m : sleepHeartRate) { // 睡眠心跳
					HeartEntity heartEntity = new HeartEntity();
					record.getHeartRates().add(heartEntity);
					// Heart times use the minute pattern, 12 digits, as the sleep and wake times do.
					heartEntity.setGt(sdf2.format(m.getTime()));
					heartEntity.setGv(m.getValue());
				}
				
				// Only an entry with at least one state triggers a send. Clearing the list
				// afterwards makes the next send start empty.
				if (stateList != null && !stateList.isEmpty()) {
					owner.owner.sendSleep(owner.sleepData);
					owner.sleepData.getData().clear();
				}
			}
		}
		return null;
	}

}
