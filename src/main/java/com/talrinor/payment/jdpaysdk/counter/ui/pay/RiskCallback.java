package com.talrinor.payment.jdpaysdk.counter.ui.pay;

import android.os.Message;
import android.util.Log;

import com.jd.jr.risk.core.Callback;
import com.talrinor.payment.jdpaysdk.track.Tracker;

class RiskCallback implements Callback {
    final CounterActivity activity;
    RiskCallback(CounterActivity counterActivity) {
        this.activity = counterActivity;
    }

    @Override
    public void onResult(int i, String str) {
        Log.e("",i+"");
        if (i == 0) {
            Tracker.track("");
            activity.pendingMessage = str;
            activity.message = new Message();
            activity.message.what = 1;
            activity.handler.sendMessage(activity.message);

        } else if (i == 1) {
            Tracker.track("");
            activity.pendingMessage = "";
            activity.message = new Message();
            activity.message.what = 2;
            activity.handler.sendMessage(activity.message);

        }

    }


}
