package com.ixdevia.iwan2.common.server;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.ixdevia.iwan2.common.api.http.HttpApi;
import com.ixdevia.iwan2.common.db.json.UpgradeInfo;
import com.ixdevia.iwan2.module.main.MainTabFragment;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

import cloudstub.CloudServer;

/**
 * The upgrade check against the local cloud stand-in: a newer app version on offer raises the
 * app's upgrade tip with the server's download URL.
 */
@RunWith(RobolectricTestRunner.class)
public class UpgradeCheckTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	CloudServer cloud;

	@After
	public void stopCloud() {
		cloud.stop();
		HttpApi.setBaseUrl(null);
	}

	@Test
	public void aNewerAppOnTheServerRaisesTheUpgradeTip() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		File files = folder.newFolder();
		String url = "http://127.0.0.1/files/app.apk";
		FileOutputStream out = new FileOutputStream(new File(files, "upgrade.json"));
		out.write(("{\"goldVer\":\"1\",\"deviceVer\":[{\"gtype\":\"3\",\"ver\":999,\"appurl\":\"" + url
				+ "\",\"md5\":\"0123\"}]}").getBytes("UTF-8"));
		out.close();
		cloud = new CloudServer(0, files).start();
		HttpApi.setBaseUrl("http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + cloud.getPort());
		SignedInUser.signIn(app, "ann");
		final List<UpgradeInfo> tips = new ArrayList<UpgradeInfo>();
		LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				tips.add((UpgradeInfo) intent.getSerializableExtra("upgradeInfo"));
			}
		}, new IntentFilter(MainTabFragment.UPGRADE_TIPS_ACTION));

		new SyncService(app).sync(null);
		for (int i = 0; i < 500 && tips.isEmpty(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}

		assertEquals(1, tips.size());
		assertEquals(999, tips.get(0).vertion);
		assertEquals(url, tips.get(0).downloadUrl);
		assertEquals("0123", tips.get(0).md5);
	}
}
