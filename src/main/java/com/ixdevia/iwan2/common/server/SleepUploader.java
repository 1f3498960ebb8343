/*
 * Uploads a user's unsynced sleeps and relays the server's analysis to a second server.
 * uploadSleep needs network and a loaded user; it builds the first payload with
 * BuildSleepRecordsTask and posts it. The default SleepCommitCallback then runs SaveSleepListTask,
 * which calls querySleep and sendSleep.
 */
package com.ixdevia.iwan2.common.server;

import android.content.Context;

import com.ixdevia.iwan2.common.api.http.HttpApi;
import com.ixdevia.iwan2.common.api.http.IntelHttpApi;
import com.ixdevia.iwan2.common.api.http.entity.handler.ResponseHandler;
import com.ixdevia.iwan2.common.api.http.entity.request.ThirdBinddata;
import com.ixdevia.iwan2.common.api.http.intelentity.handler.IntelResponseHandler;
import com.ixdevia.iwan2.common.api.http.intelentity.request.CommitSleep;
import com.ixdevia.iwan2.common.config.TimeUtils;
import com.ixdevia.iwan2.common.db.entity.Sleep;
import com.ixdevia.iwan2.common.db.entity.User;
import dolphin.tools.util.ConnectivityUtil;
import dolphin.tools.util.Logger2;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 睡眠上传类:上传睡眠数据,并存入数据库.
 *
 */
public class SleepUploader {
	private Context context;

	public SleepUploader(Context context) {
		this.context = context;
	}

	/**
	 * 上传睡眠数据.
	 * 
	 * @param responseHandler
	 *            回调接口
	 */
	public void uploadSleep(final ResponseHandler responseHandler) {
		if (ConnectivityUtil.isNetworkAvailable(context)) {
			final User user = new UserLoader(context).loadUser();
			if (user != null) {
				// Two request classes share the name CommitSleep. This fully qualified one is the
				// first server's payload, and the imported one is the second server's.
				final com.ixdevia.iwan2.common.api.http.entity.request.CommitSleep sleepData = new com.ixdevia.iwan2.common.api.http.entity.request.CommitSleep();
				sleepData.setUsername(user.getId());
				sleepData.setBaseSleep(new ArrayList<com.ixdevia.iwan2.common.api.http.entity.request.CommitSleep.Record>());
				sleepData.setBind(new ArrayList<ThirdBinddata>());
				final ThirdBinddata bindData = new QqAuthSaver(context).getBindData();
				if (bindData != null) {
					sleepData.getBind().add(bindData);
				}
				final CommitSleep intelSleepData = new CommitSleep();
				intelSleepData.setUsername(sleepData.getUsername());
				intelSleepData.setData(new ArrayList<com.ixdevia.iwan2.common.api.http.intelentity.request.CommitSleep.Record>());
				// Times are sent as GMT minute strings, the same pattern SaveSleepListTask parses
				// back.
				final SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmm");
				sdf.setTimeZone(TimeUtils.GMT_ZONE);
				new BuildSleepRecordsTask(this, context, sleepData, sdf)
						.execute(user.getId());
				// execute returns run's result, as querySleep relies on, so the payload is already
				// filled here. With no unsynced sleeps, no request is made.
				if (sleepData.getBaseSleep().isEmpty()) {
					Logger2.log("无新睡眠数据");
				} else {
					// A caller-supplied handler replaces SleepCommitCallback. In that case this
					// class neither saves the response locally nor forwards it.
					HttpApi.commitSleep(context, sleepData,
							responseHandler != null ? responseHandler
									: new SleepCommitCallback(this, context,
											user, intelSleepData));
				}
			}
		}
	}
	
	void sendSleep(CommitSleep intelSleepData) {
		IntelHttpApi.commitSleep(context, intelSleepData, new IntelResponseHandler());
	}
	
	public Sleep querySleep(User user, Date startDate, Date endDate) {
		return new QuerySleepInRangeTask(this, context, user, startDate, endDate).execute();
	}
}
