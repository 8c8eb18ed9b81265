/*
 * Pays with a given method after a risk check: start() posts a 3-second timeout, then asks the
 * activity's risk manager to encrypt data with a RiskResultCallback holding this controller. The
 * first message the handler sees while awaitingResult is true calls submit() once. submit() writes
 * the method and token into the pay context and hands it to the counter processor with a
 * CounterCallback. The Handler is made in the constructor, so this must be built on a Looper
 * thread.
 */
package com.talrinor.payment.jdpaysdk.util;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.talrinor.payment.jdpaysdk.StringRes;
import com.talrinor.payment.jdpaysdk.counter.base.BaseActivity;
import com.talrinor.payment.jdpaysdk.counter.base.BaseFragment;
import com.talrinor.payment.jdpaysdk.counter.data.PayMethod;
import com.talrinor.payment.jdpaysdk.counter.ui.pay.PayData;
import com.talrinor.payment.jdpaysdk.track.Tracker;

/**
 * 继续支付(CONTINUEPAY): 用给定的支付方式先做风控(3 秒未回则不带风控结果), 再提交支付;
 * 结果由 CounterCallback 处理
 */
public class RiskPayController {
    PayData payData = null;
    BaseActivity activity = null;
    BaseFragment fragment = null;
    String riskResult = "";
    /**
     * True from start() until the first handled message, so a later message, such as a timeout
     * after a result, does nothing.
     */
    boolean awaitingResult;
    Handler handler;
    Message message;
    private PayMethod payMethod = null;

    public RiskPayController(BaseFragment fragment, PayMethod payMethod, PayData payData) {
        this.fragment = fragment;
        this.payMethod = payMethod;
        this.payData = payData;
        this.activity = fragment.getBaseActivity();
        this.message = new Message();
        this.handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // A message with what 1 submits riskResult; any other what, such as the timeout's
                // 3, submits an empty token.
                if (awaitingResult) {
                    awaitingResult = false;
                    submit(msg.what == 1 ? riskResult : "");
                }
            }
        };
    }

    public synchronized void start() {
        this.awaitingResult = true;
        try {
            this.handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    message = new Message();
                    message.what = 3;
                    handler.sendMessage(message);
                }
            }, 3000);
            // If this throws, the timeout is already posted, so payment still goes ahead without a
            // risk token after 3 seconds.
            this.activity.riskManager.encryptData(this.activity, this.activity.getResources().getString(StringRes.app_name), "", "TDSDK_TYPE_PAYVERIFY_QUERY", new RiskResultCallback(this));
        } catch (Exception e) {
            Tracker.onEvent("");
        }
    }

    void submit(String riskToken) {
        this.payData.getPayContext().payMethod = this.payMethod;
        // An empty token is stored as null rather than as an empty string.
        this.payData.getPayContext().payToken = TextUtils.isEmpty(riskToken) ? null : riskToken;
        this.payData.counterProcessor.pay(this.activity, this.payData.getPayContext(), new CounterCallback(this));
    }
}
