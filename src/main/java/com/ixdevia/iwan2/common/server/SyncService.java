package com.ixdevia.iwan2.common.server;

import android.content.Context;

import com.ixdevia.iwan2.common.api.http.HttpApi;
import com.ixdevia.iwan2.common.api.http.entity.handler.ResponseHandler;
import com.ixdevia.iwan2.common.api.http.entity.request.Common;
import com.ixdevia.iwan2.common.db.entity.Other;

import dolphin.tools.util.StringUtil;

/**
 * Asks the server for the upgrade info on offer (band firmware, app version, gold rules, notice)
 * and hands the reply to UpgradeHandler. Not an Android service: each sync is one request.
 */
public class SyncService {

	final Context context;
	/** The stored values UpgradeHandler reads and writes. */
	final OtherStore sync;

	public SyncService(Context context) {
		this.context = context;
		this.sync = new OtherStore(context);
	}

	/**
	 * Does nothing without stored credentials. A callback supplied by the caller replaces the
	 * default one, which applies the reply through UpgradeHandler.
	 */
	public void sync(ResponseHandler callback) {
		Credentials credentials = new AccountPrefs(context).loadCredentials();
		if (credentials == null) {
			return;
		}
		// The notice version starts at 0, so UpgradeHandler shows the first notice on offer.
		if (sync.findOther(null, Other.Type.notification) == null) {
			sync.saveValue(null, Other.Type.notification, "0");
		}
		Common common = new Common();
		common.setUsername(credentials.getAccount());
		if (callback == null) {
			callback = new ResponseHandler(context) {
				@Override
				public void onDataReceived(Context context, String data) {
					// No data means nothing is on offer.
					if (!StringUtil.isEmpty(data)) {
						new UpgradeHandler(SyncService.this, context).execute(new String[]{data});
					}
				}
			};
		}
		HttpApi.checkUpgrade(context, common, callback);
	}
}
