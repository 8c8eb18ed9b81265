/*
 * Handles the extra-order response fetched before a bank card update. Loading is shown at start
 * unless the originating fragment is a SplashFragment, and it is dismissed on finish. On success
 * the order, order number and whole response are copied into the activity's model, and the
 * add-card page opens with the update title. A missing model, pay context or response, or any
 * failure, clears the password mode and closes the activity.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.pay;

import android.text.TextUtils;

import com.talrinor.core.ResultNotifier;
import com.talrinor.payment.jdpaysdk.R;
import com.talrinor.payment.jdpaysdk.counter.base.BaseFragment;
import com.talrinor.payment.jdpaysdk.counter.data.ExtraOrderInfo;
import com.talrinor.payment.jdpaysdk.track.Tracker;
import com.talrinor.payment.jdpaysdk.util.crypto.DesDecryptor;

class BankCardUpdateCallback extends ResultNotifier {
    final CounterActivity activity;
    final BaseFragment fragment;

    BankCardUpdateCallback(CounterActivity counterActivity, BaseFragment baseFragment) {
        super();
        this.activity = counterActivity;
        this.fragment = baseFragment;
    }

    @Override
    protected boolean onStart() {
        // A null fragment also takes this branch; only a SplashFragment origin skips the loading
        // message and returns true directly.
        if (fragment == null || !(fragment instanceof SplashFragment)) {
            return activity.showLoadingMessage(null);
        }
        return true;
    }


    protected void handleExtraInfo(ExtraOrderInfo extraOrderInfo, String responseStr) {
        // The base success handling runs first, before any of the checks below.
        super.onSuccess(extraOrderInfo, responseStr);
        if ((activity.model == null) || (activity.model.getPayContext() == null) || (extraOrderInfo == null)) {

            Tracker.track("");

            // The model is checked again because the outer condition may have failed on the model
            // itself being null.
            if (activity.model != null) {
                activity.model.passwordMode = "";
            }

            activity.finish();
        } else {
            if (extraOrderInfo != null && extraOrderInfo.order != null && extraOrderInfo.order.promotion != null && !TextUtils.isEmpty(extraOrderInfo.order.promotion.detail)) {

                // The promotion detail is decrypted in place, so the add-card page receives plain
                // text; missing or empty details are left untouched.
                extraOrderInfo.order.promotion.detail = DesDecryptor.decryptString(extraOrderInfo.order.promotion.detail, "");
            }
            // getPayOption() must return non-null here, since only the model and pay context were
            // checked above.
            activity.model.currentPayType = activity.model.getPayOption().payType;
            activity.model.getPayContext().order = extraOrderInfo.order;
            activity.model.currentPayId = extraOrderInfo.orderNo;
            activity.model.currentPayWay = extraOrderInfo;

            // Without a promotion the model is still updated, but no page is opened.
            if (extraOrderInfo.order != null && extraOrderInfo.order.promotion != null) {
                activity.showAddCardPage(extraOrderInfo.order, extraOrderInfo.order.promotion, null, null, activity.getString(R.string.counter_update_bankcardinfo));
            }

        }
    }

    @Override
    protected void onFinish() {
        activity.dismissLoading();
    }

    @Override
    protected void onFailure(int i, String str) {

        // Failure takes the same exit as an unusable success response: the password mode is reset
        // and the activity ends.
        Tracker.track("");
        activity.model.passwordMode = "";
        activity.finish();

    }

    @Override
    protected void onSuccess(Object obj, String str) {
        handleExtraInfo((ExtraOrderInfo) obj, str);
    }

    @Override
    protected void onError(String str) {
        Tracker.track("");
        super.onError(str);
    }

}
