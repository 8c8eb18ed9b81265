/*
 * Handles a tap on the pay button. It first fills the pay context's shippingInfo from the chosen
 * method's discount, channel and coupon. A "smallfree" card number then submits an empty password
 * at once, or shows the risk dialog when the method is hidden. Otherwise a method that needs a
 * password opens CounterPayFragment, and any other method submits directly or shows the risk
 * dialog. The fragment's isProcessing flag is raised around each submit and lowered before
 * returning.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.pay;

import android.text.TextUtils;
import android.view.View;
import com.talrinor.payment.jdpaysdk.counter.data.CouponData;
import com.talrinor.payment.jdpaysdk.counter.data.Discount;
import com.talrinor.payment.jdpaysdk.counter.data.PayMethod;
import com.talrinor.payment.jdpaysdk.track.Tracker;

class PayInfoPayClickListener implements View.OnClickListener {
    final PayInfoFragment owner;

    PayInfoPayClickListener(PayInfoFragment payInfoFragment) {
        this.owner = payInfoFragment;
    }

    /**
     * Sets the region to the coupon amount to charge. It is empty when there is no coupon data or
     * no coupon id, the main pay info's coupon amount when the coupon is marked disused, and the
     * selected coupon's amount otherwise. A null method leaves the region untouched.
     */
    private void applyPayToken(PayMethod payMethod) {
        if (payMethod == null) {
            return;
        }
        if (!payMethod.hasCouponData() || !payMethod.getCouponData().hasCouponData()) {
            this.owner.payData.getPayContext().shippingInfo.setRegion("");
            return;
        }
        CouponData couponData = payMethod.getCouponData();
        if (!couponData.hasCouponId()) {
            this.owner.payData.getPayContext().shippingInfo.setRegion("");
        } else if (couponData.isDisuse()) {
            this.owner.payData.getPayContext().shippingInfo.setRegion(this.owner.payState.getMainPayInfo().getCouponAmount());
        } else {
            this.owner.payData.getPayContext().shippingInfo.setRegion(couponData.getSelectedCouponAmount());
        }
    }

    /**
     * True when the order passes applyCheckResult; otherwise the method's own selected flag
     * decides. A null method never needs a password.
     */
    private boolean isPasswordRequired(PayMethod payMethod) {
        if (payMethod == null) {
            return false;
        }
        if (this.owner.payData.applyCheckResult(payMethod.order)) {
            return true;
        }
        return payMethod.selected;
    }

    @Override
    public void onClick(View view) {
        Tracker.onEvent("");
        // Without a counterProcessor, only the first tracking event runs and the tap does nothing
        // else.
        if (this.owner.payData.counterProcessor != null) {
            if (this.owner.payData.isAddNewCard()) {
                Tracker.onEvent("");
            } else {
                Tracker.onEvent("");
            }
            PayMethod payMethod = this.owner.payData.getPayOption();
            if (payMethod.details != null) {
                Discount findDiscount = payMethod.findDiscount(payMethod.details.discountId);
                if (findDiscount != null) {
                    this.owner.payData.getPayContext().shippingInfo.name = findDiscount.discountCode;
                    this.owner.payData.getPayContext().shippingInfo.address = findDiscount.discountName;
                }
                // enableBack is true only with a channelList whose channelId is non-empty, and
                // that id then becomes the mobile field. For example, a null channelList or a
                // channelId of "" gives enableBack false and mobile "".
                if (payMethod.channelList == null || TextUtils.isEmpty(payMethod.channelList.channelId)) {
                    this.owner.payState.enableBack = false;
                } else {
                    this.owner.payState.enableBack = true;
                }
                if (this.owner.payState.enableBack) {
                    this.owner.payData.getPayContext().shippingInfo.mobile = payMethod.channelList.channelId;
                } else {
                    this.owner.payData.getPayContext().shippingInfo.mobile = "";
                }
            } else {
                this.owner.payData.getPayContext().shippingInfo.mobile = "";
                this.owner.payData.getPayContext().shippingInfo.name = "";
                this.owner.payData.getPayContext().shippingInfo.address = "";
            }
            applyPayToken(payMethod);
            // If isProcessing is already true, both submit paths are skipped. For a small-free
            // card, the button is disabled and either the risk dialog (hidden method) or an
            // empty-password submit runs. Both of those clear isProcessing and return before the
            // password check. Any other card clears the flag and continues.
            if (!this.owner.isProcessing) {
                this.owner.isProcessing = true;
                if (!(payMethod == null || TextUtils.isEmpty(payMethod.cardNo))) {
                    if ("smallfree".equals(payMethod.cardNo)) {
                        if (payMethod.hidden) {
                            this.owner.payInfoView.payButton.setEnabled(false);
                            this.owner.showRiskDialog("TDSDK_TYPE_NOTHING_PAYWAY");
                            this.owner.isProcessing = false;
                            return;
                        }
                        this.owner.payInfoView.payButton.setEnabled(false);
                        this.owner.submitPassword("");
                        this.owner.isProcessing = false;
                        return;
                    }
                }
                this.owner.isProcessing = false;
            }
            // A required password opens CounterPayFragment. Otherwise the button is disabled and
            // an empty password is submitted, or the risk dialog is shown for a hidden method,
            // with isProcessing raised only during that call.
            if (isPasswordRequired(payMethod)) {
                this.owner.activity.pushFragment(new CounterPayFragment());
            } else if (!this.owner.isProcessing) {
                this.owner.payInfoView.payButton.setEnabled(false);
                this.owner.isProcessing = true;
                if (payMethod == null || !payMethod.hidden) {
                    this.owner.submitPassword("");
                } else {
                    this.owner.showRiskDialog("TDSDK_TYPE_NOTHING_PAYWAY");
                }
                this.owner.isProcessing = false;
            }
        }
    }
}
