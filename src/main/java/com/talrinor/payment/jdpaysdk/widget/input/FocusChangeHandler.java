/*
 * A focus listener for a CPXInput's edit field that picks the right-side icon from the text and
 * the focus, then forwards the event to the input's textChangeListener.
 */
package com.talrinor.payment.jdpaysdk.widget.input;

import android.text.TextUtils;
import android.view.View;

import com.talrinor.payment.jdpaysdk.widget.edit.OnEditFocusChangeListener;

/**
 * 输入框焦点改变事件.
 */
class FocusChangeHandler implements OnEditFocusChangeListener {

    final CPXInput input;
    
    FocusChangeHandler(CPXInput input) {
        this.input = input;
    }

    /*---------------------------------- implements OnEditFocusChangeListener begin ----------------------------------*/

    @Override
    public void onFocusChanged(View view, boolean focused) {
        // With no edit field nothing is done, not even the listener call.
        if (this.input.edit != null) {
            if (this.input.showTipStatus) {
                // Empty text shows the tip icon whatever the focus; non-empty text shows the clear
                // icon while focused and no icon otherwise.
                if (TextUtils.isEmpty(this.input.getText())) {
                    this.input.edit.showTipIcon();
                }
                else if (focused) {
                    this.input.edit.showClearIcon();
                }
                else {
                    this.input.edit.hideIcons();
                }
            }
            // 外部接口.
            if (this.input.textChangeListener != null) {
                this.input.textChangeListener.onViewFocusChange(view, focused, this.input.getText());
            }
        }
    }

    /*---------------------------------- implements OnEditFocusChangeListener end ----------------------------------*/

}
