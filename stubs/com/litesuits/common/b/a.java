/*
 * Registers itself for phone-state and outgoing-call broadcasts and reports them as call states;
 * the outgoing flag, set by an outgoing call, keeps off-hook silent and makes idle report
 * OutgoingEnd.
 */
package com.litesuits.common.b;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.telephony.TelephonyManager;

/**
 * Stand-in for litesuits-common's PhoneReceiver under its shrunk name: listens to the system's
 * phone-state and outgoing-call broadcasts and tells its listener the call state.
 */
public class a extends BroadcastReceiver {

    private c listener;
    private boolean outgoing;

    /** Registers for the phone broadcasts; the listener gets each call state. */
    public void a(Context context, c listener) {
        this.listener = listener;
        IntentFilter filter = new IntentFilter(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
        filter.addAction(Intent.ACTION_NEW_OUTGOING_CALL);
        context.registerReceiver(this, filter);
    }

    /** Unregisters. */
    public void a(Context context) {
        context.unregisterReceiver(this);
        listener = null;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (listener == null) {
            return;
        }
        if (Intent.ACTION_NEW_OUTGOING_CALL.equals(intent.getAction())) {
            outgoing = true;
            listener.a(b.Outgoing, intent.getStringExtra(Intent.EXTRA_PHONE_NUMBER));
            return;
        }
        String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
        String number = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);
        if (TelephonyManager.EXTRA_STATE_RINGING.equals(state)) {
            outgoing = false;
            listener.a(b.IncomingRing, number);
        } else if (TelephonyManager.EXTRA_STATE_OFFHOOK.equals(state)) {
            if (!outgoing) {
                listener.a(b.Incoming, number);
            }
        } else if (TelephonyManager.EXTRA_STATE_IDLE.equals(state)) {
            listener.a(outgoing ? b.OutgoingEnd : b.IncomingEnd, number);
            outgoing = false;
        }
    }
}
