/*
 * Reads the notificationToggle setting on a background thread. When the setting is on, it calls
 * the owning fragment's showAuthNotificationFetchDialog on the UI thread.
 */
package com.ixdevia.iwan2.module.main;

import android.app.Activity;
import android.os.AsyncTask;

import com.ixdevia.iwan2.common.db.entity.Other;
import com.ixdevia.iwan2.common.server.OtherStore;

import dolphin.tools.util.StringUtil;

import org.apache.commons.lang3.BooleanUtils;

/**
 * 通过一个异步任务来显示通知对话窗
 */
class NotificationToggleTask extends AsyncTask<Void, Integer, Boolean> {
    final MainTabFragment owner;
    final Activity activity;

    NotificationToggleTask(MainTabFragment owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        OtherStore store = new OtherStore(activity);
        Other item = store.findOther(null, Other.Type.notificationToggle);

        // Only the exact value "1" counts as on; a missing row, an empty value or any other string
        // gives false.
        if (item != null && !StringUtil.isEmpty(item.getValue())) {
            return "1".equals(item.getValue());
        } else {
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean result) {
        // BooleanUtils.isTrue also returns false for a null result.
        if (BooleanUtils.isTrue(result)) {
            owner.showAuthNotificationFetchDialog(Other.Type.notificationToggle);
        }

        super.onPostExecute(result);
    }
}
