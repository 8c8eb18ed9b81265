/*
 * Decides which risk result to submit once a query is answered or times out. Message 1 submits the
 * stored riskResult; message 2 and any other code, including the timeout's 3, submit an empty
 * string. Each acts only while awaitingResult is true, then clears it. Example: a check that
 * answers after one second sends 1 and submits, and the timeout message at three seconds is then
 * ignored.
 */
package com.talrinor.payment.jdpaysdk.util;

import android.os.Handler;
import android.os.Message;

class QueryHandler extends Handler {
    final PayVerifyController controller;

    QueryHandler(PayVerifyController payVerifyController) {
        this.controller = payVerifyController;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                if (this.controller.awaitingResult) {
                    this.controller.submitPayment(this.controller.riskResult);
                    this.controller.awaitingResult = false;
                    break;
                }
                break;
            case 2:
                if (this.controller.awaitingResult) {
                    this.controller.submitPayment("");
                    this.controller.awaitingResult = false;
                    break;
                }
                break;
            default:
                if (this.controller.awaitingResult) {
                    this.controller.submitPayment("");
                    this.controller.awaitingResult = false;
                    break;
                }
                break;
        }
    }
}
