package com.ixdevia.iwan2.module.scan;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.ViewAnimator;

import com.ixdevia.iwan2.R;
import com.ixdevia.iwan2.common.db.entity.BtDev;
import com.ixdevia.iwan2.common.server.BtDevServer;
import com.ixdevia.iwan2.common.server.LocalCloud;
import com.ixdevia.iwan2.common.server.SyncTask;
import com.ixdevia.iwan2.common.server.ble.BandRig;
import com.ixdevia.iwan2.common.server.ble.BleManager;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import bandstub.BandStandIn;
import dolphin.tools.ble.BleServer;
import dolphin.tools.ble.ConnectionState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Pairing as a user does it: add band, choose the first type, the scan finds the band stand-in,
 * connects, bonds and stores it, and the cloud learns it; with no band in range the scan ends on the rescan button;
 * the old band's link, closed for a new band's setup, is not looked for again meanwhile.
 */
@RunWith(RobolectricTestRunner.class)
public class PairBandTest {
	/**
	 * Application context for the device store queries.
	 */
	private final Context context = RuntimeEnvironment.getApplication();

	/**
	 * The rule's server keeps the account record whose MAC the bind test waits for.
	 */
	@Rule
	public LocalCloud cloud = new LocalCloud();

	@Before
	public void setUp() throws Exception {
		// Runs before every test; the scanning tests add BandRig.services() after setting up any
		// band.
		BandRig.phone();
	}

	/**
	 * Idling the main looper after the click runs the work it posted, before the caller starts
	 * waiting.
	 */
	private Activity chooseFirstType() {
		Activity more = BandRig.screen();
		BandTypeFragment.launch(more);
		Activity activity = BandRig.shown(more);
		activity.findViewById(R.id.txt_setup_band).performClick();
		ShadowLooper.idleMainLooper();
		return activity;
	}

	@Test
	public void scanFindsConnectsAndBindsTheBand() throws Exception {
		final BandStandIn band = new BandStandIn("Coolband", (byte) 0, "C0:FF:EE:00:00:01");
		band.powerOn();
		BandRig.services();
		final Activity activity = chooseFirstType();
		// 25 s covers scan, connect and bond together. The wait ends as soon as a stored device
		// has the FITBAND type code.
		BandRig.waitFor("the band bound", 25000, new Callable<Boolean>() {
			@Override
			public Boolean call() {
				BtDev dev = new BtDevServer(context).queryBtDev(null);
				return dev != null && "FITBAND".equals(dev.getTypeCode());
			}
		});
		assertEquals(band.mac, new BtDevServer(context).queryBtDev(null).getMac());
		assertTrue(band.commands.contains("AT+BOND"));
		// Child 1 of the view switcher is the page the flow shows after the bind; the empty-scan
		// test checks the button instead.
		assertEquals(1, ((ViewAnimator) activity.findViewById(R.id.view_switcher)).getDisplayedChild());
		// The home page's sync (the band has no records yet) ends with the uploads.
		new SyncTask(context).startSync(true, false);
		// The MAC is read from the cloud's account, so this passes only after the sync's uploads
		// have arrived.
		BandRig.waitFor("the band's MAC on the cloud", 20000, new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return band.mac.equals(cloud.server.account("ann").getString("mac"));
			}
		});
	}

	@Test
	public void scanWithoutBandEndsOnRescan() throws Exception {
		BandRig.services();
		final Activity activity = chooseFirstType();
		assertTrue(!activity.findViewById(R.id.primary_button).isEnabled());
		BandRig.waitFor("the rescan button", 15000, new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return activity.findViewById(R.id.primary_button).isEnabled();
			}
		});
	}

	@Test
	public void setupOfANewBandDoesNotRelinkTheOldOne() throws Exception {
		final BandStandIn old = BandRig.linkedBand("ann", "C0:FF:EE:00:00:0A");
		// Collects the flag extra of every reconnect broadcast; a broadcast without the extra is
		// recorded as false.
		final List<Boolean> reconnects = new ArrayList<Boolean>();
		LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context c, Intent intent) {
				reconnects.add(intent.getBooleanExtra("flag", false));
			}
		}, new IntentFilter(BleManager.RECONNECT_ACTION));
		Activity more = BandRig.screen();
		BandTypeFragment.launch(more);
		BandRig.shown(more).findViewById(R.id.txt_setup_band2).performClick();
		BandRig.waitFor("the old band's link down", 10000, new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return !old.isConnected() && BleServer.getInstance(context).connectionState == ConnectionState.DISCONNECTED;
			}
		});
		// A true flag would mean reconnecting was asked for while the link was closed for the new
		// band's setup.
		assertFalse(reconnects.contains(true));
	}
}
