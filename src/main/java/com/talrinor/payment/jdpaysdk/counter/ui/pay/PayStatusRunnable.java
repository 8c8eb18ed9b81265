/*
 * Delayed task for CombinationPayFragment that sends code 3 through its handler, the same pattern
 * and code DelayedPayMessageRunnable uses for PayInfoFragment.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.pay;

import android.os.Message;

class PayStatusRunnable implements Runnable {
    final CombinationPayFragment owner;

    PayStatusRunnable(CombinationPayFragment combinationPayFragment) {
        this.owner = combinationPayFragment;
    }

    @Override
    public void run() {
        // A new Message is built on each run because a sent Message cannot be reused.
        this.owner.msg = new Message();
        this.owner.msg.what = 3;
        this.owner.handler.sendMessage(this.owner.msg);
    }
}
