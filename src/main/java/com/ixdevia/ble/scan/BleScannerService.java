package com.ixdevia.ble.scan;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.ixdevia.fitband.android.commons.log.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Runs BLE scans in response to BleScanToken events. The tasks map holds each running scan
 * callback under the token's string, and its timeout under that string plus "_timeout".
 */
public class BleScannerService extends Service {

	public void stopAllScans() {
		LogUtil.logWithCaller(LogUtil.getCallerInfo(), "BleScannerService exec stopScan");
		// keys is a live view of the map, so entries must not be removed while it is iterated.
		final Set<Object> keys = getTasks().keySet();
		
		synchronized (getTasks()) {
			final ArrayList<Object> pendingRemovals = new ArrayList<Object>();
			
			for (Object it : keys) {
				final Object entry = getTasks().get(it);
				
				// Timer tasks are told apart by their toString prefix, so these strings must stay
				// in step with TimeoutTask and IntervalTask.
				if(entry instanceof FilteringScanCallback) {
					LogUtil.logWithCaller(LogUtil.getCallerInfo(), "BleScannerService exec stopLeScan");
					getBluetoothAdapter().stopLeScan((FilteringScanCallback) entry);
					pendingRemovals.add(it);
					
				} else if(entry instanceof TimerTask) {
					// Check if the Timer Task is a timeoutTask or scheduledScan
					// If yes, cancel it and remove it from the tasks
					if(entry.toString().startsWith("timoutTask_") || 
							entry.toString().startsWith("intervalTask_")) {
						((TimerTask) entry).cancel();
						pendingRemovals.add(it);
					}
				}
			}
			
			// Removal happens after the loop; removing inside it would throw
			// ConcurrentModificationException.
			for (Object it : pendingRemovals) {
				getTasks().remove(it);
			}
		}
	}
	
	/**
	 * Starts and stops the scanning.
	 * 
	 * Posts BleScanExcuteState for each possibility. Observe these messages and handle them accordingly
	 * @param token a BleScanToken instance
	 */
	@Subscribe
	public void executeScanner(BleScanToken token) {
		// The timer is null before onCreate and after onDestroy, and tokens arriving then are
		// ignored with no state posted. With no thread mode given, this runs on the posting
		// thread, which is the Timer thread when IntervalTask retries.
		if (scanTimer == null) {
			return;
		}

		LogUtil.logWithCaller(LogUtil.getCallerInfo(), "BleScanToken = " + token + " ; isScan = " + token.isScan);
		// 1 = started, -1 = failed to start, 0 = stopped
		int scanState;
		String timeoutTag = token.toString() + "_timeout";
		// Set before starting or stopping so onLeScan drops results that arrive after a stop.
		token.scanCallback.enabled = token.isScan;

		if (token.isScan) {
			if (getBluetoothAdapter().startLeScan(token.scanCallback)) {
				scanState = 1;
				// If a timeout already exists, a repeated start keeps the first deadline and does
				// not extend it.
				TimerTask scheduledTimeoutTask = (TimerTask) getTasks().get(timeoutTag);

				// If there is no current timeouttask initialize one
				if (scheduledTimeoutTask == null) {
					scheduledTimeoutTask = new TimeoutTask(this, timeoutTag, token);
					getTasks().put(timeoutTag, scheduledTimeoutTask);

					LogUtil.logWithCaller(LogUtil.getCallerInfo(), "blescanner timer = " + scanTimer + " ; timoutTask = " + scheduledTimeoutTask);
					// One-shot timeout of token.duration milliseconds, after which TimeoutTask
					// stops the scan.
					scanTimer.schedule(scheduledTimeoutTask, token.duration);
				}

				// Keep the scan callback in the tasks map so stopAllScans can stop it
				getTasks().put(token.toString(), token.scanCallback);
			} else {
				// A retry is scheduled only when the token has a positive interval.
				scanState = -1;
				// Starting the scan did not succeed, but this doesn't mean that we
				// can't retry it asynchronously
				scheduleInterval(token);
			}

		} else {
			Object scheduledTimeoutTask = getTasks().get(timeoutTag);

			if (scheduledTimeoutTask != null) {
				// There's a timeout task running, cancel that
				((TimerTask) scheduledTimeoutTask).cancel();
				getTasks().remove(timeoutTag);
			}

			Object scheduledInterval = getTasks().get(token.toString() + "_interval");
			if (scheduledInterval != null) {
				// There's an interval task pending, cancel that
				((TimerTask) scheduledInterval).cancel();
				getTasks().remove(token.toString() + "_interval");
			}

			getBluetoothAdapter().stopLeScan(token.scanCallback);
			// Remove scancallback in tasks map
			getTasks().remove(token.toString());

			scanState = 0;
		}

		EventBus.getDefault().post(new BleScanExcuteState(scanState, token));
		LogUtil.logWithCaller(LogUtil.getCallerInfo(), "scanState = " + scanState);
	}
	
	/**
	 * Schedule the BleScanToken for execution after token.interval miliseconds
	 * Does not schedule the task when token.interval is <= 0 or <code>isScan</code> 
	 * is <code>false</code>
	 * @param token
	 */
	void scheduleInterval(BleScanToken token) {
		// No interval when we're not scanning
		if (!token.isScan || token.interval <= 0) {
			return;
		}
		
		final String intervalTag = token.toString() + "_interval";
		// Only schedule when no interval task is registered under this tag
		if (getTasks().get(intervalTag) == null) { 
			TimerTask postponedScheduledScan = new IntervalTask(this, intervalTag, token);
			getTasks().put(intervalTag, postponedScheduledScan);
			scanTimer.schedule(postponedScheduledScan, token.interval);
		}
	}

	private HashMap<Object, Object> tasks;
	/**
	 * Created lazily, so a call after onDestroy gets a new, empty map.
	 */
	final HashMap<Object, Object> getTasks() {
		if (tasks == null) {
			tasks = new HashMap<Object, Object>();
		}
		return tasks;
	}

	private BluetoothAdapter bluetoothAdapter;
	private ScannerBinder binder = new ScannerBinder(this);
	private Timer scanTimer;
	
	@Override
	@Nullable
	public IBinder onBind(Intent intent) {
		return binder;
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		LogUtil.logWithCaller(LogUtil.getCallerInfo(), "onStartCommand");
		super.onStartCommand(intent, flags, startId);
		// If the process is killed, the system restarts the service and redelivers the last
		// intent.
		return START_REDELIVER_INTENT;
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		LogUtil.logWithCaller(LogUtil.getCallerInfo(), "blescanner onCreate");
		
		tasks = new HashMap<>();
		
		scanTimer = new Timer();
		// Registered after the timer exists so an early token does not find it null.
		EventBus.getDefault().register(this);
	}
	
	@Override
	public void onDestroy() {
		LogUtil.logWithCaller(LogUtil.getCallerInfo(), "blescanner onDestroy");
		// Unregistered first so no new token starts a scan while scans are being stopped.
		EventBus.getDefault().unregister(this);
		stopAllScans();
		// Cancelling discards all pending timeouts and intervals. A null timer makes later tokens
		// return early.
		scanTimer.cancel();
		scanTimer = null;
		if (tasks != null) {
			tasks.clear();
		}
		tasks = null;
		
		super.onDestroy();
	}

	public static final void bind(Context context, ServiceConnection conn) {
		LogUtil.logInfo("Service bind");
		Intent i = new Intent(context, BleScannerService.class);
		try {
			// BIND_AUTO_CREATE starts the service if needed. Binding errors are printed and not
			// passed on.
			context.bindService(i, conn, BIND_AUTO_CREATE);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	final BluetoothAdapter getBluetoothAdapter() {
		if (bluetoothAdapter == null) {
			// For API level 18 and above, get a reference to BluetoothAdapter through
			// BluetoothManager.
			final BluetoothManager bluetoothManager = (BluetoothManager) this.getSystemService(Context.BLUETOOTH_SERVICE);
			if (bluetoothManager == null) {
				LogUtil.logError("Unable to initialize BluetoothManager.");
				// Nothing is cached here, so the next call tries again.
				return null;
			}
			bluetoothAdapter = bluetoothManager.getAdapter();
		}
		return bluetoothAdapter;
	}

	/** A scan request: posted or passed to executeScanner to start (isScan) or stop a scan. */
	public static class BleScanToken {
		public boolean isScan;
		public long duration;
		/** Pause before the scan restarts after a window ends; 0 or less means no restart. */
		public long interval;
		public final FilteringScanCallback scanCallback = new FilteringScanCallback();
	}

	/** Posted after each executeScanner: 1 started, 0 stopped, -1 failed to start, 2 timed out. */
	public static class BleScanExcuteState {
		public final int state;
		public final BleScanToken token;

		public BleScanExcuteState(int state, BleScanToken token) {
			this.state = state;
			this.token = token;
		}
	}
}
