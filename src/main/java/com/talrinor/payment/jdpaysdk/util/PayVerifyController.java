/*
 * Runs a risk check, then submits the bank info for payment and refreshes the counter from the
 * reply. queryPayResult posts a 3-second timeout and asks the activity's riskManager for encrypted
 * data. QueryResultCallback (messages 1 and 2) and DelayedQueryRunnable (message 3) both go
 * through QueryHandler, and only the first message handled while awaitingResult is set calls
 * submitPayment. PayQueryCallback then feeds the reply to updatePayOption when modes is 0, or to
 * updatePayInfo otherwise. The helper classes read and write riskResult, awaitingResult, handler
 * and message directly.
 */
package com.talrinor.payment.jdpaysdk.util;

import android.os.Handler;
import android.os.Message;

import com.talrinor.payment.jdpaysdk.StringRes;
import com.talrinor.payment.jdpaysdk.config.SdkConfig;
import com.talrinor.payment.jdpaysdk.counter.base.BaseActivity;
import com.talrinor.payment.jdpaysdk.counter.base.BaseFragment;
import com.talrinor.payment.jdpaysdk.counter.data.BankInfo;
import com.talrinor.payment.jdpaysdk.counter.data.CounterResponse;
import com.talrinor.payment.jdpaysdk.counter.data.ExtraInfo;
import com.talrinor.payment.jdpaysdk.counter.data.PayMethod;
import com.talrinor.payment.jdpaysdk.counter.ui.option.ListenerDispatcher;
import com.talrinor.payment.jdpaysdk.counter.ui.payoption.PayOptionInfo;
import com.talrinor.payment.jdpaysdk.counter.ui.pay.CounterActivity;
import com.talrinor.payment.jdpaysdk.counter.ui.pay.PayData;
import com.talrinor.payment.jdpaysdk.counter.ui.pay.PayInfoFragment;
import com.talrinor.payment.jdpaysdk.track.Tracker;
import com.talrinor.payment.jdpaysdk.util.crypto.DesDecryptor;

public class PayVerifyController {
    PayData payData = null;
    BaseActivity activity = null;
    /**
     * Holds encrypted risk data from a successful check, or an empty string; message 1 submits it.
     */
    String riskResult = "";
    /**
     * True while a submission is still due; the first handled message clears it, so later messages
     * are ignored.
     */
    boolean awaitingResult;
    Handler handler;
    /**
     * Each sender reassigns this to a fresh Message, since a Message that has already been sent
     * cannot be sent again.
     */
    Message message;
    private BaseFragment fragment = null;
    private final int msgRiskSuccess = 1;
    private final int msgRiskFail = 2;
    private final int msgTimeout = 3;
    /**
     * 0 routes the submit reply to updatePayOption; any other value routes it to updatePayInfo.
     */
    int modes = -1;

    public PayVerifyController(BaseFragment fragment, PayData payData, int mode) {
        this.fragment = fragment;
        this.payData = payData;
        this.modes = mode;
        // The fragment must be hosted in a CounterActivity, or this cast throws
        // ClassCastException; updatePayInfo casts the activity again.
        this.activity = (CounterActivity) fragment.getBaseActivity();
        this.awaitingResult = true;
        this.message = new Message();
        // QueryHandler uses the implicit Handler constructor, so this constructor must run on a
        // thread that has a Looper.
        this.handler = new QueryHandler(this);
    }

    /**
     * Copies a reply into payData, stores its extra info through SdkConfig, and dispatches a
     * PayOptionInfo carrying the selected method's pay type to the fragment. A null reply, or one
     * without payment methods, changes nothing.
     */
    void updatePayOption(CounterResponse sdkCounterResponse) {
        if (sdkCounterResponse != null && !ListUtils.isEmpty(sdkCounterResponse.payMethods)) {
            this.payData.counterProcessor.applyResponse(sdkCounterResponse);
            this.payData.initPayOption();
            this.payData.payState.shipping = sdkCounterResponse.shipping;
            this.payData.payState.bankInfo = sdkCounterResponse.bankInfo;
            this.payData.verifyCode = sdkCounterResponse.verifyCode;
            this.payData.verifyToken = sdkCounterResponse.verifyToken;
            this.payData.serialNumber = sdkCounterResponse.serialNumber;
            this.payData.checkPasswordToken = sdkCounterResponse.checkPasswordToken;
            this.payData.payTypeCode = sdkCounterResponse.payTypeCode;
            ExtraInfo extrainfo = sdkCounterResponse.coupon;
            if (extrainfo == null) {
                extrainfo = new ExtraInfo();
            }
            // account must be non-null, because its detail field is read and decrypted in place; a
            // null detail becomes an empty string.
            extrainfo.order = sdkCounterResponse.account;
            if (extrainfo.order.detail != null) {
                extrainfo.order.detail = DesDecryptor.decryptString(extrainfo.order.detail, "");
            } else {
                extrainfo.order.detail = "";
            }
            extrainfo.order = sdkCounterResponse.account;
            SdkConfig.setSdkHelper(extrainfo);
            PayOptionInfo option = new PayOptionInfo();
            if (this.payData != null && this.payData.counterProcessor != null) {
                this.payData.counterProcessor.fillPayOptionInfo(option);
            }
            // The label comes from a string resource, and the title is set only when a selected
            // pay method exists.
            option.setLabel(this.activity.getResources().getString(StringRes.counter_payoption_title));
            PayMethod payMethod = null;
            if (!(this.payData == null || this.payData.counterProcessor == null || this.payData.counterProcessor.getPayConfig() == null)) {
                payMethod = this.payData.counterProcessor.getPayConfig().getSelectedMethod();
            }
            if (payMethod != null) {
                option.title = payMethod.payType;
            }
            ListenerDispatcher.dispatch(this.fragment, option);
        }
    }

    /**
     * Applies the same payData update as updatePayOption, then resets the pay state and replaces
     * the current screen with PayInfoFragment instead of dispatching an option.
     */
    void updatePayInfo(CounterResponse sdkCounterResponse) {
        if (sdkCounterResponse != null && !ListUtils.isEmpty(sdkCounterResponse.payMethods)) {
            this.payData.counterProcessor.applyResponse(sdkCounterResponse);
            this.payData.initPayOption();
            this.payData.payState.shipping = sdkCounterResponse.shipping;
            this.payData.payState.bankInfo = sdkCounterResponse.bankInfo;
            this.payData.verifyCode = sdkCounterResponse.verifyCode;
            this.payData.verifyToken = sdkCounterResponse.verifyToken;
            this.payData.serialNumber = sdkCounterResponse.serialNumber;
            this.payData.checkPasswordToken = sdkCounterResponse.checkPasswordToken;
            this.payData.payTypeCode = sdkCounterResponse.payTypeCode;
            ExtraInfo extrainfo = sdkCounterResponse.coupon;
            if (extrainfo == null) {
                extrainfo = new ExtraInfo();
            }
            extrainfo.order = sdkCounterResponse.account;
            if (extrainfo.order.detail != null) {
                extrainfo.order.detail = DesDecryptor.decryptString(extrainfo.order.detail, "");
            } else {
                extrainfo.order.detail = "";
            }
            extrainfo.order = sdkCounterResponse.account;
            SdkConfig.setSdkHelper(extrainfo);
            ((CounterActivity) this.activity).resetPayState();
            this.activity.replaceFragmentByClass(PayInfoFragment.class);
        }
    }

    public void startPayVerifyQuery() {
        queryPayResult("TDSDK_TYPE_PAYVERIFY_QUERY");
    }

    /**
     * awaitingResult is set before the timeout is posted, so whichever answer arrives first can
     * submit.
     */
    public synchronized void queryPayResult(String eventName) {
        this.awaitingResult = true;
        try {
            // Submits without a risk result if the check has not answered within 3 seconds
            this.handler.postDelayed(new DelayedQueryRunnable(this), 3000);
            this.activity.riskManager.encryptData(this.activity, this.activity.getResources().getString(StringRes.app_name), "", eventName, new QueryResultCallback(this));
        } catch (Exception e2) {
            Tracker.onEvent("");
        }
    }

    /**
     * Without bank info the payment is marked as failed and the activity finishes, so no request
     * is sent.
     */
    public void submitPayment(String resultJson) {
        BankInfo bankInfo = this.payData.counterProcessor.getBankInfo();
        if (bankInfo == null) {
            this.payData.passwordMode = "JDP_PAY_FAIL";
            this.activity.finish();
            return;
        }
        // The risk result travels in cardType: the encrypted data for message 1, and an empty
        // string otherwise.
        bankInfo.cardType = resultJson;
        this.payData.counterProcessor.submitBankInfo(this.activity, bankInfo, new PayQueryCallback(this));
    }
}
