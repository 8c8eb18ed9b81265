/*
 * A TextWatcher that keeps all the text of a CPMobilePwdSmallInput transparent by reapplying one
 * shared color span on each change; unlike the mobile mask watcher, it reports no completion.
 */
package com.talrinor.payment.jdpaysdk.widget.input;

import android.text.Editable;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;

/**
 * 文本变更监听器遮罩.
 */
class SmallPwdMaskWatcher implements TextWatcher {

    final CPMobilePwdSmallInput input;
    
    SmallPwdMaskWatcher(CPMobilePwdSmallInput input) {
        this.input = input;
    }

    /*---------------------------------- implements TextWatcher begin ----------------------------------*/

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        Editable text = this.input.getText();
        if (text != null) {
            // The transparent span is built once from the platform color and stored on the input.
            if (this.input.colorSpan == null) {
                this.input.colorSpan = new ForegroundColorSpan(this.input.getContext().getResources().getColor(android.R.color.transparent));
            }
            // Removing before setting moves the single span to cover 0 through the current length
            // instead of adding a second one.
            text.removeSpan(this.input.colorSpan);
            text.setSpan(this.input.colorSpan, 0, text.length(), 33);
        }
    }

    /*---------------------------------- implements TextWatcher end ----------------------------------*/

}
