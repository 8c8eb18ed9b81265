/*
 * Watches the password field and calls onPwdEntered on the owner whenever an edit leaves the text
 * exactly 6 characters long. Shorter or longer text does nothing, and so do the before-change and
 * on-change hooks.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.pay;

import android.text.Editable;
import android.text.TextWatcher;

class SetPwdTextWatcher implements TextWatcher {
    final SetMobilePwdFragment owner;

    SetPwdTextWatcher(SetMobilePwdFragment setMobilePwdFragment) {
        this.owner = setMobilePwdFragment;
    }

    // 输满 6 位: 第一遍记下, 第二遍比对后提交
    @Override
    public void afterTextChanged(Editable editable) {
        if (editable.length() == 6) {
            owner.onPwdEntered();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
