/*
 * Shows a Bluetooth LE scan screen: it binds BleScannerService, starts and stops scans with one
 * reused BleScanToken, and lists found devices through a SimpleAdapter backed by the devices list.
 * Scan state events arrive over EventBus and are matched to the token by identity, and list and
 * button updates are posted with runOnUiThread. Choosing a device returns it and its name to the
 * calling activity as an OK result. onViewCreated1 must run first, since it sets the activity, the
 * views, the adapters and the token that every later method uses.
 */
package com.test.fragment;

import android.annotation.TargetApi;
import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Spinner;

import com.ixdevia.ble.bluetooth.BluetoothUtils;
import com.ixdevia.ble.scan.BleScannerService;
import com.ixdevia.fitband.android.commons.log.LogUtil;
import com.ixdevia.iwan2.R;
import com.ixdevia.iwan2.common.app.activity.CommonPortraitActivity;
import com.ixdevia.iwan2.common.app.fragment.BaseFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Map;

public class BleDeviceListFragment extends BaseFragment{ 
	//搜索按钮
	Button scanButton;
	//设备过滤器,过滤被扫描到的设备
	private Spinner filterSpinner;
	//显示设备列表用的ListView
	private ListView deviceListView;
	//默认的过滤器
	private final String defaultFilter = "No Filter";
	//宿主Activity
	private Activity activity;
	//最大重试次数为3
	private final int maxRetries=3;
	//重试次数,每遇到一次错误就减一,归零时停止扫描
	private int retryCount=maxRetries;
	//记录扫描到的设备
	ArrayList<Map<String, Object>> scanResults;
	//过滤器适配器
	ArrayAdapter filterAdapter;
	/**
	 * Starts null, and unbindScanService sets it back to null; startScan, stopScan and the error
	 * path call it without a check, so it must be set before they run.
	 */
	BleScannerService scanService;
	//用来真正显示的
	ArrayList<Map<String, Object>> devices;
	//用于显示设备列表的适配器
	BaseAdapter deviceAdapter;
	//适配器设备key
	private final String deviceKey = "device";
	//适配器的设备名称key
	private final String nameKey = "name";
	//适配器的设备地址key
	private final String macKey = "mac";
	//适配器的信号值key
	private final String rssiKey = "rssi";
	//扫描用的handler,其实并没有用
	private Handler handler;
	//绑定计数,解绑时减1,归零时释放扫描服务引用
	int bindCount = 0;
	private com.litesuits.common.a.b logger;
	public BleDeviceListFragment() {
		super();
	}
	//绑定扫描服务用的ServiceConnection
	private ServiceConnection serviceConnection = new ScannerServiceConnection(this);
	/**
	 * One token serves every scan: events are accepted only when they carry this same object, so
	 * replacing it would make onReceiveScanState ignore a scan that is already running.
	 */
	private BleScannerService.BleScanToken scanToken;
	/**
	 * Needs the inflated view, so onViewCreated1 calls it before deviceListView gets its adapter.
	 */
	private void initViews() {
		//绑定扫描按钮控件并设置点击事件
		scanButton = (Button) findViewById(R.id.scan);
		scanButton.setOnClickListener(new ScanButtonListener(this));
		//绑定设备过滤器控件并设置选择事件
		filterSpinner = (Spinner) findViewById(R.id.filter_devices);
		filterSpinner.setOnItemSelectedListener(new FilterSelectionListener(this));
		//绑定设备列表控件并设置选中项目事件
		deviceListView = (ListView) findViewById(R.id.demo_scanner_device_list);
		deviceListView.setOnItemClickListener(new DeviceClickListener(this));
	}

	/**
	 * 创建Fragment视图,这里只要返回一个视图就可以了
	 */
	@Override
	protected View onCreateView1(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.device_list, null);
	}

	@Override
	protected void onViewCreated1(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated1(view, savedInstanceState);
		//获取宿主Activity
		activity = getActivity();
		logger = new com.litesuits.common.a.b(activity);
		//初始化按钮等各种控件
		initViews();
		//绑定扫描服务
		activity.bindService(new Intent(activity,BleScannerService.class), serviceConnection,
				Context.BIND_AUTO_CREATE);
		handler = new Handler();
		//初始化扫描token
		initScanToken();
		scanResults = new ArrayList<Map<String,Object>>();
		//用来真正显示要用的容器
		devices = new ArrayList<Map<String, Object>>();
		//用于显示设备信息的适配器,名称、地址、信号值依次对应三个文本控件
		deviceAdapter = new SimpleAdapter(getActivity(), devices, R.layout.device_entry,
				new String[] {nameKey, macKey, rssiKey}, new int[] {android.R.id.text1,
				android.R.id.text2, R.id.rssi});
		//放入到deviceListView控件中
		deviceListView.setAdapter(deviceAdapter);
		//用于显示扫描过滤器的适配器
		filterAdapter = new ArrayAdapter(activity, android.R.layout.simple_spinner_item);
		//给个默认值
		filterAdapter.add(defaultFilter);
		//放进去
		filterSpinner.setAdapter(filterAdapter);
		//注册EventBus订阅者
		EventBus.getDefault().register(this);
	}

	

	@Override
	protected void onDestroyView1() {
		//反注册EventBus不再接受事件
		EventBus.getDefault().unregister(this);
		//释放扫描服务
		unbindScanService();
		// The superclass runs only after the EventBus unregister and the unbind, so both still see
		// this fragment's state.
		super.onDestroyView1();
	}
	/**
	 * 解绑扫描服务
	 */
	private void unbindScanService() {
		//扫描服务存在且绑定计数大于0时才解绑
		if(scanService!=null&&bindCount>0){
			// Each call lowers bindCount by one, but scanService is dropped and the button
			// disabled only when it reaches zero; with a count of 2 that takes two calls, and
			// unbindService runs on both.
			LogUtil.logInfo("unbind service");
			//绑定计数减1
			bindCount--;
			// Any exception from finding the view or from unbindService is caught and printed, so
			// teardown carries on.
			try {
				//绑定计数归零时禁用扫描按钮并释放扫描服务引用
				if(bindCount<=0){
					getView().findViewById(R.id.scan).setEnabled(false);
					scanService = null;
				}
				activity.unbindService(serviceConnection);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 处理设备选中事件
	 * @param parent
	 * @param view
	 * @param position
	 * @param id
	 */
	void onDeviceSelected(AdapterView<?> parent, View view, int position, long id) {
		//构造要传递出去的参数
		Intent intent = new Intent();
		// position indexes devices, the list the adapter shows, not scanResults; the
		// BluetoothDevice goes in as a Parcelable extra.
		intent.putExtra("FRAGMENT_PARAM_KEY_1", (BluetoothDevice)devices.get(position).get(deviceKey));
		intent.putExtra("FRAGMENT_PARAM_KEY_2", (String) devices.get(position).get(nameKey));
		activity.setResult(Activity.RESULT_OK, intent);
		//返回上一页
		back();
	}
	
	/**
	 * Returns null when the key is missing; otherwise it decodes the bytes with the platform
	 * default charset.
	 */
	final String getStringFromMap(final Map<String,byte[]> map,final String key){
		String string = null;
		byte[]bytes = map.get(key);
		if (bytes!=null) {
			try {
				string=new String(bytes);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return string;
	}
	
	@TargetApi(18)
	private void initScanToken() {
		// The token is created only once, so later calls, including those from startScan and
		// stopScan, keep the same token and its settings.
		if (scanToken==null) {
			//构造一个参数对象
			scanToken = new BleScannerService.BleScanToken();//扫描一次10秒钟
			scanToken.duration = 10000;
			//设置扫描回调监听,这个监听是自定义的
			scanToken.scanCallback.setListener(new ScanResultCallback(this));
		}
	}

	/**
	 * 开始扫描
	 */
	@TargetApi(18)
	final void startScan() {
		//手机蓝牙是否打开
		if(!BluetoothUtils.isBluetoothEnabled(activity)){
			//不打开就去打开
			BluetoothUtils.requestEnable(this);
		}else{
			//禁用掉扫描按钮,防止多次点击多次扫描
			scanButton.setEnabled(false);
			//清除上次扫描结果
			scanResults.clear();
			//锁住适配器后再清空
			synchronized (deviceAdapter) {
				//清空设备列表
				devices.clear(); 		
				//刷新deviceAdapter
				deviceAdapter.notifyDataSetChanged();
			}
			//跟上面设备适配器的处理类似
			synchronized (filterAdapter) {
				// The filter list shrinks back to the default entry only; stopScan gathers the
				// scanned names later.
				filterAdapter.clear();
				filterAdapter.add(defaultFilter);
				filterAdapter.notifyDataSetChanged();
			}
			//重置扫描令牌
			initScanToken();
			//标记为开始扫描,交给扫描服务执行
			scanToken.isScan = true;
			// The same call with isScan set to false is what stops a scan, as stopScan and the
			// error path do.
			scanService.executeScanner(scanToken);
		}
	}
	@Subscribe
	public void onReceiveScanState(BleScannerService.BleScanExcuteState state){
		// Events for any other token are ignored; state -1 counts as an error, 2 ends the scan,
		// and other values change nothing.
		if (state.token==scanToken) {
			//-1表示扫描出错
			if (-1==state.state) {
				//错误次数达到上限时终止扫描
				if (--retryCount<1) {
					// The counter is refilled, so the next scan again gets three tries.
					retryCount = maxRetries;
					logger.c("执行搜索失败");
					scanToken.isScan = false;
					scanService.executeScanner(scanToken);
					scanButton.setEnabled(true);
				}
			}else if (2==state.state) {
				stopScan();
			}
		}
	}

	/**
	 * 停止扫描
	 */
	private void stopScan() {
		//重置token
		initScanToken();
		//停止扫描
		scanToken.isScan = false;
		// Runs even when no scan is active, since onPause1 calls stopScan on every pause.
		scanService.executeScanner(scanToken);
		//让scanButton可以点击
		activity.runOnUiThread(new EnableScanButtonRunnable(this));
		//添加过滤器
		final HashSet<String>Filters = new HashSet<String>();
		// The names go into a HashSet, so duplicate names collapse, and devices with a null name
		// add a single null entry.
		for (Map<String, Object> result : scanResults) {
			//把设备名称放进去,去重
			Filters.add((String) result.get(nameKey));
		}
		//更新过滤值
		activity.runOnUiThread(new MergeDevicesRunnable(this, Filters));
	}

	/**
	 * 回调时放入一个设备对象
	 * @param device
	 * @param deviceRecord
	 * @param name
	 * @param rssi
	 */
	void addDevice(BluetoothDevice device, String deviceRecord, String name, int rssi) {
		//更新设备列表
		activity.runOnUiThread(new UpsertDeviceRunnable(this, device, rssi, deviceRecord, name));
	}

	@Override
	public void onPause1() {
		//当Fragment的onPause方法被调用时停止扫描
		stopScan();
		super.onPause1();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 1 with RESULT_OK starts a scan; any other result is ignored.
		if (1==requestCode) {
			if (Activity.RESULT_OK == resultCode) {
				//这里就是开始扫描了
				startScan();
			}
		}
	}
	/**
	 * 启动设备列表,将自己显示在CommonPortraitActivity里面
	 * @param context
	 * @param fragment
	 * @param requestCode
	 */
	public static void launch(Context context, Fragment fragment, int requestCode) {
		// Opens this fragment by class name inside CommonPortraitActivity; the caller receives the
		// result set in onDeviceSelected under its requestCode.
		CommonPortraitActivity.start(context, fragment, requestCode, BleDeviceListFragment.class.getName(), null);
	}
	
}
