/*
 * Handles taps on a row of the combination channel list: an enabled channel becomes the current
 * choice, the list redraws, the fragment applies the channel and the tap is tracked.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.pay;

import android.view.View;
import android.widget.AdapterView;

import com.evtelin.event.EventFactory;
import com.talrinor.payment.jdpaysdk.config.SdkConfig;
import com.talrinor.payment.jdpaysdk.counter.data.PayChannel2;
import com.talrinor.payment.jdpaysdk.track.Tracker;

class CombinationItemClickListener implements AdapterView.OnItemClickListener {
    final CombinationPayFragment owner;

    CombinationItemClickListener(CombinationPayFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        PayChannel2 channel = (PayChannel2) parent.getAdapter().getItem(position);
        // Rows for disabled channels are ignored, so the selection, the display and the tracking
        // all stay unchanged.
        if (channel.enabled) {
            // couponId is the same key that initViews matches against when it restores the default
            // choice.
            owner.dataHolder.payOptions.couponId = channel.id;
            owner.adapter.notifyDataSetChanged();
            owner.applyChannel(channel, owner.combinationPaid);
            Tracker.track(EventFactory.create(SdkConfig.fallbackUrl, channel.text));
        }

    }
}
