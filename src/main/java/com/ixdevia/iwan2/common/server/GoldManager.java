/*
 * Requests gold history from the server and keeps it in the local Gain table. requestGoldRange
 * sends a LoadCoin request. By default its reply goes to GoldSyncCallback, which parses it and
 * calls back into saveGolddata for each day. sumDailyGain adds up the stored counts for one
 * calendar day.
 */
package com.ixdevia.iwan2.common.server;

import android.content.Context;

import com.ixdevia.iwan2.common.api.http.HttpApi;
import com.ixdevia.iwan2.common.api.http.entity.handler.ResponseHandler;
import com.ixdevia.iwan2.common.api.http.entity.request.LoadCoin;
import com.ixdevia.iwan2.common.api.http.entity.response.GetGolddata;
import com.ixdevia.iwan2.common.config.TimeUtils;
import com.ixdevia.iwan2.common.db.entity.Gain;
import com.ixdevia.iwan2.common.db.entity.User;
import com.ixdevia.iwan2.util.CalendarUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class GoldManager{

    private Context context;

    public GoldManager(Context context){
        this.context = context;
    }

    public void requestGoldRange(String date1,String date2,ResponseHandler cb){
        Credentials credentials = new AccountPrefs(context).loadCredentials();
        // Nothing is sent when no credentials are stored, and in that case the handler is never
        // called.
        if (credentials != null) {
            LoadCoin req = new LoadCoin();
            req.setUsername(credentials.getAccount());
            req.setStartDate(date1);
            req.setEndDate(date2);
            // A null handler selects GoldSyncCallback, which saves the reply; any handler that is
            // passed replaces that saving.
            HttpApi.send(context, req, cb == null ? new GoldSyncCallback(this, context) : cb);
        }
    }

    public void saveGolddata(User user,GetGolddata golddata)throws ParseException{
        SimpleDateFormat sd = new SimpleDateFormat("yyyyMMdd");
        sd.setTimeZone(TimeUtils.GMT_ZONE);
        // The yyyyMMdd day is parsed as midnight in TimeUtils.GMT_ZONE, so the stored date does
        // not depend on the device's zone.
        Date date = sd.parse(golddata.getGdate());
        User user1 = (user == null) ? new UserLoader(context).loadUser() : user;
        new GoldDetailSaveTask(this,context,golddata,user1,date).execute(new Void[0]);
    }

    public int sumDailyGain(User user, Calendar date){
        // The given Calendar is changed in place; afterwards it holds the last second of that day.
        CalendarUtils.truncateToDay(date);
        Date date1 = date.getTime();
        date.add(Calendar.DATE, 1);
        // Example: a day truncated to 00:00:00 moves forward one day and back one second, to
        // 23:59:59 of the same day.
        date.add(Calendar.SECOND, -1);
        Date date2 = date.getTime();
        List<Gain> ret = (List<Gain>) new GainQueryTask(this, context, user, date1,date2).execute(new Void[0]);
        int sum = 0;
        for(Gain r : ret){
            Integer c = r.getCount();
            // Rows with a null count add zero.
            sum += c == null ? 0 : c.intValue();
        }
        return sum;
    }
}
