/*
 * Drives a firmware upgrade over a GATT connection with an XModemSender. readIntent loads the
 * UUIDs, file, firmware type and device, and start opens the file and runs the sender on a pool
 * thread, while GATT callbacks passed in by the caller move the exchange forward. A response that
 * the callback accepts triggers a DL0, DL1 or DL2 write, which RetryTask repeats every 10 s until
 * a 0x43 response arrives. Later response bytes go to the sender, whose frames are split into
 * 20-byte writes. Progress and errors flow through updateProgress, and fail or succeed release
 * awaitResume, notify DfuCallbacks and post a DfuResult.
 */
package com.ixdevia.dfu.service;

import android.annotation.TargetApi;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.LocalBroadcastManager;

import com.ixdevia.ble.bluetooth.BluetoothUtils;
import com.ixdevia.dfu.DfuResult;
import com.ixdevia.fitband.android.commons.log.LogUtil;
import com.ixdevia.fitband.commons.util.HexUtils;
import com.ixdevia.fitband.commons.xmodem.XModemListener;
import com.ixdevia.fitband.commons.xmodem.XModemSender;
import com.ixdevia.fitband.dfu.R;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;
import java.util.concurrent.Executors;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang3.ArrayUtils;
import org.greenrobot.eventbus.EventBus;

@TargetApi(18)
public class DfuController {
	public static final String ACTION = DfuController.class.getName()
			+ ".ACTION";

	/**
	 * When false, fail and destroy leave the connection open; it is closed only when this is true
	 * and a connection is held.
	 */
	public void setCloseGatt(boolean closeGatt) {
		this.closeGatt = closeGatt;
	}

	/**
	 * scheduleTimeout uses this timer, so initTimer must run before the first accepted response
	 * arrives.
	 */
	@TargetApi(18)
	public void initTimer() {
		timer = new Timer();
	}

	/**
	 * A non-success status or any state other than connected ends the upgrade with 32768 (0x8000,
	 * broadcast as error type 1 with data 0). A drop that comes after succeed is ignored.
	 */
	public void onConnectionStateChange(BluetoothGatt gatt, int status,
			int newState) {
		LogUtil.logWithCaller(LogUtil.getCallerInfo(),"DFU连接状态改变 status = " + (status == BluetoothGatt.GATT_SUCCESS)
				+ " ; newState = " + newState);
		if (status != BluetoothGatt.GATT_SUCCESS
				|| BluetoothGatt.STATE_CONNECTED != newState) {
			LogUtil.logWithCaller(LogUtil.getCallerInfo(),"DFU failure:连接断开");
			if (!this.succeeded) {
				this.updateProgress(4096 * 8);
				this.fail();
			}
		}
	}

	public void onCharacteristicChanged(BluetoothGatt gatt,
			BluetoothGattCharacteristic characteristic) {
		// Only notifications from the response characteristic are handled; all others are ignored.
		if (responseUuid.equals(characteristic.getUuid())) {
			byte[] value = characteristic.getValue();
			LogUtil.logWithCaller(LogUtil.getCallerInfo(),"DFU收到 <- " + HexUtils.toHexString(value));
			// A response starting with 0x43 cancels the pending retry, so the firmware code is not
			// written again.
			if (value.length > 0 && 0x43 == value[0] && timeoutTask != null) {
				timeoutTask.cancel();
				timeoutTask = null;
			}
			// Responses the callback rejects fall to the else branch, where a non-empty value
			// hands its first byte to the sender to drive the XModem exchange.
			if (callback.isResponseValid(value)) {
				// The sender started with the intent waits for the band's 'C'.
				if (sender == null) {
					this.fail();
				} else {
					// The firmware type from the intent picks the code string that is written to
					// start the transfer.
					String firmwareCode = null;
					switch (firmwareType) {
					case core:
						firmwareCode = "DL0";
						break;
					case bluetooth:
						firmwareCode = "DL1";
						break;
					case font:
						firmwareCode = "DL2";
						break;
					}

					// -3 shows the switching notification; the code is then written and a retry is
					// armed.
					updateProgress(-3);
					writeRequest(gatt, firmwareCode.getBytes());
					scheduleTimeout(gatt, firmwareCode.getBytes());
				}
			} else if (0 < value.length)
				sender.onResponse(value[0]);
		}
	}

	/**
	 * The defaults match PacketCodec's service, write and read UUIDs, and readIntent can replace
	 * each one.
	 */
	private UUID serviceUuid = UUID
			.fromString("0783b03e-8535-b5a0-7140-a304d2495cb7");
	private UUID requestUuid = UUID
			.fromString("0783b03e-8535-b5a0-7140-a304d2495cba");
	private UUID responseUuid = UUID
			.fromString("0783b03e-8535-b5a0-7140-a304d2495cb8");
	/**
	 * timer runs RetryTask; timeoutTask is the single pending retry, and it is null when none is
	 * armed.
	 */
	private Timer timer;
	private TimerTask timeoutTask;

	/**
	 * This must be set before fail, succeed or a notification update runs, because each of them
	 * dereferences it.
	 */
	private DfuCallbacks callback;

	public void setCallback(DfuCallbacks callback) {
		this.callback = callback;
	}

	/**
	 * Set by fail and reset by start; awaitResume and hasFailed read it.
	 */
	private boolean failed = false;

	/**
	 * Each successful write to the request characteristic pulls the next chunk of up to 20 bytes
	 * from dataStream, so a frame goes out as a chain of callbacks with one write in flight. A
	 * 133-byte frame, for example, becomes six 20-byte writes and a final 13-byte one.
	 */
	public void onCharacteristicWrite(BluetoothGatt gatt,
			BluetoothGattCharacteristic characteristic, int status) {
		LogUtil.logWithCaller(LogUtil.getCallerInfo(),"DFU onCharacteristicWrite isReady = " + status);
		String value = "DFU onCharacteristicWrite value = "
				+ HexUtils.toHexString(characteristic.getValue());
		LogUtil.logWithCaller(LogUtil.getCallerInfo(),value);
		LogUtil.postLog(value);

		// A failed write, or a write to another characteristic, ends the chain for the current
		// frame.
		if (status == BluetoothGatt.GATT_SUCCESS
				&& requestUuid.equals(characteristic.getUuid())) {
			if (dataStream != null) {
				try {

					// step 3.send firmware data stream
					if (0 < dataStream.available()) {
						final int len = dataStream.available();
						byte[] chunk = null;
						// A short remainder gets an exact-size array; otherwise the shared 20-byte
						// buffer is reused.
						if (len < 20)
							chunk = new byte[len];
						else
							chunk = chunkBuffer;
						int res = dataStream.read(chunk);
						// Closing the stream at its end lets the next frame start from a fresh
						// stream.
						if (res == -1)
							closeDataStream();
						else
							writeChunk(gatt, characteristic, chunk, res);
					} else {
						closeDataStream();
					}

				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Closes the stream quietly and nulls it, which stops onCharacteristicWrite from chaining
	 * writes; with no stream open it just leaves the field null.
	 */
	final void closeDataStream() {
		if (dataStream != null)
			IOUtils.closeQuietly(dataStream);
		dataStream = null;
	}

	/**
	 * Trims the buffer to the bytes actually read, so stale bytes in the reused 20-byte buffer are
	 * not sent; it writes to the characteristic passed in by the callback.
	 */
	private void writeChunk(final BluetoothGatt gatt,
			BluetoothGattCharacteristic characteristic, byte[] bytes, int len) {
		byte[] chunk;
		if (bytes.length != len)
			chunk = ArrayUtils.subarray(bytes, 0, len);
		else
			chunk = bytes;

		sendToCharacteristic(gatt, characteristic, chunk);
	}
	
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
	private void sendToCharacteristic(final BluetoothGatt gatt,BluetoothGattCharacteristic characteristic, byte[] value){
		LogUtil.logWithCaller(LogUtil.getCallerInfo(),"dfu 发送 = " + HexUtils.toHexString(value));
		characteristic.setValue(value);
		gatt.writeCharacteristic(characteristic);
	}

	/**
	 * Trims the buffer like writeChunk, but looks up the request characteristic through
	 * writeRequest; ControllerListener uses this for the first chunk of each frame.
	 */
	void sendChunk(final BluetoothGatt gatt, byte[] bytes, int len) {
		byte[] chunk;
		if (bytes.length != len)
			chunk = ArrayUtils.subarray(bytes, 0, len);
		else
			chunk = bytes;

		writeRequest(gatt, chunk);
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
	private void writeRequest(final BluetoothGatt gatt, byte[] value) {
		BluetoothGattService targetService = null;
		targetService = gatt.getService(serviceUuid);
		if (targetService != null) {
			// step 2.get characteristic
			BluetoothGattCharacteristic characteristic = targetService
					.getCharacteristic(requestUuid);
			if (characteristic == null)
				LogUtil.logWithCaller(LogUtil.getCallerInfo(),"dfu无characteristic");
			else {
				sendToCharacteristic(gatt, characteristic, value);
			}
		}
	}

	/**
	 * Tears down a run: it cancels any pending retry, drops the frame stream, closes the
	 * connection when closeGatt is set, and closes the sender's firmware stream before stopping
	 * the sender. The sender is stopped only if it still has an input stream.
	 */
	public void destroy() {
		LogUtil.logWithCaller(LogUtil.getCallerInfo(),"DFU service destroy");
		if (this.timeoutTask != null) {
			this.timeoutTask.cancel();
			this.timeoutTask = null;
		}
		this.closeDataStream();
		if (closeGatt && gatt != null) {
			gatt.close();
			gatt = null;
		}

		if (sender != null && sender.getInputStream() != null) {
			IOUtils.closeQuietly(sender.getInputStream());
			sender.stop();
		}
		sender = null;
	}

	/**
	 * Resets per-run state (progress dedupe, failure flag, retry budget and finished flag) first,
	 * so a failure in this method still releases awaitResume. It returns true only when the
	 * firmware file opens. A missing file reports 4097 (error type 0) and calls fail; missing BLE
	 * support reports 4106 without calling fail.
	 */
	public boolean start(BluetoothGatt gatt) {
		boolean ret = false;
		this.gatt = gatt;
		lastProgress = Integer.MIN_VALUE;
		failed = false;
		retries = maxRetries;
		// finished is written under lock to pair with awaitLock and wakeWaiter.
		synchronized (lock) {
			finished = false;
		}
		if (BluetoothUtils.isBleSupported(this.context)) {
			if (firmwareFile != null && firmwareFile.exists()) {
				FileInputStream firmwareStream = null;
				try {
					firmwareStream = new FileInputStream(firmwareFile);
					// The size feeds ControllerListener's percentages; the stream is handed to the
					// sender, and destroy closes it through the sender.
					firmwareSize = firmwareFile.length();
				} catch (Exception e) {
					e.printStackTrace();
					this.fail();
					return ret;
				}
				this.updateProgress(-1);

				ret = true;

				sender = new XModemSender(firmwareStream);
				sender.setListener(listener);

				// From here the sender runs on its own pool thread and the exchange advances
				// through its listener and the GATT callbacks; -1 and then -2 mark the
				// notification stages.
				Executors.newCachedThreadPool().execute(sender);

				this.updateProgress(-2);
			} else {
				LogUtil.logWithCaller(LogUtil.getCallerInfo(),"DFU failure:升级文件不存在");
				this.updateProgress(4096 + 1);
				this.fail();
			}
		} else {
			LogUtil.logInfo("DFU service ble not initialize");
			this.updateProgress(4106);
		}
		return ret;
	}

	/**
	 * Blocks the caller until fail or succeed runs. The exception raised on failure is caught
	 * inside this method, so callers return normally either way and must check hasFailed.
	 */
	public void awaitResume() {
		try {
			this.awaitLock();
			if (failed) {
				LogUtil.logWithCaller(LogUtil.getCallerInfo(), "dfu error 1");
				throw new RuntimeException("dfu error 1");
			}

		} catch (RuntimeException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Byte size of the firmware file, used as the divisor for progress percentages.
	 */
	long firmwareSize;
	/**
	 * 20 bytes is the largest write this class makes, and every full-size chunk reuses this
	 * buffer.
	 */
	final byte[] chunkBuffer = new byte[20];
	private BluetoothDevice device;
	/**
	 * Holds the frame being split into writes; ControllerListener replaces it for each frame, and
	 * it is null between frames.
	 */
	ByteArrayInputStream dataStream;
	private FirmwareType firmwareType;
	private File firmwareFile;

	/**
	 * Must run before start, because it loads the file, firmware type and device that start, the
	 * response handling and the broadcasts depend on. Absent UUID extras keep the current values,
	 * and without a PARAM_KEY_DEVICENAME extra the name is taken from the device. Any sender from
	 * an earlier run is stopped.
	 */
	public void readIntent(Intent intent) {
		// step 0.read from intent
		if (intent.getSerializableExtra("UUID_SERVER") != null) {
			serviceUuid = (UUID) intent
					.getSerializableExtra("UUID_SERVER");
		}
		if (intent.getSerializableExtra("UUID_REQUEST") != null) {
			requestUuid = (UUID) intent
					.getSerializableExtra("UUID_REQUEST");
		}
		if (intent.getSerializableExtra("UUID_RESPONSE") != null) {
			responseUuid = (UUID) intent
					.getSerializableExtra("UUID_RESPONSE");
		}

		LogUtil.logWithCaller(LogUtil.getCallerInfo(),"DFU service handle start");

		firmwareType = (FirmwareType) intent.getSerializableExtra("PARAM_KEY_MODE");
		firmwareFile = (File) intent.getSerializableExtra("PARAM_KEY_FILE");

		device = intent.getParcelableExtra("PARAM_DEVICE");
		deviceName = intent.getStringExtra("PARAM_KEY_DEVICENAME");
		if (deviceName == null)
			deviceName = device.getName();

		if (sender != null)
			sender.stop();
		sender = null;
	}

	/**
	 * Cancels only the pending retry; the sender and the connection are left for destroy.
	 */
	public void endIntent() {
		if (timeoutTask != null) {
			timeoutTask.cancel();
			timeoutTask = null;
		}
		LogUtil.logWithCaller(LogUtil.getCallerInfo(),"DFU service handle end");
	}

	/**
	 * finished is set under the lock before notify, so a waiter that checks afterwards still sees
	 * it; notify wakes a single waiter.
	 */
	private void wakeWaiter() {
		synchronized (lock) {
			finished = true;
			lock.notify();
		}
	}

	/**
	 * The loop re-checks finished after each wakeup, so a spurious wakeup keeps waiting; an
	 * interrupt ends the wait even if finished is still false.
	 */
	private void awaitLock() {
		synchronized (lock) {
			try {
				while (!finished)
					lock.wait();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	private final Object lock = new Object();
	private boolean finished;

	/**
	 * The armed retry fires after 10000 ms and calls retrySend with the same bytes, unless a 0x43
	 * response, endIntent or destroy cancels it first.
	 */
	private void scheduleTimeout(BluetoothGatt gatt, byte[] bytes) {
		// A retry that runs schedules the next one in its place.
		if (timeoutTask != null) {
			timeoutTask.cancel();
		}
		timeoutTask = new RetryTask(this, gatt, bytes);
		timer.schedule(timeoutTask, 10000);
	}

	/**
	 * retries counts down from 6 in each run; start resets it, and so does the final failure.
	 */
	private final int maxRetries = 6;
	private int retries = maxRetries;

	/**
	 * The pre-decrement gives five resends: timeouts take retries from 6 to 5, 4, 3, 2 and 1,
	 * resending each time. The sixth timeout reaches 0 and fails with 8192 (0x2000, broadcast as
	 * error type 3).
	 */
	public void retrySend(BluetoothGatt gatt, byte[] bytes) {
		if (--retries > 0) {
			writeRequest(gatt, bytes);
			scheduleTimeout(gatt, bytes);
		} else {
			this.updateProgress(4096 * 2);
			this.fail();
			retries = maxRetries;
		}
	}

	/**
	 * The connection and stream are released before wakeWaiter lets awaitResume return; the
	 * callback and the FAILURE event follow.
	 */
	public void fail() {
		LogUtil.logWithCaller(LogUtil.getCallerInfo(),"DFU failure");
		this.succeeded = false;
		this.failed = true;
		if (closeGatt && gatt != null) {
			gatt.close();
			gatt = null;
		}
		this.closeDataStream();
		wakeWaiter();
		callback.onFailure();

		EventBus.getDefault().post(DfuResult.FAILURE);
	}

	/**
	 * Unlike fail, this leaves the connection open and failed unchanged; succeeded makes
	 * onConnectionStateChange ignore a later disconnect.
	 */
	public void succeed() {
		LogUtil.logWithCaller(LogUtil.getCallerInfo(),"DFU success");
		this.succeeded = true;

		this.closeDataStream();

		wakeWaiter();

		callback.onSuccess();

		EventBus.getDefault().post(DfuResult.SUCCESS);
	}

	private XModemSender sender;
	private boolean succeeded = false;
	/**
	 * Set by start, package-visible for ControllerListener's first-chunk writes, and nulled once
	 * closed.
	 */
	BluetoothGatt gatt;
	private Context context;

	public DfuController(Context context) {
		this.context = context;
	}

	/**
	 * One listener per controller, attached to every sender that start creates.
	 */
	private XModemListener listener = new ControllerListener(this);
	/**
	 * When true, updateProgress still broadcasts but skips the notification.
	 */
	private boolean silent = false;

	private boolean closeGatt = true;

	/**
	 * Repeating the last value does nothing, so callers can report freely. Values below 4096,
	 * including the negative stage codes, go out as progress broadcasts, and 4096 and above go out
	 * as errors. Then, unless silent is set, one notification is rebuilt for the value.
	 */
	public void updateProgress(int progress) {

		if (lastProgress != progress) {
			lastProgress = progress;

			if (progress < 4096)
				broadcastProgress(progress);
			else
				broadcastError(progress);

			if (this.silent)
				return;

			final NotificationCompat.Builder builder = new NotificationCompat.Builder(
					context)
					.setSmallIcon(android.R.drawable.stat_sys_upload)
					.setOnlyAlertOnce(true);

			builder.setColor(Color.GRAY);
			builder.setWhen(0L);
			// Negative values pick fixed stage texts; other values below 4096 are percentages
			// shown as a determinate bar, so 25 fills 25 of 100.
			switch (progress) {
			case -3:
				LogUtil.logWithCaller(LogUtil.getCallerInfo(),"notification PROGRESS_ENABLING_DFU_MODE");
				builder.setOngoing(true)
						.setContentTitle(
								context.getString(R.string.dfu_status_switching_to_dfu))
						.setContentText(
								context.getString(R.string.dfu_status_switching_to_dfu_msg))
						.setProgress(100, 0, true);
				break;
			case -2:
				LogUtil.logWithCaller(LogUtil.getCallerInfo(),"notification PROGRESS_STARTING");
				builder.setOngoing(true)
						.setContentTitle(
								context.getString(R.string.dfu_status_starting))
						.setContentText(
								context.getString(R.string.dfu_status_starting_msg))
						.setProgress(100, 0, true);
				break;
			case -1:
				LogUtil.logWithCaller(LogUtil.getCallerInfo(),"notification PROGRESS_CONNECTING");
				builder.setOngoing(true)
						.setContentTitle(
								context.getString(R.string.dfu_status_connecting))
						.setContentText(
								context.getString(R.string.dfu_status_connecting_msg,
										deviceName))
						.setProgress(100, 0, true);
				break;
			case -6:
				LogUtil.logWithCaller(LogUtil.getCallerInfo(),"notification PROGRESS_COMPLETED");
				builder.setOngoing(false)
						.setContentTitle(
								context.getString(R.string.dfu_status_completed))
						.setSmallIcon(android.R.drawable.stat_sys_upload_done)
						.setContentText(
								context.getString(R.string.dfu_status_completed_msg))
						.setAutoCancel(true).setColor(0xff00b81a);
				break;
			case -7:
				LogUtil.logWithCaller(LogUtil.getCallerInfo(),"notification PROGRESS_ABORTED");
				builder.setOngoing(false)
						.setContentTitle(
								context.getString(R.string.dfu_status_aborted))
						.setSmallIcon(android.R.drawable.stat_sys_upload_done)
						.setContentText(
								context.getString(R.string.dfu_status_aborted_msg))
						.setAutoCancel(true);
				break;
			default:
				if (progress >= 4096) {
					LogUtil.logWithCaller(LogUtil.getCallerInfo(),"notification ERROR_MASK");
					builder.setOngoing(false)
							.setContentTitle(
									context.getString(R.string.dfu_status_error))
							.setSmallIcon(android.R.drawable.stat_sys_upload_done)
							.setContentText(
									context.getString(R.string.dfu_status_error_msg))
							.setAutoCancel(true).setColor(0xffff0000);// red
				} else {
					LogUtil.logWithCaller(LogUtil.getCallerInfo(),"notification progress");
					final String title = context
							.getString(R.string.dfu_status_uploading);
					final String deviceInfo = context
							.getString(R.string.dfu_status_uploading_msg, deviceName);
					builder.setOngoing(true).setContentTitle(title)
							.setContentText(deviceInfo).setProgress(100, progress, false);
				}
				break;
			}

			// A tap opens the callback's activity with the value in the progress extra;
			// FLAG_UPDATE_CURRENT refreshes that extra on the existing PendingIntent.
			final Intent pauseAction = new Intent(context,
					callback.getNotificationActivity());
			pauseAction.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			pauseAction.putExtra("no.nordicsemi.android.dfu.extra.EXTRA_PROGRESS", progress);
			final PendingIntent pendingIntent = PendingIntent
					.getActivity(context, 0, pauseAction,
							PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
			builder.setContentIntent(pendingIntent);

			final NotificationManager nm = (NotificationManager) context
					.getSystemService(Context.NOTIFICATION_SERVICE);
			// A fixed id makes each update replace the previous notification instead of adding a
			// new one.
			nm.notify(283, builder.build());
		}
	}

	/**
	 * Sentinel so the first update of a run is never skipped as a duplicate; start resets it to
	 * Integer.MIN_VALUE.
	 */
	private int lastProgress = -2147483647;

	/**
	 * Sent through LocalBroadcastManager, so only receivers in this process get it; readIntent
	 * must already have set device.
	 */
	private void broadcastProgress(int progress) {
		final Intent intent = new Intent("no.nordicsemi.android.dfu.broadcast.BROADCAST_PROGRESS");
		intent.putExtra("no.nordicsemi.android.dfu.extra.EXTRA_DATA", progress);
		intent.putExtra("no.nordicsemi.android.dfu.extra.EXTRA_DEVICE_ADDRESS", device.getAddress());
		LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
	}

	// the error type is taken from the flag bits 0x4000, 0x8000 and 0x2000
	private void broadcastError(int error) {
		// Flags are tested in the order 0x4000, 0x8000, 0x2000, and the first one set wins. For
		// example, 8192 (0x2000) goes out as type 3 with data 8192, and 32768 (0x8000) as type 1
		// with data 0. 4097 and 4106 match no flag and go out unchanged as type 0.
		final Intent intent = new Intent("no.nordicsemi.android.dfu.broadcast.BROADCAST_ERROR");
		if ((error & 0x4000) > 0) {
			intent.putExtra("no.nordicsemi.android.dfu.extra.EXTRA_DATA", error
					& ~0x4000);
			intent.putExtra("no.nordicsemi.android.dfu.extra.EXTRA_ERROR_TYPE",
					2);
		} else if ((error & 0x8000) > 0) {
			intent.putExtra("no.nordicsemi.android.dfu.extra.EXTRA_DATA", error
					& ~0x8000);
			intent.putExtra("no.nordicsemi.android.dfu.extra.EXTRA_ERROR_TYPE",
					1);
		} else if ((error & 0x2000) > 0) {
			intent.putExtra("no.nordicsemi.android.dfu.extra.EXTRA_DATA", error);
			intent.putExtra("no.nordicsemi.android.dfu.extra.EXTRA_ERROR_TYPE",
					3);
		} else {
			intent.putExtra("no.nordicsemi.android.dfu.extra.EXTRA_DATA", error);
			intent.putExtra("no.nordicsemi.android.dfu.extra.EXTRA_ERROR_TYPE",
					0);
		}
		intent.putExtra("no.nordicsemi.android.dfu.extra.EXTRA_DEVICE_ADDRESS", device.getAddress());
		LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
	}

	private String deviceName;

	/**
	 * True from fail until the next start; succeed does not clear it.
	 */
	public boolean hasFailed() {
		return this.failed;
	}
}
