/*
 * Forwards incoming-call notices to a BLE band. Call states arrive through CallStateListener into
 * phoneStateListener, which resolves the number to a contact name and posts it to a Handler.
 * handleMessage encodes each character into a chunk, queues the chunks in pendingChunks and sends
 * sendZi; each acknowledgment fires a local ACTION_REQUEST broadcast, and the receiver answers by
 * sending the next chunk, or send0028 once the queue is empty. When the call goes idle, a delayed
 * message pushes the end notice. register must run first and unregister undoes both registrations;
 * the call listener and the receiver do nothing while BLE is not ready.
 */
package com.ixdevia.iwan2.common.server;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;
import android.support.v4.content.LocalBroadcastManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.ixdevia.fitband.android.commons.log.LogUtil;
import com.ixdevia.iwan2.common.api.ble.AtCommands;
import com.ixdevia.iwan2.common.api.ble.BleCallbackAdapter;
import com.ixdevia.iwan2.common.app.broadcastreceiver.SafeBroadcastReceiver;
import com.ixdevia.iwan2.common.db.entity.Contacts;
import com.ixdevia.iwan2.common.server.ble.BlePacket;
import com.ixdevia.iwan2.font.CharEncoder;
import com.litesuits.common.b.a;

import dolphin.tools.util.StringUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import org.apache.commons.lang3.StringUtils;

/**
 * 来电提醒
 */
public class CallReminder implements Handler.Callback {

    /**
     * Values for Message.arg1 that tell handleMessage whether to send the end push (0) or start a
     * name transfer (1); Message.what is separate and does not pick the branch.
     */
    private final int ARG_DISMISS = 0;
    private final int ARG_INCOMING = 1;
    /**
     * Local broadcast action that drives the chunk transfer: sendRequestBroadcast posts it and the
     * receiver answers each one with one chunk.
     */
    public final static String ACTION_REQUEST = "fitbnad1." + CallReminder.class.getName();

    /**
     * Set on the first idle state with a number; while true, later idle states push the end notice
     * at once and handleMessage reschedules incoming messages every 6 seconds.
     */
    boolean repeating = false;

    Context context;
    Handler handler;

    PhoneStateListener phoneStateListener = new PhoneStateListener() {

        @Override
        public void onCallStateChanged(int state, String number) {
            LogUtil.logInfo("call state changed, state = " + state + ", incoming number = " + number);
            LogUtil.logInfo(AtCommands.bleIsReady(context) + "  ");
            if (!AtCommands.bleIsReady(context)) {// BLE 未就绪
                return;
            }

            int what = 0;

            if (TelephonyManager.CALL_STATE_IDLE == state) { // 电话拨号完毕 或 挂断

                what = ARG_DISMISS;
                // removeMessages matches Message.what, not arg1; incoming messages and their
                // repeats keep what 0, so they are dropped here while the delayed end message
                // (what 101) stays queued.
                handler.removeMessages(what);
                // After a first hang-up has been seen, a later idle state sends the end push
                // immediately instead of waiting.
                if (repeating) {
                    AtCommands.sendPush(context, "0", number);
                    return;
                }
                if (!StringUtil.isEmpty(number)) {
                    // First hang-up: the end push is delayed 16 seconds; arg1 0 makes
                    // handleMessage send push "0" with the number and also keeps that message from
                    // being rescheduled.
                    repeating = true;

                    {
                        Message message = new Message();
                        message.arg1 = what;
                        message.obj = number;
                        message.what = 101;
                        handler.sendMessageDelayed(message, 16000L);
                    }

                }

            } else if (TelephonyManager.CALL_STATE_RINGING == state) { // 来电
                what = ARG_INCOMING;

                // Drops queued incoming messages (what 0) so a new ring starts a fresh transfer
                // instead of stacking repeats from an older one.
                handler.removeMessages(ARG_DISMISS);
                Message message = new Message();
                message.arg1 = what;
                // arg2 0 marks a first delivery; repeats set it to 1 so the name is not encoded
                // again.
                message.arg2 = 0;
                // The contacts-task lookup is tried first, then the content-provider query; if
                // neither finds a name, number becomes null and handleMessage sends push "1" with
                // an empty value.
                if (!StringUtil.isEmpty(number)) {
                    String contactName = lookupContactName(number);
                    if (!StringUtil.isEmpty(contactName)) {
                        number = contactName;
                    } else {
                        number = lookupName(number);
                    }
                }

                message.obj = number;
                handler.sendMessage(message);

            } else {
                // Any other state only clears queued what-0 messages; no push is sent.
                LogUtil.logInfo("通话中");
                handler.removeMessages(what);
            }
        }
    };


    /**
     * 电话侦听类
     */
    private a telephonyMonitor = new a();
    private com.litesuits.common.b.c stateListener = new CallStateListener(this);


    /**
     * 广播接收
     */
    private SafeBroadcastReceiver broadcastReceiver = new SafeBroadcastReceiver() {

        @Override
        public void onReceiveIntent(Context context, Intent intent) {
            // Checked on every request, so a queued chunk stays in pendingChunks while BLE is not
            // ready.
            if (!AtCommands.bleIsReady(CallReminder.this.context)) {// BLE 未就绪
                return;
            }
            if (ACTION_REQUEST.equals(intent.getAction())) {
                boolean isRequestSync = intent.getBooleanExtra("isRequest", true);
                // The head is removed before sending so the last-chunk flag is simply an empty
                // queue: with two chunks, the first send passes false and the second true.
                if (pendingChunks.size() > 0) {
                    byte[] data = pendingChunks.firstElement();
                    pendingChunks.removeElementAt(0);
                    AtCommands.send005B(CallReminder.this.context, data, pendingChunks.size() == 0, nextChunk);
                } else if (isRequestSync) {
                    AtCommands.send0028(CallReminder.this.context, "0");
                } else {
                    AtCommands.send0028(CallReminder.this.context, "");
                }
            }
        }
    };

    /**
     * Once the band has taken AT+ZI or a glyph, the next glyph (or the end) goes out.
     */
    private final BleCallbackAdapter nextChunk = new BleCallbackAdapter() {
        @Override
        public void onResult(BlePacket packet) {
            // A packet without a value does not advance the queue.
            if (packet.value != null) {
                sendRequestBroadcast(context, true);
            }
        }
    };

    /**
     * Vector synchronizes each access; chunks are added by handleMessage and consumed one per
     * ACTION_REQUEST broadcast.
     */
    Vector<byte[]> pendingChunks = new Vector<byte[]>();

    /**
     * Must run before calls are handled: the receiver moves the chunk transfer forward, and
     * stateListener is handed to telephonyMonitor.
     */
    public void register() {
        IntentFilter filter = new IntentFilter(ACTION_REQUEST);
        LocalBroadcastManager
                .getInstance(context)
                .registerReceiver(broadcastReceiver, filter);
        // 注册电话监听广播
        this.telephonyMonitor.a(context, stateListener);
    }

    @Override
    public boolean handleMessage(Message msg) {

        // The contact name or number, or null when the lookup found nothing.
        String str = (String) msg.obj;

        // An empty text ignores arg1 and sends push "1" with an empty value; an incoming message
        // is still rescheduled below while repeating.
        if (StringUtil.isEmpty(str)) {
            AtCommands.sendPush(context, "1", "");
        } else {
            switch (msg.arg1) {
                case ARG_DISMISS:// 结束打电话-----------------------------------------------
                    AtCommands.sendPush(context, "0", str);
                    break;
                case ARG_INCOMING:// 接电话-----------------------------------------------
                    // A transfer already under way is left alone; only an empty queue starts a new
                    // transfer or, for a repeat, sends the request broadcast again.
                    if (pendingChunks.size() == 0) {
                        // a repeated message only asks the band to request again
                        if (msg.arg2 == 1) {
                            sendRequestBroadcast(context, true);
                            break;
                        }
                        try {
                            LogUtil.logInfo("来电提醒 名称 = " + str);
                            // If encoding throws, the queue stays empty but sendZi still goes out,
                            // so the first request after the acknowledgment sends send0028 with
                            // "0".
                            ArrayList<byte[]> chunks = encodeChars(str);
                            if (chunks != null) {
                                pendingChunks.clear();
                                pendingChunks.addAll(chunks);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        AtCommands.sendZi(context, nextChunk);
                    }
                    break;
                default:
                    break;
            }
        }
        // A repeat copies arg1, what and obj but sets arg2 to 1, so a repeated incoming message
        // only resends the request broadcast.
        // The end push goes out once.
        if (repeating && msg.arg1 != ARG_DISMISS) {
            // repeat every 6 seconds
            Message nxt = new Message();
            nxt.arg1 = msg.arg1;
            nxt.arg2 = 1;
            nxt.what = msg.what;
            nxt.obj = msg.obj;
            handler.sendMessageDelayed(nxt, 6000L);
        }

        // Returning false lets the Handler also run its own handleMessage, which does nothing on a
        // plain Handler.
        return false;
    }

    /**
     * Static so the acknowledgment callback and the repeats can start the next step;
     * LocalBroadcastManager delivers it asynchronously and only to receivers registered with it in
     * this process.
     */
    public synchronized static void sendRequestBroadcast(Context context, boolean isRequestSync) {
        Intent intent = new Intent(ACTION_REQUEST);
        intent.putExtra("isRequest", isRequestSync);
        LocalBroadcastManager
                .getInstance(context)
                .sendBroadcast(intent);
    }

    public void unregister() {
        // 注销广播
        LocalBroadcastManager
                .getInstance(context)
                .unregisterReceiver(broadcastReceiver);
        this.telephonyMonitor.a(this.context);
    }

    /**
     * 查询联系人
     */
    final String lookupName(String number) {
        // Falls back to a suffix match: the "%" prefix lets LIKE match stored numbers with a
        // country code, e.g. "5550100" finds a contact saved as "+1 555 0100". Numbers of three
        // characters or fewer get no second try.
        String name = queryDisplayName(number);
        if (StringUtils.isBlank(name))
            if (number.length() > 3) {
                number = "%" + number;
                name = queryDisplayName(number);
            }
        return name;
    }

    @SuppressWarnings("TryFinallyCanBeTryWithResources")
    private String queryDisplayName(String number) {
        String name = null;
        // Spaces are stripped from the stored number column (data1) before the LIKE match, so "555
        // 0100" matches "5550100".
        Cursor cursor = context.getContentResolver().query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER},
                "replace(data1,' ','') like ?", new String[]{number}, null);
        LogUtil.logWithCaller(LogUtil.getCallerInfo(), "getDisplayName phoneNum = " + number);
        try {
            if (cursor != null) {
                String tempName = "";

                // Keeps the longest display name among the matches; on equal length the later row
                // wins because of <=. No rows or only blank names give null.
                while (cursor.moveToNext()) {
                    if (tempName.length() <= cursor.getString(0).length()) {
                        tempName = cursor.getString(0);
                    }
                    LogUtil.logInfo("1 = " + tempName);
                }
                if (StringUtils.isBlank(tempName)) {
                    return name;
                } else {
                    return tempName;
                }
            }
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return name;
    }

    final String lookupContactName(String number) {
        // Same two-step lookup as lookupName, but through ContactsLookupTask.
        String name = queryContactName(number);
        if (StringUtils.isBlank(name)) {
            if (number.length() > 3) {
                number = "%" + number;
                name = queryContactName(number);
            }
        }
        return name;
    }

    @SuppressWarnings("unchecked")
    private String queryContactName(String number) {
        String name = null;
        // The value returned by execute is cast to the contact list; a null or empty list gives
        // null.
        List<Contacts> retContactList = (List<Contacts>) new ContactsLookupTask(this, context).execute(new String[]{number});
        if (retContactList != null && retContactList.size() > 0) {

            // keep the contact with the shortest phone number
            Contacts retContact = null;
            // Strict > keeps the first of equally short numbers; e.g. "5550100" is chosen over
            // "+15550100".
            for (Contacts contact : retContactList) {
                if (retContact == null
                        || (retContact.getPhoneNumber().length() > contact.getPhoneNumber().length())) {
                    retContact = contact;
                }
            }
            LogUtil.logWithCaller(LogUtil.getCallerInfo(), "contacts name = " + retContact);
            name = retContact.getDisplayName();
        }
        return name;
    }

    /**
     * 数据编码
     *
     * @throws IOException
     */
    private ArrayList<byte[]> encodeChars(String str) throws IOException {
        // One chunk per UTF-16 char, so a three-letter name yields three chunks and a character
        // outside the BMP yields two.
        final char[] chars = str.toCharArray();
        ArrayList<byte[]> bytesOfChars = new ArrayList<byte[]>();
        for (char aChar : chars) {
            bytesOfChars.add(CharEncoder.encode(context, aChar));
        }
        return bytesOfChars;
    }

    public CallReminder(Context context) {
        this.context = context;
        // Handler(Callback) binds to the calling thread's Looper, so this must be constructed on a
        // thread that has one.
        this.handler = new Handler(this);
    }

}
