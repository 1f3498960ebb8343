package com.ixdevia.iwan2.module.purpose;

import static com.ixdevia.iwan2.common.api.http.HttpApiTest.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.ixdevia.iwan2.R;
import com.ixdevia.iwan2.common.server.AimSync;
import com.ixdevia.iwan2.common.server.LocalCloud;
import com.ixdevia.iwan2.common.server.ble.BandRig;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import bandstub.BandStandIn;

/**
 * The goals page: defaults, a change saved and toasted once, shown again on reopening and sent to
 * the cloud and, on leaving the page, to the linked band.
 */
@RunWith(RobolectricTestRunner.class)
public class MyPurposeActivityTest {

	/**
	 * The rule supplies cloud.context, which AimSync reads, and cloud.server, whose account record
	 * holds the uploaded aims.
	 */
	@Rule
	public LocalCloud cloud = new LocalCloud();

	@Test
	public void changedGoalsAreSavedOnceShownAgainAndReachTheCloudAndTheBand() throws Exception {
		// The band is linked before the page opens, so leaving the page has a band to send the
		// goal to; its settings map is polled below.
		final BandStandIn band = BandRig.linkedBand("ann", "C0:FF:EE:00:00:11");
		ActivityController<MyPurposeActivity> page = Robolectric.buildActivity(MyPurposeActivity.class).setup();
		MyPurposeActivity activity = page.get();
		assertEquals("10000steps", text(activity, R.id.my_purpose_tv_goal));
		assertEquals("8h0min", text(activity, R.id.my_purpose_tv_sleep));

		activity.findViewById(R.id.my_purpose_rl_goal).performClick();
		// Index 6 must yield the 12000 steps that the band, the cloud and the reopened page are
		// all checked for.
		activity.goalWheel.setCurrentItem(6);
		activity.goalWheel.getRootView().findViewById(R.id.btn_confirm).performClick();
		activity.findViewById(R.id.my_purpose_rl_sleep).performClick();
		// Hour item 1 with minute item 30 must read back as 7h30min, which the cloud stores as 7 ×
		// 60 + 30 = 450 minutes.
		activity.hourWheel.setCurrentItem(1);
		activity.minuteWheel.setCurrentItem(30);
		activity.hourWheel.getRootView().findViewById(R.id.btn_confirm).performClick();
		// The toast is read right after the first pause, the step that follows the two confirmed
		// changes.
		page.pause();
		assertEquals("Goal saved", ShadowToast.getTextOfLatestToast());
		// Clearing the toast record means the count below sees only toasts from the second,
		// unchanged cycle.
		ShadowToast.reset();
		page.resume().pause().stop().destroy();
		// A second resume and pause with nothing changed must not toast again, so a change is
		// announced once.
		assertEquals(0, ShadowToast.shownToastCount());
		// Leaving the page with the band linked sends it the step goal.
		BandRig.waitFor("the goal on the band", 10000, new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return "12000".equals(band.settings.get("AT+DEST"));
			}
		});

		// The test waits until both aims report synced, then reads the account's aims from the
		// cloud server as strings.
		final AimSync aims = new AimSync(cloud.context);
		await(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return aims.getSportAim().getSync() && aims.getSleepAim().getSync();
			}
		});
		assertEquals("12000", cloud.server.account("ann").getJSONObject("aims").getString("sportAim"));
		assertEquals("450", cloud.server.account("ann").getJSONObject("aims").getString("sleepAim"));

		MyPurposeActivity reopened = Robolectric.buildActivity(MyPurposeActivity.class).setup().get();
		// Idling the main looper runs the queued work of the new page before its texts are read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("12000steps", text(reopened, R.id.my_purpose_tv_goal));
		assertEquals("7h30min", text(reopened, R.id.my_purpose_tv_sleep));
	}

	/**
	 * Reads a view's text by id as a plain String; a view that is not a TextView throws
	 * ClassCastException.
	 */
	private static String text(MyPurposeActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
