package com.ixdevia.iwan2.common.server.ble;

import static org.junit.Assert.assertEquals;

import com.ixdevia.biz.data.DataItem;
import com.ixdevia.iwan2.common.api.ble.AtCommands;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

import bandstub.BandStandIn;

/**
 * The band's answer to AT+BATT reaches the web pages' subscribers (BizWebView's bandele) as a
 * DataItem carrying the level.
 */
@RunWith(RobolectricTestRunner.class)
public class BandBleCallbackTest {

	/**
	 * EventBus subscriber standing in for a page; it collects every DataItem posted while it is
	 * registered.
	 */
	public static class Page {
		/**
		 * The queue thread and the main thread can both touch this list, so it is a copy-on-write
		 * list.
		 */
		final List<DataItem> items = new CopyOnWriteArrayList<>();

		@Subscribe
		public void onCatchBattery(DataItem item) {
			items.add(item);
		}
	}

	@Test
	public void batteryAnswerIsPostedForThePages() throws Exception {
		BandStandIn band = BandRig.linkedBand("battery@example.com", "C0:FF:EE:00:00:15");
		band.battery = 57;
		final Page page = new Page();
		EventBus.getDefault().register(page);
		// The finally block unregisters the page even on a timeout, so the default bus keeps no
		// subscriber from this test for later tests.
		try {
			AtCommands.queryBattery(RuntimeEnvironment.getApplication());
			BandRig.waitFor("the battery level", 10000, new Callable<Boolean>() {
				@Override
				public Boolean call() {
					return !page.items.isEmpty();
				}
			});
		} finally {
			EventBus.getDefault().unregister(page);
		}
		// The level arrives as the string "57", not as a number.
		assertEquals("57", page.items.get(0).element);
	}
}
