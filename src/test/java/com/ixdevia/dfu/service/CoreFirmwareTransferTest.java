package com.ixdevia.dfu.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
import com.ixdevia.iwan2.common.server.sync.BandManager;

import bandstub.CoreBootloader;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothGatt;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

/**
 * The core firmware update with the band in DFU mode: the progress screen starts the transfer, the
 * band's bootloader (stand-in) takes the file in XModem blocks, refusing one that arrives damaged,
 * and the screen shows 100% and closes.
 */
@RunWith(RobolectricTestRunner.class)
public class CoreFirmwareTransferTest {

	static final String MAC = "C0:FF:EE:00:00:01";

	final Application app = RuntimeEnvironment.getApplication();
	final CoreBootloader bootloader = new CoreBootloader();

	@After
	public void stageBack() {
		BandManager.upgradeStage = AppConfig.biz;
	}

	@Test
	public void theBandInDfuModeTakesTheCoreFirmwareBlockByBlockAndTheScreenClosesAt100() throws Exception {
		shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
		SignedInUser.signIn(app, "dfu@example.com");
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
		new OtherStore(app).saveTypeValue(Other.Type.netCoreVerInfo, JSON.toJSONString(info));
		final BluetoothGatt[] link = new BluetoothGatt[1];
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
		bootloader.noisyBlock = 2;

		// The band link found the band in DFU mode.
		DfuNotificationActivity.start(app, MAC, "Coolband");
		BandManager.upgradeStage = AppConfig.upgradeEfm;
		DfuNotificationActivity screen = Robolectric.buildActivity(DfuNotificationActivity.class,
				shadowOf(app).getNextStartedActivity()).setup().get();
		final Intent transfer = shadowOf(app).getNextStartedService();
		assertEquals(DfuProfile.class.getName(), transfer.getComponent().getClassName());
		final BaseDfuProfile service = Robolectric.buildService(DfuProfile.class, transfer).create().get();
		Thread worker = new Thread(new Runnable() {
			public void run() {
				service.onHandleIntent(transfer);
			}
		});
		worker.start();
		for (int i = 0; i < 5000 && worker.getState() != Thread.State.WAITING; i++) {
			Thread.sleep(2);
		}
		shadowOf(link[0]).notifyConnection(MAC);
		worker.join(30000);

		assertTrue("the band got the EOT", bootloader.complete);
		assertEquals(Arrays.asList(2), bootloader.refused);
		byte[] taken = bootloader.image.toByteArray();
		assertEquals(256, taken.length);
		assertArrayEquals(image, Arrays.copyOf(taken, image.length));
		assertEquals("padding", 0x1a, taken[255]);
		shadowOf(Looper.getMainLooper()).idle();
		ProgressDialogFragment progress = (ProgressDialogFragment) screen.getSupportFragmentManager()
				.findFragmentByTag(ProgressDialogFragment.class.getName());
		assertEquals(100, ((ProgressBar) progress.getDialog().findViewById(R.id.progressBar1)).getProgress());
		Thread.sleep(5500);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue("the screen closes", screen.isFinishing());
	}
}
