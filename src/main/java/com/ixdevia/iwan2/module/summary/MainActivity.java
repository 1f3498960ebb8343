package com.ixdevia.iwan2.module.summary;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.ixdevia.iwan2.R;
import com.ixdevia.iwan2.common.app.activity.BaseMatteActivity;
import com.ixdevia.iwan2.common.app.service.MyService;
import com.ixdevia.iwan2.common.config.AppConfig;
import com.ixdevia.iwan2.common.server.AccountPrefs;
import com.ixdevia.iwan2.module.main.MainTabFragment;
import com.ixdevia.iwan2.module.userinfo.LoginActivity;

import dolphin.tools.util.ToastUtil;

/**
 * The launcher: shows the splash, fades it out, then hosts the main tabs for a signed-in user or
 * opens the login screen for anyone else. Sync progress reaches it as ACTION broadcasts.
 */
public class MainActivity extends BaseMatteActivity {

	public static final String ACTION = "fitbnad1." + MainActivity.class.getName() + ".ACTION";

	/** A firmware upgrade held back while the matte was showing; sent after the band sync ends. */
	public static AppConfig pendingUpgradeInfo;

	/** Splash time before the fade starts. */
	static final long SPLASH_MILLIS = 1500L;

	View splashView;
	/** Set by a first back press; a second one within two seconds leaves the app. */
	boolean exitPending;
	private BroadcastReceiver summaryReceiver;

	/** what=1 hides the progress; what=2 leaves for the login screen. */
	final Handler uiHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				updateProgress(false, 0);
			} else if (msg.what == 2) {
				LoginActivity.launch(MainActivity.this);
				finish();
			}
		}
	};

	@Override
	protected void onInit(Bundle savedInstanceState) throws ClassNotFoundException, IllegalAccessException, InstantiationException {
		super.onInit(savedInstanceState);
		splashView = View.inflate(this, R.layout.view_splash, null);
		addContentView(splashView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		uiHandler.postDelayed(new FadeOutTask(this), SPLASH_MILLIS);
		if (!new AccountPrefs(this).isAutoLogin()) {
			// Not signed in: the login screen follows the fade, as DataManageActivity.completeLogin does.
			uiHandler.sendEmptyMessageDelayed(2, SPLASH_MILLIS + 1000L);
			return;
		}
		getSupportFragmentManager().beginTransaction().replace(R.id.common_portrait_content, new MainTabFragment()).commit();
		summaryReceiver = new SummaryReceiver(this);
		broadcastManager.registerReceiver(summaryReceiver, new IntentFilter(ACTION));
		// The band link service starts with the app and stops on logout.
		startService(new Intent(this, MyService.class));
		if (extras != null && extras.getBoolean("historyAutoSet")) {
			broadcastSyncRequest(this, true, false, true, null, null);
		}
	}

	@Override
	protected void release() {
		uiHandler.removeCallbacksAndMessages(null);
		if (summaryReceiver != null) {
			broadcastManager.unregisterReceiver(summaryReceiver);
		}
		super.release();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		if (intent.getBooleanExtra("historyAutoSet", false)) {
			broadcastSyncRequest(this, true, false, true, null, null);
		}
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (keyCode != KeyEvent.KEYCODE_BACK || matteLayer.isShown()) {
			return super.onKeyUp(keyCode, event);
		}
		if (exitPending) {
			finish();
		} else {
			exitPending = true;
			ToastUtil.show(this, getString(R.string.press_again_exit));
			uiHandler.postDelayed(new ExitResetTask(this), 2000L);
		}
		return true;
	}

	int getProgress() {
		return getMatteProgress();
	}

	void updateProgress(boolean visible, int progress) {
		setMatteProgress(visible, progress);
	}

	void setProgressVisible(boolean visible) {
		setMatteVisible(visible);
	}

	void showProgress(boolean visible, int progress, String title) {
		setMatteProgress(visible, progress, title);
		if (progress >= 100) {
			uiHandler.postDelayed(new DelayedHideTask(this), 1000L);
		}
	}

	void showHistoryProgress(boolean visible, String title) {
		setMatteVisible(visible, title);
	}

	public static void start(Context context) {
		context.startActivity(intentFor(context));
	}

	public static void startWithHistory(Context context, Boolean historyAutoSet) {
		context.startActivity(intentFor(context).putExtra("historyAutoSet", historyAutoSet.booleanValue()));
	}

	private static Intent intentFor(Context context) {
		// A main screen already under the caller takes the intent, so main screens don't pile up.
		Intent intent = new Intent(context, MainActivity.class)
				.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		return intent;
	}

	/**
	 * Sends ACTION with the "case" extra and, when given, "progress" and "title" (SummaryReceiver).
	 */
	public static void sendMessage(Context context, int caseCode, Integer progress, String title) {
		Intent intent = new Intent(ACTION).putExtra("case", caseCode);
		if (progress != null) {
			intent.putExtra("progress", progress.intValue());
		}
		if (title != null) {
			intent.putExtra("title", title);
		}
		LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
	}

	/**
	 * Case 259: SummaryReceiver starts a sync with these flags, in SyncTask.sync's order.
	 */
	public static void broadcastSyncRequest(Context context, boolean isSyn2Local, boolean isSyn2Net,
			boolean isLoadHistory, String startTime, String endTime) {
		Intent intent = new Intent(ACTION).putExtra("case", 259).putExtra("isSyn2Local", isSyn2Local)
				.putExtra("isSyn2Net", isSyn2Net).putExtra("isLoadHistory", isLoadHistory)
				.putExtra("startTime", startTime).putExtra("endTime", endTime);
		LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
	}
}
