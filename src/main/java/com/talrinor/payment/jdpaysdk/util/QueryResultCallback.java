package com.talrinor.payment.jdpaysdk.util;

import android.os.Message;
import android.util.Log;

import com.jd.jr.risk.core.Callback;
import com.talrinor.payment.jdpaysdk.track.Tracker;

class QueryResultCallback implements Callback {
    final PayVerifyController controller;

    QueryResultCallback(PayVerifyController payVerifyController) {
        this.controller = payVerifyController;
    }

    @Override
    public void onResult(int code, String result) {
        String empty = "";
        Log.e(empty, new StringBuilder(String.valueOf(code)).toString());
        if (code == 0) {
            Tracker.onEvent(empty);
            this.controller.riskResult = result;
            this.controller.message = new Message();
            this.controller.message.what = 1;
            this.controller.handler.sendMessage(this.controller.message);
        } else if (code == 1) {
            Tracker.onEvent(empty);
            this.controller.riskResult = empty;
            this.controller.message = new Message();
            this.controller.message.what = 2;
            this.controller.handler.sendMessage(this.controller.message);
        }
    }
}
