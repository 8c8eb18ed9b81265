/*
 * A TextWatcher on a CPXInput's edit field. After each change it notifies the input's observer and
 * refreshes the tip or clear icon, and it forwards all three TextWatcher calls to
 * textChangeListener together with the input's current text.
 */
package com.talrinor.payment.jdpaysdk.widget.input;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * 输入监控帮助类.
 */
class InputTextWatcher implements TextWatcher {

    final CPXInput input;

    InputTextWatcher(CPXInput input) {
        this.input = input;
    }

    /*---------------------------------- implements TextWatcher begin ----------------------------------*/
    @Override
    public void afterTextChanged(Editable s) {
        // The observer is told of every change, with both arguments null.
        if(((CPXInput)this.input).observer != null) {
            ((CPXInput)this.input).observer.update(null, null);
        }

        // This applies only when showTipStatus is set: empty text gets the tip icon and focused
        // non-empty text gets the clear icon. Unlike the focus handler, unfocused non-empty text
        // keeps whatever icon it had.
        if (this.input.showTipStatus) {
            if (TextUtils.isEmpty(this.input.getText())) {
                this.input.edit.showTipIcon();
            }
            else if (!TextUtils.isEmpty(this.input.getText()) && this.input.edit.isFocused()) {
                this.input.edit.showClearIcon();
            }
        }
        // 外部接口.
        if (this.input.textChangeListener != null) {
            this.input.textChangeListener.onTextAfterChange(s, this.input.getText());
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // 外部接口.
        if (this.input.textChangeListener != null) {
            this.input.textChangeListener.onTextBeforeChange(s, start, count, after, this.input.getText());
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // 外部接口.
        if (this.input.textChangeListener != null) {
            this.input.textChangeListener.onTextChange(s, start, before, count, this.input.getText());
        }
    }
    
    /*---------------------------------- implements TextWatcher end ----------------------------------*/

}
