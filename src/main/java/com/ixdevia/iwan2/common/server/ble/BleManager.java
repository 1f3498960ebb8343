/*
 * Coordinates the band's BLE link: it initializes the shared BleServer, send queue and sync
 * receiver, registers receivers for reconnect, DFU and system broadcasts, and runs a scan, connect
 * and retry loop through a bound BleScannerService. connect() binds the scanner or restarts a
 * scan, and each advertisement reaches onDeviceScanned through ScanResultCallback. That method
 * either schedules a GATT connect to the bound MAC or, for a band advertising an upgrade mode,
 * verifies the stored firmware file and hands off to a DFU flow. Connect attempts and
 * Bluetooth-enable retries run as messages on the Handler created in start(), so start() must run
 * before any scan result arrives. scanCache, scannerService and bindCount are package fields
 * shared with the helper classes.
 */
package com.ixdevia.iwan2.common.server.ble;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;

import com.alibaba.fastjson.JSON;
import com.ixdevia.ble.bluetooth.BluetoothUtils;
import com.ixdevia.ble.scan.BleScannerService;
import com.ixdevia.ble.scan.BleScannerService.BleScanToken;
import com.ixdevia.dfu.service.NordicDfuService;
import com.ixdevia.dfu.ui.DfuNotificationActivity;
import com.ixdevia.fitband.android.commons.log.LogUtil;
import com.ixdevia.iwan2.util.AppPrefs;
import com.ixdevia.iwan2.util.GattUtils;
import com.ixdevia.iwan2.util.LogUtils;
import com.ixdevia.iwan2.common.app.broadcastreceiver.SafeBroadcastReceiver;
import com.ixdevia.iwan2.common.app.broadcastreceiver.SyncReceiver;
import com.ixdevia.iwan2.common.config.AppConfig;
import com.ixdevia.iwan2.common.config.BandType;
import com.ixdevia.iwan2.common.db.entity.BtDev;
import com.ixdevia.iwan2.common.db.entity.Other;
import com.ixdevia.iwan2.common.db.entity.Other.Type;
import com.ixdevia.iwan2.common.db.entity.User;
import com.ixdevia.iwan2.common.db.json.UpgradeInfo;
import com.ixdevia.iwan2.common.server.BtDevServer;
import com.ixdevia.iwan2.common.server.OtherStore;
import com.ixdevia.iwan2.common.server.PeriodicSyncReceiver;
import com.ixdevia.iwan2.common.server.info.InfoKey;
import com.ixdevia.iwan2.common.server.sync.BandManager;
import dolphin.tools.ble.BleCallback;
import dolphin.tools.ble.BleHelper;
import dolphin.tools.ble.BleServer;
import dolphin.tools.ble.ConnectionState;
import dolphin.tools.util.FileUtils;
import dolphin.tools.util.StringUtil;
import dolphin.tools.util.codec.Md5Utils;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;
import org.apache.commons.lang3.StringUtils;

/**
 * BLE 总管
 */
@TargetApi(18)
public class BleManager implements Handler.Callback {
    /**
     * Local broadcast action; its boolean "flag" extra makes ReconnectReceiver call connect() when
     * true or stopScan() when false.
     */
    public static final String RECONNECT_ACTION = "fitbnad1." + BleManager.class.getName() + ".reconnect";
    /**
     * Local broadcast action carrying a "mac" extra; ReconnectReceiver uses it to drop a GATT link
     * that belongs to a different address.
     */
    public static final String SYNC_MAC_ACTION = "fitbnad1." + BleManager.class.getName() + ".syncMac";
    private Context context;
    /**
     * Send queue started by initBle and stopped by release() or when a DFU hand-off begins; it is
     * created once and reused afterwards.
     */
    private BleSendQueue gattHelper;

    /**
     * Registered in initBle and unregistered in release() or just before a DFU starts, so it is
     * not listening while firmware is written.
     */
    private SyncReceiver dfuHelper;
    private SafeBroadcastReceiver stateReceiver;
    /**
     * True from a successful initBle until release() or a DFU hand-off; isReady() exposes it to
     * ReconnectReceiver.
     */
    private boolean initialized = false;
    private PeriodicSyncReceiver connectivityMonitor;
    private SafeBroadcastReceiver reconnectReceiver;
    Handler handler;
    private BleScanToken scanToken;
    private final int maxRetryCount = 3;
    private final long scanDuration = 20000;
    /**
     * Counts scanner service connections reported by ScannerServiceConnection; unbindScanner
     * decrements it and clears scannerService only when it reaches zero.
     */
    int bindCount = 0;

    public BleManager(Context context) {
        this.context = context;
    }

    // 蓝牙连接操作回调
    public BleCallback createCallback() {
        BleCallback bleCallback=new BandBleCallback(context);
        return bleCallback;
    }

    /**
     * Returns false when the device lacks BLE or the BleServer fails to initialize, leaving
     * initialized unchanged. Otherwise it starts the send queue and registers the sync receiver,
     * creating each only on first use. connect() calls it again before every scan.
     */
    private boolean initBle() {
        boolean result = true;
        if (BleHelper.isBleSupported(context)) {
            if (getBleServer().initialize()) {
                if (gattHelper == null) {
                    gattHelper = new BleSendQueue(context);
                }
                gattHelper.start();
                if (dfuHelper == null) {
                    dfuHelper = new SyncReceiver(context);
                }
                dfuHelper.register();
                initialized = true;
            } else {
                result = false;
            }
        } else {
            result = false;
        }
        return result;
    }

    public void start() {
        if (initBle()) {
            if (reconnectReceiver == null) {
                reconnectReceiver = new ReconnectReceiver(this);
            }

            // Local (in-process) receiver for reconnect requests, the DFU library's progress and
            // error broadcasts, and MAC sync requests.
            IntentFilter intentFilter = new IntentFilter(RECONNECT_ACTION);
            // 增加升级过程中相关广播处理
            intentFilter.addAction("no.nordicsemi.android.dfu.broadcast.BROADCAST_PROGRESS");
            intentFilter.addAction("no.nordicsemi.android.dfu.broadcast.BROADCAST_ERROR");
            intentFilter.addAction(SYNC_MAC_ACTION);
            LocalBroadcastManager.getInstance(context).registerReceiver(reconnectReceiver, intentFilter);

            if (stateReceiver == null) {
                stateReceiver = new BluetoothStateReceiver(this);
            }
            // System-wide receiver: Bluetooth on or off drives connect() or stopScan(), and locale
            // or time changes are pushed to the band.
            intentFilter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
            intentFilter.addAction(Intent.ACTION_LOCALE_CHANGED);
            intentFilter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
            intentFilter.addAction(Intent.ACTION_TIME_CHANGED);
            context.registerReceiver(stateReceiver, intentFilter);

            if (connectivityMonitor == null) {
                connectivityMonitor = new PeriodicSyncReceiver(context);
            }
            connectivityMonitor.start();
        }
        // The Handler is created even when initialization fails, because scheduleConnect,
        // release() and the receivers' retry tasks post to it. It is bound to the calling thread's
        // Looper.
        handler = new Handler(this);
    }

    /**
     * Counts down the attempts left. With retryCount 3 it schedules another enable 1 s later
     * carrying 2, then 1; when a failure arrives with 1 the count reaches 0 and the system
     * enable-Bluetooth dialog is shown instead. Pending enable messages are removed first, so only
     * one retry is ever queued.
     */
    private void retryEnableBluetooth(int retryCount) {
        handler.removeMessages(HANDLE_ENABLE_BT);
        LogUtils.log("【DfuMode】尝试开启蓝牙次数 cout = " + retryCount, LogUtils.getCallerInfo());
        retryCount -= 1;
        if (retryCount > 0) {
            Message msg = new Message();
            msg.what = HANDLE_ENABLE_BT;
            msg.arg1 = retryCount;
            handler.sendMessageDelayed(msg, 1000);
        } else {
            // 弹出是否打开蓝牙的界面
            Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            // NEW_TASK is needed because the context may not be an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * Does nothing while a band sync runs or Bluetooth is off. With a bound MAC and a disconnected
     * BleServer, the first call only binds the scanner service. Its onServiceConnected prepares
     * scanToken and calls connect() again, and that second pass, with scannerService set, starts
     * the scan.
     */
    public void connect() {
        if (BandManager.syncing) {
            return;
        }
        if (BluetoothUtils.isBluetoothEnabled(context)) {
            if (initBle()) {
                BtDev dev = loadBoundDevice();
                if (dev != null && !StringUtils.isBlank(dev.getMac()) && ConnectionState.DISCONNECTED == getBleServer().connectionState) {
                    if (scannerService == null) {
                        BleScannerService.bind(context, scannerConnection);
                    } else {
                        LogUtils.log("BLE:开始搜索", LogUtils.getCallerInfo());
                        scanToken.isScan = true;
                        scannerService.executeScanner(scanToken);
                    }
                }
            }
        } else {
            LogUtil.logWithCaller(LogUtil.getCallerInfo(), "bt is off");
        }
    }

    /**
     * scannerService is nulled when the last counted binding goes away, so stopScan and connect
     * then treat the scanner as unbound; unbind failures are only printed.
     */
    private void unbindScanner() {
        if (scannerService != null && bindCount > 0) {
            bindCount--;
            try {
                if (bindCount <= 0) {
                    scannerService = null;
                }
                context.unbindService(scannerConnection);
                LogUtil.logInfo("scannerService unBindService blemanager scannerService = " + scannerService + " ; bindServiceFlag = " + bindCount);
            } catch (final Exception ignore) {
                ignore.printStackTrace();
            }
        }
    }

    /**
     * Builds the scan token once, and later calls keep the existing one. Results go to
     * ScanResultCallback and pass through DuplicateScanFilter, which shares scanCache with this
     * class.
     */
    @TargetApi(18)
    final void initScanToken() {
        if (scanToken == null) {
            scanToken = new BleScanToken();
            scanToken.duration = scanDuration;
            scanToken.interval = 2000;
            scanToken.scanCallback.setListener(new ScanResultCallback(this));
            scanToken.scanCallback.setFilters(new DuplicateScanFilter(this));
        }
    }

    /**
     * Last raw advertisement per device, read and written by DuplicateScanFilter. The map is weak,
     * so entries can vanish once the device objects are no longer referenced. Entries are removed
     * when a device is acted on, so its next identical packet counts as new.
     */
    WeakHashMap<BluetoothDevice, byte[]> scanCache = new WeakHashMap<BluetoothDevice, byte[]>();
    BleScannerService scannerService;
    /**
     * Attempts left in the current connect round; reset to 6 by scheduleConnect and whenever a
     * round is exhausted.
     */
    private int connectRetryCount = 6;
    /**
     * Throws IOException from reading or deleting the firmware file; ScanResultCallback catches
     * it.
     */
    final void onDeviceScanned(BluetoothDevice scanDev, int rssi, Map<String, byte[]> scanRecord) throws IOException {
        String devName = null;
        // When the system reports no name, the advertised name field is used instead; devices with
        // neither are ignored.
        if (scanDev.getName() == null) {
            devName = scanRecord.get(InfoKey.name.getValue()) == null ? null : new String(scanRecord.get(InfoKey.name.getValue()));
            if (devName == null) {
                return;
            }
        } else {
            devName = scanDev.getName();
        }

        byte[] modeFlag = scanRecord.get(InfoKey.mode.getValue());
        // A FITBANDF4 with no mode byte is treated as mode 1, which fails the check below and
        // takes the upgrade branch. Any other band without a mode byte is ignored.
        if (modeFlag == null) {
            // fitband 4 无 MODE 标记
            if (BandType.FITBANDF4.getBroadcastName().equals(devName)) {
                modeFlag = new byte[]{1};
            } else {
                LogUtil.logInfo("设备无 mode ; device = " + scanDev.getAddress());
                return;
            }
        }

        String scanDevMac = scanDev.getAddress();
        LogUtil.logInfo("BLE:搜索到设备:" + "mac=" + scanDevMac + ";name=" + devName + ";rssi=" + rssi + " ; mode[0] = " + modeFlag[0]);
        BtDev dbDev = loadBoundDevice();
        if (dbDev == null || StringUtils.isBlank(dbDev.getMac())) {// 未绑定设备
            return;
        }

        String bondMac = dbDev.getMac();
        // Mode 0, or mode 2 from a FITBANDF4 (name compared ignoring case), is the main-program
        // case; every other mode value goes to the upgrade branch.
        if ((((modeFlag != null && modeFlag[0] == 0))
                || modeFlag[0] == 2 && BandType.FITBANDF4.getBroadcastName().equalsIgnoreCase(devName))) {
            // Only the exact bound MAC, compared ignoring case, is connected; other main-program
            // bands are skipped and the scan keeps running.
            if (scanDevMac.equalsIgnoreCase(bondMac)) {// 匹配, 直接连接, 主程序模式
                stopScan();
                BandManager.upgradeStage = AppConfig.fromValue(modeFlag[0]);
                BandType type = BandType.fromBroadcastName(devName);

                // The type is written only when the broadcast name maps to a different type than
                // the stored code, which avoids a database write on every match.
                if (!type.name().equals(dbDev.getTypeCode())) {
                    dbDev.setTypeCode(type.name());
                    BtDevServer dbService = new BtDevServer(context);
                    dbService.saveBtDev(null, dbDev);
                }
                scheduleConnect();
                scanCache.remove(scanDev);
            }
        } else {// 合适设备
            if (StringUtil.isBlank(bondMac)) {
                LogUtil.logInfo("DFU:db mac is blank");
                return;
            }
            LogUtil.logInfo("DFU:合适设备:" + "mac=" + scanDevMac + ";name=" + devName);

            // Only a prefix is compared, so an address differing in its last two characters still
            // matches. For example, a scanned AA:BB:CC:DD:EE:F1 becomes AA:BB:CC:DD:EE:, which a
            // bound AA:BB:CC:DD:EE:F0 starts with.
            scanDevMac = scanDevMac.substring(0, scanDevMac.length() - 2);
            if (!bondMac.startsWith(scanDevMac)) {
                LogUtil.logInfo("DFU:db mac (" + bondMac + " is not start with scanDev mac (" + scanDevMac);
            } else {
                UpgradeInfo upgradeInfo = null;

                // Plain FITBAND is not upgraded here, and the scan is left running.
                if (BandType.FITBAND.getBroadcastName().equalsIgnoreCase(devName)) {
                    LogUtil.logInfo("DFU:not support dev");
                } else {
                    // Scanning stops before the checks, and every failed check calls connect(),
                    // which either rebinds the scanner or restarts the search.
                    stopScan();
                    Other upgradeOther = null;
                    AppConfig mode = AppConfig.fromValue(modeFlag[0]);
                    OtherStore otherService = new OtherStore(context);
                    // The mode byte picks which stored version record holds the upgrade info. A
                    // mode matching neither leaves it null and falls into the missing-info path.
                    if(AppConfig.upgradeEfm.equals(mode)){
                        upgradeOther = otherService.findOtherByType(Type.netCoreVerInfo);
                    }else if(AppConfig.upgradeNordic.equals(mode)){
                        upgradeOther = otherService.findOtherByType(Type.netBtVerInfo);
                    }

                    if (upgradeOther == null || StringUtils.isBlank(upgradeOther.getValue())) {// 升级信息不存在
                        LogUtil.logInfo("DFU:升级信息不存在");
                        connect();
                    } else {//升级信息存在
                        upgradeInfo = JSON.parseObject(upgradeOther.getValue(), UpgradeInfo.class);
                        LogUtil.logInfo("升级信息：" + upgradeOther.getValue());
                        File destFile = new File(upgradeInfo.filePath);
                        if (!destFile.exists()) {// 升级文件不存在
                            LogUtil.logInfo("DFU:升级文件不存在:file = " + upgradeInfo.filePath);
                            connect();
                        } else {
                            // The whole file is read into memory to compute its MD5, which must
                            // equal the stored md5 string exactly, including case.
                            byte[] bytes = FileUtils.readBytes(destFile);
                            String fileMd5 = Md5Utils.md5(bytes);
                            if (!fileMd5.equals(upgradeInfo.md5)) {
                                LogUtil.logInfo("DFU:MD5校验不正确 fileMd5 = " + fileMd5 + " ; upgradeInfo.md5 = " + upgradeInfo.md5);
                                // Both the mismatched file and its record are deleted, so the same
                                // bad download is not checked again on the next scan.
                                org.apache.commons.io.FileUtils.forceDelete(destFile);
                                otherService.deleteOther(upgradeOther);
                                connect();
                            } else {


                                // 断开DfuHelper 和sendQueue 连接
                                this.initialized=false;
                                // While initialized is false, ReconnectReceiver skips MAC sync
                                // handling during the upgrade. A later connect() re-runs initBle
                                // to restore both helpers.
                                dfuHelper.unregister();
                                gattHelper.stop();
                                // 开启升级
                                if(AppConfig.upgradeEfm.equals(mode)){
                                    // The EFM path only opens the notification activity for the
                                    // device address. The Nordic path also starts NordicDfuService
                                    // with the firmware path.
                                    DfuNotificationActivity.start(context, scanDev.getAddress(), devName);
                                    BandManager.upgradeStage = mode;
                                }else if(AppConfig.upgradeNordic.equals(mode)){
                                    startNordicDfu(context, scanDev, devName, upgradeInfo.filePath);
                                    BandManager.upgradeStage = mode;
                                }
                                scanCache.remove(scanDev);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Passes the target address, name, firmware path and the band's service, control-point, packet
     * and version UUIDs to NordicDfuService under the Nordic DFU library's extra keys, with the
     * bond kept. It then opens the notification activity for the same device.
     */
    private void startNordicDfu(Context context, final BluetoothDevice dev, String name, final String path) {
        //启动DFU
        final Intent service = new Intent(context, NordicDfuService.class);
        service.putExtra("no.nordicsemi.android.dfu.extra.EXTRA_DEVICE_ADDRESS", dev.getAddress());
        service.putExtra("no.nordicsemi.android.dfu.extra.EXTRA_DEVICE_NAME", name);
        service.putExtra("no.nordicsemi.android.dfu.extra.EXTRA_FILE_TYPE", 0);
        service.putExtra("no.nordicsemi.android.dfu.extra.EXTRA_FILE_PATH", path);
        service.putExtra("no.nordicsemi.android.dfu.extra.EXTRA_KEEP_BOND", true);
        service.putExtra("no.nordicsemi.android.dfu.extra.EXTRA_DFU_SERVICE_UUID", UUID.fromString("0000190c-0000-1000-8000-00805f9b34fb"));
        service.putExtra("no.nordicsemi.android.dfu.extra.EXTRA_DFU_CONTROL_POINT_UUID", UUID.fromString("00000006-0000-1000-8000-00805f9b34fb"));
        service.putExtra("no.nordicsemi.android.dfu.extra.EXTRA_DFU_PACKET_UUID", UUID.fromString("00000005-0000-1000-8000-00805f9b34fb"));
        service.putExtra("no.nordicsemi.android.dfu.extra.EXTRA_DFU_VERSION", UUID.fromString("00000008-0000-1000-8000-00805f9b34fb"));
        context.startService(service);

        DfuNotificationActivity.start(context, dev.getAddress(), name);
    }

    /**
     * what codes for handler messages; HANDLE_ENABLE_BT carries the remaining attempts in arg1.
     */
    private final int HANDLE_CONNECT = 3;
    private final int HANDLE_ENABLE_BT = 4;

    /**
     * Starts a fresh connect round: any pending connect message is dropped, the budget is reset to
     * 6, and the first attempt runs on the next handler pass.
     */
    protected void scheduleConnect() {
        handler.removeMessages(HANDLE_CONNECT);
        connectRetryCount = 6;
        handler.sendEmptyMessage(HANDLE_CONNECT);
    }

    /**
     * Acts only when the scanner is bound. Sending the token with isScan false stops the scan, and
     * then one binding is released.
     */
    public void stopScan() {
        if (scannerService != null) {
            scanToken.isScan = false;
            scannerService.executeScanner(scanToken);
            unbindScanner();
        }
    }



    /**
     * Undoes start(). initialized is cleared first so isReady() turns false, both message types
     * are removed, the GATT link is closed, and the BleServer callback is set to null.
     */
    public void release() {
        initialized = false;
        dfuHelper.unregister();
        BleSendQueue.clear(context);
        gattHelper.stop();
        if (reconnectReceiver != null) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(reconnectReceiver);
        }
        if (stateReceiver != null) {
            context.unregisterReceiver(stateReceiver);
        }
        if (connectivityMonitor != null) {
            connectivityMonitor.stop();
        }

        handler.removeMessages(HANDLE_CONNECT);
        handler.removeMessages(HANDLE_ENABLE_BT);
        LogUtil.logInfo("bleManager release disconnect ble");
        GattUtils.closeGatt(context, null);
        LogUtil.logInfo("blemanager:will set null BleCallback");
        getBleServer().setCallback(null);
    }

    public boolean isReady() {
        return initialized;
    }

    /**
     * Reads the bound band record with a null user; callers treat null or a blank MAC as no band
     * bound.
     */
    private BtDev loadBoundDevice() {
        BtDevServer dbService = new BtDevServer(context);
        BtDev dev = dbService.queryBtDev((User) null);
        return dev;
    }

    public static synchronized void sendReconnectBroadcast(Context context, boolean on) {
        Intent intent = new Intent(BleManager.RECONNECT_ACTION);
        intent.putExtra("flag", on);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * The field initializer runs before the constructor body, so the connection object exists
     * before any connect() binds the scanner.
     */
    private ServiceConnection scannerConnection = new ScannerServiceConnection(this);

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case HANDLE_CONNECT:
                BleServer server = getBleServer();
                LogUtil.logInfo("blemanager connect dev. bleServer = " + server);
                // A fresh BandBleCallback is installed before every attempt, replacing one cleared
                // by release().
                server.setCallback(createCallback());
                BtDev dev = loadBoundDevice();
                // With no bound band the message is dropped and no retry is scheduled.
                if (dev != null && !StringUtils.isBlank(dev.getMac())) {
                    String mac = dev.getMac();
                    if (!StringUtil.isBlank(mac)
                            && BluetoothUtils.isBluetoothEnabled(context)
                            && BleHelper.connect(context, mac)) {
                        LogUtils.log("BLE:调用连接成功", LogUtils.getCallerInfo());
                    } else {
                        LogUtils.log("BLE:调用连接失败 connectRetryCount = " + connectRetryCount, LogUtils.getCallerInfo());
                        // Trace: a failed attempt drops the count from 6 to 5 and retries 500 ms
                        // later. After six failed attempts it reaches 0, is reset to 6, and
                        // connect() rescans for the band.
                        connectRetryCount -= 1;
                        if (connectRetryCount > 0) {
                            handler.removeMessages(HANDLE_CONNECT);
                            handler.sendEmptyMessageDelayed(HANDLE_CONNECT, 500);
                        } else {
                            connectRetryCount = 6;
                            connect();
                        }
                    }
                }
                break;

            case HANDLE_ENABLE_BT:
                // A false result from enable() feeds msg.arg1 back into the countdown in
                // retryEnableBluetooth.
                boolean result = BluetoothAdapter.getDefaultAdapter().enable();
                LogUtils.log("【DfuMode】执行开启蓝牙" + result, LogUtils.getCallerInfo());
                if (!result) {
                    retryEnableBluetooth(msg.arg1);
                }
                break;

            default:
                break;
        }
        return false;
    }

    public BleServer getBleServer() {
        return BleServer.getInstance(context);
    }

    /**
     * Stores the adapter's current on/off state under btState with a synchronous commit.
     */
    public static void saveBtState(Context context) {
        AppPrefs.getPreferences(context).edit().putBoolean("btState", BluetoothAdapter.getDefaultAdapter().isEnabled()).commit();
    }

    /**
     * ReconnectReceiver closes the current GATT link when it belongs to a different address than
     * mac.
     */
    public static void sendSyncMacBroadcast(Context context, String mac) {
        Intent intent = new Intent(SYNC_MAC_ACTION);
        intent.putExtra("mac", mac);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
