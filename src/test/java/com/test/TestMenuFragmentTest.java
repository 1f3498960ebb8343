/*
 * Follows the path from the home screen's support row to the AT command screen. Clicking the row
 * starts CommonPortraitActivity on a WebView page. The page's link is invoked directly on the
 * JavaScript bridge the page registered, and it starts a second CommonPortraitActivity. Each
 * started intent is taken from the shadow of the activity that started it and built into a real
 * activity.
 */
package com.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.ixdevia.iwan2.R;
import com.ixdevia.iwan2.common.app.activity.CommonPortraitActivity;
import com.ixdevia.iwan2.common.jsinterface.RedirectJsInterface;
import com.ixdevia.iwan2.module.home.HomeView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class TestMenuFragmentTest {

	/** "More" -> support opens the menu page, and its "Band commands" link opens the AT command screen by name. */
	@Test
	public void supportRowOpensTheMenuWhoseLinkOpensTheCommandScreen() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// The "more" page shows the support row for this build (R.string.build_utc_time); it opens the menu.
		FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		HomeView more = new HomeView(home);
		home.setContentView(more);
		View support = more.findViewById(R.id.tv_support);
		assertEquals(View.VISIBLE, support.getVisibility());
		support.performClick();
		// The click only records the intent on the shadow; the test builds and sets up the
		// activity from it by hand.
		Intent intent = shadowOf(home).getNextStartedActivity();
		ActivityController<CommonPortraitActivity> menuScreen =
				Robolectric.buildActivity(CommonPortraitActivity.class, intent).setup();
		Activity menu = menuScreen.get();
		// The WebView sits somewhere inside the content view, so it is found by searching the view
		// tree.
		WebView web = findWebView(menu.findViewById(R.id.common_portrait_content));
		assertEquals("file:///android_asset/html/test_menu.html", shadowOf(web).getLastLoadedUrl());

		// Robolectric runs no page script: the link's call is made on the registered bridge.
		Matcher link = Pattern.compile("gotoFragment\\('([^']+)'\\)\">Band commands").matcher(asset(context, "html/test_menu.html"));
		assertTrue(link.find());
		((RedirectJsInterface) shadowOf(web).getJavascriptInterface("redirectJsInterface")).gotoFragment(link.group(1));
		ActivityController<CommonPortraitActivity> screen = Robolectric.buildActivity(
				CommonPortraitActivity.class, shadowOf(menu).getNextStartedActivity()).setup();
		assertNotNull(screen.get().findViewById(R.id.button_bt_send));
		screen.destroy();
		menuScreen.destroy();
	}

	/**
	 * Depth-first search that returns the first WebView it meets, or null when the subtree holds
	 * none.
	 */
	private static WebView findWebView(View view) {
		if (view instanceof WebView) return (WebView) view;
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				WebView found = findWebView(((ViewGroup) view).getChildAt(i));
				if (found != null) return found;
			}
		}
		return null;
	}

	private static String asset(Context context, String path) throws Exception {
		InputStream in = context.getAssets().open(path);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		// Reads in 4096-byte chunks until read gives no more bytes, then decodes the whole buffer
		// as UTF-8. This keeps multi-byte characters split across chunks intact.
		for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
		in.close();
		return new String(out.toByteArray(), StandardCharsets.UTF_8);
	}
}
