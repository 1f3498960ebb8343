package com.ixdevia.iwan2.common.server;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.alibaba.fastjson.JSON;
import com.ixdevia.iwan2.common.api.ble.AtCommands;
import com.ixdevia.iwan2.common.api.http.HttpApi;
import com.ixdevia.iwan2.common.api.http.entity.handler.ResponseHandler;
import com.ixdevia.iwan2.common.api.http.entity.request.Common;
import com.ixdevia.iwan2.common.config.TimeUtils;
import com.ixdevia.iwan2.common.db.entity.Other;
import com.ixdevia.iwan2.common.db.entity.User;
import com.ixdevia.iwan2.common.server.sync.MonitorDataHandler;
import com.ixdevia.iwan2.module.summary.MainActivity;

import dolphin.tools.util.ConnectivityUtil;
import dolphin.tools.util.StringUtil;

/**
 * The data sync between the band, the local database and the cloud. startSync reads the band's
 * stored records into the database (their save then calls sync); sync uploads what is unsynced,
 * imports a range from the cloud and refreshes the cloud's challenge and BLE parameters; the
 * static helpers tell the home page (SYNC_ACTION) that the synced data changed.
 */
public class SyncTask {
	public static final String SYNC_ACTION = "fitbnad1." + SyncTask.class.getName() + ".action";

	final Context context;
	/** Gets the band's next reply once, instead of the reply going back out to the band. */
	Callback pendingCallback;

	public interface Callback {
		void onResponse(String result);
	}

	public SyncTask(Context context) {
		this.context = context;
	}

	/** Tells the home page that synced data changed; it reloads once, 3 s later. */
	public static void requestSync(Context context) {
		LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(SYNC_ACTION));
	}

	/** After an upload was accepted (sport, marked synced). */
	public static void start(Context context) {
		requestSync(context);
	}

	/** After the whole-day heart rates were accepted and deleted locally. */
	public static void continueSync(Context context) {
		requestSync(context);
	}

	/**
	 * toLocal reads the band's stored records into the database; toNet uploads what is unsynced.
	 */
	public void startSync(boolean toLocal, boolean toNet) {
		if (toLocal) {
			new MonitorDataHandler(context).requestData(0);
		}
		if (toNet) {
			sync(false, true, false, null, null, null);
		}
	}

	/**
	 * toNet uploads the unsynced sport, sleep, heart-rate, realtime records, goals and the bound
	 * band's MAC; toLocal imports the sport records of [start, end] (yyyyMMdd) through callback
	 * (null: stored), the coins of that range and the account's band MAC, settings and goals; both
	 * then refresh the challenge and the BLE parameters, served from the stored values while
	 * offline. loadHistory hides the history progress once that is done.
	 */
	public void sync(boolean toLocal, boolean toNet, boolean loadHistory, String start, String end,
			ResponseHandler callback) {
		if (toNet) {
			new SportUploader(context).uploadSportData(null);
			new SleepUploader(context).uploadSleep(null);
			new WholeDayHeartServer(context).commitWholeDayHeart(null);
			new RealtimeSportUploader(context).upload(null);
			new AimSync(context).syncAims(null);
			new BtDevServer(context).uploadMac(null);
		}
		if (toLocal) {
			new SportUploader(context).loadSportData(start, end, callback);
			new GoldManager(context).requestGoldRange(start, end, null);
			new BtDevServer(context).uploadCommon(null);
			new CloudSettingsManager(context).fetchUserInfo(null);
			new AimSync(context).fetchUserInfo(null);
			new ClearTask(this, true, true).executeOnExecutor(TimeUtils.EXECUTOR);
		}
		Credentials credentials = new AccountPrefs(context).loadCredentials();
		if (credentials != null) {
			Common common = new Common();
			common.setUsername(credentials.getAccount());
			String param = JSON.toJSONString(common);
			new RequestTask(this, true, !toLocal, "api/challenge", param,
					new ChallengeCallback(this, context), false).executeOnExecutor(TimeUtils.EXECUTOR);
			new RequestTask(this, true, !toLocal, "api/bleParams", param,
					new BleParamsCallback(this, context, new OtherStore(context)), loadHistory)
					.executeOnExecutor(TimeUtils.EXECUTOR);
		} else if (loadHistory) {
			new RequestTask(this, false, false, null, null, null, true).executeOnExecutor(TimeUtils.EXECUTOR);
		}
	}

	/** Sends the user's step goal to the band. */
	public void syncAims(User user) {
		String aim = new OtherStore(context).getOtherValue(user, Other.Type.sportAim);
		if (!StringUtil.isEmpty(aim)) {
			AtCommands.setDest(context, Integer.parseInt(aim.trim()));
		}
	}

	/** Forgets the stored challenge, so the next request fetches it again. */
	public void clearPrimary() {
		new OtherStore(context).removeOther(null, Other.Type.challenge);
	}

	/** Forgets the stored BLE connection parameters. */
	public void clearSecondary() {
		new OtherStore(context).removeOther(null, Other.Type.bleConnectParam);
	}

	/** Posts param to url; with useCache and no network the stored value is kept instead. */
	public void request(boolean useCache, String url, String param, ResponseHandler callback) {
		if (useCache && !ConnectivityUtil.isNetworkAvailable(context)) {
			return;
		}
		HttpApi.request(context, url, param, callback);
	}

	/** The sync has ended: the progress is hidden and the home page reloads. */
	public void notifyResult() {
		MainActivity.sendMessage(context, 16, 0, null);
		requestSync(context);
	}
}
