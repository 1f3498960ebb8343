/*
 * Logs out after confirmation: it dismisses the dialog, turns off auto-login in AccountPrefs,
 * opens LoginActivity, finishes the home activity and stops MyService.
 */
package com.ixdevia.iwan2.module.home;

import android.app.Dialog;

import com.ixdevia.iwan2.common.app.service.MyService;
import com.ixdevia.iwan2.common.server.AccountPrefs;
import com.ixdevia.iwan2.module.userinfo.LoginActivity;

class LogoutConfirmListener implements fynn.app.i {

    final LogoutClickListener parent;

    LogoutConfirmListener(LogoutClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(Dialog dialog, int which) {
        dialog.dismiss();
        new AccountPrefs(parent.homeView.activity).setAutoLogin(false);
        LoginActivity.launch(parent.homeView.activity);
        // finish() only schedules the activity's end, so the activity can still serve as the
        // context for MyService.stop on the next line.
        parent.homeView.activity.finish();
        MyService.stop(parent.homeView.activity);
    }

}
