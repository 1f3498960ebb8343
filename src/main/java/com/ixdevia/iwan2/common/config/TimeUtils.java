/*
 * Gives the default start time in milliseconds for the current band type, computed in GMT; the
 * class also holds a shared GMT zone and a cached thread pool.
 */
package com.ixdevia.iwan2.common.config;

import android.content.Context;

import com.ixdevia.iwan2.common.server.sync.BandManager;

import dolphin.tools.util.Logger2;

import java.util.Calendar;
import java.util.TimeZone;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class TimeUtils {
    public static TimeZone GMT_ZONE = TimeZone.getTimeZone("Etc/GMT/0");
    public static final Executor EXECUTOR = Executors.newCachedThreadPool();

    public static long getDefaultTimeMillis(Context context){
    	Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(GMT_ZONE);
        // clear() resets every field to the epoch, so F4 bands get 0; for other bands month index
        // 0 is January, giving the first instant of that year in GMT.
        calendar.clear();
        if(BandType.FITBANDF4 != new BandManager().getBandType(context)){
            calendar.set(2010, 0, 1);
            Logger2.log("非F4获取默认时间");
        }
        return calendar.getTimeInMillis();
    }
}
