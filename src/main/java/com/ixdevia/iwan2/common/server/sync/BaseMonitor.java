package com.ixdevia.iwan2.common.server.sync;

import android.content.Context;

import com.ixdevia.iwan2.common.app.broadcastreceiver.SyncReceiver;
import com.ixdevia.iwan2.common.config.TimeUtils;
import com.ixdevia.iwan2.common.db.entity.Sleep;
import com.ixdevia.iwan2.common.db.entity.Sport;
import com.ixdevia.iwan2.common.db.entity.User;
import com.ixdevia.iwan2.common.server.SleepUploader;
import com.ixdevia.iwan2.module.summary.MainActivity;

import dolphin.tools.util.Logger2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * Reads the band's stored records block by block (AT+DATA=0, 1, 2 ... through SyncReceiver) and
 * saves them. Each reply is one block in hex: the record type, the record bytes' length (2 bytes
 * little-endian), then the 8-byte records. A reply that holds no block ends the transfer:
 * flushMonitorData saves what came, or, with nothing new, the sorting save ends it at once.
 */
public class BaseMonitor {
	/** Whether the band's clock was last set with its time zone (AT+DT with the offset). */
	public static boolean timeWithZone;

	public final Context context;
	/** Blocks waiting for flushMonitorData. */
	protected List<MonitorPacket> packets = new ArrayList<MonitorPacket>();
	/** Every block of this transfer, for the sorting save (sync/SyncTask). */
	final List<MonitorPacket> monitorDataList = Collections.synchronizedList(new ArrayList<MonitorPacket>());
	private int serialNo;

	public BaseMonitor(Context context) {
		this.context = context;
	}

	/** Asks the band for block serialNo; 0 starts a transfer. */
	public void requestData(int serialNo) {
		this.serialNo = serialNo;
		if (serialNo == 0) {
			BandManager.syncing = true;
			monitorDataList.clear();
		}
		SyncReceiver.requestSync(context, serialNo, new ResultHandler(this));
	}

	/** One reply of the band: a block is kept and the next one asked for; anything else ends. */
	public void handlePacket(String value) {
		byte[] bytes = decode(value);
		if (bytes == null || bytes.length < 3) {
			// SyncReceiver's 15-minute watchdog asks for block 0 again with this handler: the
			// next transfer.
			serialNo = 0;
			if (packets.isEmpty()) {
				// Nothing came, so a handler's own flush has nothing to save: the sorting save
				// ends the transfer instead (the sync's end reported, the uploads started).
				new SyncTask(this).executeOnExecutor(TimeUtils.EXECUTOR);
			} else {
				flushMonitorData();
			}
			return;
		}
		MonitorPacket packet = new MonitorPacket();
		packet.header = new MonitorHeader();
		packet.header.type = bytes[0] & 0xff;
		packet.header.length = (bytes[1] & 0xff) | (bytes[2] & 0xff) << 8;
		// Bytes beyond the length the header gives are not records.
		for (int i = 3; i < bytes.length && i < 3 + packet.header.length; i++) {
			packet.data.add(bytes[i]);
		}
		packets.add(packet);
		monitorDataList.add(packet);
		// Reading takes the progress up to 70; saving goes on from there.
		MainActivity.sendMessage(context, 17, 70 * (serialNo + 1) / (serialNo + 2), null);
		requestData(serialNo + 1);
	}

	private static byte[] decode(String hex) {
		if (hex == null || hex.length() % 2 != 0 || !hex.matches("[0-9a-fA-F]*")) {
			return null;
		}
		byte[] bytes = new byte[hex.length() / 2];
		for (int i = 0; i < bytes.length; i++) {
			bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
		}
		return bytes;
	}

	/** Saves the blocks received so far, sorted by type (sync/SyncTask). */
	public void flushMonitorData() {
		packets = new ArrayList<MonitorPacket>();
		new SyncTask(this).executeOnExecutor(TimeUtils.EXECUTOR);
	}

	/** Band seconds since its time base; the band counts local time unless it was given the zone. */
	public Date toDate(long seconds) {
		long millis = TimeUtils.getDefaultTimeMillis(context) + seconds * 1000;
		if (!timeWithZone) {
			millis -= TimeZone.getDefault().getOffset(millis);
		}
		return new Date(millis);
	}

	/** A sport record of code's steps (bit 15: aerobic) starting at date, not yet synced. */
	public Sport createSport(User user, Date date, int code, boolean aerobics) {
		Sport sport = new Sport();
		sport.setUser(user);
		sport.setStartTime(date);
		sport.setStepCount(code & 0x7fff);
		sport.setAerobics(aerobics || (code & 0x8000) != 0);
		sport.setMode(0);
		sport.setSync(false);
		return sport;
	}

	/** Stores the record, merged with the unsynced one of the same user and start. */
	public Sport saveSport(Sport sport) {
		int steps = sport.getStepCount();
		boolean aerobics = sport.getAerobics();
		// The stored rows are matched on user, start and sync; the steps are summed by SaveSport.
		sport.setStepCount(null);
		sport.setAerobics(null);
		return (Sport) new SaveSport(this, context, steps, sport.getUser(), aerobics).execute(new Sport[]{sport});
	}

	/** The sleep session around [start, end], created or widened to cover it. */
	public Sleep findSleep(User user, Date start, Date end) {
		if (start.after(end)) {
			Date swap = start;
			start = end;
			end = swap;
		}
		Sleep found = new SleepUploader(context).querySleep(user, start, end);
		return (Sleep) new SaveSleep(this, context, user, start, end).execute(new Sleep[]{found});
	}

	/** Blocks that arrived while the others were saved go to the next save. */
	public void flushRemaining(Context context, User user) {
		if (!packets.isEmpty()) {
			Logger2.log("flushRemaining " + packets.size() + " for " + (user == null ? null : user.getId()));
			flushMonitorData();
		}
	}

	public void afterSave() {
		onSyncComplete();
	}

	/**
	 * Saves the sorted blocks; sleep blocks hold both motions and heart rates, so sleepHeartList
	 * shares sleepMotionList's blocks.
	 */
	public void saveLists(ArrayList sportList, ArrayList realTimeList, ArrayList sleepMotionList,
			ArrayList sleepHeartList, ArrayList heartList) {
		List<MonitorPacket> all = new ArrayList<MonitorPacket>();
		all.addAll(sportList);
		all.addAll(sleepMotionList);
		all.addAll(realTimeList);
		all.addAll(heartList);
		MonitorDataHandler handler = new MonitorDataHandler(context);
		new ParseAndSaveTask(new SaveMonitorTask(handler, all), context).executeInTransaction(new Void[0]);
	}

	/** The band's records are read and saved: the main screen hides its progress. */
	public void onSyncComplete() {
		BandManager.syncing = false;
		MainActivity.sendMessage(context, 16, 100, null);
	}
}
