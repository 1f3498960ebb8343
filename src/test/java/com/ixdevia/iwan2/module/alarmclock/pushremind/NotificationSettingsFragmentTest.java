/*
 * Tests the app notification settings page, hosted in the portrait activity, against a local cloud
 * server. Setup registers and signs in an account, installs one fake app package in the shadow
 * package manager, stores an enabled reminder row for it, and then opens the page. The tests flip
 * switches and poll the local stores and the server's account record with HttpApiTest.await,
 * because saving and committing finish later. Teardown must stop the screen and wait for the app
 * executor to go idle, and only then destroy the screen and shut the server down.
 */
package com.ixdevia.iwan2.module.alarmclock.pushremind;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.provider.Settings;
import android.view.View;
import android.widget.CheckBox;

import com.alibaba.fastjson.JSONObject;
import com.ixdevia.iwan2.R;
import com.ixdevia.iwan2.common.api.http.HttpApi;
import com.ixdevia.iwan2.common.api.http.HttpApiTest;
import com.ixdevia.iwan2.common.config.TimeUtils;
import com.ixdevia.iwan2.common.app.activity.CommonPortraitActivity;
import com.ixdevia.iwan2.common.db.entity.Other;
import com.ixdevia.iwan2.common.db.entity.PushRemind;
import com.ixdevia.iwan2.common.db.entity.User;
import com.ixdevia.iwan2.common.server.OtherStore;
import com.ixdevia.iwan2.common.server.PushRemindStore;
import com.ixdevia.iwan2.common.server.SignedInUser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.net.InetAddress;
import java.util.concurrent.Callable;
import java.util.concurrent.ThreadPoolExecutor;

import cloudstub.CloudServer;

/**
 * The app notification page: the per-app switches, the master switch and the commit on leaving.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationSettingsFragmentTest {
	private CloudServer cloud;
	private Context context;
	private User user;
	private ActivityController<CommonPortraitActivity> screen;
	private NotificationSettingsFragment fragment;

	@Before
	public void open() throws Exception {
		// With port 0 the server picks its own port, and the base URL below points the app's HTTP
		// layer at it on loopback.
		cloud = new CloudServer(0, new File(".")).start();
		HttpApi.setBaseUrl("http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + cloud.getPort());
		context = RuntimeEnvironment.getApplication();
		// The account is registered on the server before the local sign-in, so the commit on
		// leaving has a server account to land in.
		HttpApiTest.register(context, "ann", "secret");
		user = SignedInUser.signIn(context, "ann");
		PackageInfo wechat = new PackageInfo();
		wechat.packageName = "com.tencent.mm";
		wechat.applicationInfo = new ApplicationInfo();
		wechat.applicationInfo.packageName = wechat.packageName;
		wechat.applicationInfo.nonLocalizedLabel = "WeChat";
		// Installing the package makes it appear among the installed apps that the page lists.
		shadowOf(context.getPackageManager()).installPackage(wechat);
		PushRemind remind = new PushRemind();
		remind.setUser(user);
		remind.setPkg(wechat.packageName);
		remind.setName("WeChat");
		remind.setToggle(true);
		// The reminder is stored switched on, so the single click in the first test turns it off.
		new PushRemindStore(context).saveReminder(remind);

		Intent intent = new Intent(context, CommonPortraitActivity.class);
		// The host activity is told by class name which fragment to show.
		intent.putExtra("fragmentName", NotificationSettingsFragment.class.getName());
		screen = Robolectric.buildActivity(CommonPortraitActivity.class, intent).setup();
		// The page is taken as the first fragment held by the host's fragment manager.
		fragment = (NotificationSettingsFragment) screen.get().getSupportFragmentManager().getFragments().get(0);
	}

	@After
	public void close() throws Exception {
		screen.stop();
		// Each pause commits the settings on the app's executor: let that end before the database closes.
		final ThreadPoolExecutor executor = (ThreadPoolExecutor) TimeUtils.EXECUTOR;
		// Polls at most 500 times at 10 ms each, about 5 s in all, and stops early once no
		// executor thread is active.
		for (int i = 0; i < 500 && executor.getActiveCount() > 0; i++) {
			Thread.sleep(10);
		}
		screen.destroy();
		// Clears the base URL so that later code does not reach the stopped server.
		HttpApi.setBaseUrl(null);
		cloud.stop();
	}

	@Test
	public void turningAnAppOffIsSavedAndCommittedOnLeaving() throws Exception {
		// The adapter fills later, so the test waits until it has a row before reading position 0.
		HttpApiTest.await(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return fragment.adapter.getCount() > 0;
			}
		});
		// WeChat ranks first among the installed apps.
		CheckBox toggle = (CheckBox) fragment.adapter.getView(0, null, null).findViewById(R.id.cb);
		// One click flips the stored switch from on to off; the store is polled because the write
		// is not immediate.
		toggle.performClick();
		final PushRemindStore reminders = new PushRemindStore(context);
		HttpApiTest.await(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				PushRemind remind = reminders.findReminder(user, "com.tencent.mm");
				return remind != null && !remind.getToggle();
			}
		});

		// Pausing is what commits to the server; the poll waits until the account has a settings
		// object.
		screen.pause();
		HttpApiTest.await(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return cloud.account("ann").getJSONObject("settings") != null;
			}
		});
		JSONObject reminder = JSONObject.parseObject(
				cloud.account("ann").getJSONObject("settings").getString("smartReminder"));
		// In the committed reminder JSON, 0 for this app's key records that its switch is off.
		assertEquals(0, reminder.getIntValue("wechat"));
	}

	@Test
	public void masterSwitchTappedBeforeTheListLoadsIsSaved() throws Exception {
		// Registers this app's listener service in the secure setting the system uses for
		// notification access, before the master switch is tapped.
		Settings.Secure.putString(context.getContentResolver(), "enabled_notification_listeners",
				context.getPackageName() + "/NotificationMonitorService");
		// Tapped right after setup, without waiting for the app list to load.
		fragment.notificationSwitch.performClick();
		final OtherStore store = new OtherStore(context);
		HttpApiTest.await(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				Other toggle = store.findOther(user, Other.Type.notificationToggle);
				return toggle != null && "1".equals(toggle.getValue());
			}
		});
		// Once the switch is on, the list container is shown.
		assertEquals(View.VISIBLE, fragment.listContainer.getVisibility());
	}
}
