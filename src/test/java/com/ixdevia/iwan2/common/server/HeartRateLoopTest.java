/*
 * Starts a CloudServer on a free loopback port, registers ann there and signs her in. It then
 * connects a bound BandStandIn that answers AT+HEARTRATE with 72. The app's loop is left to run
 * until ann's account on the server gains a heartTests object, whose values must be exactly [72].
 * After the test, the base URL is cleared and the server stopped.
 */
package com.ixdevia.iwan2.common.server;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.ixdevia.iwan2.common.api.http.HttpApi;
import com.ixdevia.iwan2.common.api.http.HttpApiTest;
import com.ixdevia.iwan2.common.server.ble.BandRig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.InetAddress;
import java.util.concurrent.Callable;

import bandstub.BandStandIn;
import cloudstub.CloudServer;

/**
 * The service's periodic loop asks the band for its heart rate and sends it to the cloud.
 */
@RunWith(RobolectricTestRunner.class)
public class HeartRateLoopTest {
	/**
	 * Kept in a field so stop can shut the server down after the test, whether it passes or fails.
	 */
	private CloudServer cloud;

	@After
	public void stop() {
		HttpApi.setBaseUrl(null);
		cloud.stop();
	}

	@Test
	public void theBandsHeartRateReachesTheCloud() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		cloud = new CloudServer(0, new File(".")).start();
		HttpApi.setBaseUrl("http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + cloud.getPort());
		HttpApiTest.register(app, "ann", "secret");
		BandStandIn band = new BandStandIn("Coolband", (byte) 0, "C0:FF:EE:00:00:13");
		// The band's only heart rate reply, and so the only value expected in the cloud.
		band.settings.put("AT+HEARTRATE", "72");
		SignedInUser.signIn(app, "ann");
		BandRig.phone();
		BandRig.connectBound(band);

		// The first query is due a minute after the loop starts, by the wall clock.
		BandRig.waitFor("the heart rate in the cloud", 100000, new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return cloud.account("ann").getJSONObject("heartTests") != null;
			}
		});
		// Exactly one reading, 72, is stored.
		assertEquals("[72]", cloud.account("ann").getJSONObject("heartTests").values().toString());
	}
}
