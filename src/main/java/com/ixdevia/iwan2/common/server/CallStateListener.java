/*
 * Translates the state passed to a into TelephonyManager codes, IncomingRing to CALL_STATE_RINGING
 * and everything else to CALL_STATE_IDLE, then hands it to the owner's phoneStateListener.
 */
package com.ixdevia.iwan2.common.server;

import android.telephony.TelephonyManager;

import com.litesuits.common.b.b;
import com.litesuits.common.b.c;

class CallStateListener implements c {
    final CallReminder owner;

    CallStateListener(CallReminder callReminder) {
        this.owner = callReminder;
    }

    @Override
    public void a(b state, String phoneNumber) {
        int callState;
        switch (state) {
            case IncomingRing:
                callState = TelephonyManager.CALL_STATE_RINGING;
                break;
            // Every state other than IncomingRing takes the hang-up path in CallReminder.
            default:
                callState = TelephonyManager.CALL_STATE_IDLE;
                break;
        }
        owner.phoneStateListener.onCallStateChanged(callState, phoneNumber);
    }
}
