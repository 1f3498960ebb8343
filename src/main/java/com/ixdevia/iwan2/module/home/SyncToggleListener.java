/*
 * Click handler on UserInfoView that marks the user unsynced, logs the caller and passes the sex
 * group's Boolean tag to updateSex. A null or false tag counts as false through
 * BooleanUtils.isTrue.
 */
package com.ixdevia.iwan2.module.home;

import android.view.View;

import com.ixdevia.fitband.android.commons.log.LogUtil;

import org.apache.commons.lang3.BooleanUtils;

class SyncToggleListener implements View.OnClickListener {

    final UserInfoView fragment;

    SyncToggleListener(UserInfoView fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.user.setSync(false);
        LogUtil.logInfo(LogUtil.getCallerInfo());
        fragment.updateSex(BooleanUtils.isTrue((Boolean) fragment.sexGroup.getTag()));
    }

}
