/*
 * Callback for a pay request started from PayInfoFragment; it updates that fragment's view and
 * PayData as results arrive. isEnabled starts the loader and lets the request run. onData routes a
 * result to the password screen, to a pending check's next step, or to the success animation.
 * onResult moves to SMS verification, while onEventWithData and onEventDetail report errors. An
 * OutOfMemoryError from a view call is caught and ignored, so the flow continues.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.pay;

import com.talrinor.payment.jdpaysdk.counter.base.BaseViewCallback;
import com.talrinor.payment.jdpaysdk.counter.data.ConfigInfo;
import com.talrinor.payment.jdpaysdk.counter.data.CounterResult;
import com.talrinor.payment.jdpaysdk.track.Tracker;
import com.talrinor.payment.jdpaysdk.util.CounterNavigator;
import com.talrinor.payment.jdpaysdk.util.ListUtils;
import com.talrinor.payment.jdpaysdk.widget.ToastHelper;
import com.talrinor.payment.jdpaysdk.widget.dialog.DialogPresenter;
import java.io.Serializable;

class PayInfoResultCallback extends BaseViewCallback {
    final PayInfoFragment owner;

    PayInfoResultCallback(PayInfoFragment payInfoFragment) {
        this.owner = payInfoFragment;
    }

    @Override
    public void onEventDetail(int resultCode, String message, String errorCode) {
        // Marks the attempt as failed first. The button is reset, then disabled after the toast,
        // so it ends up disabled.
        this.owner.payData.passwordMode = "JDP_PAY_FAIL";
        try {
            if (this.owner.payInfoView != null) {
                this.owner.payInfoView.resetPayButton();
            }
        } catch (OutOfMemoryError e) {
        }
        ToastHelper.makeText(message).show();
        if (this.owner.payInfoView != null && this.owner.payInfoView.payButton != null) {
            this.owner.payInfoView.payButton.setEnabled(false);
        }
    }

    @Override
    public boolean isEnabled() {
        // Always returns true, so the request always proceeds; the loader starts only when the
        // view exists.
        try {
            if (this.owner.payInfoView != null) {
                this.owner.payInfoView.startLoading();
            }
        } catch (OutOfMemoryError e) {
        }
        return true;
    }

    @Override
    public void onData(Object data, Serializable message) {
        // Results that arrive after the fragment is detached are dropped.
        if (this.owner.isAdded()) {
            // A result whose checkPasswordToken is JDP_CHECKPWD sends the user to the password
            // fragment.
            if ("JDP_CHECKPWD".equals(((CounterResult) data).checkPasswordToken)) {
                try {
                    this.owner.payInfoView.resetPayButton();
                } catch (OutOfMemoryError e) {
                }
                ((CounterActivity) this.owner.activity).showPasswordFragment();
            } else if (this.owner.payData.pendingCheck) {
                this.owner.payData.checkPasswordToken = ((CounterResult) data).checkPasswordToken;
                this.owner.payData.verifyCode = ((CounterResult) data).verifyCode;
                this.owner.payData.verifyToken = ((CounterResult) data).verifyToken;
                this.owner.payData.extraData = ((CounterResult) data).extraData;
                this.owner.payData.serialNumber = ((CounterResult) data).serialNumber;
                this.owner.payData.payTypeCode = ((CounterResult) data).payTypeCode;
                this.owner.payData.payResult = (CounterResult) data;
                this.owner.payData.payInfoDesc = message != null ? message.toString() : "";
                CounterNavigator.navigate(this.owner.getActivity(), "", this.owner.payData.checkPasswordToken, true, (CounterResult) data);
            } else {
                // On success, shows the success animation, and LoadingCompleteCallback takes over
                // when it ends. If memory runs out here, the result goes straight to the activity
                // and enabled is set to true.
                try {
                    if (this.owner.payInfoView != null) {
                        this.owner.payInfoView.showPaySuccess();
                        this.owner.payInfoView.setLoadingListener(new LoadingCompleteCallback(this, data));
                    }
                } catch (OutOfMemoryError e2) {
                    ((CounterActivity) this.owner.activity).handlePayResultInfo((CounterResult) data);
                    this.owner.payData.enabled = true;
                }
            }
        }
    }

    @Override
    public void onResult(Object obj, Serializable serializable) {
        try {
            if (this.owner.payInfoView != null) {
                this.owner.payInfoView.resetPayButton();
            }
        } catch (OutOfMemoryError e) {
        }
        // Only a CounterResult replaces payResult; anything else keeps the previous one. hasPwd is
        // cleared before the SMS fragment opens.
        if (obj != null && (obj instanceof CounterResult)) {
            this.owner.payData.payResult = (CounterResult) obj;
        }
        this.owner.payData.payInfoDesc = serializable != null ? serializable.toString() : "";
        this.owner.payData.payState.hasPwd = false;
        ((CounterActivity) this.owner.activity).showSmsFragment();
        if (this.owner.payInfoView != null && this.owner.payInfoView.payButton != null) {
            this.owner.payInfoView.payButton.setEnabled(true);
        }
    }

    @Override
    public void onEventWithData(String str, String str2, Object obj) {
        if (this.owner.isAdded()) {
            try {
                if (this.owner.payInfoView != null) {
                    this.owner.payInfoView.resetPayButton();
                }
            } catch (OutOfMemoryError e) {
            }
            // Shows just a toast when obj is not a ConfigInfo or has no options. Otherwise its
            // extra is tracked and a dialog wired to CounterActionListener is handed to the
            // activity. In both cases the button is re-enabled.
            if (obj == null || !(obj instanceof ConfigInfo) || ListUtils.isEmpty(((ConfigInfo) obj).options)) {
                ToastHelper.makeText(str).show();
            } else {
                Tracker.onEvent(((ConfigInfo) obj).extra);
                DialogPresenter dialogPresenter = new DialogPresenter(this.owner.activity);
                dialogPresenter.setCallback(new CounterActionListener(this, dialogPresenter));
                ((CounterActivity) this.owner.activity).deliverResultToWidget(str, (ConfigInfo) obj, dialogPresenter);
            }
            if (this.owner.payInfoView != null && this.owner.payInfoView.payButton != null) {
                this.owner.payInfoView.payButton.setEnabled(true);
            }
        }
    }

    @Override
    public void release() {
        // Re-enables the button only while the fragment is attached and its view and button exist.
        if (this.owner.isAdded() && this.owner.payInfoView != null && this.owner.payInfoView.payButton != null) {
            this.owner.payInfoView.payButton.setEnabled(true);
        }
    }
}
