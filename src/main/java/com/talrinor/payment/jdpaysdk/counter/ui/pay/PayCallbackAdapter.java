/*
 * Handles submission outcomes for PayFragment: isEnabled shows loading through the activity, and
 * release and errors dismiss it. onData either navigates to the step named by nextStep when
 * pendingCheck is set, after storing the result, pay type code and message, or passes the result
 * straight to the activity. onEventWithData shows a configured dialog handled by
 * PayFragmentDialogListener or a toast, and onResult stores the result and moves to the SMS step.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.pay;

import android.widget.Toast;

import java.io.Serializable;

import com.talrinor.payment.jdpaysdk.counter.base.BaseViewCallback;
import com.talrinor.payment.jdpaysdk.counter.data.ConfigInfo;
import com.talrinor.payment.jdpaysdk.counter.data.CounterResult;
import com.talrinor.payment.jdpaysdk.track.Tracker;
import com.talrinor.payment.jdpaysdk.util.CounterNavigator;
import com.talrinor.payment.jdpaysdk.util.ListUtils;
import com.talrinor.payment.jdpaysdk.widget.ToastHelper;
import com.talrinor.payment.jdpaysdk.widget.dialog.DialogPresenter;

class PayCallbackAdapter extends BaseViewCallback {
    final PayFragment owner;

    PayCallbackAdapter(PayFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onEventDetail(int resultCode, String message, String errorCode) {
        owner.dismissLoading();
        // The failure is recorded in the shared passwordMode before a long toast shows the
        // message.
        owner.payData.passwordMode = "JDP_PAY_FAIL";
        Toast.makeText(owner.getActivity(), message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onData(Object data, Serializable message) {
        // data is cast to CounterResult without a check in both branches, so the caller must
        // deliver that type.
        if (owner.payData.pendingCheck) {
            if (message != null) {
                owner.payData.payInfoDesc = message.toString();
            }
            owner.payData.payTypeCode = ((CounterResult) data).payTypeCode;
            if (message != null) {
                owner.payData.payInfoDesc = message.toString();
            }
            owner.payData.payResult = (CounterResult) data;
            owner.payData.loading = true;
            // The stored result and nextStep decide where CounterNavigator sends the user.
            CounterNavigator.navigate(owner.getActivity(), "", ((CounterResult) data).nextStep, true, (CounterResult) data);
        } else {
            ((CounterActivity) owner.activity).handlePayResultInfo((CounterResult) data);
        }
    }

    @Override
    public void onEventWithData(String evTitle, String evDesc, Object evData) {
        if (owner.isAdded()) {
            // Only a ConfigInfo with at least one option gets a dialog, and only while the
            // fragment is added; otherwise the title is shown as a toast.
            if (evData != null && evData instanceof ConfigInfo
                    && !ListUtils.isEmpty(((ConfigInfo) evData).options)) {
                Tracker.track(((ConfigInfo) evData).extra);
                DialogPresenter dialogPresenter = new DialogPresenter(owner.activity);

                dialogPresenter.setCallback(new PayFragmentDialogListener(this, dialogPresenter));

                ((CounterActivity) owner.activity).deliverResultToWidget(evTitle, (ConfigInfo) evData, dialogPresenter);
            } else {
                ToastHelper.makeText(evTitle).show();
            }
        }
    }

    @Override
    public boolean isEnabled() {
        // Reports as enabled whatever showLoadingMessage returns.
        return owner.activity.showLoadingMessage(null);
    }

    @Override
    public void release() {
        owner.dismissLoading();
    }

    @Override
    public void onResult(Object data, Serializable desc) {

        // A null desc leaves the earlier payInfoDesc in place, and data that is not a
        // CounterResult leaves payResult unchanged.
        if (desc != null) {
            owner.payData.payInfoDesc = desc.toString();
        }
        if (data != null && data instanceof CounterResult) {
            owner.payData.payResult = (CounterResult) data;
        }
        // Unlike the combination page's callback, this one enables payState and sets loading
        // before showing the SMS step.
        owner.payData.payState.enabled = true;
        owner.payData.loading = true;
        ((CounterActivity) owner.activity).showSmsFragment();
    }
}
