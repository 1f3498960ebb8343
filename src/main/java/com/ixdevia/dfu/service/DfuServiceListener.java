/*
 * Adapts the controller's callbacks to the service. Response checks go to checkResponse, and the
 * notification activity comes from the subclass's getActivityClass.
 */
package com.ixdevia.dfu.service;

import android.app.Activity;

class DfuServiceListener extends DfuCallbacks {
    final BaseDfuProfile service;

    DfuServiceListener(BaseDfuProfile service) {
        this.service = service;
    }

    @Override
    public boolean isResponseValid(byte[] response) {
        return service.checkResponse(response);
    }

    @Override
    public Class<? extends Activity> getNotificationActivity() {
        return service.getActivityClass();
    }
}
