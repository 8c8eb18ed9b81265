package com.talrinor.payment.jdpaysdk.counter.ui.pay;

import android.os.Message;
import android.util.Log;

import com.jd.jr.risk.core.Callback;
import com.talrinor.payment.jdpaysdk.track.Tracker;

class BirthdayPayRiskCallback implements Callback {
    final BirthdayPayFragment fragment0;

    BirthdayPayRiskCallback(BirthdayPayFragment fragment0){
        this.fragment0 = fragment0;
    }
    @Override
    public void onResult(int code, String token) {
        Log.e("","" + code);
        if (code == 0) {
            Tracker.onEvent("");
            fragment0.pendingPassword = token;
            fragment0.message = new Message();
            fragment0.message.what = 1;
            fragment0.handler.sendMessage(fragment0.message);
        } else if (code == 1) {
            Tracker.onEvent("");
            fragment0.pendingPassword = "";
            fragment0.message = new Message();
            fragment0.message.what = 2;
            fragment0.handler.sendMessage(fragment0.message);
        }
    }
}
