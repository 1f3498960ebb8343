package com.ixdevia.iwan2.common.server.sync;

import android.content.Context;

import com.ixdevia.iwan2.common.api.ble.AtCommands;
import com.ixdevia.iwan2.common.config.AppConfig;
import com.ixdevia.iwan2.common.config.BandType;
import com.ixdevia.iwan2.common.db.entity.BtDev;
import com.ixdevia.iwan2.common.server.BtDevServer;

/**
 * The bound band's state shared by the link, the sync and the screens.
 */
public class BandManager {
	/** The band's mode: biz while its normal program runs, an upgrade stage, or exercise. */
	public static AppConfig upgradeStage = AppConfig.biz;
	/** Set while a sync runs; the background reconnect waits for it. */
	public static boolean syncing;
	/** Cleared by the pairing screen while it owns the link. */
	public static boolean syncEnabled = true;
	/** Set when the user starts pairing a new band; the first connect then binds it. */
	public static boolean pendingSetup;
	public static boolean modeFlag;

	/** The bound band's type from its stored type code, NOBAND when none is bound. */
	public BandType getBandType(Context context) {
		BtDev dev = new BtDevServer(context).queryBtDev(null);
		if (dev == null || dev.getTypeCode() == null) {
			return BandType.NOBAND;
		}
		return BandType.valueOf(dev.getTypeCode());
	}

	public String getBandName(Context context) {
		return getBandType(context).getDisplayName();
	}

	/** Sends the sedentary reminder settings (interval, start, end, on) to the band. */
	public static void syncSedentary(Context context, String settings) {
		AtCommands.setSedentaryReminder(context, settings);
	}
}
