/*
 * Click handler on the pay-info view that opens an order-info dialog with the pay-info tip text
 * and the promo items from the view's counter data.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.pay;

import android.view.View;

import com.talrinor.payment.jdpaysdk.StringRes;
import com.talrinor.payment.jdpaysdk.widget.dialog.OrderInfoDialog;

class PayInfoTipListener implements View.OnClickListener {
    final PayInfoView owner;

    PayInfoTipListener(PayInfoView payInfoView) {
        this.owner = payInfoView;
    }

    @Override
    public void onClick(View view) {
        String string = owner.activity.getString(StringRes.jdpay_payinfo_tip);
        // A new dialog is built on each click, so it always shows the promo items current at that
        // moment.
        new OrderInfoDialog(owner.activity, string, owner.counterData.payInfo.promoItems).show();
    }
}
