/*
 * Uploads the unsynced whole-day heart-rate samples. When the network and a user are available, it
 * loads the rows oldest first and groups them by UTC calendar day into WholeDayHeart entries. Each
 * entry has a start and end time to the minute and one HeartEntity per sample, and the grouped
 * request is then sent. With the default callback, a successful upload deletes the sent rows and
 * continues the sync.
 */
package com.ixdevia.iwan2.common.server;

import android.content.Context;

import com.ixdevia.iwan2.common.api.http.HttpApi;
import com.ixdevia.iwan2.common.api.http.entity.handler.ResponseHandler;
import com.ixdevia.iwan2.common.api.http.entity.request.CommitWholeDayHeart;
import com.ixdevia.iwan2.common.api.http.entity.request.CommitWholeDayHeart.WholeDayHeart;
import com.ixdevia.iwan2.common.api.http.entity.response.HeartEntity;
import com.ixdevia.iwan2.common.config.SyncType;
import com.ixdevia.iwan2.common.db.entity.HeartRate;
import com.ixdevia.iwan2.common.db.entity.User;
import dolphin.tools.util.ConnectivityUtil;
import org.apache.commons.lang3.time.DateFormatUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class WholeDayHeartServer {

	private Context context;

	public WholeDayHeartServer(Context context) {
		this.context = context;
	}

	public void commitWholeDayHeart(ResponseHandler handler) {
		if (!ConnectivityUtil.isNetworkAvailable(context)) {
			return;
		}
		User user = new UserLoader(context).loadUser();
		if (user == null) {
			return;
		}
		HeartRate dummy = new HeartRate();
		dummy.setUser(user);
		dummy.setSync(false);
		dummy.setTypeCode(SyncType.wholeDay.value);
		@SuppressWarnings("unchecked")
		List<HeartRate> heartRateList = (List<HeartRate>) new HeartRateQuery(
				this, context).execute(new String[]{user.getId()});
		CommitWholeDayHeart commit = new CommitWholeDayHeart();
		commit.setUsername(user.getId());
		commit.setDayHeartrates(new ArrayList<WholeDayHeart>());
		// When there are no rows, no request is sent.
		if (!heartRateList.isEmpty()) {
			// one WholeDayHeart per calendar day
			WholeDayHeart wholeDayHeart = null;
			Date previous = null;
			for (HeartRate heartRate : heartRateList) {
				Date creation = heartRate.getTime();
				// A new group starts at the first row and whenever the UTC date differs from the
				// previous row's. Days therefore split at UTC midnight: rows at 23:50 and 00:10
				// the next UTC day form two groups.
				if (wholeDayHeart == null
						|| !DateFormatUtils.formatUTC(previous, "yyyyMMdd")
								.equals(DateFormatUtils.formatUTC(creation,
										"yyyyMMdd"))) {
					wholeDayHeart = new WholeDayHeart();
					commit.getDayHeartrates().add(wholeDayHeart);
					wholeDayHeart.setHeartrates(new ArrayList<HeartEntity>());
					wholeDayHeart.setStartTime(DateFormatUtils.formatUTC(
							heartRate.getTime(), "yyyyMMddHHmm"));
					// Opening a second or later group closes the previous group with the time of
					// its last sample.
					if (commit.getDayHeartrates().size() > 1) {
						commit.getDayHeartrates()
								.get(commit.getDayHeartrates().size() - 2)
								.setEndTime(DateFormatUtils.formatUTC(previous, "yyyyMMddHHmm"));
					}
				}
				wholeDayHeart.getHeartrates().add(
						new HeartEntity(heartRate.getValue().intValue(), DateFormatUtils.formatUTC(heartRate.getTime(), "yyyyMMddHHmmss")));
				previous = creation;
			}
			// The last group is never closed inside the loop, so its end time is set here.
			wholeDayHeart.setEndTime(DateFormatUtils.formatUTC(previous, "yyyyMMddHHmm"));

			// The queried list is passed on so that the callback deletes exactly the rows that
			// were uploaded.
			HttpApi.send(context, commit, handler == null ? new HeartCommitCallback(
					this, context, heartRateList) : handler);
		}
	}

}
