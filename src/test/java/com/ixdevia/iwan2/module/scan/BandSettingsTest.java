package com.ixdevia.iwan2.module.scan;

import android.app.Activity;
import android.content.Context;
import android.view.KeyEvent;
import android.widget.CheckBox;

import com.alibaba.fastjson.JSON;
import com.ixdevia.blebiz.events.ConnectionState;
import com.ixdevia.iwan2.R;
import com.ixdevia.iwan2.common.db.entity.BtDev;
import com.ixdevia.iwan2.common.db.entity.Other;
import com.ixdevia.iwan2.common.db.json.UpgradeInfo;
import com.ixdevia.iwan2.common.server.BtDevServer;
import com.ixdevia.iwan2.common.server.OtherStore;
import com.ixdevia.iwan2.common.server.ble.BandRig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;

import bandstub.BandStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The band settings page with the bound band connected: toggles are sent on going back and shown
 * again on reopening; the version row asks the band for its version.
 */
@RunWith(RobolectricTestRunner.class)
public class BandSettingsTest {
	/**
	 * Application context shared by the upgrade-info store and the device lookup.
	 */
	private final Context context = RuntimeEnvironment.getApplication();
	private BandStandIn band;
	private Activity more;

	@Before
	public void setUp() throws Exception {
		band = BandRig.linkedBand("settings@example.com", "C0:FF:EE:00:00:02");
		more = BandRig.screen();
	}

	/**
	 * Passing ConnectionState.ready opens the page as if the band were connected. BandRig.idle
	 * runs the pending work, so the switches are set when the caller reads them.
	 */
	private Activity open() {
		BandSettingsFragment.launch(more, ConnectionState.ready);
		Activity page = BandRig.shown(more);
		BandRig.idle();
		return page;
	}

	@Test
	public void togglesAreSentOnBackAndShownAgain() throws Exception {
		Activity page = open();
		// Hands-up starts checked, so one click turns it off and the band later gets "0". The
		// whole-day heart row ends as "1" and checked.
		assertTrue(((CheckBox) page.findViewById(R.id.switch_hands_up)).isChecked());
		page.findViewById(R.id.layout_hands_up).performClick();
		page.findViewById(R.id.layout_whole_day_heart).performClick();
		// Going back is what sends the settings. The wait gives up after 10 s unless both keys
		// reach the band.
		page.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		BandRig.waitFor("AT+HANDSUP and AT+HBK", 10000, new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return band.settings.containsKey("AT+HANDSUP") && band.settings.containsKey("AT+HBK");
			}
		});
		assertEquals("0", band.settings.get("AT+HANDSUP"));
		assertEquals("1", band.settings.get("AT+HBK"));

		// A second open reads the values back, so hands-up shows off and whole-day heart shows on.
		Activity again = open();
		assertFalse(((CheckBox) again.findViewById(R.id.switch_hands_up)).isChecked());
		assertTrue(((CheckBox) again.findViewById(R.id.switch_whole_day_heart)).isChecked());
	}

	@Test
	public void versionRowAsksTheBand() throws Exception {
		// The upgrade record is saved as JSON under netCoreVerInfo before the page opens, so it is
		// in the store when the page loads.
		UpgradeInfo newer = new UpgradeInfo();
		newer.manufCode = "005";
		newer.vertion = 99;
		new OtherStore(context).saveTypeValue(Other.Type.netCoreVerInfo, JSON.toJSONString(newer));
		Activity page = open();
		// The wait passes once the stored device holds the band's core version; the band must then
		// also have received AT+VER.
		page.findViewById(R.id.txt_notice_heartrate).performClick();
		BandRig.waitFor("the band's version stored", 10000, new Callable<Boolean>() {
			@Override
			public Boolean call() {
				BtDev dev = new BtDevServer(context).queryBtDev(null);
				// Calling equals on the band's value means a device without a version gives false
				// and the wait keeps polling.
				return band.coreVersion.equals(dev.getCoreVersion());
			}
		});
		assertTrue(band.commands.contains("AT+VER"));
	}
}
