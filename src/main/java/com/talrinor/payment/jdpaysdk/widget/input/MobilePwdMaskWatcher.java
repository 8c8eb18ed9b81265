/*
 * A TextWatcher for CPMobilePwdInput that keeps all entered text painted transparent and calls the
 * input's inputListener when exactly six characters are present.
 */
package com.talrinor.payment.jdpaysdk.widget.input;

import android.text.Editable;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;

/**
 * 文本变更监听器遮罩.
 */
class MobilePwdMaskWatcher implements TextWatcher {

    final CPMobilePwdInput input;
    
    MobilePwdMaskWatcher(CPMobilePwdInput input) {
        this.input = input;
    }

    /*---------------------------------- implements TextWatcher begin ----------------------------------*/

    @Override
    public void afterTextChanged(Editable s) {
        // 完成检测.
        if (s.length() == 6 && this.input.inputListener != null) {
            // The length is checked after every change, so this fires again each time the length
            // returns to 6, for example after deleting to 5 and typing one more; at 7 or more it
            // does not fire.
            this.input.inputListener.onComplete();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        Editable text = this.input.getText();
        if (text != null) {
            // The transparent span is created once, on first need, and stored on the input for
            // reuse.
            if (this.input.colorSpan == null) {
                this.input.colorSpan = new ForegroundColorSpan(this.input.getContext().getResources().getColor(android.R.color.transparent));
            }
            // Removing and re-adding the same span stretches it over the new length, for example 0
            // to 3 after the third character.
            text.removeSpan(this.input.colorSpan);
            text.setSpan(this.input.colorSpan, 0, text.length(), 33);
        }
    }

    /*---------------------------------- implements TextWatcher end ----------------------------------*/

}
