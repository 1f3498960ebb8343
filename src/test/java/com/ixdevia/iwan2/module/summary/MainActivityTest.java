package com.ixdevia.iwan2.module.summary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import android.app.Application;
import android.os.SystemClock;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ixdevia.iwan2.R;
import com.ixdevia.iwan2.common.app.activity.CommonPortraitActivity;
import com.ixdevia.iwan2.common.app.service.MyService;
import com.ixdevia.iwan2.common.db.DatabaseHelper;
import com.ixdevia.iwan2.common.db.entity.User;
import com.ixdevia.iwan2.common.server.AccountPrefs;
import com.ixdevia.iwan2.common.server.SignedInUser;
import com.ixdevia.iwan2.common.server.UserLoader;
import com.ixdevia.iwan2.common.server.ble.BandRig;
import com.ixdevia.iwan2.common.server.sync.BandManager;
import com.ixdevia.iwan2.module.home.HomeView;
import com.ixdevia.iwan2.module.userinfo.LoginActivity;
import com.ixdevia.iwan2.module.web.BizWebView;

import org.junit.After;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import dolphin.tools.ble.BleServer;
import dolphin.tools.ble.ConnectionState;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.sql.SQLException;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import bandstub.BandStandIn;

/**
 * The launcher as a user who is not signed in meets it, as a signed-in user with a bound band
 * meets it, the home tab's error page, back from the profile, and its back-twice exit.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private ActivityController<MainActivity> controller;

	@After
	public void close() {
		controller.pause().stop().destroy();
	}

	@Test
	public void splashFadesThenTheLoginScreenOpens() {
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity main = controller.get();
		assertEquals(View.VISIBLE, main.splashView.getVisibility());
		assertNull(shadowOf(main).getNextStartedActivity());

		// Idling one second past SPLASH_MILLIS runs the delayed end of the splash; before that, no
		// activity has been started.
		ShadowLooper.idleMainLooper(MainActivity.SPLASH_MILLIS + 1000L, TimeUnit.MILLISECONDS);

		assertEquals(View.GONE, main.splashView.getVisibility());
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
		// With no one signed in, the launcher hands over to the login screen and finishes.
		assertTrue(main.isFinishing());
	}

	@Test
	public void signedInUserGetsTheMainTabsAndTheirPagesHearTheBoundBand() throws Exception {
		MainActivity main = signedInWithBand(new BandStandIn("Coolband", (byte) 0, "C0:FF:EE:00:00:02"));
		((RadioButton) main.findViewById(R.id.rb_more)).setChecked(true);
		// Checking rb_more shows the more tab, whose HomeView is the first child of layout_more.
		final HomeView more = (HomeView) ((ViewGroup) main.findViewById(R.id.layout_more)).getChildAt(0);
		BandRig.waitFor("the nickname", 10000, new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// signedInWithBand saved this nickname before launch; the wait gives the tab time
				// to load it.
				return "Ann".equals(((TextView) more.findViewById(R.id.tv_name)).getText().toString());
			}
		});
		// A label and the band's name with its state, on two lines.
		assertEquals("My band\nCoolband Connected",
				((TextView) more.findViewById(R.id.tv_equipment_info)).getText().toString());
	}

	@Test
	public void homePageSyncLinkReadsTheBandWhileTheMainScreenShowsProgress() throws Exception {
		final BandStandIn band = new BandStandIn("Coolband", (byte) 0, "C0:FF:EE:00:00:03");
		final MainActivity main = signedInWithBand(band);
		// Nothing recorded yet: the sync ends all the same, and the band links again after off and on.
		syncFromHomePage(main, band);
		// A static flag that must be cleared once the sync has finished.
		assertFalse(BandManager.syncing);
		// Switching the band off must drop the BleServer link; switching it on again must restore
		// it without any call from the test.
		band.powerOff();
		BandRig.waitFor("the link down", 10000, new Callable<Boolean>() {
			public Boolean call() {
				return BleServer.getInstance(main).connectionState == ConnectionState.DISCONNECTED;
			}
		});
		band.powerOn();
		BandRig.waitFor("the band linked again", 25000, new Callable<Boolean>() {
			public Boolean call() {
				return band.isConnected() && BleServer.getInstance(main).connectionState == ConnectionState.CONNECTED;
			}
		});

		// Two days of steps and last night's sleep, in band seconds.
		long now = (System.currentTimeMillis() - 1262304000000L) / 1000;
		// Band time counts seconds from the point given in milliseconds above. now - now % 86400
		// is the start of the current band day, and night is 3600 s into the day before: now =
		// 100000 gives 86400 - 86400 + 3600 = 3600.
		long night = now - now % 86400 - 86400 + 3600;
		// Each array ends with a time in band seconds: two step records an hour ago and a day
		// earlier, then four sleep entries 300 s apart from night.
		band.add(0, new long[]{0, 500, now - 3600}, new long[]{0, 300, now - 86400 - 3600});
		band.add(1, new long[]{0xC000, 0x8000, night}, new long[]{0x4000, 0x8000 | 12, night + 300},
				new long[]{0x4000, 0x8000 | 3, night + 600}, new long[]{0, 0x8000, night + 900});
		syncFromHomePage(main, band);
		// Besides the AT+DATA=0 the helper waits for, this sync also sent AT+DATA=2.
		assertTrue(band.commands.contains("AT+DATA=2"));
		// Whole-table counts: two sport rows and one sleep row must come from the records added
		// above.
		assertEquals(Arrays.asList(2L, 1L), SignedInUser.withDb(main, new SignedInUser.DbWork<List<Long>>() {
			public List<Long> run(DatabaseHelper db) throws SQLException {
				return Arrays.asList(db.getSportDao().countOf(), db.getSleepDao().countOf());
			}
		}));
	}

	/**
	 * The home page's sync link, tapped until the page takes it (it refuses a tap within 10 s of the
	 * last) and the band is asked for its records; the sync, not its 40 s timeout, hides the progress.
	 */
	private void syncFromHomePage(final MainActivity main, final BandStandIn band) throws Exception {
		final BizWebView home = (BizWebView) ((ViewGroup) main.findViewById(R.id.layout_home)).getChildAt(0);
		// Requests made before the call are counted first, so only a new AT+DATA=0 ends the wait.
		// Each poll replays the link through the WebView client and idles the rig.
		final int before = Collections.frequency(band.commands, "AT+DATA=0");
		BandRig.waitFor("the sync to start", 15000, new Callable<Boolean>() {
			public Boolean call() {
				home.getWebView().getWebViewClient().shouldOverrideUrlLoading(home.getWebView(), "http://care.vendor.example/sync");
				BandRig.idle();
				return Collections.frequency(band.commands, "AT+DATA=0") > before;
			}
		});
		// Measured on the uptime clock from when the sync was seen to start, so the check below
		// can tell a hide by the sync from one by the 40 s timeout.
		long shown = SystemClock.uptimeMillis();
		BandRig.waitFor("the progress to hide", 20000, new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return main.getMatteLayer().getVisibility() == View.GONE;
			}
		});
		assertTrue("hidden by the sync, not by its 40 s timeout", SystemClock.uptimeMillis() - shown < 40000);
	}

	@Test
	public void homeTabErrorPageBackLeavesTheMainScreenOnTheErrorPage() throws Exception {
		MainActivity main = signedIn();
		BizWebView home = (BizWebView) ((ViewGroup) main.findViewById(R.id.layout_home)).getChildAt(0);
		String url = shadowOf(home.getWebView()).getLastLoadedUrl();
		// The load fails three times, each as a page start, a host-lookup error (-2 is
		// WebViewClient.ERROR_HOST_LOOKUP) and a finish, after which the error asset must be
		// loaded.
		for (int n = 0; n < 3; n++) {
			home.getWebView().getWebViewClient().onPageStarted(home.getWebView(), url, null);
			home.getWebView().getWebViewClient().onReceivedError(home.getWebView(), -2, "host lookup", url);
			home.getWebView().getWebViewClient().onPageFinished(home.getWebView(), url);
		}
		String errorPage = "file:///android_asset/html/error.html";
		assertEquals(errorPage, shadowOf(home.getWebView()).getLastLoadedUrl());

		// The error page's Back, as the WebView would follow its link.
		String page = new String(main.getAssets().open("html/error.html").readAllBytes(), "UTF-8");
		// The Back link's target is taken from the asset itself, so the test follows whatever the
		// page links to.
		Matcher back = Pattern.compile("location.href='([^']+)'\">Back<").matcher(page);
		assertTrue(back.find());
		home.getWebView().getWebViewClient().shouldOverrideUrlLoading(home.getWebView(), back.group(1));
		ShadowLooper.idleMainLooper();
		// Following Back keeps the error page loaded and leaves the main screen running.
		assertEquals(errorPage, shadowOf(home.getWebView()).getLastLoadedUrl());
		assertFalse(main.isFinishing());
	}

	@Test
	public void backFromTheProfileReturnsToTheMainScreenUnderIt() {
		MainActivity main = signedIn();
		((RadioButton) main.findViewById(R.id.rb_more)).setChecked(true);
		// The edit button starts the profile screen, which is built here from the intent the main
		// screen started.
		main.findViewById(R.id.iv_edit_btn).performClick();
		CommonPortraitActivity profile = Robolectric.buildActivity(CommonPortraitActivity.class,
				shadowOf(main).getNextStartedActivity()).setup().get();
		profile.pressBack();
		Intent started = shadowOf(profile).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
		// The main screen under the profile takes the intent: the profile goes and no second one opens.
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, started.getFlags());
		// The profile finishes itself as it returns to the main screen.
		assertTrue(profile.isFinishing());
	}

	/** Starts the app for the signed-in Ann: the main tabs after the splash. */
	private MainActivity signedIn() {
		Application app = RuntimeEnvironment.getApplication();
		SignedInUser.signIn(app, "annlee");
		// Auto-login makes the launcher open the tabs after the splash instead of the login
		// screen.
		new AccountPrefs(app).setAutoLogin(true);
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		ShadowLooper.idleMainLooper(MainActivity.SPLASH_MILLIS + 1000L, TimeUnit.MILLISECONDS);
		return controller.get();
	}

	/**
	 * Starts the app for the signed-in Ann with band bound: the main tabs, the home tab showing the
	 * cloud's home page (the WebView's part played through its client), then the app's service
	 * links the band and the page hears it ready.
	 */
	private MainActivity signedInWithBand(BandStandIn band) throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		User user = SignedInUser.signIn(app, "annlee");
		user.setNickname("Ann");
		new UserLoader(app).saveUser(user);
		new AccountPrefs(app).setAutoLogin(true);
		BandRig.phone();
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity main = controller.get();
		ShadowLooper.idleMainLooper(MainActivity.SPLASH_MILLIS + 1000L, TimeUnit.MILLISECONDS);
		assertFalse(main.isFinishing());
		// After the splash the app must start MyService, read from the application's shadow.
		assertEquals(MyService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

		final BizWebView home = (BizWebView) ((ViewGroup) main.findViewById(R.id.layout_home)).getChildAt(0);
		// The home tab must have loaded the local cloud's home page for this user.
		String url = "http://127.0.0.1:8765/app/en/GMThome.html?username=annlee&version=1";
		assertEquals(url, shadowOf(home.getWebView()).getLastLoadedUrl());
		// Robolectric's WebView loads nothing, so the page's start and finish are replayed through
		// its client.
		home.getWebView().getWebViewClient().onPageStarted(home.getWebView(), url, null);
		home.getWebView().getWebViewClient().onPageFinished(home.getWebView(), url);

		// Once the band is linked, the home page must receive javascript:bluets() as its last
		// loaded URL.
		BandRig.connectBound(band);
		BandRig.waitFor("bluets()", 10000, new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return "javascript:bluets()".equals(shadowOf(home.getWebView()).getLastLoadedUrl());
			}
		});
		return main;
	}

	@Test
	public void backLeavesOnlyWhenPressedTwiceWithinTwoSeconds() {
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity main = controller.get();
		// Not signed in: the jump to the login screen is another test's.
		main.uiHandler.removeMessages(2);
		// With the login jump removed, isFinishing reflects only the back presses; the first one
		// shows the toast and stays.
		main.pressBack();
		assertFalse(main.isFinishing());
		assertEquals("Press back again to leave", ShadowToast.getTextOfLatestToast());

		// Two seconds pass, so the next press counts as a new first press and does not finish.
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		main.pressBack();
		assertFalse("the first press has expired", main.isFinishing());

		// Sent at once after the previous press, this ACTION_UP back event falls within two
		// seconds and finishes the activity.
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(main.isFinishing());
	}
}
