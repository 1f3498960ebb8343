/*
 * Uploads the logged-in user's unsynced realtime sport records (Sport2). upload fetches them
 * through UnsyncedSport2Query and builds one CommitSport2Data with one RtSportData per UTC day and
 * one Detail per record, each carrying heart-rate and step samples, then posts it.
 * RtSportUploadCallback later marks the sent rows synced. findSportInRange looks up a stored
 * record touching a time window through Sport2RangeQuery.
 */
package com.ixdevia.iwan2.common.server;

import android.content.Context;

import com.ixdevia.iwan2.common.api.http.entity.handler.ResponseHandler;
import com.ixdevia.iwan2.common.api.http.entity.request.CommitSport2Data;
import com.ixdevia.iwan2.common.api.http.entity.request.CommitSport2Data.RtSportData.Detail.DOption;
import com.ixdevia.iwan2.common.api.http.entity.request.ThirdBinddata;
import com.ixdevia.iwan2.common.db.entity.RtMotionDetail;
import com.ixdevia.iwan2.common.db.entity.Sport2;
import com.ixdevia.iwan2.common.db.entity.User;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import dolphin.tools.util.ConnectivityUtil;
import dolphin.tools.util.Logger2;
import org.apache.commons.lang3.time.DateFormatUtils;

public class RealtimeSportUploader {
	
	private Context context;
	
	public RealtimeSportUploader(Context context) {
		this.context = context;
	}
	
	/**
	 * Does nothing without network or without a loaded user. If a caller supplies its own
	 * callback, no RtSportUploadCallback is made, and this code then does not mark the sent rows
	 * synced.
	 */
	public void upload(ResponseHandler callback) {

		if (!ConnectivityUtil.isNetworkAvailable(this.context)) {
			return;
		}

		User user = new UserLoader(this.context).loadUser();
		if (user == null) {
			return; // 未登录
		}

        Logger2.debug("实时运动数据-同步:user.id=" + user.getId());
		CommitSport2Data commit = new CommitSport2Data();
		commit.setUsername(user.getId());
		commit.setRtsportdata(new ArrayList<CommitSport2Data.RtSportData>());
		commit.setBind(new ArrayList<ThirdBinddata>());
		// A bind entry is added only when stored third-party bind data exists; otherwise the bind
		// list is sent empty.
		ThirdBinddata thirdbd = new QqAuthSaver(this.context).getBindData();
		if (null != thirdbd) {
			commit.getBind().add(thirdbd);
		}
		// Rows come back sorted by startTime descending, so the records of one day are adjacent
		// and each day gets a single RtSportData.
		List<Sport2> sportList = (List<Sport2>) new UnsyncedSport2Query(this, this.context).execute(new String[]{user.getId()});
		CommitSport2Data.RtSportData currday = null;
        for (Sport2 s : sportList) {
			String gdate = DateFormatUtils.formatUTC(s.getStartTime(), "yyyyMMdd");
			// 查明按天划分
			if (null == currday || !gdate.equals(currday.getGdate())) {
				currday = new CommitSport2Data.RtSportData();
				commit.getRtsportdata().add(currday);
				currday.setGdate(gdate);
				currday.setDetail(new ArrayList<CommitSport2Data.RtSportData.Detail>());
			}
            // 每条运动数据
			CommitSport2Data.RtSportData.Detail detail = currday.new Detail();
            currday.getDetail().add(detail);
			// 开始
            detail.setStartTime(DateFormatUtils.formatUTC(s.getStartTime(), "yyyyMMddHHmmss"));
			// 结束
			if (null != s.getEndTime()) {
                detail.setEndTime(DateFormatUtils.formatUTC(s.getEndTime(), "yyyyMMddHHmmss"));
			}
			// Elapsed milliseconds, or 0 when there is no end time. Speed is 3600 * distance /
			// elapsed, so a distance of 1000 over 600000 ms gives 6. An elapsed time of 0 gives a
			// speed of 0 instead of dividing by zero.
			long sp = null == s.getEndTime() ? 0 : s.getEndTime().getTime() - s.getStartTime().getTime();
            detail.setSpeed(0 == sp ? 0 : (int) (3600 * ((long) s.getDistance()) / sp));
            detail.setCalorie(s.getCalorie());
            detail.setDistance(s.getDistance());
            detail.setGmode(s.getMode());
            detail.setPace(s.getStepCount());
            // 心率
			List<DOption> heartRateList = new ArrayList<CommitSport2Data.RtSportData.Detail.DOption>();
			// 步数
			List<DOption> stepList = new ArrayList<CommitSport2Data.RtSportData.Detail.DOption>();
			List<RtMotionDetail> rtmdlist = s.getHeartRates();
            // Each sample yields two DOptions with the same timestamp, one for the heart-rate
            // value and one for the step value, so both lists keep the same length and order.
            for (RtMotionDetail rtmd : rtmdlist) {
				DOption d = detail.new DOption();
				d.setGt(DateFormatUtils.formatUTC(rtmd.getTime(), "yyyyMMddHHmmss"));
				d.setGv(rtmd.getValue());
				heartRateList.add(d);
				DOption dstep = detail.new DOption();
				dstep.setGt(DateFormatUtils.formatUTC(rtmd.getTime(), "yyyyMMddHHmmss"));
				dstep.setGv(rtmd.getStep());
				stepList.add(dstep);
			}
			detail.setHeartrates(heartRateList);
			detail.setSteps(stepList);
		}
		// 提交数据
        Logger2.info("实时运动数据-同步:size=" + commit.getRtsportdata().size());
		
		// Nothing is posted when there are no unsynced records, and the rows stay unsynced for a
		// later call.
		if (!commit.getRtsportdata().isEmpty()) {
			if (callback == null) {
                callback = new RtSportUploadCallback(this, this.context, sportList);
			}
            com.ixdevia.iwan2.common.api.http.HttpApi.post(this.context, commit, callback);
		}
	}

    /**
     * 查找包含指定时间单的运动
     */
	public Sport2 findSportInRange(User user, Date date1, Date date2) {
		// Returns the first matching record or null; Sport2RangeQuery holds the overlap rule.
		return (Sport2) new Sport2RangeQuery(this, this.context, user, date1, date2).execute(new Void[0]);
	}
}
