/*
 * Receives the result of verifying a chosen coupon and updates the shared payment state held in
 * the fragment's model. onStart and onFinish wrap the request in the activity's loading indicator.
 * A success with a non-empty list of pay-way items makes the new PayWayInfo replace
 * payState.selectedWay, and the previous value is kept in savedCoupon so a back press can restore
 * it. Any other success is routed to onFailure, which shows a toast with the message and clears
 * the hint and the selected way.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.pay;

import com.talrinor.core.ResultNotifier;
import com.talrinor.payment.jdpaysdk.counter.data.PayChannel;
import com.talrinor.payment.jdpaysdk.counter.data.PayWayInfo;
import com.talrinor.payment.jdpaysdk.track.Tracker;
import com.talrinor.payment.jdpaysdk.util.ListUtils;
import com.talrinor.payment.jdpaysdk.widget.ToastHelper;

/**
 * 验证优惠券回调.
 *
 */
class CouponCallback extends ResultNotifier
{
    final CouponFragment outer;
    final PayChannel item;
    
    CouponCallback(CouponFragment couponFragment, PayChannel item)
    {
        this.outer = couponFragment;
        this.item = item;
    }

    @Override
    protected boolean onStart()
    {
        // The boolean from showLoadingMessage becomes onStart's result.
        return outer.activity.showLoadingMessage(null);
    }

    @Override
    protected void onFinish()
    {
        outer.activity.dismissLoading();
    }

    @Override
    protected void onFailure(int expCode, String msg)
    {
        Tracker.track("");
        ToastHelper.makeText(msg).show();
        // After a failure manualSelect is always true.
        if(!outer.model.payState.manualSelect){
            outer.model.payState.manualSelect = true;
        }
        outer.model.payState.hint = "";
        outer.model.payState.selectedWay = null;
    }

    @Override
    protected void onSuccess(Object obj, String msg)
    {
        onVerified((PayWayInfo) obj, msg);
    }

    /**
     * 校验成功：支付方式变化时进入分期选择，否则更新并返回
     */
    protected void onVerified(PayWayInfo data, String msg)
    {
        if(data!=null && data.payWay!=null && !ListUtils.isEmpty(data.payWay.items)){
            outer.savedCoupon = outer.model.payState.selectedWay;
            outer.model.payState.selectedWay = data;
            // When the verified pay way's code differs from the current details code, an
            // installment option must be chosen first. newCard is cleared, and the channelCode is
            // parked in hint, which FenqiItemClickListener later copies into channelList.code.
            if(!outer.model.getPayOption().details.code.equals(data.payWay.code)){
                outer.model.payState.newCard = false;
                outer.model.payState.hint = item.channelCode;
                outer.activity.pushFragment( new FenqiOptionFragment());
            }
            else{
                // For the same pay way, the coupon and the verified details are applied to the pay
                // option directly and the screen goes back.
                outer.model.payState.newCard = true;
                outer.model.payState.hint = "";
                outer.model.getPayOption().channelList.code = item.channelCode;
                outer.model.getPayOption().details = data.payWay;
                outer.activity.goBack();
            }
            // Runs in both branches, and needs couponAdapter to be non-null.
            outer.couponAdapter.notifyDataSetChanged();
        }
        else {
            // A null result or an empty item list is treated as a failure with code 1.
            onFailure(1, msg);
        }
    }
}
