/*
 * Stores a BtDev with core and system firmware strings for a signed-in user, then launches the
 * About screen from a plain host activity. The test builds the started CommonPortraitActivity from
 * the captured intent and idles the main looper. It checks the version text, the formatted
 * firmware versions, and that tapping the forum link starts an ACTION_VIEW activity.
 */
package com.ixdevia.iwan2.module.about.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.ixdevia.iwan2.R;
import com.ixdevia.iwan2.common.app.activity.CommonPortraitActivity;
import com.ixdevia.iwan2.common.db.entity.BtDev;
import com.ixdevia.iwan2.common.db.entity.User;
import com.ixdevia.iwan2.common.server.SignedInUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import dolphin.tools.util.AppInfo;

/**
 * About: the app version and the stored band's firmware versions, and the forum link.
 */
@RunWith(RobolectricTestRunner.class)
public class AboutFragmentTest {

	@Test
	public void showsAppAndBandFirmwareVersionsAndOpensTheForum() throws Exception {
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		final User user = SignedInUser.signIn(host, "walker");
		// The device row is created before the screen opens, so the fragment finds it when it
		// loads.
		SignedInUser.withDb(host, helper -> {
			BtDev dev = new BtDev();
			dev.setUser(user);
			dev.setMac("C0:FF:EE:00:00:01");
			dev.setCoreVersion("123,12,345");
			dev.setNordicVersion("456");
			return helper.getBtDevDao().create(dev);
		});
		AboutFragment.launch(host);
		// Robolectric only records the start, so the test takes the intent and builds the activity
		// from it itself.
		Intent intent = shadowOf(host).getNextStartedActivity();
		Activity about = Robolectric.buildActivity(CommonPortraitActivity.class, intent).setup().get();
		// Idling the main looper runs the work the fragment posted, so the text views are filled
		// before they are read.
		shadowOf(Looper.getMainLooper()).idle();

		String device = ((TextView) about.findViewById(R.id.textview_device_info)).getText().toString();
		assertTrue(device, device.startsWith(about.getString(R.string.version) + " " + AppInfo.getVersionName(about)));
		// The stored "123,12,345" is expected to show as 1.2.3, taken from its first field, and
		// "456" as 4.5.6.
		assertEquals(about.getString(R.string.core_title) + " 1.2.3\n" + about.getString(R.string.sys_title) + " 4.5.6",
				((TextView) about.findViewById(R.id.textview_firmware_versions)).getText().toString());

		about.findViewById(R.id.textview_forum).performClick();
		// The start is read from the application, not from the host activity.
		assertEquals(Intent.ACTION_VIEW, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
	}
}
