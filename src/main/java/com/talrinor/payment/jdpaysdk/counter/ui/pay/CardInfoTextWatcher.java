/*
 * Watches a card-info field on BankCardInputPage and, after an edit, may show an error tip through
 * the owner page. The two earlier TextWatcher callbacks have empty bodies.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.pay;

import android.text.Editable;
import android.text.TextWatcher;

import com.talrinor.payment.jdpaysdk.StringRes;

class CardInfoTextWatcher implements TextWatcher {
    final BankCardInputPage owner;

    CardInfoTextWatcher(BankCardInputPage owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The tip appears only when payType is "2" and the owner's restoring flag is set; any
        // other pay type never sees it.
        if (("2").equals(owner.payParams.payType) && owner.restoring) {
            owner.showErrorDialog(owner.payActivity.getResources().getString(
                    StringRes.jdpay_card_info_fragment_tips));
            // Clearing restoring makes the tip one-shot: later edits skip the dialog until
            // something sets the flag again.
            owner.restoring = false;
        }
    }
}
