package com.ixdevia.dfu.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.ProgressBar;

import com.alibaba.fastjson.JSON;
import com.ixdevia.dfu.profile.DfuProfile;
import com.ixdevia.dfu.ui.DfuNotificationActivity;
import com.ixdevia.dfu.ui.ProgressDialogFragment;
import com.ixdevia.fitband.dfu.R;
import com.ixdevia.iwan2.common.config.AppConfig;
import com.ixdevia.iwan2.common.db.entity.Other;
import com.ixdevia.iwan2.common.db.json.UpgradeInfo;
import com.ixdevia.iwan2.common.server.OtherStore;
import com.ixdevia.iwan2.common.server.SignedInUser;
import com.ixdevia.iwan2.common.server.UpgradeCheckTest;
import com.ixdevia.iwan2.common.server.sync.BandManager;

import bandstub.CoreBootloader;

import android.app.Dialog;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;

import com.ixdevia.download.DownloadTaskService;
import com.ixdevia.iwan2.common.api.http.HttpApi;
import com.ixdevia.iwan2.common.server.AccountPrefs;
import com.ixdevia.iwan2.common.server.ble.BandRig;
import com.ixdevia.iwan2.module.main.MainTabFragment;
import com.ixdevia.iwan2.module.summary.MainActivity;

import dolphin.tools.ble.BleServer;
import dolphin.tools.ble.ConnectionState;

import bandstub.BandStandIn;
import cloudstub.CloudServer;
import dolphin.tools.util.codec.Md5Utils;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.concurrent.Callable;

/**
 * The band's firmware updates. The core's, with the band in DFU mode: the progress screen starts
 * the transfer, the band's bootloader (stand-in) takes the file in XModem blocks, refusing one that
 * arrives damaged, and the screen shows 100% and closes. The Bluetooth chip's: "Update now" switches
 * the band into its DFU mode and the DFU service sends it the file.
 */
@RunWith(RobolectricTestRunner.class)
public class CoreFirmwareTransferTest {

	static final String MAC = "C0:FF:EE:00:00:01";

	final Application app = RuntimeEnvironment.getApplication();
	final CoreBootloader bootloader = new CoreBootloader();

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	/**
	 * Set by prompted. It stays null in the test that needs no cloud, which is why stageBack
	 * checks it.
	 */
	CloudServer cloud;

	@After
	public void stageBack() {
		// upgradeStage is static, and the third test sets it, so a value left behind would carry
		// into the next test.
		BandManager.upgradeStage = AppConfig.biz;
		if (cloud != null) {
			cloud.stop();
			HttpApi.setBaseUrl(null);
		}
	}

	@Test
	public void aNewerCoreFirmwareOnTheServerIsDownloadedOfferedAndSentToTheBandInDfuMode() throws Exception {
		// Fills the image with bytes 0, 3, 6, … wrapping at 256, so a shifted or lost block shows
		// up in the comparison.
		byte[] image = new byte[300];
		for (int i = 0; i < image.length; i++) {
			image[i] = (byte) (i * 3);
		}
		final BandStandIn band = prompted("core.bin", image, "1");
		nowButton(ShadowDialog.getLatestDialog()).performClick();
		BandRig.waitFor("the battery query", 10000, new Callable<Boolean>() {
			public Boolean call() {
				return band.commands.contains("AT+BATT");
			}
		});
		// No command of the app's switches the band to its core DFU mode: it restarts in it here.
		band.restartIn((byte) 1);

		// Gives the app up to 20 s to start the progress activity. peek leaves the intent queued
		// for the get just below.
		BandRig.waitFor("the progress screen", 20000, new Callable<Boolean>() {
			public Boolean call() {
				return shadowOf(app).peekNextStartedActivity() != null;
			}
		});
		DfuNotificationActivity screen = Robolectric.buildActivity(DfuNotificationActivity.class,
				shadowOf(app).getNextStartedActivity()).setup().get();
		// The transfer service's intent is picked out from all the services the app has started so
		// far.
		Thread worker = startTransfer(startedService(DfuProfile.class));
		// Runs main-thread tasks between 20 ms joins while the worker transfers, for at most 1000
		// rounds.
		for (int i = 0; i < 1000 && worker.isAlive(); i++) {
			BandRig.idle();
			worker.join(20);
		}

		assertTrue("the band got the EOT", band.bootloader.complete);
		// Only the image's length is compared, because the bootloader's buffer may end in padding
		// after the last block.
		assertArrayEquals(image, Arrays.copyOf(band.bootloader.image.toByteArray(), image.length));
		BandRig.idle();
		// The progress dialog is found under the tag it is added with, the fragment class's name.
		ProgressDialogFragment progress = (ProgressDialogFragment) screen.getSupportFragmentManager()
				.findFragmentByTag(ProgressDialogFragment.class.getName());
		assertEquals(100, ((ProgressBar) progress.getDialog().findViewById(R.id.progressBar1)).getProgress());
		closes(screen, 20000);
		// Mode 0 is the normal mode; the test put the band into mode 1 above.
		assertEquals("the band is back in its normal mode", 0, band.mode);
	}

	@Test
	public void updateNowOnANewerBluetoothFirmwareSendsItToTheBandInItsDfuModeAndLinksItAgain() throws Exception {
		// A different size and pattern from the core test, so the two images cannot be confused.
		byte[] image = new byte[90];
		for (int i = 0; i < image.length; i++) {
			image[i] = (byte) (i * 5);
		}
		// gtype "2" offers the image as a Bluetooth firmware, where the core test passes "1".
		final BandStandIn band = prompted("bt.bin", image, "2");

		// "Later": the band stays as it is.
		laterButton(ShadowDialog.getLatestDialog()).performClick();
		BandRig.idle();
		// After "later", nothing has sent BT+UPGA to the band.
		assertFalse(band.commands.contains("BT+UPGA"));
		// Asks for the Bluetooth upgrade again in the way the main tab would, so the same prompt
		// shows again.
		MainTabFragment.sendUpgradeDfuBroadcast(app, AppConfig.upgradeNordic);
		BandRig.waitFor("the prompt again", 10000, PROMPT);
		nowButton(ShadowDialog.getLatestDialog()).performClick();
		BandRig.waitFor("the progress screen", 20000, new Callable<Boolean>() {
			public Boolean call() {
				return shadowOf(app).peekNextStartedActivity() != null;
			}
		});
		// Pressing "now" has switched the band into mode 2, its Bluetooth DFU mode, before the
		// progress screen opens.
		assertEquals(2, band.mode);
		DfuNotificationActivity screen = Robolectric.buildActivity(DfuNotificationActivity.class,
				shadowOf(app).getNextStartedActivity()).setup().get();
		// As the system starts it: its work runs on the service's own thread.
		Intent transfer = startedService(NordicDfuService.class);
		// No worker thread is joined here. closes below waits up to 30 s for the screen to finish,
		// and that wait also covers the transfer.
		Robolectric.buildService(NordicDfuService.class, transfer).create().get().onStartCommand(transfer, 0, 1);
		closes(screen, 30000);

		// Compared whole: the test expects no padding in this firmware buffer.
		assertArrayEquals(image, band.firmware.toByteArray());
		assertEquals("the band is back in its normal mode", 0, band.mode);
		BandRig.waitFor("the band linked again", 25000, new Callable<Boolean>() {
			public Boolean call() {
				return band.isConnected() && BleServer.getInstance(app).connectionState == ConnectionState.CONNECTED;
			}
		});
	}

	/**
	 * A prompt counts as shown while the most recent dialog is showing; prompted and the Bluetooth
	 * test both wait on it.
	 */
	static final Callable<Boolean> PROMPT = new Callable<Boolean>() {
		public Boolean call() {
			return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
		}
	};

	/**
	 * The cloud offers the image as a newer firmware of that kind (gtype); the signed-in user's main
	 * screen and service link the band (a plain Coolband is never upgraded, its successor is), ask
	 * the cloud for upgrades and download it; returns the band once the prompt shows.
	 */
	private BandStandIn prompted(String file, byte[] image, String gtype) throws Exception {
		cloud = UpgradeCheckTest.offering(folder.newFolder(), file, image, gtype, Md5Utils.md5(image));
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		SignedInUser.signIn(app, "dfu@example.com");
		new AccountPrefs(app).setAutoLogin(true);
		BandRig.phone();
		// The band starts in mode 0, the normal mode both tests expect it to end in.
		BandStandIn band = new BandStandIn("Coolband2", (byte) 0, MAC);
		Robolectric.buildActivity(MainActivity.class).setup();
		BandRig.connectBound(band);
		// Robolectric records started services without running them, so the queued download is
		// created and started here.
		Robolectric.buildIntentService(DownloadTaskService.class, startedService(DownloadTaskService.class)).create().startCommand(0, 1);
		BandRig.waitFor("the firmware prompt", 30000, PROMPT);
		return band;
	}

	/** The prompt's first button, "later". */
	private static View laterButton(Dialog prompt) {
		// Expects both buttons to share one parent, with "later" first.
		return ((ViewGroup) nowButton(prompt).getParent()).getChildAt(0);
	}

	/**
	 * Runs the transfer service as the system would, on its own thread, and returns once it waits
	 * for the link: the radio is slower than the worker.
	 */
	private Thread startTransfer(final Intent transfer) throws InterruptedException {
		// The service is built and created on the test thread; only onHandleIntent runs on the
		// worker.
		final BaseDfuProfile service = Robolectric.buildService(DfuProfile.class, transfer).create().get();
		Thread worker = new Thread(new Runnable() {
			public void run() {
				service.onHandleIntent(transfer);
			}
		});
		worker.start();
		// Polls every 2 ms, up to about 10 s, until the worker blocks. It returns anyway if that
		// never happens; a worker that ends without waiting is TERMINATED, not WAITING.
		for (int i = 0; i < 5000 && worker.getState() != Thread.State.WAITING; i++) {
			Thread.sleep(2);
		}
		return worker;
	}

	/** The prompt's last button, "now". */
	public static View nowButton(Dialog prompt) {
		// Walks the dialog's layout: the first child of the content root, then its last child as
		// the button row, then that row's last button.
		ViewGroup content = (ViewGroup) ((ViewGroup) prompt.findViewById(android.R.id.content)).getChildAt(0);
		ViewGroup buttons = (ViewGroup) content.getChildAt(content.getChildCount() - 1);
		return buttons.getChildAt(buttons.getChildCount() - 1);
	}

	/** The next service the app started of that type, skipping others. */
	private Intent startedService(Class<?> type) {
		// getNextStartedService takes each intent off the queue, so services passed over here are
		// gone for later lookups.
		for (Intent started; (started = shadowOf(app).getNextStartedService()) != null; ) {
			if (type.getName().equals(started.getComponent().getClassName())) {
				return started;
			}
		}
		// Fails the test once the queue runs out without a match.
		throw new AssertionError("no " + type.getSimpleName() + " started");
	}

	@Test
	public void theBandInDfuModeTakesTheCoreFirmwareBlockByBlockAndTheScreenClosesAt100() throws Exception {
		// Declares BLE support on the shadowed package manager, since this test builds its own
		// setup instead of calling prompted.
		shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
		SignedInUser.signIn(app, "dfu@example.com");
		// 200 bytes fill one 128-byte block and part of a second, as the 256-byte check below
		// shows.
		byte[] image = new byte[200];
		for (int i = 0; i < image.length; i++) {
			image[i] = (byte) (i * 7);
		}
		File file = new File(app.getCacheDir(), "core.bin");
		FileOutputStream out = new FileOutputStream(file);
		out.write(image);
		out.close();
		UpgradeInfo info = new UpgradeInfo();
		info.filePath = file.getPath();
		// Records the file as the stored core image info, so this test needs no cloud and no
		// download.
		new OtherStore(app).saveTypeValue(Other.Type.netCoreVerInfo, JSON.toJSONString(info));
		// A one-element array lets the anonymous interceptor hand the gatt back to the test.
		final BluetoothGatt[] link = new BluetoothGatt[1];
		// Each gatt connection to this MAC gets the bootloader's service and notifying response
		// characteristic, and its callback goes through the bootloader's wrapper; the gatt is kept
		// for notifyConnection.
		shadowOf(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(MAC)).setGattConnectionInterceptor(
				new ShadowBluetoothDevice.BluetoothGattConnectionInterceptor() {
					@Override
					public void onNewGattConnection(BluetoothGatt gatt) {
						ShadowBluetoothGatt shadow = shadowOf(gatt);
						shadow.addDiscoverableService(bootloader.service());
						shadow.allowCharacteristicNotification(bootloader.response());
						shadow.setGattCallback(bootloader.wrap(gatt, shadow.getGattCallback()));
						link[0] = gatt;
					}
				});
		// Block 2 reaches the bootloader damaged and is refused, so the complete image below needs
		// a resend.
		bootloader.noisyBlock = 2;

		// The band link found the band in DFU mode.
		DfuNotificationActivity.start(app, MAC, "Coolband");
		// Sets the upgrade stage the core transfer runs under; stageBack puts it back.
		BandManager.upgradeStage = AppConfig.upgradeEfm;
		DfuNotificationActivity screen = Robolectric.buildActivity(DfuNotificationActivity.class,
				shadowOf(app).getNextStartedActivity()).setup().get();
		// The screen itself starts DfuProfile, so that is the next started service.
		Intent transfer = shadowOf(app).getNextStartedService();
		assertEquals(DfuProfile.class.getName(), transfer.getComponent().getClassName());
		Thread worker = startTransfer(transfer);
		// The worker is now waiting for the link; reporting it connected lets the transfer begin.
		shadowOf(link[0]).notifyConnection(MAC);
		// Up to 30 s for the whole transfer.
		worker.join(30000);

		assertTrue("the band got the EOT", bootloader.complete);
		assertEquals(Arrays.asList(2), bootloader.refused);
		byte[] taken = bootloader.image.toByteArray();
		// 200 bytes in 128-byte blocks make two blocks, 256 bytes.
		assertEquals(256, taken.length);
		assertArrayEquals(image, Arrays.copyOf(taken, image.length));
		// The rest of the last block is filled with 0x1a.
		assertEquals("padding", 0x1a, taken[255]);
		// Runs the progress updates posted to the main thread before the bar is read.
		shadowOf(Looper.getMainLooper()).idle();
		ProgressDialogFragment progress = (ProgressDialogFragment) screen.getSupportFragmentManager()
				.findFragmentByTag(ProgressDialogFragment.class.getName());
		assertEquals(100, ((ProgressBar) progress.getDialog().findViewById(R.id.progressBar1)).getProgress());
		closes(screen, 20000);
	}

	/** The progress screen closes: its fragment's executor finishes it 5 s (real time) after the end. */
	private static void closes(final Activity screen, long millis) throws Exception {
		// Polls through BandRig.waitFor until the given limit; isFinishing turns true once finish
		// has been called.
		BandRig.waitFor("the screen closes", millis, new Callable<Boolean>() {
			public Boolean call() {
				return screen.isFinishing();
			}
		});
	}
}
