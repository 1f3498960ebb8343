/*
 * Runs the parse-and-save pass for one batch of packets on the AsyncTask background thread and
 * then calls the monitor's afterSave. Back on the main thread, it starts a SyncTask upload.
 */
package com.ixdevia.iwan2.common.server.sync;

import android.os.AsyncTask;

import com.ixdevia.iwan2.common.server.SyncTask;

import dolphin.tools.util.Logger2;

import java.util.List;

/**
 * 接收到一组完整的数据后，解析，保存并尝试上传服务器
 */
class SaveMonitorTask extends AsyncTask<Void, Void, Void> {

    final MonitorDataHandler monitor;
    /**
     * Owned by this task alone, since flushMonitorData has already swapped in a new list on the
     * monitor.
     */
    final List<MonitorPacket> packets;

    SaveMonitorTask(MonitorDataHandler monitor, List<MonitorPacket> packets) {
        super();
        this.monitor = monitor;
        this.packets = packets;
    }

    @Override
    protected Void doInBackground(Void... params) {
        return saveInBackground(params);
    }

    protected Void saveInBackground(Void... params) {
        // afterSave is called only after the whole parse-and-save pass has returned.
        new ParseAndSaveTask(this, monitor.context).executeInTransaction(new Void[0]);
        monitor.afterSave();
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        finishSave(result);
    }

    protected void finishSave(Void result) {
        Logger2.log("如果有网络，则开始同步运动、睡眠数据至平台");
        // The uploads start after the local save has finished, so they see the new rows.
        new SyncTask(monitor.context).sync(false, true, false, null, null, null);
        super.onPostExecute(result);
    }
}
