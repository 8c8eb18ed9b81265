/*
 * Result callback for a pay-way request made from PayInfoView. onStart disables the shared pay
 * data and onFinish re-enables it, so the two bracket the request. A successful result is cast to
 * PayWayInfo. If the view's payParams fragment is still added and the result has pay-way items,
 * the result is stored in the pay state and copied into the current pay option along with the
 * requested channel code. A result with no items goes to onFailure, which shows the message as a
 * toast.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.pay;

import com.talrinor.core.ResultNotifier;
import com.talrinor.payment.jdpaysdk.config.SdkConfig;
import com.talrinor.payment.jdpaysdk.counter.data.PayChannel;
import com.talrinor.payment.jdpaysdk.counter.data.PayWayInfo;
import com.talrinor.payment.jdpaysdk.util.ListUtils;
import com.talrinor.payment.jdpaysdk.widget.ToastHelper;

class PayResponseCallback extends ResultNotifier {
    final PayInfoView owner;
    final PayData payData;
    final PayChannel payRequest;

    PayResponseCallback(PayInfoView payInfoView, PayData payData2, final PayChannel pay_request) {
        this.owner = payInfoView;
        this.payData = payData2;
        this.payRequest = pay_request;
    }

    @Override
    protected void onFailure(int ret, String result) {
        ToastHelper.makeText(result).show();
        // A failure re-enables input as well as showing the message.
        payData.enabled = true;
    }

    protected void onPayResponse(PayWayInfo pay_way_info, String message) {
        // If the fragment is no longer attached, the response is dropped and input is only
        // re-enabled.
        if (!owner.payParams.isAdded()) {
            payData.enabled = true;
        } else if (pay_way_info == null || pay_way_info.payWay == null || ListUtils.isEmpty(pay_way_info.payWay.items)) {
            // A missing PayWayInfo, pay way or item list is reported as failure code 1 with the
            // server's message.
            onFailure(1, message);
        } else {
            payData.payState.cardInfo = pay_way_info;
            payData.payState.payWayUpdated = true;
            payData.payState.payWayMessage = "";
            if (payData.getPayOption() != null) {
                if (payData.getPayOption().channelList != null) {
                    payData.getPayOption().channelList.code = payRequest.channelCode;
                }
                payData.getPayOption().details = pay_way_info.payWay;
            }
        }
    }

    @Override
    protected boolean onStart() {
        payData.enabled = false;
        return SdkConfig.isSdkEnabled();
    }

    @Override
    protected void onFinish() {
        payData.enabled = true;
    }

    @Override
    protected void onSuccess(Object obj, String str) {
        // Success data must be a PayWayInfo; any other non-null type throws ClassCastException
        // here.
        onPayResponse((PayWayInfo) obj, str);
    }
}
