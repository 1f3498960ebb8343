/*
 * Moves Sport records between the local database and the server. loadSportData posts a date-range
 * request, and by default the reply goes through SportListLoadCallback and SportListParseTask back
 * into saveSportList, which upserts each record already marked synced. uploadSportData sends the
 * unsynced records grouped by UTC day, plus a second per-record payload through
 * sendIntelligentData. By default GoldSportCallback then marks the sent rows synced.
 */
package com.ixdevia.iwan2.common.server;

import android.content.Context;

import com.ixdevia.iwan2.common.api.http.HttpApi;
import com.ixdevia.iwan2.common.api.http.entity.handler.ResponseHandler;
import com.ixdevia.iwan2.common.api.http.entity.request.CommitSportData;
import com.ixdevia.iwan2.common.api.http.entity.request.LoadSportData;
import com.ixdevia.iwan2.common.api.http.entity.request.ThirdBinddata;
import com.ixdevia.iwan2.common.api.http.entity.response.SportListdata;
import com.ixdevia.iwan2.common.api.http.intelentity.handler.IntelResponseHandler;
import com.ixdevia.iwan2.common.db.entity.Sport;
import com.ixdevia.iwan2.common.db.entity.User;
import com.ixdevia.iwan2.common.config.TimeUtils;
import com.ixdevia.iwan2.util.CalendarUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import dolphin.tools.util.ConnectivityUtil;
import dolphin.tools.util.Logger2;
import dolphin.tools.util.StringUtil;
import org.apache.commons.lang3.time.DateFormatUtils;

public class SportUploader {
    private Context context;

    public SportUploader(Context context) {
        this.context = context;
    }

    /**
     * The start and end dates are passed to the server unchanged, and nothing is sent when no
     * credentials are stored. A supplied callback replaces the default, and this class then does
     * not save the received records.
     */
    public void loadSportData(String startDate, String endDate, ResponseHandler callback) {
        Credentials credentials = new AccountPrefs(this.context).loadCredentials();
        if (credentials == null) {
            return;
        }

        LoadSportData load = new LoadSportData();
        load.setUsername(credentials.getAccount());
        load.setStartDate(startDate);
        load.setEndDate(endDate);
        if (callback == null) {
            callback = new SportListLoadCallback(this, this.context);
        }
        HttpApi.post(this.context, load, callback);
    }

    /**
     * A null user is replaced by the loaded one, and the method returns without saving if none is
     * loaded.
     */
    public void saveSportList(User user, SportListdata sportList) throws ParseException {
        if (user == null) {
            user = new UserLoader(this.context).loadUser();
        }

        if (user == null) {
            return;
        }

        // Server times are yyyyMMddHHmmss in GMT. An empty or "null" start time skips the entry; any
        // other start time that does not parse throws here and ends the method before anything is saved.
        if (StringUtil.isEmpty(sportList.getStartTime()) || "null".equals(sportList.getStartTime())) {
            return;
        }
        SimpleDateFormat sdfsport = new SimpleDateFormat("yyyyMMddHHmmss");
        sdfsport.setTimeZone(TimeUtils.GMT_ZONE);
        Date startTime = sdfsport.parse(sportList.getStartTime());

        Calendar dd1 = Calendar.getInstance();
        dd1.setTimeZone(TimeUtils.GMT_ZONE);
        dd1.setTime(startTime);
        Logger2.debug("天 d1 = " + CalendarUtils.truncateToDay(dd1).getTime().getTime());
        // An existing row with the same user and start time is reused, so downloading the same
        // record twice updates a single row.
        Sport sport = (Sport) new SportByStartQuery(this, this.context, startTime).execute(new String[]{user.getId()});
        if (sport == null) {
            sport = new Sport();
        }

        sport.setUser(user);
        try {
            if (!StringUtil.isEmpty(sportList.getStartTime()) && !"null".equals(sportList.getStartTime())) {
                sport.setStartTime(startTime);
            }

            if (!StringUtil.isEmpty(sportList.getEndTime()) && !"null".equals(sportList.getEndTime())) {
                sport.setEndTime(sdfsport.parse(sportList.getEndTime()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        sport.setTypeCode(sportList.getSportTypeCode());
        sport.setDistance(sportList.getDistance());
        sport.setCalorie(sportList.getCalorie());
        // A livenCode of exactly "1" means aerobic; any other value, including null, stores false.
        sport.setAerobics("1".equals(sportList.getLivenCode()));
        sport.setStepCount(sportList.getPace());
        // The record is marked synced because it came from the server, so uploadSportData will not
        // send it back.
        sport.setSync(true);
        new SportSaveTask(this, this.context).execute(new Sport[]{sport});
    }

    /**
     * 提交运动数据
     */
    public void uploadSportData(ResponseHandler callback) {

        // Returns without posting when offline, when no user is loaded, or when there are no
        // unsynced records.
        if (!ConnectivityUtil.isNetworkAvailable(this.context)) {
            return;
        }

        User user = new UserLoader(context).loadUser();
        if (user == null) {
            return; // 未登录
        }

        CommitSportData commit = new CommitSportData();
        commit.setUsername(user.getId());
        commit.setSportdata(new ArrayList<CommitSportData.Day>());

        commit.setBind(new ArrayList<ThirdBinddata>());
        // Bind data is added only when stored third-party bind data exists.
        ThirdBinddata thirdbd = new QqAuthSaver(this.context).getBindData();
        if (null != thirdbd) {
            commit.getBind().add(thirdbd);
        }

        com.ixdevia.iwan2.common.api.http.intelentity.request.CommitSportData commitIntel = new com.ixdevia.iwan2.common.api.http.intelentity.request.CommitSportData();
        commitIntel.setUsername(commit.getUsername());
        commitIntel.setSportdata(new ArrayList<com.ixdevia.iwan2.common.api.http.intelentity.request.CommitSportData.Day>());

        // Sorted by startTime descending, which keeps the records of one UTC day adjacent, so each
        // day gets a single Day in the main payload.
        List<Sport> sportList = (List<Sport>) new UnsyncedSportQuery(this, this.context).execute(new String[]{user.getId()});

        CommitSportData.Day curr = null;
        for (Sport s : sportList) {
            String gdate = DateFormatUtils.formatUTC(s.getStartTime(), "yyyyMMdd");
            // A new Day starts whenever a record's UTC date differs from the previous record's
            // date.
            if (null == curr || !gdate.equals(curr.getGdate())) {
                curr = new CommitSportData.Day();
                commit.getSportdata().add(curr);
                curr.setGdate(gdate);
                curr.setDetail(new ArrayList<CommitSportData.Detail>());
            }
            // ======================Intel==============
            com.ixdevia.iwan2.common.api.http.intelentity.request.CommitSportData.Day dayIntel = new com.ixdevia.iwan2.common.api.http.intelentity.request.CommitSportData.Day();
            commitIntel.getSportdata().add(dayIntel);
            dayIntel.setGdate(curr.getGdate());
            dayIntel.setDetail(new ArrayList<com.ixdevia.iwan2.common.api.http.intelentity.request.CommitSportData.Detail>());
            // ======================Intel==============
            CommitSportData.Detail detail = new CommitSportData.Detail();
            curr.getDetail().add(detail);

            // Start and end times are sent as yyyyMMddHHmmss in TimeUtils.GMT_ZONE, the same
            // pattern and zone that saveSportList parses.
            SimpleDateFormat sdfsport = new SimpleDateFormat("yyyyMMddHHmmss");
            sdfsport.setTimeZone(TimeUtils.GMT_ZONE);
            detail.setStartTime(sdfsport.format(s.getStartTime()));
            detail.setCalorie(s.getCalorie());
            detail.setDistance(s.getDistance());
            detail.setGmode(s.getMode());
            detail.setLivenCode(s.getAerobics() ? "1" : "0");
            detail.setPace(s.getStepCount());
            detail.setSportTypeCode(s.getTypeCode());
            // =====================Intel======================
            com.ixdevia.iwan2.common.api.http.intelentity.request.CommitSportData.Detail detailIntel = new com.ixdevia.iwan2.common.api.http.intelentity.request.CommitSportData.Detail();
            dayIntel.getDetail().add(detailIntel);
            // The second payload copies start, end, calorie, distance, livenCode and pace, but not
            // gmode or sport type; the end is left unset when the record has none.
            detailIntel.setStartTime(detail.getStartTime());
            if (null != s.getEndTime()) {
                detailIntel.setEndTime(sdfsport.format(s.getEndTime()));
            }
            detailIntel.setCalorie(detail.getCalorie());
            detailIntel.setDistance(detail.getDistance());
            detailIntel.setLivenCode(detail.getLivenCode());
            detailIntel.setPace(detail.getPace());
            // =====================Intel======================
        }

        if (commit.getSportdata().isEmpty()) {
            Logger2.debug("无新运动数据");
            return;
        }

        // The default callback gets the sent list, so the same rows can be marked synced after the
        // reply.
        if (callback == null) {
            callback = new GoldSportCallback(this, this.context, sportList);
        }
        HttpApi.post(this.context, commit, callback);
        // Posted right after the main request with its own handler, whatever callback the caller
        // gave.
        sendIntelligentData(commitIntel);
    }

    private void sendIntelligentData(com.ixdevia.iwan2.common.api.http.intelentity.request.CommitSportData commitIntel) {
        com.ixdevia.iwan2.common.api.http.IntelHttpApi.post(this.context, commitIntel,
                new IntelResponseHandler());
    }
}
