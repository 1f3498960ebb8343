package com.ixdevia.iwan2.common.server.sync;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.ixdevia.iwan2.common.api.http.HttpApi;
import com.ixdevia.iwan2.common.db.DatabaseHelper;
import com.ixdevia.iwan2.common.db.entity.Sport;
import com.ixdevia.iwan2.common.server.SignedInUser;
import com.ixdevia.iwan2.common.server.SyncTask;
import com.ixdevia.iwan2.common.server.ble.BandRig;
import com.ixdevia.iwan2.module.summary.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.InetAddress;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.Callable;

import bandstub.BandStandIn;
import cloudstub.CloudServer;

/**
 * The band's stored records read through AT+DATA into the database and on to the cloud.
 */
@RunWith(RobolectricTestRunner.class)
public class BandSyncTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private CloudServer cloud;

	@After
	public void stop() {
		// Clearing the base URL keeps later tests from sending requests to a server that has been
		// stopped.
		HttpApi.setBaseUrl(null);
		if (cloud != null) {
			cloud.stop();
		}
	}

	/** Band seconds (local clock, since 2010-01-01) of 2026-03-10 at hour:minute. */
	private static long at(int hour, int minute) {
		Calendar c = Calendar.getInstance();
		c.clear();
		c.set(2026, Calendar.MARCH, 10, hour, minute);
		// Adding the default zone's offset turns UTC millis into local wall-clock millis, which is
		// how the band counts.
		long millis = c.getTimeInMillis();
		return (millis + TimeZone.getDefault().getOffset(millis) - 1262304000000L) / 1000;
	}

	@Test
	public void aSyncFromTheHomePageFillsTheTablesAndReachesTheCloud() throws Exception {
		// The base URL takes its port from getPort(), because the server is started with port 0
		// rather than a fixed port.
		cloud = new CloudServer(0, new File(".")).start();
		HttpApi.setBaseUrl("http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + cloud.getPort());
		com.ixdevia.iwan2.common.api.http.HttpApiTest.register(app, "ann", "secret");
		BandStandIn band = new BandStandIn("Coolband", (byte) 0, "C0:FF:EE:00:00:10");
		// Two type-0 records of 500 and 300 steps; the 800 asserted below is their sum.
		band.add(0, new long[]{0, 500, at(8, 0)}, new long[]{0, 300, at(9, 0)});
		band.add(1, new long[]{0xC000, 0x8000, at(1, 0)}, new long[]{0x4000, 0x8000 | 12, at(1, 5)},
				new long[]{0x4000, 0x8000 | 3, at(1, 10)}, new long[]{0, 0x8000, at(1, 15)},
				new long[]{0xC000, 0, at(1, 0)}, new long[]{0x4000, 58, at(1, 5)},
				new long[]{0x4000, 55, at(1, 10)}, new long[]{0, 0, at(1, 15)});
		band.add(2, new long[]{0, 0, at(18, 0)}, new long[]{0, 30 << 8 | 72, at(18, 1)},
				new long[]{0, 40 << 8 | 80, at(18, 2)}, new long[]{0, 0xFFFF, at(18, 3)});
		// The single type-4 record carries 66, which the last cloud check expects to find among
		// the hearts.
		band.add(4, new long[]{0, 66, at(12, 0)});
		SignedInUser.signIn(app, "ann");
		BandRig.phone();
		BandRig.connectBound(band);
		// Each broadcast is stored as one int, case times 1000 plus progress; for example, case 17
		// at progress 100 becomes 17100.
		final List<Integer> cases = new ArrayList<>();
		LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				cases.add(intent.getIntExtra("case", -1) * 1000 + intent.getIntExtra("progress", 0));
			}
		}, new IntentFilter(MainActivity.ACTION));

		new SyncTask(app).startSync(true, false);
		BandRig.waitFor("the uploads", 30000, new Callable<Boolean>() {
			@Override
			public Boolean call() throws Exception {
				return SignedInUser.withDb(app, new SignedInUser.DbWork<Boolean>() {
					public Boolean run(DatabaseHelper db) throws SQLException {
						// Two rows, one per type-0 record, must be marked as synced before the
						// wait can end.
						return db.getSportDao().queryForEq("sync", true).size() == 2;
					}
				}) && !cloud.account("ann").getJSONObject("hearts").isEmpty()
						&& !cloud.account("ann").getJSONObject("sleeps").isEmpty() && !cloud.account("ann").getJSONObject("rtsports").isEmpty();
			}
		});

		// The first AT+DATA=4 must come exactly four list positions after the first AT+DATA=0, so
		// only three commands lie between them.
		assertEquals(4, band.commands.indexOf("AT+DATA=4") - band.commands.indexOf("AT+DATA=0"));
		long[] counts = SignedInUser.withDb(app, new SignedInUser.DbWork<long[]>() {
			public long[] run(DatabaseHelper db) throws SQLException {
				int steps = 0;
				for (Sport sport : db.getSportDao().queryForAll()) {
					steps += sport.getStepCount();
				}
				return new long[]{steps, db.getSleepDao().countOf(), db.getSleepMotionDao().countOf(),
						db.getSleepHeartRateDao().countOf(), db.getSport2Dao().countOf(), db.getHeartRate2Dao().countOf()};
			}
		});
		// Steps; one sleep with two motions and two heart rates; one realtime session of two details.
		assertArrayEquals(new long[]{800, 1, 2, 2, 1, 2}, counts);
		assertTrue(cloud.account("ann").getJSONObject("hearts").toJSONString().contains("66"));
		// Progress climbs while reading and saving, then the band-sync-finished case hides it.
		assertTrue(cases.contains(17100));
		// Integer division drops the progress part, so this checks that the last broadcast was
		// case 16.
		assertEquals(16, cases.get(cases.size() - 1) / 1000);
	}

	@Test
	public void aBlockShorterThanItsHeaderSaysKeepsItsWholeRecords() throws SQLException {
		SignedInUser.signIn(app, "ann");
		BaseMonitor monitor = new BaseMonitor(app);
		MonitorPacket packet = new MonitorPacket();
		packet.header = new MonitorHeader();
		// The header claims 16 bytes, but only one 8-byte record is appended below.
		packet.header.length = 16;
		long seconds = at(8, 0);
		// The seconds value is written little-endian, lowest byte first, across the last four
		// bytes of the record.
		packet.append(new byte[]{0, 0, (byte) 0xf4, 1, (byte) seconds, (byte) (seconds >> 8), (byte) (seconds >> 16), (byte) (seconds >> 24)});
		monitor.monitorDataList.add(packet);
		// The fully qualified name is needed because the imported SyncTask is a different class in
		// another package.
		new com.ixdevia.iwan2.common.server.sync.SyncTask(monitor).syncAll();
		Sport sport = SignedInUser.withDb(app, new SignedInUser.DbWork<Sport>() {
			public Sport run(DatabaseHelper db) throws SQLException {
				return db.getSportDao().queryForAll().get(0);
			}
		});
		// The short block is not dropped: its one whole record is saved with 500 steps.
		assertEquals(500, (int) sport.getStepCount());
	}
}
