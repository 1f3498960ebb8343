/*
 * Drives the login and register screens under Robolectric against a CloudServer that each test
 * starts on a loopback port, with HttpApi pointed at it and reset afterwards. Each test builds
 * LoginActivity, fills fields through type and clicks buttons. It then uses await to wait for
 * background requests to land before checking the screen, the stored prefs, the local database and
 * the server's account record. register runs the whole sign-up form and returns once the profile
 * fragment shows a user id, so later steps start from a signed-in account. The last test writes an
 * account straight into the server and checks that signing in on a phone holding none of its data
 * restores it.
 */
package com.ixdevia.iwan2.module.userinfo;

import static com.ixdevia.iwan2.common.api.http.HttpApiTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixdevia.iwan2.R;
import com.ixdevia.iwan2.common.api.http.HttpApi;
import com.ixdevia.iwan2.common.api.http.HttpApiTest;
import com.ixdevia.iwan2.common.app.activity.CommonPortraitActivity;
import com.ixdevia.iwan2.common.config.Gender;
import com.ixdevia.iwan2.common.db.DatabaseHelper;
import com.ixdevia.iwan2.common.db.entity.BtDev;
import com.ixdevia.iwan2.common.db.entity.Sport;
import com.ixdevia.iwan2.common.server.AccountPrefs;
import com.ixdevia.iwan2.common.server.AimSync;
import com.ixdevia.iwan2.common.server.BtDevServer;
import com.ixdevia.iwan2.common.server.CloudSettingsManager;
import com.ixdevia.iwan2.common.server.UserLoader;
import com.ixdevia.iwan2.module.alarmclock.AlertActivity;
import com.ixdevia.iwan2.module.alarmclock.LongSitActivity;
import com.ixdevia.iwan2.module.purpose.MyPurposeActivity;
import com.ixdevia.iwan2.module.summary.MainActivity;
import com.ixdevia.iwan2.util.PasswordEncoder;
import com.j256.ormlite.dao.Dao;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.InetAddress;
import java.util.concurrent.Callable;

import cloudstub.CloudServer;

/**
 * A new user against the local cloud: registering, the profile, and signing in again; signing in
 * on a phone without the account's data brings back what the cloud holds.
 */
@RunWith(RobolectricTestRunner.class)
public class SignUpTest {

	/**
	 * Created fresh for each test and stopped after it; account looks up the stored record by
	 * username and gives null when no such account exists.
	 */
	private CloudServer cloud;

	@Before
	public void startCloud() throws Exception {
		// Port 0 is passed and the real port is read back with getPort, so the base URL always
		// matches the running server.
		cloud = new CloudServer(0, new File(".")).start();
		HttpApi.setBaseUrl("http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + cloud.getPort());
	}

	@After
	public void stopCloud() {
		// Reset before stopping, so no later test inherits this server's address.
		HttpApi.setBaseUrl(null);
		cloud.stop();
	}

	@Test
	public void emptyPasswordIsRefusedBeforeAnyRequest() throws Exception {
		LoginActivity login = openRegister();
		type(login, R.id.email_et, "ann@example.cn");
		type(login, R.id.username_et, "annlee");
		login.findViewById(R.id.btnRegister).performClick();
		// idle runs the main looper so the validation toast is posted before it is read.
		idle();

		assertEquals("Enter a password", ShadowToast.getTextOfLatestToast());
		// No record under the name shows the form refused before sending anything.
		assertNull(cloud.account("annlee"));
	}

	@Test
	public void newAccountOpensTheProfileWhoseEditsStayThenTheMainScreen() throws Exception {
		final LoginActivity login = register("annlee", "secret1");
		// A finished sign-up turns auto login on and stores the new name as the saved credentials.
		assertTrue(new AccountPrefs(login).isAutoLogin());
		assertEquals("annlee", new AccountPrefs(login).loadCredentials().getAccount());

		assertEquals("Beijing", ((TextView) login.findViewById(R.id.tv_address)).getText().toString());
		// Height: the picker's 175.
		login.findViewById(R.id.rl_height).performClick();
		Dialog picker = ShadowDialog.getLatestDialog();
		// The reopened profile is expected to show 175 cm for this picker value of 75; the OK
		// button is found by the platform's OK string.
		find(picker.getWindow().getDecorView(), NumberPicker.class).setValue(75);
		findButton(picker.getWindow().getDecorView(), login.getString(android.R.string.ok)).performClick();
		// Sex: the second row of the head image's dialog; nickname typed.
		login.findViewById(R.id.iv_head).performClick();
		// Position 1 is the list's second row, which the last assertion expects to store FEMALE.
		find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class).performItemClick(null, 1, 1);
		type(login, R.id.et_username, "Ann");
		// City: Guangdong, Guangzhou, Tianhe in the city picker.
		login.findViewById(R.id.rl_address).performClick();
		// Robolectric records the activity started for a result instead of running it, so the
		// chooser is built from that intent and its result is handed back with receiveResult.
		Intent pick = shadowOf(login).getNextStartedActivityForResult().intent;
		ChooseCityActivity chooser = Robolectric.buildActivity(ChooseCityActivity.class, pick).setup().get();
		// Each list fills only after a row above it is chosen, and choose waits for that.
		choose(chooser, R.id.proviceListView, "Guangdong");
		choose(chooser, R.id.cityListView, "Guangzhou");
		choose(chooser, R.id.districtListView, "Tianhe");
		shadowOf(login).receiveResult(pick, Activity.RESULT_OK, shadowOf(chooser).getResultIntent());
		assertEquals("Tianhe", ((TextView) login.findViewById(R.id.tv_address)).getText().toString());

		// Leaving the profile after sign-up starts MainActivity and finishes LoginActivity.
		login.pressBack();
		assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
		assertTrue(login.isFinishing());

		// Reopened, the profile shows what was saved.
		final CommonPortraitActivity profile = Robolectric.buildActivity(CommonPortraitActivity.class,
				new Intent().putExtra("fragmentName", UserInfoFragment.class.getName())).setup().get();
		// The profile fills its fields later, so the test waits until the address shows before
		// reading the rest.
		await(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return "Tianhe".equals(((TextView) profile.findViewById(R.id.tv_address)).getText().toString());
			}
		});
		// Height shows as the number followed by the cm string resource.
		assertEquals("175" + profile.getString(R.string.report_card_cm),
				((TextView) profile.findViewById(R.id.tv_height)).getText().toString());
		assertEquals("Ann", ((TextView) profile.findViewById(R.id.et_username)).getText().toString());
		assertEquals(Gender.FEMALE, new UserLoader(profile).loadUser().getSex());
	}

	@Test
	public void signingInAgainKeepsTheProfileAndBandAndOpensTheMainTabs() throws Exception {
		LoginActivity first = register("annlee", "secret1");
		// With auto login off, the next LoginActivity waits for a password; signing in is expected
		// to turn it back on.
		new AccountPrefs(first).setAutoLogin(false);
		// A band bound on this phone; the cloud knows no MAC for the account.
		BtDev band = new BtDev();
		band.setMac("C0:11:22:33:44:55");
		// Saved only on this phone, so the last assertion shows sign-in keeps a band the server
		// does not know.
		new BtDevServer(first).saveBtDev(null, band);

		final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		assertEquals("annlee", ((EditText) login.findViewById(R.id.et_account)).getText().toString());
		type(login, R.id.et_password, "secret1");
		login.findViewById(R.id.btn_login).performClick();
		// Sign-in ends by finishing LoginActivity, which marks that its requests are done.
		await(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return login.isFinishing();
			}
		});

		assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
		assertTrue(new AccountPrefs(login).isAutoLogin());
		assertEquals("ann@example.cn", new UserLoader(login).loadUser().getEmail());
		assertEquals("C0:11:22:33:44:55", new BtDevServer(login).queryBtDev(null).getMac());
	}

	@Test
	public void signingInOnAClearedPhoneBringsBackTheBandSettingsGoalsAndHistory() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// The account is created through the HTTP API with an encoded password. Its server record
		// is then edited directly to add a band, settings, goals and one sport entry.
		HttpApiTest.register(app, "bob", PasswordEncoder.encode("secret1"));
		JSONObject bob = cloud.account("bob");
		bob.put("mac", "C0:FF:EE:00:00:01");
		bob.put("settings", JSON.parseObject("{alarm:'0730,1111100,00,1',sedentary:'090,0800,1700,1'}"));
		bob.put("aims", JSON.parseObject("{sportAim:'12000',sleepAim:'450'}"));
		// One sport entry with pace 4200, which the local Sport row is expected to give back as
		// its step count.
		bob.put("sports", JSON.parseObject("{'20260310080000':{gdate:'20260310',startTime:'20260310080000',pace:4200}}"));

		final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		type(login, R.id.et_account, "bob");
		type(login, R.id.et_password, "secret1");
		login.findViewById(R.id.btn_login).performClick();
		await(login::isFinishing);
		// MainActivity is built from the intent sign-in started. The test then waits until one
		// sport row, a step goal and both settings exist locally.
		Robolectric.buildActivity(MainActivity.class, shadowOf(login).getNextStartedActivity()).setup();
		final Dao<Sport, Integer> sports = DatabaseHelper.getDataBaseHelper2(app).getSportDao();
		await(() -> sports.countOf() == 1 && new AimSync(app).getSportAim() != null
				&& new CloudSettingsManager(app).getSedentary() != null && new CloudSettingsManager(app).getAlarm() != null);

		assertEquals("C0:FF:EE:00:00:01", new BtDevServer(app).queryBtDev(null).getMac());
		assertEquals(4200, sports.queryForAll().get(0).getStepCount().intValue());
		// Each screen is built fresh, so what it shows comes from what the sign-in restored.
		assertEquals("07:30", text(Robolectric.buildActivity(AlertActivity.class).setup().get(), R.id.tv_alarm));
		assertEquals("90 min", text(Robolectric.buildActivity(LongSitActivity.class).setup().get(), R.id.tv_interval));
		assertEquals("12000steps", text(Robolectric.buildActivity(MyPurposeActivity.class).setup().get(), R.id.my_purpose_tv_goal));
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** Registers through the register form and waits for the profile to show. */
	private LoginActivity register(String name, String password) throws Exception {
		final LoginActivity login = openRegister();
		type(login, R.id.email_et, "ann@example.cn");
		type(login, R.id.username_et, name);
		type(login, R.id.password_et, password);
		type(login, R.id.confirm_et, password);
		login.findViewById(R.id.btnRegister).performClick();
		// Done when the container holds a UserInfoFragment whose view is created and whose user id
		// field is not empty.
		await(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				Fragment shown = login.getSupportFragmentManager().findFragmentById(R.id.fl_container);
				return shown instanceof UserInfoFragment && shown.getView() != null
						&& ((TextView) shown.getView().findViewById(R.id.tv_user_id)).length() > 0;
			}
		});
		assertEquals("Account created", ShadowToast.getTextOfLatestToast());
		// The server stores the record under the chosen name.
		assertEquals(name, cloud.account(name).getString("username"));
		return login;
	}

	private LoginActivity openRegister() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		// Clicking the register link switches forms; idle runs the main looper so the register
		// fields exist before they are typed into.
		login.findViewById(R.id.tv_register).performClick();
		idle();
		return login;
	}

	private void choose(final ChooseCityActivity chooser, final int list, final String name) throws Exception {
		// Waits until the list is visible and has rows, then clicks the first row whose City name
		// equals name, for example Tianhe.
		await(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				ListView view = (ListView) chooser.findViewById(list);
				return view.getVisibility() == View.VISIBLE && view.getAdapter() != null && view.getAdapter().getCount() > 0;
			}
		});
		ListView view = (ListView) chooser.findViewById(list);
		for (int n = 0; n < view.getAdapter().getCount(); n++) {
			if (name.equals(((City) view.getAdapter().getItem(n)).name)) {
				view.performItemClick(null, n, n);
				return;
			}
		}
		// A name that is not listed fails the test with that name in the message.
		throw new AssertionError(name + " is not listed");
	}

	private static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	private static void idle() {
		// Runs the tasks already queued on the main looper; it does not wait for background
		// threads.
		shadowOf(android.os.Looper.getMainLooper()).idle();
	}

	/**
	 * Searches depth first in child order, the view itself included, and returns the first view of
	 * the given type, or null when none is found.
	 */
	private static <T extends View> T find(View view, Class<T> type) {
		if (type.isInstance(view)) {
			return type.cast(view);
		}
		if (view instanceof ViewGroup) {
			for (int n = 0; n < ((ViewGroup) view).getChildCount(); n++) {
				T found = find(((ViewGroup) view).getChildAt(n), type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/**
	 * Walks the tree the same way and returns the first TextView whose text equals text exactly; a
	 * Button matches because it is a TextView.
	 */
	private static View findButton(View view, String text) {
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int n = 0; n < ((ViewGroup) view).getChildCount(); n++) {
				View found = findButton(((ViewGroup) view).getChildAt(n), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
