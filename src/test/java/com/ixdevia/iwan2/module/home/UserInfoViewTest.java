/*
 * Checks that the profile view gets the stored user through its rx chain and writes it into its
 * views on the main looper. A text watcher on the nickname field records the thread of each text
 * change. After the nickname appears, the list must hold exactly one change, made on the main
 * looper's thread.
 */
package com.ixdevia.iwan2.module.home;

import static com.ixdevia.iwan2.common.api.http.HttpApiTest.await;
import static org.junit.Assert.assertEquals;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextWatcher;

import com.ixdevia.iwan2.R;
import com.ixdevia.iwan2.common.db.entity.User;
import com.ixdevia.iwan2.common.server.SignedInUser;
import com.ixdevia.iwan2.common.server.UserLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The profile's rx chain: the user is read on an io thread and bound on the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public class UserInfoViewTest {

	@Test
	public void storedUserIsBoundOnTheMainLooper() throws Exception {
		FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		User user = SignedInUser.signIn(activity, "annlee");
		user.setNickname("Ann");
		// The nickname is saved to the store first so that loadUser has it to read.
		new UserLoader(activity).saveUser(user);

		final UserInfoView profile = new UserInfoView(activity, null);
		final List<Thread> binders = new ArrayList<Thread>();
		// The watcher is added before loadUser so that the binding's text change is recorded.
		profile.nicknameEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				binders.add(Thread.currentThread());
			}
		});
		profile.loadUser();
		await(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return "Ann".equals(profile.nicknameEdit.getText().toString());
			}
		});
		// Exactly one entry, the main thread: a second change, or a change made on another thread,
		// would fail this.
		assertEquals(Collections.singletonList(Looper.getMainLooper().getThread()), binders);
		// The test sets no height, so 170 is whatever the signed-in user already carries, shown
		// with the cm unit.
		assertEquals("170" + activity.getString(R.string.report_card_cm),
				profile.heightText.getText().toString());
	}
}
