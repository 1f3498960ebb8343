/*
 * Runs the app's upgrade flow against a CloudServer that serves files from a temporary folder.
 * offering writes the file plus an upgrade.json that offers it as version 999, and starts the
 * server. upgradeOffered signs in, builds MainActivity and records every upgrade tip broadcast. It
 * then syncs, presses the prompt's now button and runs DownloadTaskService, waiting until a second
 * tip or a started activity appears. The two apk tests differ only in the offered MD5. The notice
 * test writes upgrade.json twice, raising goldVer.
 */
package com.ixdevia.iwan2.common.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.TextView;

import com.ixdevia.download.DownloadTaskService;
import com.ixdevia.iwan2.R;
import com.ixdevia.dfu.service.CoreFirmwareTransferTest;
import com.ixdevia.iwan2.common.api.http.HttpApi;
import com.ixdevia.iwan2.common.config.StoragePaths;
import com.ixdevia.iwan2.common.db.entity.Other;
import com.ixdevia.iwan2.common.db.json.UpgradeInfo;
import com.ixdevia.iwan2.common.server.ble.BandRig;
import com.ixdevia.iwan2.module.main.MainTabFragment;
import com.ixdevia.iwan2.module.summary.MainActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import cloudstub.CloudServer;
import dolphin.tools.util.codec.Md5Utils;

/**
 * The app upgrade against the local cloud stand-in: a newer app version on offer raises the app's
 * upgrade prompt; "now" downloads the apk, which goes to the installer when its MD5 is the one
 * offered, and is deleted and offered again when it isn't. A notice on offer shows once.
 */
@RunWith(RobolectricTestRunner.class)
public class UpgradeCheckTest {

	/**
	 * Gives each test its own folder for the server's files, removed after the test.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	CloudServer cloud;
	/**
	 * The Robolectric application, read when JUnit builds the instance for each test.
	 */
	final Application app = RuntimeEnvironment.getApplication();
	/**
	 * The apk body served for download; the passing test offers its real MD5.
	 */
	final byte[] apk = "PK the new app".getBytes();
	/**
	 * Filled by the receiver registered in upgradeOffered, one UpgradeInfo per tip broadcast.
	 */
	final List<UpgradeInfo> tips = new ArrayList<UpgradeInfo>();

	@After
	public void stopCloud() {
		cloud.stop();
		HttpApi.setBaseUrl(null);
	}

	@Test
	public void aNewerAppOnTheServerIsOfferedDownloadedAndHandedToTheInstaller() throws Exception {
		// Offers the apk's own MD5, so the check passes and the installer is started.
		File file = upgradeOffered(Md5Utils.md5(apk));

		// The next started activity is the install intent, because upgradeOffered drained the
		// earlier ones before syncing.
		Intent install = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals(Uri.fromFile(file), install.getData());
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertEquals(1, tips.size());
		// 999 is the version that offering writes into upgrade.json.
		assertEquals(999, tips.get(0).vertion);
	}

	@Test
	public void anApkWithTheWrongMd5IsDeletedAndOfferedAgain() throws Exception {
		// An MD5 that differs from the apk's.
		File file = upgradeOffered("0123");

		assertFalse(file.exists());
		assertNull("no install", shadowOf(app).getNextStartedActivity());
		// Two tips: the first offer, then the offer made again after the mismatch.
		assertEquals(2, tips.size());
	}

	@Test
	public void aNoticeOnOfferShowsOnce() throws Exception {
		File files = folder.newFolder();
		// upgrade.json from offerNotice has no deviceVer entry, so only the notice is on offer.
		cloud = new CloudServer(0, files).start();
		HttpApi.setBaseUrl("http://127.0.0.1:" + cloud.getPort());
		offerNotice(files, 1);
		SignedInUser.signIn(app, "ann");
		new AccountPrefs(app).setAutoLogin(true);
		Robolectric.buildActivity(MainActivity.class).setup();
		new SyncService(app).sync(null);
		// Waits for any dialog; the notice is the only one expected here.
		BandRig.waitFor("the notice", 10000, () -> ShadowDialog.getLatestDialog() != null);
		Dialog notice = ShadowDialog.getLatestDialog();
		// The shown text is the ENmsg from upgrade.json.
		assertEquals("Band care tips", ((TextView) notice.findViewById(R.id.notification_message)).getText().toString());
		notice.dismiss();

		// The same notice with new coin rules (goldVer 2, which tells that the reply was handled).
		offerNotice(files, 2);
		// Same noticeVer 3 as before, with goldVer now 2.
		new SyncService(app).sync(null);
		// gainEventVer reaching "2" shows that the second upgrade.json was handled.
		BandRig.waitFor("the second check", 10000, () -> "2".equals(new OtherStore(app).getOtherValue(null, Other.Type.gainEventVer)));
		assertFalse(notice.isShowing());
	}

	/**
	 * Overwrites upgrade.json with noticeVer 3, one ENmsg and the given goldVer.
	 */
	private static void offerNotice(File files, int goldVer) throws IOException {
		FileOutputStream out = new FileOutputStream(new File(files, "upgrade.json"));
		out.write(("{\"goldVer\":\"" + goldVer + "\",\"noticeVer\":3,\"noticeMsg\":[{\"ENmsg\":\"Band care tips\"}]}").getBytes("UTF-8"));
		out.close();
	}

	/** The cloud stand-in, started, offering the file as version 999 of that kind (gtype). */
	public static CloudServer offering(File files, String name, byte[] content, String gtype, String md5) throws IOException {
		// Writes the file into the served folder; appurl below points at /files/ plus its name.
		FileOutputStream out = new FileOutputStream(new File(files, name));
		out.write(content);
		out.close();
		CloudServer cloud = new CloudServer(0, files).start();
		// Built from the port the server bound, and reused for appurl.
		String base = "http://127.0.0.1:" + cloud.getPort();
		HttpApi.setBaseUrl(base);
		out = new FileOutputStream(new File(files, "upgrade.json"));
		// goldVer "1" and one deviceVer entry for gtype at version 999, with the file's URL and
		// the given md5.
		out.write(("{\"goldVer\":\"1\",\"deviceVer\":[{\"gtype\":\"" + gtype + "\",\"ver\":999,\"appurl\":\"" + base
				+ "/files/" + name + "\",\"md5\":\"" + md5 + "\"}]}").getBytes("UTF-8"));
		out.close();
		return cloud;
	}

	/** The server offers the apk with that MD5; the user says "now"; returns the downloaded file. */
	private File upgradeOffered(String md5) throws Exception {
		// Offers app.apk under gtype "3" with the given md5; the same name is read back from the
		// download directory below.
		cloud = offering(folder.newFolder(), "app.apk", apk, "3", md5);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		SignedInUser.signIn(app, "ann");
		new AccountPrefs(app).setAutoLogin(true);
		BandRig.phone();
		Robolectric.buildActivity(MainActivity.class).setup();
		// Registered before the sync, so the first tip is also recorded.
		LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				tips.add((UpgradeInfo) intent.getSerializableExtra("upgradeInfo"));
			}
		}, new IntentFilter(MainTabFragment.UPGRADE_TIPS_ACTION));
		// Drains the activities started so far, so any activity started after the download is the
		// installer.
		while (shadowOf(app).getNextStartedActivity() != null) {
			// what the launcher started
		}

		new SyncService(app).sync(null);
		BandRig.waitFor("the upgrade prompt", 20000, new Callable<Boolean>() {
			public Boolean call() {
				return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
			}
		});
		CoreFirmwareTransferTest.nowButton(ShadowDialog.getLatestDialog()).performClick();
		// The click can start more than one service; the loop skips ahead to the
		// DownloadTaskService intent.
		Intent download = shadowOf(app).getNextStartedService();
		while (!DownloadTaskService.class.getName().equals(download.getComponent().getClassName())) {
			download = shadowOf(app).getNextStartedService();
		}
		// Robolectric only records started services, so the download intent is run on a
		// DownloadTaskService built here.
		Robolectric.buildIntentService(DownloadTaskService.class, download).create().startCommand(0, 1);
		// Where the apk is expected to land: the download directory, under the file name in
		// appurl.
		final File file = new File(StoragePaths.getDownloadDir(app), "app.apk");
		BandRig.waitFor("the downloaded apk checked", 30000, new Callable<Boolean>() {
			public Boolean call() {
				// A second tip means the MD5 failed and a started activity means the install; peek
				// leaves that intent for the test to read.
				return tips.size() > 1 || shadowOf(app).peekNextStartedActivity() != null;
			}
		});
		return file;
	}
}
