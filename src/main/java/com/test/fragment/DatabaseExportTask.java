/*
 * Writes a plain-text dump of the local database to a file in the app storage directory, then
 * reports the file path on the UI thread. The SqliteDaoTemplate base calls run with a
 * DatabaseHelper. run empties the file, then for each user appends sections for Bluetooth devices,
 * sport, heart rate and sleep. The sleep section nests heart rate, motion and state entries under
 * each session. After the user loop, an ExportRunnable is posted through the activity and shows
 * the path with the fragment's toastor.
 */
package com.test.fragment;

import android.content.Context;
import android.support.v4.app.FragmentActivity;

import com.ixdevia.iwan2.common.config.StoragePaths;
import com.ixdevia.iwan2.common.db.DatabaseHelper;
import com.ixdevia.iwan2.common.db.SqliteDaoTemplate;
import com.ixdevia.iwan2.common.db.entity.BtDev;
import com.ixdevia.iwan2.common.db.entity.HeartRate;
import com.ixdevia.iwan2.common.db.entity.Sleep;
import com.ixdevia.iwan2.common.db.entity.SleepHeartRate;
import com.ixdevia.iwan2.common.db.entity.SleepMotion;
import com.ixdevia.iwan2.common.db.entity.SleepState;
import com.ixdevia.iwan2.common.db.entity.Sport;
import com.ixdevia.iwan2.common.db.entity.User;

import java.io.File;
import java.io.IOException;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.List;
import org.apache.commons.lang3.time.DateFormatUtils;
import org.apache.commons.io.FileUtils;

/**
 * Dumps every user's devices, sport, heart rate and sleep records into a text file.
 */
class DatabaseExportTask extends SqliteDaoTemplate {

    /**
     * Supplies the toastor that ExportRunnable uses to report the finished file.
     */
    final TestOrignFragment fragment;
    /**
     * Used only to post the completion message back onto the UI thread.
     */
    final FragmentActivity activity;

    DatabaseExportTask(TestOrignFragment fragment, Context context, FragmentActivity activity) {
        super(context);
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    protected Object run(Context context, DatabaseHelper helper, Object... params) throws IOException, SQLException {
        String rootPath = StoragePaths.getStorageDir(context);
        // The file name is fixed, so every export reuses the same file instead of creating a new
        // one.
        File exportFile = new File(rootPath, "aaaaa.txt");
        List<User> users = helper.getUserDao().queryForAll();
        // This write omits the append flag, so it truncates any earlier dump. Every later write
        // passes true and appends.
        FileUtils.write(exportFile, "");
        // These are declared outside the loops because the for-loop update clauses below read them
        // after each body pass has assigned them.
        BtDev dev;
        List<BtDev> devs;
        Sport sport;
        List<Sport> sports;
        List<HeartRate> heartRates;
        HeartRate heartRate;
        List<Sleep> sleeps;
        Sleep sleep;
        // With no users the file stays empty and the path is still reported. A user with no rows
        // still gets a header, the size lines and a divider.
        for (User user : users) {
            String userId = user.getId();

            FileUtils.write(exportFile, "-------------------------------------  用户  = " + userId, true);

            FileUtils.write(exportFile, "\nbtdev数据", true);
            // Filters on the user_id column. No orderBy is applied here, so devices come back in
            // no requested order.
            devs = helper.getBtDevDao().queryBuilder().where().eq("user_id", userId).query();
            if (devs != null) {
                FileUtils.write(exportFile, "btdev数据", true);
                // The update clause runs after each body pass, so each device is written right
                // after the body has fetched it into dev.
                for (Iterator devIterator = devs.iterator(); devIterator.hasNext();
                        FileUtils.write(exportFile, "mac = " + dev.getMac() + " : type = " + dev.getTypeCode() + " ; coreVer = " + dev.getCoreVersion() + " ; btVer = " + dev.getNordicVersion(), true)) {

                    dev = (BtDev) devIterator.next();
                }
            }
            // orderBy with false sorts descending, so the newest sport sessions come first.
            sports = helper.getSportDao().queryBuilder().orderBy("startTime", false).where().eq("user_id", userId).query();
            FileUtils.write(exportFile, "\n运动数据 size = " + sports.size(), true);
            if (sports != null) {
                String time;
                // One line per sport row, holding its start time in yyyy-MM-dd HH:mm:ss form and
                // its step count. The write in the update clause runs after the body sets sport
                // and time.
                for (Iterator sportIterator = sports.iterator(); sportIterator.hasNext(); FileUtils.write(exportFile, "\naaaaaa  time =" + time + " ; value = " + sport.getStepCount(), true)) {
                    sport = (Sport) sportIterator.next();
                    time = DateFormatUtils.format(sport.getStartTime(), "yyyy-MM-dd HH:mm:ss");
                }

            }
            // Heart rates are ordered by time, newest first.
            heartRates = helper.getHeartRateDao().queryBuilder().orderBy("time", false).where().eq("user_id", userId).query();
            FileUtils.write(exportFile, "\n心率 size = " + heartRates.size(), true);
            if (heartRates != null) {
                String timeStr;
                // Each line carries the formatted time, the value and the type code.
                for (Iterator heartRateIterator = heartRates.iterator(); heartRateIterator.hasNext(); FileUtils.write(exportFile, "\nhhhhhh  time =" + timeStr + " ; value = " + heartRate.getValue() + " ; type = " + heartRate.getTypeCode(), true)) {
                    heartRate = (HeartRate) heartRateIterator.next();
                    timeStr = DateFormatUtils.format(heartRate.getTime(), "yyyy-MM-dd HH:mm:ss");
                }

            }
            // Sleep sessions are ordered by endTime, newest first. Each session's nested lists
            // come from the entity getters, in whatever order those return.
            sleeps = helper.getSleepDao().queryBuilder().orderBy("endTime", false).where().eq("user_id", userId).query();
            FileUtils.write(exportFile, "\n睡眠数据 size = " + sleeps.size(), true);
            if (sleeps != null) {
                Iterator sleepIterator = sleeps.iterator();
                // A do/while(true) with a hasNext check and a break acts as a plain while loop
                // over the sessions.
                do {
                    if (!sleepIterator.hasNext())
                        break;
                    sleep = (Sleep) sleepIterator.next();
                    // A size line precedes each nested list, so an empty list still shows size =
                    // 0.
                    FileUtils.write(exportFile, "\n----- 睡眠心率 size = " + sleep.getHeartRates().size(), true);
                    Iterator heartRateOfSleepIterator = sleep.getHeartRates().iterator();
                    do {
                        if (!heartRateOfSleepIterator.hasNext())
                            break;
                        SleepHeartRate shr = (SleepHeartRate) heartRateOfSleepIterator.next();
                        String s = DateFormatUtils.format(shr.getTime(), "yyyy-MM-dd HH:mm:ss");
                        FileUtils.write(exportFile, "\nbbbbbb  time = " + s + " ; value = " + shr.getValue(), true);
                    } while (true);
                    FileUtils.write(exportFile, "\n----- 睡眠动作 size = " + sleep.getSleepMotions().size(), true);
                    SleepMotion motion;
                    String s;
                    // Motion lines follow the same pattern as the sport loop: the write in the
                    // update clause uses the values the body just set.
                    for (Iterator motionIterator = sleep.getSleepMotions().iterator(); motionIterator.hasNext(); FileUtils.write(exportFile, "\ncccccc  time = " + s + " ; value = " + motion.getValue(), true)) {
                        motion = (SleepMotion) motionIterator.next();
                        s = DateFormatUtils.format(motion.getTime(), "yyyy-MM-dd HH:mm:ss");
                    }

                    FileUtils.write(exportFile, "\n----- 睡眠状态 size = " + sleep.getSleepStates().size(), true);
                    SleepState state;
                    String start;
                    // Each state line prints its start and end times as a range, followed by the
                    // state value.
                    for (Iterator stateIterator = sleep.getSleepStates().iterator(); stateIterator.hasNext(); FileUtils.write(exportFile, "\ndddddd  time = " + start + " ~ " + DateFormatUtils.format(state.getEndTime(), "yyyy-MM-dd HH:mm:ss") + " ; value = " + state.getState(), true)) {
                        state = (SleepState) stateIterator.next();
                        start = DateFormatUtils.format(state.getStartTime(), "yyyy-MM-dd HH:mm:ss");
                    }

                } while (true);
            }
            // A divider closes each user's block.
            FileUtils.write(exportFile, "\n\n\n======================== 分割线 =======================\n\n\n", true);
        }

        // The message is posted to the UI thread because it is shown through the fragment's
        // toastor.
        activity.runOnUiThread(new ExportRunnable(exportFile));
        // The result is always null; the outcome is reported only through the posted runnable.
        return null;
    }

    /**
     * Holds the exported file so the UI-thread callback can report its path.
     */
    private class ExportRunnable implements Runnable {

        private final File file;

        ExportRunnable(File file) {
            super();
            this.file = file;
        }

        @Override
        public void run() {
            // The message is a fixed prefix followed by the file path.
            fragment.toastor.d((new StringBuilder()).append("生成文件 path = ").append(file.getPath()).toString());
        }
    }

}
