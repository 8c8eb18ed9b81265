/*
 * Applies the tapped installment option to the shared pay option, and needs the adapter's context
 * to be a BaseActivity. If newCard is false, as CouponCallback leaves it after a pay-way change,
 * it also commits the coupon code parked in hint and this detail's items. It then sets newCard and
 * replaces the screen with PayInfoFragment. Otherwise only details.code changes and the activity
 * goes back.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.pay;

import android.view.View;

import com.evtelin.event.EventFactory;
import com.talrinor.payment.jdpaysdk.counter.base.BaseActivity;
import com.talrinor.payment.jdpaysdk.counter.data.Discount;
import com.talrinor.payment.jdpaysdk.track.Tracker;

/**
 * 选择分期信息
 *
 */
class FenqiItemClickListener implements View.OnClickListener
{
    final FenqiAdapter outer;

    FenqiItemClickListener(FenqiAdapter payWayListAdapter)
    {
        outer = payWayListAdapter;
    }

    @Override
    public void onClick(View v)
    {
        BaseActivity activity = (BaseActivity)outer.context;
        outer.model.payState.manualSelect = true;
        Discount item = (Discount)v.getTag();
        if(!outer.model.payState.newCard){
            outer.model.payState.newCard = true;
            outer.model.getPayOption().channelList.code = outer.model.payState.hint;
            outer.model.getPayOption().details.items = outer.detail.items;
            outer.model.getPayOption().details.code = item.discountCode;
            activity.replaceFragmentByClass(PayInfoFragment.class);
        }else{
            outer.model.getPayOption().details.code = item.discountCode;
            activity.goBack();
        }
        // Records the chosen discountCode as a tracking event after navigation has been requested.
        Tracker.track(EventFactory.create(item.discountCode));
    }
}
