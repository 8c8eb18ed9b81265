/*
 * Applies the installment plan tagged on the clicked row. It sets enableBack and writes the plan's
 * discountCode into the adapter's defaultPlan and, when present, into the current channel's
 * fenqiDetail. It then goes back and tracks the code. The adapter's context must be a
 * BaseActivity, and both payData and defaultPlan must be non-null.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.pay;

import android.view.View;

import com.evtelin.event.EventFactory;
import com.talrinor.payment.jdpaysdk.counter.base.BaseActivity;
import com.talrinor.payment.jdpaysdk.counter.data.Discount;
import com.talrinor.payment.jdpaysdk.track.Tracker;

class CombinationFenqiItemClickListener implements View.OnClickListener {

    final CombinationFenqiAdapter adapter;

    CombinationFenqiItemClickListener(CombinationFenqiAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        BaseActivity activity = (BaseActivity) adapter.context;

        adapter.payData.payState.enableBack = true;

        Discount plan = (Discount) v.getTag();
        adapter.defaultPlan.code = plan.discountCode;
        if (adapter.payData != null && adapter.payData.payChannel != null
                && adapter.payData.payChannel.fenqiDetail != null) {
            adapter.payData.payChannel.fenqiDetail.code = plan.discountCode;
        }
        activity.goBack();
        Tracker.track(EventFactory.create(plan.discountCode));
    }
}
