/*
 * Broadcast receiver that turns broadcasts carrying an integer "case" extra into progress display
 * and work for MainActivity, handling only intents whose action equals MainActivity.ACTION.
 * Depending on the case it shows or hides the progress, posts a delayed hide message to the
 * activity's uiHandler, sends a pending upgrade broadcast after a sync finishes, starts a
 * SyncTask, or finishes the activity. The dialogShown flag keeps its value across broadcasts, so
 * repeated show requests only act until a dismiss arrives.
 */
package com.ixdevia.iwan2.module.summary;

import android.content.Context;
import android.content.Intent;
import android.os.Message;

import com.ixdevia.iwan2.R;
import com.ixdevia.iwan2.common.app.broadcastreceiver.SafeBroadcastReceiver;
import com.ixdevia.iwan2.common.server.SyncTask;
import com.ixdevia.iwan2.module.main.MainTabFragment;
import com.ixdevia.iwan2.util.LogUtils;

import dolphin.tools.util.Logger2;
import dolphin.tools.util.StringUtil;
import dolphin.tools.util.ToastUtil;

class SummaryReceiver extends SafeBroadcastReceiver{
    final MainActivity activity;
    /**
     * Starts true; case 1 clears it when it shows the progress and case 0 sets it back, so a run
     * of case-1 broadcasts shows the progress only once per dismiss.
     */
    boolean dialogShown = true;

    SummaryReceiver(MainActivity summary) {
        activity = summary;
    }

    @Override
    public void onReceiveIntent(Context context, Intent intent) {



        String action = intent.getAction();
        if (MainActivity.ACTION.equals(action)) {
            // A missing "case" extra defaults to 0, so such a broadcast takes the dismiss branch
            // and shows a toast.
            switch (intent.getIntExtra("case", 0)) {
                case 1:
                    Logger2.log("Broadcast: CASE_SHOW_DIALOG_1");
                    if (dialogShown) {
                        dialogShown = false;
                        activity.setProgressVisible(true);
                    }
                    break;
                case 0:
                    Logger2.log("Broadcast: CASE_DISMISS_DIALOG_1");
                    String title = intent.getStringExtra("title");
                    // The failure text is shown only when the title equals the sync-failed string;
                    // any other title, or none, gives the timeout message.
                    if (title != null
                            && activity.getString(R.string.syn_summary_failed)
                            .equals(title)) {
                        ToastUtil.show(context,
                                activity.getString(R.string.syn_summary_failed));
                    } else {
                        ToastUtil.show(context,
                                activity.getString(R.string.syn_est_timeout));
                    }
                    // Resetting the flag lets the next case-1 broadcast show the progress again.
                    dialogShown = true;
                    activity.setProgressVisible(false);
                    LogUtils.log("不显示进度条", LogUtils.getCallerInfo());
                    break;
                case 17:
                    Logger2.log("Broadcast: CASE_SHOW_DIALOG_2");
                    int pro = intent.getIntExtra("progress", 0);
                    String title0 = intent.getStringExtra("title");
                    // An empty or missing title falls back to the default progress note.
                    activity.showProgress(true, pro,
                            StringUtil.isEmpty(title0) ? activity
                                    .getString(R.string.syn_progress_note)
                                    : title0);
                    // 没在40秒内返回进度的话,就隐藏掉进度
                    activity.uiHandler.removeMessages(1);
                    // Removing earlier what=1 messages first restarts the 40-second window on
                    // every progress broadcast, so only the latest counts; for example, updates at
                    // 0 s and 30 s push the hide to 70 s.
                    Message hideProgressmsg = new Message();
                    hideProgressmsg.what = 1;
                    activity.uiHandler.sendMessageDelayed(hideProgressmsg,
                            40000L);
                    LogUtils.log("显示进度条 progress = " + pro, LogUtils.getCallerInfo());
                    break;
                case 16:
                    Logger2.log("Broadcast: CASE_SYNBLE_FINISH");
                    activity.updateProgress(false, 0);
                    LogUtils.log("SYN:完成同步手环", LogUtils.getCallerInfo());
                    // The pending upgrade info is static on MainActivity; it is sent once here and
                    // then set to null so a later sync finish does not send it again.
                    if(MainActivity.pendingUpgradeInfo != null){
                        LogUtils.log("发起延时的升级");
                        MainTabFragment.sendUpgradeDfuBroadcast(context,
                                MainActivity.pendingUpgradeInfo);
                        MainActivity.pendingUpgradeInfo = null;

                    }
                    break;
                case 259:
                    Logger2.log("Broadcast: CASE_SYNPLATFORM_DIALOG");
                    boolean isLoadHistory = intent.getBooleanExtra(
                            "isLoadHistory", false);
                    // History progress is shown only when isLoadHistory is true; the sync runs
                    // either way, and the start and end strings are null when their extras are
                    // absent.
                    if (isLoadHistory)
                        activity.showHistoryProgress(true,
                                activity.getString(R.string.syn_summary_history));
                    String start = intent.getStringExtra("startTime");
                    String end = intent.getStringExtra("endTime");
                    boolean isSyn2Local = intent.getBooleanExtra("isSyn2Local",
                            false);
                    boolean isSyn2Net = intent
                            .getBooleanExtra("isSyn2Net", false);
                    SyncTask synTask = new SyncTask(context);
                    synTask.sync(isSyn2Local, isSyn2Net, isLoadHistory, start, end, null);
                    break;
                case 258:
                    Logger2.log("Broadcast: CASE_FINISH");
                    activity.finish();
                    break;
                default:
                    break;

            }
        }
    }

}
