/*
 * Before each test, starts a CloudServer on a free port, points HttpApi at it on the loopback
 * address and registers ann/pw1. After each test, clears the base URL and stops the server.
 * Replies reach their handlers asynchronously, so await sleeps and idles the main looper, which
 * runs posted callbacks, until a condition holds. Recorder is the ResponseHandler every call gets,
 * and it keeps what reached onSuccess, onDataReceived and showMessage for the assertions.
 */
package com.ixdevia.iwan2.common.api.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.ixdevia.iwan2.common.api.http.entity.handler.ResponseHandler;
import com.ixdevia.iwan2.common.api.http.entity.request.Common;
import com.ixdevia.iwan2.common.api.http.entity.request.Register;
import com.ixdevia.iwan2.common.db.entity.Other;
import com.ixdevia.iwan2.common.db.entity.User;
import com.ixdevia.iwan2.common.server.AccountPrefs;
import com.ixdevia.iwan2.common.server.CloudSettingsManager;
import com.ixdevia.iwan2.common.server.OtherStore;
import com.ixdevia.iwan2.common.server.UserLoader;

import org.apache.http.Header;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.InetAddress;
import java.util.concurrent.Callable;

import cloudstub.CloudServer;

/**
 * The app's cloud calls against the local cloud stand-in, on an ephemeral port.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpApiTest {

	private CloudServer cloud;
	private Context context;

	/** Records what a ResponseHandler hands on. */
	static class Recorder extends ResponseHandler {
		/**
		 * Set when onSuccess runs; every wait in these tests ends on it.
		 */
		boolean replied;
		String data;
		String message;

		Recorder(Context context) {
			super(context);
		}

		@Override
		public void onSuccess(int statusCode, Header[] headers, String body) {
			replied = true;
		}

		@Override
		public void onDataReceived(Context context, String data) {
			this.data = data;
		}

		@Override
		public void showMessage(Context context, String stateCode, String msg) {
			// Keeps the parent's handling, which the wrong-password test checks through the latest
			// toast, and then stores the text.
			super.showMessage(context, stateCode, msg);
			message = msg;
		}
	}

	@Before
	public void startCloud() throws Exception {
		// Port 0 lets the system pick a free port, read back through getPort, so these tests don't
		// collide with a cloud already on the default port.
		cloud = new CloudServer(0, new File(".")).start();
		HttpApi.setBaseUrl("http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + cloud.getPort());
		context = RuntimeEnvironment.getApplication();
		// Every test starts with ann/pw1 registered; register fails the setup if the cloud answers
		// with a message.
		register(context, "ann", "pw1");
	}

	@After
	public void stopCloud() {
		// The base URL is static, so it is put back to null and the next test sets its own.
		HttpApi.setBaseUrl(null);
		cloud.stop();
	}

	@Test
	public void settingsChangeReachesTheCloudAndIsMarkedSynced() throws Exception {
		new AccountPrefs(context).saveCredentials("ann", "pw1");
		User user = new User();
		user.setId("ann");
		new UserLoader(context).saveUser(user);
		final OtherStore store = new OtherStore(context);
		// Saved with sync false, so the flag can turn true only once commitSettings has pushed the
		// value.
		store.saveValue(user, Other.Type.alarm, "1,0730,127", false);

		// Gives no handler to wait on, so the test polls the stored row's sync flag instead.
		new CloudSettingsManager(context).commitSettings(null);
		final User saved = user;
		await(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return store.findOther(saved, Other.Type.alarm).getSync();
			}
		});
		assertEquals("1,0730,127", cloud.account("ann").getJSONObject("settings").getString("alarm"));
	}

	@Test
	public void wrongPasswordShowsTheCloudsMessage() throws Exception {
		// Here the handler's context is a set-up Activity, whereas the other tests use the
		// application.
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		Register login = new Register();
		login.setUsername("ann");
		login.setPasswd("wrong");
		final Recorder reply = new Recorder(activity);

		HttpApi.login(activity, login, reply);
		await(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return reply.replied;
			}
		});
		// One more idle, so work posted after onSuccess runs before the checks.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Wrong password", reply.message);
		assertNull(reply.data);
		assertEquals("Wrong password", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void sealedReplyHandsItsDataOn() throws Exception {
		Register login = new Register();
		login.setUsername("ann");
		login.setPasswd("pw1");
		// Stored on the account after registration, so the login reply carries it back and the
		// test reads it from the decoded data.
		cloud.account("ann").put("mac", "C0:11:22:33:44:55");
		final Recorder reply = new Recorder(context);

		// Base64, then the cipher, then the unescape step, then the JSON envelope.
		HttpApi.login(context, login, reply);
		await(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return reply.replied;
			}
		});
		// A sealed reply yields data and no message, and that data is JSON holding the mac set
		// above.
		assertNull(reply.message);
		assertEquals("C0:11:22:33:44:55", JSON.parseObject(reply.data).getString("mac"));
	}

	@Test
	public void replyTheCipherCannotReadRunsNoCallback() throws Exception {
		Common common = new Common();
		common.setUsername("ann");
		final Recorder reply = new Recorder(context);

		// The intel side answers plain JSON, which is no sealed reply.
		HttpApi.request(context, "intel/commitHeartTest", common, reply);
		await(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return reply.replied;
			}
		});
		// replied turns true, but neither data nor message is set, so a body the handler can't
		// open reaches neither callback.
		assertNull(reply.data);
		assertNull(reply.message);
	}

	/**
	 * Registers through HttpApi and waits for onSuccess; any message shown means the cloud
	 * refused, and the setup fails.
	 */
	public static void register(Context context, String name, String password) throws Exception {
		Register register = new Register();
		register.setUsername(name);
		register.setPasswd(password);
		final Recorder reply = new Recorder(context);
		HttpApi.register(context, register, reply);
		await(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return reply.replied;
			}
		});
		assertNull(reply.message);
	}

	/**
	 * Runs the main looper until done holds, for at most ten seconds.
	 */
	public static void await(Callable<Boolean> done) throws Exception {
		// Uses a wall-clock deadline; since each round sleeps 10 ms, there are at most about a
		// thousand rounds before "timed out" fails the test.
		long end = System.currentTimeMillis() + 10000;
		// The condition is checked before the first idle, so a condition that already holds
		// returns at once.
		while (!done.call()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}
}
