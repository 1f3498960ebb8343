/*
 * Runs a Bluetooth LE debug console with a list of test actions, a text field whose command is
 * written to the connected device over BLE, and a text view for results. Messages are posted
 * through showData, which sends a local broadcast under ACTION to the DataBroadcastReceiver that
 * is registered while the view exists. Automatic reconnection is switched off while the console is
 * open. scanLe opens a device list with request code 1. onActivityResult then stores the picked
 * device as the bound one and connects to it.
 */
package com.test.fragment;

import android.annotation.TargetApi;
import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ixdevia.fitband.commons.obscure.ProguardUnprocess;
import com.ixdevia.iwan2.R;
import com.ixdevia.iwan2.common.api.ble.AtCommands;
import com.ixdevia.iwan2.common.api.ble.BleSender;
import com.ixdevia.iwan2.common.api.ble.DeviceQueryApi;
import com.ixdevia.iwan2.common.app.activity.BaseMatteActivity;
import com.ixdevia.iwan2.common.app.broadcastreceiver.SafeBroadcastReceiver;
import com.ixdevia.iwan2.common.app.fragment.BaseFragment;
import com.ixdevia.iwan2.common.db.entity.BtDev;
import com.ixdevia.iwan2.common.db.entity.Other;
import com.ixdevia.iwan2.common.db.entity.User;
import com.ixdevia.iwan2.common.server.BtDevServer;
import com.ixdevia.iwan2.common.server.OtherStore;
import com.ixdevia.iwan2.common.server.ble.BandBleCallback;
import com.ixdevia.iwan2.common.server.ble.BleManager;
import com.ixdevia.iwan2.module.menu.adapter.MenuAdapter;
import com.ixdevia.iwan2.module.list.item.ListItem;
import dolphin.tools.ble.BleHelper;
import dolphin.tools.ble.BleServer;
import dolphin.tools.util.Logger2;
import dolphin.tools.util.StringUtil;
import dolphin.tools.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Declares that the class uses API 18 calls, the level where Android's BLE APIs appeared, so lint
 * does not flag them. It adds no runtime version check.
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class Test7Fragment extends BaseFragment implements
        View.OnClickListener,ProguardUnprocess {

    /**
     * Set from getActivity() in onCreateView1 and used as the Context for sends, stores, toasts
     * and broadcasts. The cast there requires a BaseMatteActivity host.
     */
    BaseMatteActivity activity;

    /**
     * Serves both as the list's data source and as its row click listener.
     */
    MenuAdapter adapter;

    /**
     * Must be the same instance in registerReceiver and unregisterReceiver, or the unregister call
     * does not remove the registration.
     */
    SafeBroadcastReceiver receiver;
    /**
     * Built from the class name, for example "com.test.fragment.Test7Fragment.action". It is only
     * ever sent and received through LocalBroadcastManager, so it stays inside this app's process.
     */
    public static final String ACTION = Test7Fragment.class.getName() + ".action";

    EditText editText_command;

    TextView textView;

    @Override
    public View onCreateView1(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflating with a null parent means the layout root's layout_* attributes are not applied
        // until the view is attached by the fragment machinery.
        View view = inflater.inflate(R.layout.fragment_test_7, null);
        activity = (BaseMatteActivity) getActivity();
        // Reconnection stays off for the whole life of the view. scanLe switches it off again, and
        // onActivityResult turns it back on only when the scan is not confirmed.
        BleManager.sendReconnectBroadcast(activity, false);

        adapter = new MenuAdapter(getActivity());
        adapter.setItems(generateContent());

        ListView listView = (ListView) view.findViewById(R.id.listView1);
        listView.setAdapter(adapter);
        // Row clicks go to the adapter, not to this fragment. Only the send button is routed to
        // onClick.
        listView.setOnItemClickListener(adapter);

        view.findViewById(R.id.button_bt_send).setOnClickListener(this);
        editText_command = (EditText) view
                .findViewById(R.id.editText_bt_command);
        textView = (TextView) view.findViewById(R.id.textView_bt_result);

        // The receiver is given this fragment so that it can reach it when a broadcast arrives.
        receiver = new DataBroadcastReceiver(this);
        IntentFilter filter = new IntentFilter(ACTION);

        // mLocalBroadcastManager comes from BaseFragment. LocalBroadcastManager neither queues nor
        // keeps sticky broadcasts, so anything sent through showData before this line, or after
        // onDestroyView1, is dropped.
        mLocalBroadcastManager.registerReceiver(receiver, filter);

        return view;
    }

    @Override
    public void onDestroyView1() {
        // This undoes the registration made in onCreateView1, so showData has no receiver here
        // once the view is gone. Reconnect, switched off in onCreateView1, is switched back on.
        mLocalBroadcastManager.unregisterReceiver(receiver);
        BleManager.sendReconnectBroadcast(activity, true);
    }

    /**
     * Static so that any code holding a Context can post a message.
     * LocalBroadcastManager.sendBroadcast posts delivery to the main thread rather than calling
     * the receiver inline. The text goes under the extra key "data", and it is also written to
     * Logger2 whether or not a receiver is registered.
     */
    public static void showData(Context context, String data) {
        Intent intent = new Intent(ACTION);
        intent.putExtra("data", data);

        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);

        Logger2.log(data);
    }

    /**
     * Turns reconnection off before opening the device list with request code 1. The chosen device
     * comes back through onActivityResult.
     */
    protected void scanLe() {
        showData(activity, "扫描BLE设备");
        BleManager.sendReconnectBroadcast(getActivity(), false);
        BleDeviceListFragment.launch(getActivity(), this, 1);
    }

    /**
     * Builds the menu rows in display order. Each row pairs an icon and a title with a listener
     * object that is handed this fragment. A title and its listener's class name do not always
     * describe the same thing, so the listener code decides what a row does.
     */
    private List<ListItem> generateContent() {
        List<ListItem> list = new ArrayList<ListItem>();
        ListItem item;

        item = new ListItem();
        item.setIndex(R.drawable.ic_more);
        item.setTitle("新主页");
        item.setListener(new OpenSettingsClickListener(this));
        list.add(item);

        item = new ListItem();
        item.setIndex(R.drawable.ic_more);
        item.setTitle("清Web");
        item.setListener(new ClearCacheAction(this));
        list.add(item);

        item = new ListItem();
        item.setIndex(R.drawable.ic_more);
        item.setTitle("扫描BLE设备");
        item.setListener(new ScanDevicesAction(this));
        list.add(item);

        item = new ListItem();
        item.setIndex(R.drawable.ic_more);
        item.setTitle("断开");
        item.setListener(new ResetDeviceAction(this));
        list.add(item);

        item = new ListItem();
        item.setIndex(R.drawable.ic_more);
        item.setTitle("查询连接参数");
        item.setListener(new ShowConnectParamsAction(this));
        list.add(item);

        item = new ListItem();
        item.setIndex(R.drawable.ic_settings);
        item.setTitle("MAC绑定");
        item.setListener(new BindDeviceDialogAction(this));
        list.add(item);

        item = new ListItem();
        item.setIndex(R.drawable.ic_settings);
        item.setTitle("点测心率");
        item.setListener(new ClearAllDataAction(this));
        list.add(item);

        item = new ListItem();
        item.setIndex(R.drawable.ic_settings);
        item.setTitle("三次划屏开");
        item.setListener(new SendFlagAction(this));
        list.add(item);

        item = new ListItem();
        item.setIndex(R.drawable.ic_settings);
        item.setTitle("三次划屏关");
        item.setListener(new ResetClickListener(this));
        list.add(item);

        item = new ListItem();
        item.setIndex(R.drawable.ic_settings);
        item.setTitle("信号强度");
        item.setListener(new ReadRssiClickListener(this));
        list.add(item);

        item = new ListItem();
        item.setIndex(R.drawable.ic_settings);
        item.setTitle("马达开");
        item.setListener(new StartSyncClickListener(this));
        list.add(item);

        item = new ListItem();
        item.setIndex(R.drawable.ic_settings);
        item.setTitle("马达关");
        item.setListener(new StopSyncClickListener(this));
        list.add(item);

        item = new ListItem();
        item.setIndex(R.drawable.ic_settings);
        item.setTitle("调节触摸");
        item.setListener(new SetOptionOneClickListener(this));
        list.add(item);

        item = new ListItem();
        item.setIndex(R.drawable.ic_settings);
        item.setTitle("来电提醒1");
        item.setListener(new SendSmsClickListener(this));
        list.add(item);

        item = new ListItem();
        item.setIndex(R.drawable.ic_settings);
        item.setTitle("来电提醒2");
        item.setListener(new ClearSmsClickListener(this));
        list.add(item);

        item = new ListItem();
        item.setIndex(R.drawable.ic_settings);
        item.setTitle("获取SN");
        item.setListener(new DisconnectClickListener(this));
        list.add(item);

        item = new ListItem();
        item.setIndex(R.drawable.ic_settings);
        item.setTitle("生成数据");
        item.setListener(new ConnectClickListener(this));
        list.add(item);

        item = new ListItem();
        item.setIndex(R.drawable.ic_settings);
        item.setTitle("获取数据");
        item.setListener(new StartMeasureClickListener(this));
        list.add(item);

        item = new ListItem();
        item.setIndex(R.drawable.ic_more);
        item.setTitle("激活");
        item.setListener(new StopMeasureClickListener(this));
        list.add(item);

        item = new ListItem();
        item.setIndex(R.drawable.ic_settings);
        item.setTitle("查询nordic版本");
        item.setListener(new ClearDeviceClickListener(this));
        list.add(item);

        item = new ListItem();
        item.setIndex(R.drawable.ic_more);
        item.setTitle("查询EFM32版本");
        item.setListener(new ShutdownClickListener(this));
        list.add(item);

        item = new ListItem();
        item.setIndex(R.drawable.ic_discover);
        item.setTitle("设置手环用户名");
        item.setListener(new SendCurrentUserClickListener(this));
        list.add(item);

        item = new ListItem();
        item.setIndex(R.drawable.ic_action24);
        item.setTitle("设置手环用户身高");
        item.setListener(new SendUserHeightClickListener(this));
        list.add(item);

        item = new ListItem();
        item.setIndex(R.drawable.ic_more1);
        item.setTitle("设置手环用户体重");
        item.setListener(new UserWeightSyncAction(this));
        list.add(item);

        item = new ListItem();
        item.setIndex(R.drawable.ic_action24);
        item.setTitle("设置手环用户信息");
        item.setListener(new UserProfileSyncAction(this));
        list.add(item);

        item = new ListItem();
        item.setIndex(R.drawable.ic_city);
        item.setTitle("设置手环日期时间");
        item.setListener(new DateSyncAction(this));
        list.add(item);

        item = new ListItem();
        item.setIndex(R.drawable.ic_launcher);
        item.setTitle("设置闹钟");
        item.setListener(new AlarmSyncAction(this));
        list.add(item);

        item = new ListItem();
        item.setIndex(R.drawable.ic_settings);
        item.setTitle("电池电量");
        item.setListener(new ReadDataAction(this));
        list.add(item);

        item = new ListItem();
        item.setIndex(R.drawable.ic_settings);
        item.setTitle("查询当前总步数");
        item.setListener(new ReadFirmwareInfoAction(this));
        list.add(item);

        item = new ListItem();
        item.setIndex(R.drawable.ic_settings);
        item.setTitle("设置当前总步数");
        item.setListener(new SendCommand2580Action(this));
        list.add(item);

        item = new ListItem();
        item.setIndex(R.drawable.ic_settings);
        item.setTitle("设置久坐提醒参数");
        item.setListener(new SedentaryAlarmAction(this));
        list.add(item);

        item = new ListItem();
        item.setIndex(R.drawable.ic_settings);
        item.setTitle("nordic 升级模式");
        item.setListener(new ReadSportDataAction(this));
        list.add(item);

        item = new ListItem();
        item.setIndex(R.drawable.ic_settings);
        item.setTitle("重置nordic");
        item.setListener(new ReadSleepDataAction(this));
        list.add(item);

        item = new ListItem();
        item.setIndex(R.drawable.ic_settings);
        item.setTitle("正常模式");
        item.setListener(new ClearDeviceDataAction(this));
        list.add(item);

        item = new ListItem();
        item.setIndex(R.drawable.ic_settings);
        item.setTitle("efm32 升级模式");
        item.setListener(new ReadHeartRateAction(this));
        list.add(item);

        item = new ListItem();
        item.setIndex(R.drawable.ic_more);
        item.setTitle("打开蓝牙设置");
        item.setListener(new OpenBluetoothSettingsAction(this));
        list.add(item);

        item = new ListItem();
        item.setIndex(R.drawable.ic_settings);
        item.setTitle("本地升级-Fitband手环(蓝牙)");
        item.setListener(new UpgradeNordicAction(this));
        list.add(item);

        item = new ListItem();
        item.setIndex(R.drawable.ic_settings);
        item.setTitle("本地升级-Fitband手环(EFM)");
        item.setListener(new UpgradeEfmAction(this));
        list.add(item);

        item = new ListItem();
        item.setIndex(R.drawable.ic_settings);
        item.setTitle("本地升级-FitbandC手环(蓝牙)");
        item.setListener(new UpgradeNordicDialogAction(this));
        list.add(item);

        item = new ListItem();
        item.setIndex(R.drawable.ic_settings);
        item.setTitle("本地升级-FitbandS手环(蓝牙)");
        item.setListener(new UpgradeNordicDirectAction(this));
        list.add(item);

        item = new ListItem();
        item.setIndex(R.drawable.ic_settings);
        item.setTitle("本地升级-FitbandS手环(EFM)");
        item.setListener(new UpgradeEfmFromFileAction(this));
        list.add(item);

        item = new ListItem();
        item.setIndex(R.drawable.ic_more);
        item.setTitle("重启蓝牙");
        item.setListener(new RestartBluetoothAction(this));
        list.add(item);

        item = new ListItem();
        item.setIndex(R.drawable.ic_more);
        item.setTitle("下载升级文件");
        item.setListener(new SyncTriggerAction(this));
        list.add(item);

        item = new ListItem();
        item.setIndex(R.drawable.ic_more);
        item.setTitle("查DB平台手环版本");
        item.setListener(new ShowVersionInfoAction(this));
        list.add(item);

        return list;
    }

    @Override
    public void onClick(View v) {
        // Only the send button is handled here. Other clicks do nothing.
        if (R.id.button_bt_send == v.getId()) {
            String command = editText_command.getText().toString();
            // Empty input shows a toast and sends nothing.
            if (StringUtil.isEmpty(command)) {
                ToastUtil.show(activity, "不能发送空指令");
            } else {
                // The prefix picks the BLE characteristic. "bt+..." and "BT+..." go to
                // DeviceQueryApi, and everything else, including mixed case such as "Bt+X", goes
                // to AtCommands. In both branches the command is sent with "\r\n" appended, so
                // "BT+V" is written as "BT+V\r\n".
                if (command.startsWith("bt+") || command.startsWith("BT+")) {
                    Logger2.log("BT指令: " + command);
                    BleSender.send(activity, DeviceQueryApi.SERVICE_UUID,
                            DeviceQueryApi.CHARACTERISTIC_UUID,
                            command + "\r\n", Integer.MAX_VALUE, 2000, 0);

                    // This check is case-sensitive and does not look at the next character.
                    // "BT+C=20,40" and "BT+CX" are both stored, while "bt+c=20,40" is sent but not
                    // stored.
                    if (command.startsWith("BT+C")) {
                        OtherStore otherStore = new OtherStore(activity);
                        // The parameter text starts one character past the "BT+C" prefix, which
                        // skips a separator. For example, "BT+C=20,40" stores "20,40"; "BT+C" alone
                        // stores an empty value, which ShowConnectParamsAction skips.
                        String params = command.substring(Math.min(command.length(),
                                "BT+C".length() + 1));
                        // The value is saved under the bleConnectParamTest type. It is saved after
                        // the send call, whatever the device answers.
                        otherStore.saveTypeValue(
                                Other.Type.bleConnectParamTest, params);
                        showData(activity, "设置测试的连接参数:" + params);
                    }

                } else {
                    Logger2.log("AT指令: " + command);
                    BleSender.send(activity, AtCommands.SERVICE_UUID,
                            AtCommands.CHARACTERISTIC_UUID, command
                                    + "\r\n", Integer.MAX_VALUE, 2000, 0);
                }
            }
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 1 matches the one used in scanLe.
        if (1 == requestCode) {
            if (Activity.RESULT_OK == resultCode) { // 返回连接的设备
                // The device list returns the picked BluetoothDevice under the extra key
                // "FRAGMENT_PARAM_KEY_1". A result without a device is ignored.
                BluetoothDevice device = data
                        .getParcelableExtra("FRAGMENT_PARAM_KEY_1");
                if (null != device) {

                    // ① 绑定设备
                    BtDevServer btDevServer = new BtDevServer(activity);
                    // Looks up the bound device record with a null user, reusing that record if
                    // one exists or starting a new one otherwise.
                    BtDev btDev = btDevServer.queryBtDev((User) null);
                    if (null == btDev) {
                        btDev = new BtDev();
                    }
                    btDev.setMac(device.getAddress());
                    // Version fields, type code and sync flag are reset, so the record keeps
                    // nothing from a previously bound device except its identity as the stored
                    // entry.
                    btDev.setCoreVersion(null);
                    btDev.setNordicVersion(null);
                    btDev.setTypeCode(null);
                    btDev.setSync(false);
                    // Saved with a null user, matching the null-user query above.
                    btDevServer.saveBtDev(null, btDev);

                    // ② 连接 (the link's callback is set first, as the pairing screen does: without
                    // one BleServer opens nothing)
                    BleServer.getInstance(activity).setCallback(new BandBleCallback(activity));
                    // Connects by MAC address, the same address just written to the stored record.
                    BleHelper.connect(activity, device.getAddress());

                    // String concatenation turns a device with no name into "name=null".
                    showData(activity, "连接BLE设备\nname=" + device.getName() + "\n"
                            + "mac=" + device.getAddress() + "\n");
                }
            } else {
                // Any result other than RESULT_OK, such as a cancelled list, turns reconnection
                // back on and undoes scanLe. After a confirmed pick it stays off until
                // onDestroyView1.
                BleManager.sendReconnectBroadcast(getActivity(), true);
            }
        }
    }
}
