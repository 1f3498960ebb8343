package com.ixdevia.iwan2.module.summary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.ixdevia.iwan2.module.userinfo.LoginActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/**
 * The launcher as a user who is not signed in meets it, and its back-twice exit.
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

		ShadowLooper.idleMainLooper(MainActivity.SPLASH_MILLIS + 1000L, TimeUnit.MILLISECONDS);

		assertEquals(View.GONE, main.splashView.getVisibility());
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(main.isFinishing());
	}

	@Test
	public void backLeavesOnlyWhenPressedTwiceWithinTwoSeconds() {
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity main = controller.get();
		// Not signed in: the jump to the login screen is another test's.
		main.uiHandler.removeMessages(2);
		main.pressBack();
		assertFalse(main.isFinishing());
		assertEquals("Press back again to leave", ShadowToast.getTextOfLatestToast());

		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		main.pressBack();
		assertFalse("the first press has expired", main.isFinishing());

		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(main.isFinishing());
	}
}
