/*
 * Resumes a payment step that a CounterActivity left pending when a message reaches this Handler.
 * The handler reads and writes the activity's fields directly. The requesting flag gates every
 * branch, and bizCode picks which of payWithPassword, submitPayment or submitWithPassword runs.
 * For what == 1, pendingMessage supplies the argument. After dispatch, both bizCode and requesting
 * are cleared, so a pending step runs at most once and later messages are ignored until the
 * activity sets them again.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.pay;

import android.os.Handler;
import android.os.Message;

import com.talrinor.payment.jdpaysdk.track.Tracker;

class CounterHandler extends Handler {
    /**
     * Activity whose pending-request fields every branch reads and then resets.
     */
    final CounterActivity activity;

    CounterHandler(CounterActivity activity) {
        this.activity = activity;
    }

    // what == 1 continues the pending request with its stored message, any other result with an empty one
    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                // Without a pending request the message is dropped; a bizCode matching none of the
                // three names still has both flags cleared.
                if (this.activity.requesting) {
                    if ("JDPAY_COUNTER_PAY".equals(this.activity.bizCode)) {
                        this.activity.payWithPassword(this.activity.pendingMessage);
                    } else if ("JDPAY_COUNTER_PREPAREPAY".equals(this.activity.bizCode)) {
                        this.activity.submitPayment(this.activity.pendingMessage);
                    } else if ("JDPAY_COUNTER_CONTINUEPAY".equals(this.activity.bizCode)) {
                        this.activity.submitWithPassword(this.activity.pendingMessage);
                    }

                    this.activity.bizCode = null;
                    this.activity.requesting = false;
                }
                break;
            case 2:
                if (this.activity.requesting) {
                    if ("JDPAY_COUNTER_PAY".equals(this.activity.bizCode)) {
                        this.activity.payWithPassword("");
                    } else if ("JDPAY_COUNTER_PREPAREPAY".equals(this.activity.bizCode)) {
                        this.activity.submitPayment("");
                    } else if ("JDPAY_COUNTER_CONTINUEPAY".equals(this.activity.bizCode)) {
                        this.activity.submitWithPassword("");
                    }

                    this.activity.bizCode = null;
                    this.activity.requesting = false;
                }
                break;
            default:
                // Same dispatch as case 2, plus a Tracker event once the flags are cleared.
                if (this.activity.requesting) {
                    if ("JDPAY_COUNTER_PAY".equals(this.activity.bizCode)) {
                        this.activity.payWithPassword("");
                    } else if ("JDPAY_COUNTER_PREPAREPAY".equals(this.activity.bizCode)) {
                        this.activity.submitPayment("");
                    } else if ("JDPAY_COUNTER_CONTINUEPAY".equals(this.activity.bizCode)) {
                        this.activity.submitWithPassword("");
                    }

                    this.activity.bizCode = null;
                    this.activity.requesting = false;
                    Tracker.onEvent("");
                }
        }
    }
}
