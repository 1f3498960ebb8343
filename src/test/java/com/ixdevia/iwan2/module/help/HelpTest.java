/*
 * Covers two ways help is shown. Launching help from any activity starts the web screen with the
 * region help address and a username query. The help activity's own close button finishes it.
 */
package com.ixdevia.iwan2.module.help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.ixdevia.iwan2.R;
import com.ixdevia.iwan2.module.web.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Help: the web help page opens in WebActivity at the region address; the native guide's close
 * button leaves it.
 */
@RunWith(RobolectricTestRunner.class)
public class HelpTest {

	@Test
	public void helpOpensTheHelpPageOfTheRegion() {
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		HelpActivity.launch(host);
		Intent started = shadowOf(host).getNextStartedActivity();
		assertEquals(WebActivity.class.getName(), started.getComponent().getClassName());
		// The address is the region base string followed by a fixed path and query.
		assertEquals(host.getString(R.string.CHINA_IWANLIGHT_REGION) + "/app/help.html?username=xxx",
				started.getStringExtra("PARAM_01"));
	}

	@Test
	public void guideCloseButtonLeaves() {
		HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
		// The looper is idled so that work queued during setup finishes before the click.
		shadowOf(Looper.getMainLooper()).idle();
		help.findViewById(R.id.back).performClick();
		assertTrue(help.isFinishing());
	}
}
