package com.ixdevia.iwan2.common.server.ble;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.ixdevia.ble.scan.BleScannerService;
import com.ixdevia.iwan2.common.app.service.MyService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;

import bandstub.BandStandIn;
import com.ixdevia.iwan2.TestApplication;
import com.ixdevia.iwan2.common.config.AppConfig;
import com.ixdevia.iwan2.common.config.BandType;
import com.ixdevia.iwan2.common.db.entity.BtDev;
import com.ixdevia.iwan2.common.server.BtDevServer;
import com.ixdevia.iwan2.common.server.SignedInUser;
import com.ixdevia.iwan2.common.server.sync.BandManager;
import dolphin.tools.ble.BleServer;
import dolphin.tools.ble.ConnectionState;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test fixture: a phone with Bluetooth LE on and the app's two services bound as the system
 * would, and a wait that runs the main looper while real-time timers and the queue's thread work.
 */
public class BandRig {

	/** Bluetooth on, permissions granted, and no link left from an earlier test. */
	public static void phone() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
		shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
		shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN,
				Manifest.permission.ACCESS_FINE_LOCATION);
		new BleSendQueue(app).stop();
		BleSendQueue.clear(app);
		// The link, the local broadcast manager (bound to the looper of the test that made it)
		// and the pairing flag are process-wide: start each test without them.
		TestApplication.set(BleServer.class, "instance", null);
		TestApplication.set(LocalBroadcastManager.class, "mInstance", null);
		BandManager.pendingSetup = false;
		BandManager.syncEnabled = true;
		BandManager.syncing = false;
		BandManager.upgradeStage = AppConfig.biz;
	}

	/** Creates the services and hands their binders to whoever binds, as Android does. */
	public static MyService services() {
		Application app = RuntimeEnvironment.getApplication();
		Service scanner = Robolectric.buildService(BleScannerService.class).create().get();
		shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, BleScannerService.class),
				new ComponentName(app, BleScannerService.class), scanner.onBind(null));
		MyService service = Robolectric.buildService(MyService.class).create().get();
		shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, MyService.class),
				new ComponentName(app, MyService.class), service.onBind(null));
		return service;
	}

	/** A screen of the app's to start others from (the "more" page's place until it is in). */
	public static Activity screen() {
		return Robolectric.buildActivity(Activity.class).setup().get();
	}

	/** The Activity that caller last started, created and shown. */
	public static Activity shown(Activity caller) {
		Intent intent = shadowOf(caller).getNextStartedActivity();
		try {
			Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
			return Robolectric.buildActivity(type, intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	public static void idle() {
		ShadowLooper.idleMainLooper();
	}

	/** Runs the main looper until the condition holds; fails after the given real time. */
	public static void waitFor(String what, long millis, Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + millis;
		while (!condition.call()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting for " + what);
			}
			shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
			Thread.sleep(20);
		}
		ShadowLooper.idleMainLooper();
	}

	/** A signed-in user whose bound band (the stand-in, type FITBAND) is linked. */
	public static BandStandIn linkedBand(String account, String mac) throws Exception {
		SignedInUser.signIn(RuntimeEnvironment.getApplication(), account);
		phone();
		BandStandIn band = new BandStandIn("Coolband", (byte) 0, mac);
		connectBound(band);
		return band;
	}

	/** The band as bound by an earlier pairing, then the app's service started: it reconnects. */
	public static MyService connectBound(final BandStandIn band) throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		BtDev dev = new BtDev();
		dev.setMac(band.mac);
		dev.setTypeCode(BandType.fromBroadcastName(band.name).name());
		new BtDevServer(app).saveBtDev(null, dev);
		band.powerOn();
		MyService service = services();
		waitFor("the link to the band", 25000, new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return band.isConnected() && BleServer.getInstance(null).connectionState == ConnectionState.CONNECTED;
			}
		});
		return service;
	}
}
