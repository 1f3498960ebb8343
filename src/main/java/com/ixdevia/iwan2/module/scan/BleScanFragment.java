/*
 * Fragment that scans for BLE bands and connects to the one with the strongest signal, showing an
 * animation chosen by band type meanwhile. onCreateView1 binds MyService, inflates the layout for
 * the band type argument and registers a local receiver for ACTION_BROADCAST. startBleScan checks
 * Bluetooth, the Android version and service readiness, and then startScan runs a ten-second scan
 * through BleScannerService. Scan hits arrive through collectDevice, connectStrongestDevice
 * connects the best device under a 40-second timeout, and progress goes out as local broadcasts
 * carrying an integer code. onDestroyView1 undoes the receiver, the scan, the timer and both
 * service bindings.
 */
package com.ixdevia.iwan2.module.scan;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ViewAnimator;

import com.ixdevia.ble.scan.BleScannerService;
import com.ixdevia.ble.scan.BleScannerService.BleScanToken;
import com.ixdevia.fitband.android.commons.log.LogUtil;
import com.ixdevia.fitband.bluetooth.util.BluetoothUtil;
import com.ixdevia.iwan2.R;
import com.ixdevia.iwan2.util.GattUtils;
import com.ixdevia.iwan2.common.app.activity.BaseMatteActivity;
import com.ixdevia.iwan2.common.app.fragment.BaseFragment;
import com.ixdevia.iwan2.common.app.service.MyService;
import com.ixdevia.iwan2.common.config.BandType;
import com.ixdevia.iwan2.common.server.ble.BleManager;
import com.ixdevia.iwan2.common.server.sync.BandManager;
import dolphin.tools.util.Logger2;
import dolphin.tools.ble.BleServer;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 扫描并连接手环的界面，使用ViewAnimator切换显示状态
 */
public class BleScanFragment extends BaseFragment {

	/**
	 * Host activity, cast in onCreateView1; it is the context for binding, unbinding, GATT closing
	 * and broadcasts.
	 */
	BaseMatteActivity activity;
	/**
	 * Band type read from argument "FRAGMENT_PARAM_KEY_1"; only FITBANDF4, FITBAND2, FITBAND and
	 * FITBANDC inflate a layout and start an animation.
	 */
	BandType deviceType;
	ViewAnimator viewSwitcher;
	private LinearLayout contentLayout;
	private RelativeLayout statusLayout;
	private ImageView icon, indicatorImage, animatedImage;
	Button primaryButton;
	private Button secondaryButton;
	private Timer timer;
	/**
	 * Reset to false in onCreateView1; while it is false, onDestroyView1 closes GATT and sends a
	 * reconnect broadcast.
	 */
	boolean keepConnection;
	/**
	 * Local broadcast action shared by the receiver registered here and the three static broadcast
	 * helpers, which differ only in their integer code.
	 */
	public static final String ACTION_BROADCAST = BleScanFragment.class
			.getName() + ".ACTION";
	private BroadcastReceiver receiver = new ActionReceiver(this);
	/**
	 * unbindScanner calls unbindService once per count and clears scannerService when the count
	 * reaches zero.
	 */
	int scannerBindCount = 0;
	BleScannerService scannerService;
	private ServiceConnection scannerConnection = new ScannerConnection(this);
	/**
	 * Maps each device to its latest RSSI and is filled by RssiUpdater on the executor;
	 * connectStrongestDevice locks and clears the map it is given.
	 */
	HashMap<BluetoothDevice, Integer> foundDevices = new HashMap<BluetoothDevice, Integer>();
	/**
	 * Cached pool, so each collectDevice call returns at once and the map update runs on a pool
	 * thread.
	 */
	private ExecutorService executor = Executors.newCachedThreadPool();
	MyService service;
	int serviceBindCount = 0;
	private ServiceConnection serviceConnection = new AppServiceConnection(
			this);
	long startTime;
	com.litesuits.common.a.b loader;
	/**
	 * Created once by initScanner and then reused; startScan sets isScan to true and stopScan sets
	 * it to false before each passes the same token to executeScanner.
	 */
	BleScanToken scanToken;
	/**
	 * Pending 40-second connection timeout; each successful connect request replaces it, and the
	 * back key cancels it.
	 */
	TimerTask connectTask;
	
	@Override
	protected View onCreateView1(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		activity = (BaseMatteActivity) getActivity();
		activity.setMatteVisible(true,getString(R.string.searching_bands));
		startTime = System.currentTimeMillis();
		// Bound early so the service is often ready by the time startBleScan needs it; that method
		// binds again while service is still null.
		MyService.bind(activity, serviceConnection);
		loader = new com.litesuits.common.a.b(activity);
		deviceType = (BandType) getArguments().get("FRAGMENT_PARAM_KEY_1");

		View view = null;
		switch (deviceType) {
		case FITBANDF4:
			view = inflater.inflate(R.layout.scanning_images_f4_fragment, null);
			bindViews(view);
			startFitbandF4Animation();
			break;
		case FITBAND2:
			view = inflater.inflate(R.layout.scanning_images_two_fragment,
					null);
			bindViews(view);
			startFitband2Animation();
			break;
		case FITBAND:
		case FITBANDC:
			view = inflater.inflate(R.layout.scanning_images_fragment, null);
			bindViews(view);
			startFitbandAnimation();
			break;
		default:
			break;
		}
		// Must follow bindViews, because the listeners attach to the views that bindViews looks
		// up.
		setListeners();
		// One timer carries the scan-end, retry and connect-timeout tasks; onDestroyView1 cancels
		// it.
		timer = new Timer();
		IntentFilter filter = new IntentFilter(ACTION_BROADCAST);
		mLocalBroadcastManager.registerReceiver(receiver, filter);
		keepConnection = false;
		return view;
	}

 

	@Override
	protected void onDestroyView1() {
		BandManager.syncEnabled = false;
		mLocalBroadcastManager.unregisterReceiver(receiver);
		// Stops the scan before unbindScanner clears scannerService, because stopScan does nothing
		// without it.
		stopScan();
		// Unless keepConnection was set, drops any GATT connection and broadcasts a reconnect
		// request with flag true; startBleScan sends the same broadcast with false before it
		// scans.
		if (!keepConnection) {
			GattUtils.closeGatt(activity, null);
			LogUtil.logWithCaller(LogUtil.getCallerInfo(),"execute reconnect");
			BleManager.sendReconnectBroadcast(activity,true);
		}
		// Cancelling the timer discards any pending ScanTask, ScanBleTask or ConnectTimeoutTask.
		timer.cancel();
		timer = null;
		unbindScanner();
		unbindMyService();
		super.onDestroyView1();
	}

	private void bindViews(View v) {
		icon = (ImageView) v.findViewById(R.id.button_back);
		viewSwitcher = (android.widget.ViewAnimator) v
				.findViewById(R.id.view_switcher);
		contentLayout = (LinearLayout) v.findViewById(R.id.content_layout);
		statusLayout = (RelativeLayout) v.findViewById(R.id.status_layout);
		indicatorImage = (ImageView) v.findViewById(R.id.indicator_image);
		animatedImage = (ImageView) v.findViewById(R.id.animated_image);
		primaryButton = (Button) v.findViewById(R.id.primary_button);
		secondaryButton = (Button) v.findViewById(R.id.secondary_button);

	}

	/**
	 * The back icon, the rescan (primary) button and the close (secondary) button each get a
	 * listener that holds this fragment.
	 */
	private void setListeners() {

		icon.setOnClickListener(new ActivityBackListener(this));

		primaryButton.setOnClickListener(new RescanClickListener(this));

		secondaryButton.setOnClickListener(new CloseClickListener(this));
	}

	/**
	 * Moves the image left by band_connect_image_move_x and down by band_connect_image_move_y,
	 * then back, without end; the set's 1000 ms duration applies to each child, so each leg takes
	 * one second.
	 */
	private void startFitbandAnimation() {
		ObjectAnimator translateAnimx = ObjectAnimator.ofFloat(animatedImage,
				"translationX",
				-getResources().getDimension(R.dimen.band_connect_image_move_x));
		translateAnimx.setRepeatMode(ObjectAnimator.REVERSE);
		translateAnimx.setRepeatCount(ObjectAnimator.INFINITE);

		ObjectAnimator translateAnimy = ObjectAnimator.ofFloat(animatedImage,
				"translationY",
				getResources().getDimension(R.dimen.band_connect_image_move_y));
		translateAnimy.setRepeatMode(ObjectAnimator.REVERSE);
		translateAnimy.setRepeatCount(ObjectAnimator.INFINITE);

		AnimatorSet translateAnim = new AnimatorSet();
		translateAnim.play(translateAnimy).with(translateAnimx);
		translateAnim.setDuration(1000);
		translateAnim.start();
	}

	/**
	 * Same back-and-forth motion as startFitbandAnimation, but both offsets are negative, so the
	 * image moves left and up using the two_move dimensions.
	 */
	private void startFitband2Animation() {
		ObjectAnimator translateAnimx = ObjectAnimator
				.ofFloat(
						animatedImage,
						"translationX",
						-getResources()
								.getDimension(
										R.dimen.band_connect_image_two_move_x));
		translateAnimx.setRepeatMode(ObjectAnimator.REVERSE);
		translateAnimx.setRepeatCount(ObjectAnimator.INFINITE);
		ObjectAnimator translateAnimy = ObjectAnimator
				.ofFloat(
						animatedImage,
						"translationY",
						-getResources()
								.getDimension(
										R.dimen.band_connect_image_two_move_y));
		translateAnimy.setRepeatMode(ObjectAnimator.REVERSE);
		translateAnimy.setRepeatCount(ObjectAnimator.INFINITE);
		AnimatorSet translateAnim = new AnimatorSet();
		translateAnim.play(translateAnimx).with(translateAnimy);
		translateAnim.setDuration(1000);
		translateAnim.start();
	}

	/**
	 * Only a horizontal swing to the right by band_f4_connect_image_move_x and back, with one
	 * second per leg.
	 */
	private void startFitbandF4Animation() {
		ObjectAnimator translateAnimx = ObjectAnimator.ofFloat(animatedImage,
				"translationX",
				getResources().getDimension(R.dimen.band_f4_connect_image_move_x));
		translateAnimx.setRepeatMode(ObjectAnimator.REVERSE);
		translateAnimx.setRepeatCount(ObjectAnimator.INFINITE);
		translateAnimx.setDuration(1000);
		translateAnimx.start();
	}

 
	/**
	 * Picks the entry with the highest RSSI: the first key seeds the choice and a later key wins
	 * only if it is strictly greater, so a tie keeps the earlier key in iteration order. For
	 * example, {A:-70, B:-55, C:-80} selects B, and an empty map connects nothing. The map is
	 * locked while it is read and is cleared afterwards in every case, so the next scan round
	 * starts empty. service must be bound, because the BleServer comes from it.
	 */
	synchronized void connectStrongestDevice(
			Map<BluetoothDevice, Integer> devices) {
		BluetoothDevice targetDevice = null;
		Integer rssi = null;
		synchronized (devices) {
			for (BluetoothDevice mac : devices.keySet()) {
				if (rssi == null) {
					rssi = devices.get(mac);
					targetDevice = mac;
				} else if (rssi < devices.get(mac)) {
					rssi = devices.get(mac);
					targetDevice = mac;
				}
			}
		}
		if (targetDevice != null) {
			
				LogUtil.logInfo( "BLE:添加，连接,targetMac="+ targetDevice.getName() + ":" + targetDevice.getAddress());
				
				// The server gets the service helper's callback before the connect attempt.
				BleServer server = BleServer.getInstance(service);
				server.setCallback(service.getBleHelper().createCallback());
				// A non-null result starts a 40 000 ms timeout that replaces any earlier one; a
				// null result is reported at once as code 1 through broadcastTimeout.
				if (server.connectDevice(targetDevice) != null) {
					if (connectTask != null) {
						connectTask.cancel();
					}

					connectTask =	new ConnectTimeoutTask(this,server);
					timer.schedule(connectTask,40*1000);
				} else {
					LogUtil.logInfo( "BLE:connectDevice() 添加，尝试连接失败");
					broadcastTimeout(activity);
				}
		
		}

		synchronized (devices) {
			devices.clear();
		}
	}

	/**
	 * Each scan attempt starts here. When Bluetooth is disabled, an enable request is made and the
	 * method returns; onActivityResult restarts the scan only for request code 1 with RESULT_OK
	 * and otherwise calls back().
	 */
	void startBleScan() {
		LogUtil.logWithCaller(LogUtil.getCallerInfo(),"scanBle");
		// 确保蓝牙已打开
		if (!BluetoothUtil.isBluetoothEnabled(activity)) {
			BluetoothUtil.requestEnableBluetooth(this);
			return;
		}
		
		{
			// Below API 18 the screen is left through back(). With service unbound it binds again,
			// and a bound but unready service is retried after 2000 ms through ScanBleTask.
			final BaseMatteActivity act = (BaseMatteActivity) getActivity();
			act.runOnUiThread(new ToastRunnable(this, act));
			/************* 检查平台Android版本，18之前的不能扫描BLE设备 *****************/
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
				back();

			} else if (service == null) {
				MyService.bind(act, serviceConnection);
			} else if(service.isReady()) {
				// With a ready service, a failed BleServer initialize is reported as code 3; on
				// success, reconnect is switched off and any GATT is closed before the scan
				// starts.
				if(BleServer.getInstance(service).initialize()){
					BleManager.sendReconnectBroadcast(service,false);
					GattUtils.closeGatt(service,null);
					startScan();
				}else{
					broadcastState3(act);
				}

			} else {
				timer.schedule(new ScanBleTask(this), 2000);
			}
		}
	}

	/**
	 * Builds the token only once, so later calls keep the existing listener and filter; the 10 000
	 * ms duration matches the ScanTask delay in startScan.
	 */
	@TargetApi(18)
	private void initScanner() {
		if(scanToken ==null) {
			scanToken = new BleScanToken();
			scanToken.duration = 10 * 1000l;
			scanToken.scanCallback.setListener(new ScanListener(BleScanFragment.this));
			scanToken.scanCallback.setFilters(new DeviceFilter(BleScanFragment.this));
		}
	}

	private void unbindScanner() {
		// Each call drops one binding and recurses until the count hits zero, then nulls
		// scannerService; with a count of 2, unbindService runs twice. An exception from
		// unbindService is printed and ends the recursion.
		if (scannerService != null && scannerBindCount > 0) {
			LogUtil.logWithCaller(LogUtil.getCallerInfo(),"unbind service");
			scannerBindCount--;
			try {
				activity.unbindService(scannerConnection);
				if (scannerBindCount <= 0) {
					scannerService = null;
				} else {
					unbindScanner();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	final void stopScan() {
		LogUtil.logWithCaller(LogUtil.getCallerInfo(),"stopscan scannerService = " + scannerService);
		// Does nothing when the scanner was never bound or is already unbound.
		if(scannerService != null) {
			scanToken.isScan =false;
			scannerService.executeScanner(scanToken);
		}


	}

	final void startScan() {
		initScanner();
		scanToken.isScan = true;

		// When the scanner is not bound yet, only the bind request is made here and no ScanTask is
		// scheduled.
		if (scannerService == null) {

			BleScannerService.bind(getActivity(), scannerConnection);
		} else {

			scannerService.executeScanner(scanToken);
			// ScanTask fires after 10 000 ms, the same span as the token's duration.
			timer.schedule(new ScanTask(this), 10000);
		}
	}

	final void collectDevice(BluetoothDevice device, int rssi) {
		// Hands the map update to the executor so this call returns immediately.
		executor.execute(new RssiUpdater(this, device, rssi));
	}

	private void unbindMyService() {
		// Each call decrements serviceBindCount and recurses while the count stays positive;
		// service becomes null once the count reaches zero.
		if (service != null && serviceBindCount > 0) {
			Logger2.log("unbind service");
			serviceBindCount--;
			try {
				if (serviceBindCount <= 0) {
					service = null;
				} else {
					unbindMyService();
				}
				activity.unbindService(serviceConnection);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Code 1, which connectStrongestDevice also sends when connectDevice returns null.
	 */
	public static void broadcastTimeout(Context context) {
		LogUtil.logWithCaller(LogUtil.getCallerInfo(),"timeout");
		Intent intent = new Intent(ACTION_BROADCAST);
		intent.putExtra("FRAGMENT_PARAM_KEY_1", 1);
		LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
	}

	public static void broadcastState2(Context context) {
		Intent intent = new Intent(ACTION_BROADCAST);
		intent.putExtra("FRAGMENT_PARAM_KEY_1", 2);
		LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
	}

	/**
	 * Code 3, which startBleScan sends when BleServer initialization fails.
	 */
	public static void broadcastState3(Context context) {
		Intent intent = new Intent(ACTION_BROADCAST);
		intent.putExtra("FRAGMENT_PARAM_KEY_1", 3);
		LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
	}


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		LogUtil.logWithCaller(LogUtil.getCallerInfo(),"requestCode = " + requestCode + " ; resultCode = " + resultCode);
		if (1 == requestCode && Activity.RESULT_OK == resultCode) {
			startBleScan();
		} else {
			back();
		}
	}

	@Override
	public boolean onKeyUpWithTopFragment(int keyCode, KeyEvent event) {
		// The back key cancels the pending connection timeout, clears it so a later connect has
		// nothing stale to cancel, and stops the scan before the default handling runs.
		if(KeyEvent.KEYCODE_BACK==keyCode){
			if(connectTask!=null) {
				connectTask.cancel();
			}
			connectTask = null;
			stopScan();
		}
		return super.onKeyUpWithTopFragment(keyCode, event);
	}
}
