/*
 * Walks every packet of a SaveMonitorTask in 8-byte steps, decodes each record with parsePacket
 * and routes it by the packet header type. Sport records are saved at once, and each daily heart
 * rate record gets its own SaveDailyHeartRate. Sleep motion, sleep heart rate and real-time motion
 * records are buffered until a closing record hands the buffer to the monitor's save methods.
 * Progress from 70 to 100 is posted to MainActivity along the way.
 */
package com.ixdevia.iwan2.common.server.sync;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.ixdevia.fitband.bluetooth.util.BtLog;
import com.ixdevia.iwan2.common.db.DatabaseHelper;
import com.ixdevia.iwan2.common.db.SqliteDaoTemplate;
import com.ixdevia.iwan2.common.db.entity.RtMotionDetail;
import com.ixdevia.iwan2.common.db.entity.Sleep;
import com.ixdevia.iwan2.common.db.entity.SleepHeartRate;
import com.ixdevia.iwan2.common.db.entity.SleepMotion;
import com.ixdevia.iwan2.common.db.entity.Sport;
import com.ixdevia.iwan2.common.db.entity.User;
import com.ixdevia.iwan2.common.server.UserLoader;
import com.ixdevia.iwan2.module.summary.MainActivity;

import dolphin.tools.util.Logger2;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

class ParseAndSaveTask extends SqliteDaoTemplate {

    /**
     * Supplies both the packet list and the monitor whose parse and save methods are called.
     */
    final SaveMonitorTask task;

    ParseAndSaveTask(SaveMonitorTask task, Context context) {
        super(context);
        this.task = task;
    }

    @Override
    protected Object run(Context context, DatabaseHelper helper, Object[] args)
            throws SQLException {
        return parseAndSave(context, helper, (Void[]) args);
    }

    protected Void parseAndSave(Context context, DatabaseHelper helper, Void... params)
            throws SQLException {
        User user = new UserLoader(context).loadUser();

        // The three buffers live outside the packet loop, so a series opened in one packet can be
        // closed in a later one.
        ArrayList<SleepMotion> sleepMotions = new ArrayList<SleepMotion>();
        ArrayList<SleepHeartRate> sleepHeartRates = new ArrayList<SleepHeartRate>();
        ArrayList<RtMotionDetail> rtMotionDetails = new ArrayList<RtMotionDetail>();
        int pIndex = 0;
        for (MonitorPacket monitorData : task.packets) {
            // Only whole 8-byte records are read. A 20-byte packet gives maxStartPos 13, so
            // records start at 0 and 8 and the last 4 bytes are skipped; a packet under 8 bytes
            // reads nothing.
            int maxStartPos = monitorData.data.size() - 8 + 1;
            pIndex++;
            for (int startPos = 0; startPos < maxStartPos; startPos += 8) {
                // Integer progress by packet index, not by record: with 3 packets it reads 80, 90
                // and 100, posted once per record.
                int progress = 70 + (pIndex * 30 / task.packets.size());
                BtLog.log("保存数据 progress = " + progress, BtLog.callerLocation());
                MainActivity.sendMessage(context, 17, Integer.valueOf(progress), null);
                ParsedRecord parserData = task.monitor.parsePacket(monitorData.data, startPos);
                BtLog.log("parserData.secondTime = " + parserData.time, BtLog.callerLocation());
                // The L suffix matters. time is a long from 0 to 0xFFFFFFFF, and a record with an
                // all-ones time is skipped; an int literal would be -1 and never match.
                if (parserData.time != 0xFFFFFFFFL) {
                    Date secondDate = task.monitor.toDate(parserData.time);
                    BtLog.log("monitorData.header.type = " + monitorData.header.type,
                            BtLog.callerLocation());
                    // 数值
                    int value = parserData.code & 0x7fff;
                    // Header types other than 0, 1, 2 and 4 fall through with nothing saved.
                    switch (monitorData.header.type) {
                        case 0: // 运动
                            BtLog.log("运动 parserData = " + JSON.toJSONString(parserData),
                                    BtLog.callerLocation());
                            Sport sportRecord = task.monitor.createSport(
                                    user, secondDate, parserData.code, false);
                            task.monitor.saveSport(sportRecord);
                            break;
                        case 1: // 睡眠
                            // The two top flag bits drive the buffers: 0xC000 clears the series, 0
                            // saves it, and 0x4000 or 0x8000 adds the record as a sample.
                            int timeMask = parserData.flags & 0xC000;
                            // Bit 15 of code set means a sleep motion sample; clear means a sleep
                            // heart rate sample.
                            switch (parserData.code & 0x8000) {
                                case 0x8000: // 睡眠动作
                                    BtLog.log("睡眠动作 parserData = " + JSON.toJSONString(parserData),
                                            BtLog.callerLocation());
                                    if (timeMask == 0xC000) {
                                        sleepMotions.clear();
                                    } else if (timeMask == 0) {
                                        task.monitor.saveSleepMotions(user, sleepMotions);
                                    } else {
                                        SleepMotion sleepMotion = new SleepMotion();
                                        sleepMotion.setTime(secondDate);
                                        sleepMotion.setValue(value);
                                        sleepMotions.add(sleepMotion);
                                        Logger2.log("动作监测数据1：" + JSON.toJSONString(sleepMotion));
                                    }
                                    break;
                                case 0: // 睡眠时心率
                                    BtLog.log("睡眠心率 parserData = " + JSON.toJSONString(parserData),
                                            BtLog.callerLocation());
                                    if (timeMask == 0xC000) {
                                        sleepHeartRates.clear();
                                    } else if (timeMask == 0) {
                                        // A closing heart rate record also passes the motion
                                        // buffer to saveSleepMotions, which empties that buffer.
                                        task.monitor.saveSleepMotions(user, sleepMotions);
                                        // save sleep heartRate
                                        if (sleepHeartRates.size() > 0) {
                                            // beginTime holds the last sample and endTime the
                                            // first. They are passed to findSleep in swapped
                                            // order, so the Sleep is looked up from the first to
                                            // the last sample time, as in saveSleepMotions.
                                            Date beginTime = sleepHeartRates.get(sleepHeartRates
                                                    .size() - 1).getTime();
                                            Date endTime = sleepHeartRates.get(0).getTime();
                                            Sleep sleep = task.monitor.findSleep(user, endTime,
                                                    beginTime);
                                            Logger2.log("心率监测数据2：");
                                            for (SleepHeartRate sleepHeartRate : sleepHeartRates) {
                                                sleepHeartRate.setSleep(sleep);
                                                // Heart rates are written straight through the
                                                // helper's DAO. The buffer is not emptied here; only
                                                // a 0xC000 record or the end of the pass clears it.
                                                helper.getSleepHeartRateDao()
                                                        .create(sleepHeartRate);
                                                Logger2.log("time=" + sleepHeartRate.getTime()
                                                        + " ; value=" + sleepHeartRate.getValue()
                                                        + " ; sleepId="
                                                        + sleepHeartRate.getSleep().getId()
                                                        + " ; date="
                                                        + sleepHeartRate.getSleep().getEndTime()
                                                        .getDate());
                                            }
                                        }
                                    } else {
                                        SleepHeartRate sleepHeartRate = new SleepHeartRate();
                                        sleepHeartRate.setTime(secondDate);
                                        sleepHeartRate.setValue(value);
                                        sleepHeartRates.add(sleepHeartRate);
                                        Logger2.log("心率监测数据1：" + JSON.toJSONString(sleepHeartRate));
                                    }
                                    break;
                            }
                            break;
                        case 2: // 实时运动数据
                            BtLog.log("实时运动数据-监控：" + JSON.toJSONString(parserData),
                                    BtLog.callerLocation());
                            // High byte is the step count and low byte the pulse: code 0x1248
                            // gives 18 steps and pulse 72.
                            int step = (parserData.code & 0xFF00) >> 8;
                            int pulse = parserData.code & 0xFF;
                            BtLog.log("实时运动数据-解析：[step,rate]=" + step + "," + pulse,
                                    BtLog.callerLocation());
                            // Code 0 clears the buffer and 0xFFFF saves it, so a sample whose step
                            // and pulse bytes are both 0, or both 0xFF, is never stored as a
                            // detail.
                            if (parserData.code == 0) {
                                rtMotionDetails.clear();
                            } else if (0xFFFF == parserData.code) { // 保存到本地
                                // saveMotionDetails does not empty this list; it is cleared by the
                                // next code 0 record or at the end of the pass.
                                task.monitor.saveMotionDetails(user, rtMotionDetails);
                            } else {
                                RtMotionDetail detail = new RtMotionDetail();
                                detail.setTime(secondDate);
                                detail.setValue(pulse);
                                detail.setStep(step);
                                rtMotionDetails.add(detail);
                            }
                            break;
                        case 4: // 全天心率
                            // One SaveDailyHeartRate per record, each replacing any row for the
                            // same user and time.
                            new SaveDailyHeartRate(task.monitor, context, user, secondDate, parserData)
                                    .execute(new Void[0]);
                            break;
                    }
                }
            }
        }
        // Any series still open when the packets run out is dropped without being saved.
        sleepMotions.clear();
        sleepHeartRates.clear();
        rtMotionDetails.clear();
        task.monitor.flushRemaining(context, user);
        MainActivity.sendMessage(context, 17, Integer.valueOf(100), null); // 100%
        BtLog.log("保存数据 progress = " + 100, BtLog.callerLocation());
        return null;
    }
}
