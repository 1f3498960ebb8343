/*
 * Drives band data sync over local broadcasts. requestSync records the listener in a static field
 * and broadcasts a serial number. onReceiveIntent cancels the previous serial's pending result,
 * re-arms a 15-minute timeout and sends the AT data command with a SyncCallback. That callback's
 * reply is posted back to handler and delivered by handleMessage, and when the timeout fires a new
 * sync with serial 0 is requested. register and unregister bracket use, and unregister also
 * cancels the timeout.
 */
package com.ixdevia.iwan2.common.app.broadcastreceiver;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;

import com.ixdevia.iwan2.util.LogUtils;
import com.ixdevia.iwan2.common.api.ble.AtCommands;
import com.ixdevia.iwan2.common.api.ble.BleCallback;
import com.ixdevia.iwan2.common.config.AppConfig;
import com.ixdevia.iwan2.common.config.BandType;
import com.ixdevia.iwan2.common.server.BaseResultHandler;
import com.ixdevia.iwan2.common.server.sync.BandManager;

import dolphin.tools.util.Logger2;


public class SyncReceiver extends SafeBroadcastReceiver implements Handler.Callback {
	public static String syncAction = "fitbnad1." + SyncReceiver.class.getName() + ".action";
	/**
	 * Shared by every instance and by SyncCallback. requestSync replaces it, so a later request
	 * changes the listener that any pending result is delivered to.
	 */
	static BaseResultHandler syncListener;
	Handler handler;
	/**
	 * A negative what value, kept apart from serial numbers of 0 or more, which are used as what
	 * for result messages.
	 */
	private final int timeoutWhat = -20;// 同步超时标志
	private boolean registered = false;
	private Context context;
	
    public SyncReceiver(Context context) {
		super();
		this.context = context;
		Thread thread = new SyncHandlerThread(this);
		thread.start();
	}

	@Override
	public void onReceiveIntent(Context context, Intent intent) {
		// Each request writes one AT+DATA=serialNo. For n > 0, the pending result message of the
		// previous request (what = n - 1) is dropped.
		int serialNo = intent.getIntExtra("key1" , 0);
		if( serialNo > 0){
			handler.removeMessages(serialNo - 1);
		}
		handler.removeMessages(timeoutWhat);
    	Message timeout = new Message();
    	timeout.what = timeoutWhat;
    	// 15 * 60 * 1000 = 900000 ms. Removing first keeps a single timeout pending, so each
    	// request restarts the countdown.
    	handler.sendMessageDelayed(timeout, 15 * 60 * 1000);// 15分钟同步异常
		final BandType bandType = new BandManager().getBandType(context);
		// For an F4 band the command is skipped unless AppConfig.biz equals
		// BandManager.upgradeStage, but the timeout above has already been re-armed.
		if (BandType.FITBANDF4 == bandType && AppConfig.biz != BandManager.upgradeStage){
			LogUtils.log("F4 升级中或运动模式，暂不同步数据", LogUtils.getCallerInfo());
			return;
		}
		LogUtils.log("收到同步请求 serialNo ＝ " + serialNo, LogUtils.getCallerInfo());
		AtCommands.setData(context, serialNo, new BleCallback[]{new SyncCallback(this, serialNo)});
    }

	public static void requestSync(Context context, int serialNo, BaseResultHandler listener) {
		syncListener = listener;
		final BandType bandType = new BandManager().getBandType(context);
		if (BandType.FITBANDF4 == bandType && BandManager.upgradeStage != AppConfig.biz) {
			Logger2.debug("BandManager.upgradeStage=!biz");
			return;
		}
		Intent intent = new Intent(syncAction);
		intent.putExtra("key1" , serialNo);
		LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
    	case timeoutWhat:
			// Re-arms the timeout before requesting serial 0, so retries keep repeating every 15
			// minutes even when requestSync returns early for an F4 band. A delivered broadcast
			// removes and re-posts it, leaving one pending.
			handler.sendEmptyMessageDelayed(timeoutWhat, 15 * 60 * 1000);
			requestSync(context, 0, syncListener);// 同步超时再次同步
    		break;

    	default:
			// Any other what is a result posted by SyncCallback. The packet is read from
			// syncListener.result, so whichever listener is set at delivery time receives it.
			if(null != syncListener) {
				syncListener.onResult(syncListener.result);
			}
    		break;
    	}
    	// Returning false lets the Handler's own handleMessage run as well.
    	return false;
	}
	
	public void register() {
		// The flag makes repeated register calls a no-op; on failure, unregister clears it again.
		if (!registered){
			registered = true;
			IntentFilter deviceIntentFilter = new IntentFilter(syncAction);
		    try {
		    	LocalBroadcastManager.getInstance(context).registerReceiver(this, deviceIntentFilter);
			} catch (Exception e1) {		
				e1.printStackTrace();
				unregister();
			}
		}
	}
	
	public void unregister() {
		if (registered){
			try {
				LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
			} catch (Exception e1) {		
				e1.printStackTrace();
			}
			registered = false;
		}
		// Runs even when not registered, so unregister always clears a pending timeout.
		handler.removeMessages(timeoutWhat);
	}
}
