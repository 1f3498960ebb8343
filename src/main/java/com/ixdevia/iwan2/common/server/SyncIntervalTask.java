/*
 * Runs on each tick: it reads the intelParam1 setting as a number of seconds, raises
 * PeriodicSyncReceiver.syncInterval when that number is above 300, then syncs stored heart rates.
 */
package com.ixdevia.iwan2.common.server;

import android.content.Context;

import com.ixdevia.iwan2.common.db.DatabaseHelper;
import com.ixdevia.iwan2.common.db.SqliteDaoTemplate;
import com.ixdevia.iwan2.common.db.entity.Other;

import dolphin.tools.util.StringUtil;

class SyncIntervalTask extends SqliteDaoTemplate<Void,Void>{
	final PeriodicSyncReceiver receiver;

	SyncIntervalTask(PeriodicSyncReceiver receiver, Context context) {
		super(context);
		this.receiver = receiver;
	}

	@Override
	protected Void run(Context context, DatabaseHelper helper, Void... params) {
		return refreshInterval(context, helper, params);
	}

	protected Void refreshInterval(Context context, DatabaseHelper helper, Void... params) {
		Other other = new OtherStore(context).findOtherByType(Other.Type.intelParam1);
		if (other != null && !StringUtil.isEmpty(other.getValue())) {
			int tmp = Integer.valueOf(other.getValue());
			// E.g. "600" sets 600000 ms, while "25" leaves the interval as it was. A non-numeric
			// value throws, so syncHeartRates is skipped and execute returns null.
			if (tmp > 0 && tmp > 1 * 5 * 60) {// 大于5分钟！
				receiver.syncInterval = tmp * 1000;
			}
		}
		new HeartRateManager(context).syncHeartRates();
		return null;
	}
}
