/*
 * Runs one firmware update per queued intent over a Bluetooth LE GATT link. onCreate builds the
 * controller, the retry timer and the GATT callback. onHandleIntent applies any UUID overrides,
 * connects to the device and hands the GATT handle to the controller. GattCallback then routes
 * each event into the handle methods here. Those methods start service discovery with retries,
 * check that the service and response characteristic exist, and enable notifications. They pass
 * notifications and write results on to the controller. Every failure path reports a code through
 * updateProgress and then calls controller.fail.
 */
package com.ixdevia.dfu.service;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.IntentService;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.os.Build;

import com.ixdevia.ble.bluetooth.BluetoothUtils;
import com.ixdevia.blebiz.protocol.Message2;
import com.ixdevia.blebiz.protocol.PacketCodec;
import com.ixdevia.fitband.commons.log.SimpleLogger;

import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import org.apache.commons.lang3.ArrayUtils;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public abstract class BaseDfuProfile extends IntentService {

    /**
     * Schedules the one-second discovery retries; onDestroy cancels it and sets it to null.
     */
    protected Timer timer;
    /**
     * The pending retry, kept so that a disconnect can cancel it before it fires.
     */
    private TimerTask discoveryTask;

    /**
     * Default UUIDs for the update service and its characteristics; onHandleIntent replaces each
     * one whose extra is present.
     */
    private UUID serviceUuid = UUID.fromString("0783b03e-8535-b5a0-7140-a304d2495cb7");
    private UUID requestUuid = UUID.fromString("0783b03e-8535-b5a0-7140-a304d2495cba");
    private UUID responseUuid = UUID.fromString("0783b03e-8535-b5a0-7140-a304d2495cb8");
    /**
     * 0x2902 is the standard Client Characteristic Configuration descriptor, written to switch
     * notifications on.
     */
    private UUID descriptorUuid = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    /**
     * discoverServices decrements before it tests, so from 5 it tries at 4, 3, 2 and 1 and fails
     * on the fifth call when the count reaches 0. A successful start restores it to 5.
     */
    private final int maxRetries = 5;
    private int retriesLeft = maxRetries;
    public static final String ACTION_NAME = BaseDfuProfile.class.getName() + ".ACTION";
    private DfuController controller;

    private BluetoothGattCallback gattCallback;

    public BaseDfuProfile() {
        super(BaseDfuProfile.class.getName());
    }

    protected abstract Class<? extends Activity> getActivityClass();

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    @Override
    public void onCreate() {
        super.onCreate();
        // Set up before any intent is handled, because onHandleIntent and the GATT handlers call
        // into it.
        controller = new DfuController(this);
        controller.setCloseGatt(true);
        controller.initTimer();
        // The listener lets the controller call back into checkResponse and getActivityClass.
        controller.setCallback(new DfuServiceListener(this));
        timer = new Timer();
        if (BluetoothUtils.isBleSupported(this)) {
            gattCallback = new GattCallback(this);
        }

    }

    /**
     * The first attempt runs on the GATT callback path and each retry runs on the timer thread
     * through DiscoveryTask.
     */
    void discoverServices(BluetoothGatt gatt) {
        retriesLeft--;
        if (retriesLeft > 0) {
            // A false return means the request could not be started; a started discovery reports
            // its result later in handleServicesDiscovered.
            if (gatt.discoverServices()) {
                retriesLeft = maxRetries;
                discoveryTask = null;
                SimpleLogger.infoWithCaller(SimpleLogger.getCallerInfo(), "Start service discovery");
            } else {
                // retry the discovery after a second
                discoveryTask = new DiscoveryTask(this, gatt);
                timer.schedule(discoveryTask, 1000);
            }
        } else {
            SimpleLogger.infoWithCaller(SimpleLogger.getCallerInfo(), "DFU failure:调用服务扫描失败");
            // Every failure in this class uses the same pair of steps: report the code as
            // progress, then let the controller fail the update.
            notifyError(4101);
            stopDfu();
        }
    }

    /**
     * Any state other than a successful connect clears the GATT cache and drops a pending retry so
     * that it does not fire on a lost link. The controller sees every state change either way.
     */
    protected void handleConnectionState(BluetoothGatt gatt, int status, int newState) {
        if (status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothProfile.STATE_CONNECTED) {
            discoverServices(gatt);
        } else {
            BluetoothUtils.refreshGatt(gatt);
            if (discoveryTask != null)
                discoveryTask.cancel();
            discoveryTask = null;
        }
        controller.onConnectionStateChange(gatt, status, newState);
    }

    /**
     * A missing service or response characteristic (or its notification descriptor) ends the update
     * with its own code (4102, 4103).
     * A failed discovery ends it with 4101.
     */
    protected void handleServicesDiscovered(BluetoothGatt gatt, int status) {
        if (status == BluetoothGatt.GATT_SUCCESS) {
            BluetoothGattService gattService = gatt.getService(serviceUuid);
            if (gattService == null) {
                notifyError(4102);
                stopDfu();
                return;
            }
            BluetoothGattCharacteristic responseCharacteristic = gattService.getCharacteristic(responseUuid);
            if (responseCharacteristic == null) {
                notifyError(4103);
                stopDfu();
                return;
            }
            // Notifications are enabled locally first. The descriptor write then asks the device
            // to send them, and its result comes back through handleDescriptorWrite.
            gatt.setCharacteristicNotification(responseCharacteristic, true);
            BluetoothGattDescriptor descriptor = responseCharacteristic.getDescriptor(descriptorUuid);
            if (descriptor == null) {
                notifyError(4103);
                stopDfu();
                return;
            }
            descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            gatt.writeDescriptor(descriptor);
        } else {
            SimpleLogger.infoWithCaller(SimpleLogger.getCallerInfo(), "DFU failure:发现服务失败");
            notifyError(4101);
            stopDfu();
        }
    }

    /**
     * Only logs the status, and only for descriptors of the update service; nothing here waits on
     * it or checks it.
     */
    protected void handleDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        UUID serviceUUID = descriptor.getCharacteristic().getService().getUuid();
        if (serviceUuid.compareTo(serviceUUID) == 0)
            SimpleLogger.infoWithCaller(SimpleLogger.getCallerInfo(), "已打开通知 notify =" + status);
    }

    protected void handleCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        controller.onCharacteristicChanged(gatt, characteristic);
    }

    /**
     * The first 9 bytes are parsed as the frame header and the rest as the packet. The response is
     * valid only when the type of the first field is 0x30. Any exception while parsing or while reading
     * that payload yields false.
     */
    protected boolean checkResponse(byte[] data) {
        try {
            byte[] bytes = data;
            Message2 message = new Message2();
            try {
                // Indexes are end-exclusive. For a 12-byte input, bytes 0 to 8 form the header and
                // bytes 9 to 11 the packet.
                message.frame = PacketCodec.parseFrame(ArrayUtils.subarray(bytes, 0, 9));// 解析包头
                message.packet = PacketCodec.parsePacket(message.frame.type, ArrayUtils.subarray(bytes, 9, bytes.length));// 解析数据单元
            } catch (
                    Exception e
                    )
            {
                e.printStackTrace();
            }
            if(0x30 == message.packet.fields.get(0).type){
                return true;
            }

        } catch (
                Exception e) {

            e.printStackTrace();
        }
        return false;
    }

    protected void handleCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        controller.onCharacteristicWrite(gatt, characteristic, status);
    }

    @Override
    public void onDestroy() {
        retriesLeft = maxRetries;
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        discoveryTask = null;
        // Cancelling the whole timer above also drops any scheduled retry before the controller is
        // released.
        controller.destroy();
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        SimpleLogger.infoWithCaller(SimpleLogger.getCallerInfo(), "DFU service start");
        // The superclass queues the intent for onHandleIntent, and its return value is replaced.
        // START_STICKY is 1 and START_REDELIVER_INTENT is 3, so the OR is 3, which is the
        // redeliver mode.
        super.onStartCommand(intent, flags, startId);
        return START_REDELIVER_INTENT | START_STICKY;
    }

	/* (non-JavaDoc)
	 * Method executed in thread created in the {@link #onCreate()} method.
	 * When this method immediately finishes {@link #onDestroy()} method will be called.
	 */

    @Override
    protected void onHandleIntent(Intent intent) {
        // Absent extras keep the current value. That value is the default or one set by an earlier
        // intent, because these fields are never reset between intents.
        if (intent.getSerializableExtra("UUID_SERVER") != null) {
            serviceUuid = (UUID) intent.getSerializableExtra("UUID_SERVER");
        }
        if (intent.getSerializableExtra("UUID_REQUEST") != null) {
            requestUuid = (UUID) intent.getSerializableExtra("UUID_REQUEST");
        }
        if (intent.getSerializableExtra("UUID_RESPONSE") != null) {
            responseUuid = (UUID) intent.getSerializableExtra("UUID_RESPONSE");
        }
        if (intent.getSerializableExtra("UUID_DESCRIPTOR") != null) {
            descriptorUuid = (UUID) intent.getSerializableExtra("UUID_DESCRIPTOR");
        }
        final BluetoothDevice remoteDevice = intent.getParcelableExtra("PARAM_DEVICE");
        // autoConnect is false, so a direct connection is attempted. Its events arrive through
        // gattCallback while this method goes on.
        BluetoothGatt gatt = remoteDevice.connectGatt(this, false, gattCallback);
        controller.readIntent(intent);
        // awaitResume is called only when start returns true, and endIntent runs in both cases.
        if (controller.start(gatt)) {
            controller.awaitResume();
        }
        controller.endIntent();
    }

    private void stopDfu() {
        controller.fail();
    }

    private void notifyError(int errorCode) {
        controller.updateProgress(errorCode);
    }

}
