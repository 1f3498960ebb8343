/*
 * Turns buffered band monitor packets into stored records. flushMonitorData hands the current
 * packet list to a background SaveMonitorTask and starts a new list. The parse pass then calls
 * parsePacket for each 8-byte record. When a buffered series ends, it calls saveMotionDetails or
 * saveSleepMotions, which use the first and last sample times as the range for finding the Sport2
 * or Sleep the samples belong to.
 */
package com.ixdevia.iwan2.common.server.sync;

import android.content.Context;

import com.ixdevia.fitband.bluetooth.util.BtLog;
import com.ixdevia.fitband.bluetooth.util.ByteUtil;
import com.ixdevia.iwan2.common.config.TimeUtils;
import com.ixdevia.iwan2.common.db.entity.RtMotionDetail;
import com.ixdevia.iwan2.common.db.entity.Sleep;
import com.ixdevia.iwan2.common.db.entity.SleepMotion;
import com.ixdevia.iwan2.common.db.entity.Sport2;
import com.ixdevia.iwan2.common.db.entity.User;
import com.ixdevia.iwan2.common.server.RealtimeSportUploader;

import dolphin.tools.util.Logger2;
import com.ixdevia.fitband.commons.util.HexUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MonitorDataHandler extends BaseMonitor {

    private final int blockSize = 8;

    public MonitorDataHandler(Context context) {
        super(context);
    }

    @Override
    public void flushMonitorData() {
        if (packets != null && !packets.isEmpty()) {
            // The list is swapped for a fresh one before the task starts. Packets that arrive
            // during parsing go into the new list, and the task owns the old one alone.
            List<MonitorPacket> waitingPackets = packets;
            packets = new ArrayList<MonitorPacket>();
            BtLog.log("fitbands handle monitor", BtLog.callerLocation());
            new SaveMonitorTask(this, waitingPackets).executeOnExecutor(TimeUtils.EXECUTOR);
        }
    }

    // 保存实时运动数据
    protected void saveMotionDetails(User user, ArrayList<RtMotionDetail> details) {
        // Runs only for a non-empty series. The range comes from the first and last elements, so
        // the list is taken to be in time order.
        if (details.size() > 0) {
            Date startTime = details.get(0).getTime();
            Date endTime = details.get(details.size() - 1).getTime();
            Sport2 sport2 = buildSport2(user, startTime, endTime);
            new SaveRtMotionTask(this, context, details, sport2, user).execute(new Void[0]);
        }
    }

    // 查找时间段(startTime~endTime)内的实时运动数据，创建或重用本地实时数据
    protected Sport2 buildSport2(User user, Date startTime, Date endTime) {
        RealtimeSportUploader sportUploader = new RealtimeSportUploader(context);
        Sport2 sport2 = sportUploader.findSportInRange(user, startTime, endTime);
        // The Sport2 found in the range, or null, is the single argument to SportRecordWriter, and
        // its result is returned as the Sport2 the details are attached to.
        return (Sport2) new SportRecordWriter(this, context, user, startTime, endTime)
                .execute(new Sport2[]{sport2});
    }

    // 批量保存睡眠动作(SleepMotion)
    void saveSleepMotions(User user, List<SleepMotion> motions) {
        if (motions.size() > 0) {
            Date beginTime = motions.get(0).getTime();
            Date endTime = motions.get(motions.size() - 1).getTime();
            Sleep sleep = findSleep(user, beginTime, endTime);
            Logger2.log("动作监测数据2：");
            for (SleepMotion motion : motions) {
                motion.setSleep(sleep);
                new SleepMotionWriter(this, context).execute(new SleepMotion[]{motion});
                Logger2.log("time=" + motion.getTime() + " ; value" + motion.getValue() + " ; sleepId="
                        + motion.getSleep().getId() + " ; date="
                        + motion.getSleep().getEndTime());
            }
            // Empties the caller's list, so the parse loop's buffer starts clean for the next
            // series and a repeated end record finds nothing to save.
            motions.clear();
        }
    }

    /**
     * Reads one 8-byte record at startPos: a 2-byte flag word and a 2-byte code word, both through
     * readUint16LE, then a 4-byte little-endian time. startPos must leave 8 bytes in monitorData,
     * or List.get throws.
     */
    public static ParsedRecord parsePacket(List<Byte> monitorData, int startPos) {
        ParsedRecord record = new ParsedRecord();
        byte[] flag = new byte[2];
        flag[0] = monitorData.get(startPos++);
        flag[1] = monitorData.get(startPos++);
        record.flags = ByteUtil.readUint16LE(flag);

        byte[] code = new byte[2];
        code[0] = monitorData.get(startPos++);
        code[1] = monitorData.get(startPos++);
        record.code = ByteUtil.readUint16LE(code);

        byte[] timeOrignal = new byte[4];
        timeOrignal[0] = monitorData.get(startPos++);
        timeOrignal[1] = monitorData.get(startPos++);
        timeOrignal[2] = monitorData.get(startPos++);
        timeOrignal[3] = monitorData.get(startPos++);

        BtLog.log("ParserData timeOrignal = " + HexUtils.toHexString(timeOrignal), BtLog.callerLocation());
        record.time = bytesToLong(timeOrignal);

        return record;
    }

    // 将4字节小端字节数组转换为一个无符号long
    public static long bytesToLong(byte[] data) {
        if (data != null && data.length >= 4) {
            return (0xff & data[0])
                    | (long) (0xff & data[1]) << 8
                    | (long) (0xff & data[2]) << 16
                    | (long) (0xff & data[3]) << 24;
        } else {
            return 0;
        }
    }

}
