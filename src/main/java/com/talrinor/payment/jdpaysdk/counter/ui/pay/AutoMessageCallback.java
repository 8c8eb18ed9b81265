/*
 * Network result handler that, on success, serializes a channel group with at least one channel to
 * JSON and stores it with the group's name in shared preferences. It then refreshes the static
 * auto-message list in EventBusHolder from the activity, unless an earlier step threw. Failures go
 * to the base ResultNotifier handling.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.pay;

import android.util.Log;

import com.talrinor.core.ResultNotifier;
import com.talrinor.payment.jdpaysdk.counter.base.EventBusHolder;
import com.talrinor.payment.jdpaysdk.counter.data.ChannelGroup;
import com.talrinor.payment.jdpaysdk.util.JsonUtil;
import com.talrinor.payment.jdpaysdk.util.SpUtil;

class AutoMessageCallback extends ResultNotifier {
    final CounterActivity activity;

    AutoMessageCallback(CounterActivity counterActivity) {
        super();
        this.activity = counterActivity;
    }


    // Caches the received channel group and its digest, then refreshes the shared message list.
    protected void handleGroup(ChannelGroup channelGroup, String str) {
        try {

            // Null or empty groups leave the stored values as they were, but the list refresh
            // below still runs.
            if (channelGroup != null&&channelGroup.channels!=null&&channelGroup.channels.size()>0) {
                String responseStr= JsonUtil.toJson(channelGroup, ChannelGroup.class);
                SpUtil.putString(activity, "AUTO_MSG_READ_KEY",responseStr);
                SpUtil.putString(activity, "MD5_KEY",channelGroup.name);
                Log.e("",channelGroup.name + responseStr);
            }
            EventBusHolder.autoMsgList = activity.getAutoMsgList();

        } catch (Exception e) {
        }
    }

    @Override
    protected boolean onStart() {
        // Returns true unconditionally, with no network or loading check, unlike the other
        // callbacks here.
        return true;
    }

    @Override
    protected void onFinish() {

    }

    @Override
    protected void onFailure(int i, String str) {
        super.onFailure(i, str);
    }

    @Override
    protected void onSuccess(Object obj, String str) {
        // The cast runs outside the try block in handleGroup, so a result that is not a
        // ChannelGroup throws ClassCastException here.
        handleGroup((ChannelGroup) obj, str);
    }
}
