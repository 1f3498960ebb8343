/*
 * Runs one background pass over the packets a BaseMonitor has collected. On the worker thread,
 * syncAll trims each non-empty packet to its header length, logs its bytes and sorts it by type
 * into five lists. It then hands those lists to SaveListsTask and calls the monitor's
 * onSyncComplete. When that finishes, onPostExecute starts a sync through the server package's
 * SyncTask.
 */
package com.ixdevia.iwan2.common.server.sync;

import android.os.AsyncTask;

import com.ixdevia.fitband.android.commons.log.LogUtil;
import com.ixdevia.iwan2.module.summary.MainActivity;

import java.util.ArrayList;

class SyncTask extends AsyncTask<Void, Void, Void> {

	final BaseMonitor owner;

	SyncTask(BaseMonitor owner) {
		this.owner = owner;
	}

	@Override
	protected Void doInBackground(Void... params) {
		return syncAll(params);
	}

	@Override
	protected void onPostExecute(Void result) {
		finishSync(result);
	}

	protected Void syncAll(Void... params) {
		ArrayList<MonitorPacket> sportList = new ArrayList<MonitorPacket>();
		ArrayList<MonitorPacket> realTimeList = new ArrayList<MonitorPacket>();
		ArrayList<MonitorPacket> sleepMotionList = new ArrayList<MonitorPacket>();
		ArrayList<MonitorPacket> sleepHeartList = new ArrayList<MonitorPacket>();
		ArrayList<MonitorPacket> heartList = new ArrayList<MonitorPacket>();
		// Holding the lock keeps other code that locks monitorDataList from changing it while it
		// is walked. The size logged further down is read after the lock is released.
		synchronized (owner.monitorDataList) {
			for (MonitorPacket packet : owner.monitorDataList) {
				if (packet.data.size() > 0) {

					// 数据多于包头声明的长度时截断
					if (packet.data.size() > packet.header.length) {
						// For example, 20 bytes with a header length of 16 leave indices 0 to 15.
						// The result is a view backed by the old list, not a copy.
						packet.data = packet.data.subList(0, packet.header.length);
					}

					StringBuffer logStr = new StringBuffer();
					for (Byte b : packet.data) {
						// Bytes are logged as signed values, so 0xFF appears as -1.
						logStr.append(((int) b.byteValue()) + ",");
					}
					LogUtil.logInfo("一块监测字节1");
					LogUtil.logLongInfo(logStr.toString());
				} else {
					// Empty packets stop here, so they reach none of the five lists.
					continue;
				}

				// The type codes of ParseAndSaveTask pick the target list; a packet of any other type
				// is dropped. A sleep block holds both motions and heart rates.
				switch (packet.header.type) {
					case 0:
						sportList.add(packet);
						break;
					case 1:
						sleepMotionList.add(packet);
						sleepHeartList.add(packet);
						break;
					case 2:
						realTimeList.add(packet);
						break;
					case 4:
						heartList.add(packet);
						break;
				}
			}
		}
		MainActivity.sendMessage(owner.context, 17, 70, null);

		LogUtil.logInfo("monitorDataList.size()=" + owner.monitorDataList.size());
		LogUtil.logInfo("sportList.size()=" + sportList.size());
		LogUtil.logInfo("realTimeList.size()=" + realTimeList.size());
		LogUtil.logInfo("sleepMotionList.size()=" + sleepMotionList.size());
		LogUtil.logInfo("sleepHeartList.size()=" + sleepHeartList.size());
		LogUtil.logInfo("heartList.size()=" + heartList.size());

		new SaveListsTask(this, owner.context, sportList, realTimeList, sleepMotionList,
				sleepHeartList, heartList).executeInTransaction(new Void[0]);
		// This is called only after executeInTransaction has returned.
		owner.onSyncComplete();
		return null;
	}

	protected void finishSync(Void result) {
		LogUtil.logInfo("如果有网络，则开始同步运动、睡眠数据至平台");
		// onPostExecute runs on the UI thread after syncAll has returned, so this upload starts
		// only after the save and onSyncComplete.
		new com.ixdevia.iwan2.common.server.SyncTask(owner.context).sync(false, true, false, null, null, null);

		super.onPostExecute(result);

	}
}
