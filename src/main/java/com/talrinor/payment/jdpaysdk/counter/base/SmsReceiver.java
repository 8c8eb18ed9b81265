/*
 * Handles incoming SMS broadcasts. It decodes each PDU in the extras, asks the shared state to
 * extract a code from the sender and body, and keeps the code from the message with the greatest
 * timestamp. If a code is found it is stored with its time, listeners are notified, and
 * smsReceived is set, which makes SmsContentObserver stop scanning.
 */
package com.talrinor.payment.jdpaysdk.counter.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;
import android.text.TextUtils;

/**
 * 短信广播接收
 */
class SmsReceiver extends BroadcastReceiver {

    final EventBusHolder state;

    SmsReceiver(EventBusHolder state) {
        this.state = state;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null)
            return;

        Bundle bundle = intent.getExtras();
        if (bundle == null)
            return;

        Object[] pdus = (Object[]) bundle.get("pdus");
        if (pdus == null || pdus.length <= 0)
            return;

        SmsMessage msg = null;
        long ts = 0;
        String code = null;

        for (int i = 0; i < pdus.length; i++) {
            try {
                msg = SmsMessage.createFromPdu((byte[]) pdus[i]);
                if (msg != null) {
                    String body = msg.getMessageBody();
                    String from = msg.getOriginatingAddress();
                    long tsReceipt = msg.getTimestampMillis();
                    // ts starts at 0, so a message needs a positive timestamp to count, and PDUs
                    // that fail to parse are skipped by the catch below.
                    if (!TextUtils.isEmpty(from) && tsReceipt > ts) {
                        String smsCode = state.extractCode(from, body);
                        if (!TextUtils.isEmpty(smsCode)) {
                            code = smsCode;
                            ts = tsReceipt;
                        }
                    }
                }
            } catch (Exception ignored) {
            }
        }

        synchronized (state) {
            // Unlike the observer, this does not check smsReceived, so a later broadcast replaces
            // an earlier code.
            if (!TextUtils.isEmpty(code) && ts > 0) {
                state.smsCode = code;
                state.lastSmsTime = ts;
                state.notifyCodeReceived();
                state.smsReceived = true;
            }
        }
    }
}
