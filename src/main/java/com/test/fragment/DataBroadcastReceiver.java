/*
 * Receives broadcasts for a Test7Fragment and prepends each payload to the fragment's text view,
 * so the newest message is shown on top.
 */
package com.test.fragment;

import android.content.Context;
import android.content.Intent;

import com.ixdevia.iwan2.common.app.broadcastreceiver.SafeBroadcastReceiver;

class DataBroadcastReceiver extends SafeBroadcastReceiver
{

    final Test7Fragment fragment;

    DataBroadcastReceiver(Test7Fragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onReceiveIntent(Context context, Intent intent) {
        String action = intent.getAction();
        // Intents with any other action are ignored.
        if(Test7Fragment.ACTION.equals(action)){
            String rightValue = intent.getStringExtra("data");
            // String concatenation turns a missing "data" extra into the text "null". For example,
            // current text "A" and data "B" gives "B\nA".
            fragment.textView.setText(rightValue + "\n" + fragment.textView.getText());
        }
    }
}
