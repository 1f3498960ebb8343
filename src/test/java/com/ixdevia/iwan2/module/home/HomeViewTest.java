/*
 * Builds the "more" page view inside a bare fragment activity, for a signed-in user with a stored
 * nickname and no band. It checks the shown name and band status, and checks that confirming
 * logout clears auto-login, starts the login screen and finishes the activity. The view's register
 * and unregister calls bracket the test. find searches the dialog's view tree for the button to
 * press by its text.
 */
package com.ixdevia.iwan2.module.home;

import static com.ixdevia.iwan2.common.api.http.HttpApiTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixdevia.iwan2.R;
import com.ixdevia.iwan2.common.db.entity.User;
import com.ixdevia.iwan2.common.server.AccountPrefs;
import com.ixdevia.iwan2.common.server.SignedInUser;
import com.ixdevia.iwan2.common.server.UserLoader;
import com.ixdevia.iwan2.module.userinfo.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

/**
 * The "more" page as MainTabFragment.addMoreView builds it, for a signed-in user without a band.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeViewTest {

	@Test
	public void showsTheNicknameAndAddBandAndLogoutReturnsToLogin() throws Exception {
		final FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		User user = SignedInUser.signIn(activity, "annlee");
		user.setNickname("Ann");
		new UserLoader(activity).saveUser(user);
		// Auto-login is turned on first, so the later check proves that logout cleared it.
		new AccountPrefs(activity).setAutoLogin(true);

		final HomeView more = new HomeView(activity);
		activity.setContentView(more);
		more.register();
		// Null band arguments are what the "Add a band" status below is checked against.
		more.refreshBandStatus(null, null);
		// The nickname shows up later, so the test polls for it.
		await(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return "Ann".equals(more.nameView.getText().toString());
			}
		});
		assertEquals("Add a band", more.bandStatusView.getText().toString());

		more.findViewById(R.id.btn_logout).performClick();
		Dialog confirm = ShadowDialog.getLatestDialog();
		// The confirm button is located by the text of the ok string and clicked.
		find(confirm.getWindow().getDecorView(), activity.getString(R.string.ok)).performClick();

		assertFalse(new AccountPrefs(activity).isAutoLogin());
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(activity.isFinishing());
		more.unregister();
	}

	/**
	 * Searches depth-first and returns the first TextView in child order whose text equals the
	 * given string, or null if none matches.
	 */
	private static View find(View view, String text) {
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int n = 0; n < ((ViewGroup) view).getChildCount(); n++) {
				View found = find(((ViewGroup) view).getChildAt(n), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
