/*
 * Handles the channel query for a PayInfoFragment: it stores the returned channels under the
 * currently selected channel and then opens CouponFragment. A null or empty list is treated as a
 * failure with code 1, which records an event, runs the base failure handling and toasts the
 * message.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.pay;

import com.talrinor.core.ResultNotifier;
import com.talrinor.payment.jdpaysdk.counter.data.ChannelList;
import com.talrinor.payment.jdpaysdk.track.Tracker;
import com.talrinor.payment.jdpaysdk.util.ListUtils;
import com.talrinor.payment.jdpaysdk.widget.ToastHelper;

class QueryCallback extends ResultNotifier {
    final PayInfoFragment fragment;

    QueryCallback(PayInfoFragment fragment) {
        this.fragment = fragment;
    }

    protected void handleQueryResult(ChannelList list, String message) {
        if (this.fragment.isAdded()) {
            if (list == null || ListUtils.isEmpty(list.channels)) {
                onFailure(1, message);
            } else if (this.fragment.payData.isChannelValid()) {
                // The list is written into the config's entry for the current channel, looked up
                // by id, and that entry is then made current again so the selection points at the
                // updated object.
                this.fragment.payData.counterProcessor.getPayConfig().getChannel(this.fragment.payData.getCurrentChannel().id).bizInfo.channels = list.channels;
                this.fragment.payData.setCurrentChannel(this.fragment.payData.counterProcessor.getPayConfig().getChannel(this.fragment.payData.getCurrentChannel().id));
                // Cleared before the next page is pushed, marking that the channels for this
                // selection are already loaded.
                this.fragment.payState.needQueryChannel = false;
                this.fragment.activity.pushFragment(new CouponFragment());
            }
        }
    }

    @Override
    protected void onFinish() {
        if (this.fragment.isAdded()) {
            this.fragment.dismissLoading();
        }
    }

    @Override
    protected void onFailure(int code, String message) {
        Tracker.onEvent("");
        super.onFailure(code, message);
        ToastHelper.makeText(message).show();
    }

    @Override
    protected boolean onStart() {
        return this.fragment.showLoadingMessage(null);
    }

    @Override
    protected void onSuccess(Object data, String message) {
        handleQueryResult((ChannelList) data, message);
    }
}
