/*
 * Watches the mobile password field. At exactly six characters it stores the trimmed text as the
 * request's mobilePwd, marks SmallFreeInfoFragment for refresh, and starts risk encryption.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.free;

import android.text.Editable;
import android.text.TextWatcher;

class SmallFreeMobileWatcher implements TextWatcher {
    final SmallFreeCheckFragment owner;

    SmallFreeMobileWatcher(SmallFreeCheckFragment smallFreeCheckFragment) {
        this.owner = smallFreeCheckFragment;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Only the sixth character triggers a check. Growing to seven or deleting back to five
        // does nothing, and clearing the field to zero does not trigger again.
        if (editable.length() == 6) {
            ((SmallMoneyFreeActivity) owner.activity).freeRequest.mobilePwd = owner.mobilePwdInput.getText().toString().trim();
            SmallFreeInfoFragment.needRefresh = true;
            owner.showVerifyDialog("TDSDK_TYPE_PAYVERIFY_QUERY");
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
