/*
 * Lets the security keyboard's finish key submit the password by clicking the next button. It
 * clicks only when the button exists and is enabled, so a finish key press gets the same checks as
 * a tap.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.pay;

import com.talrinor.payment.jdpaysdk.widget.OnKeyBoardFinishListener;

class CheckPwdKeyboardFinishListener implements OnKeyBoardFinishListener {
    
    final CheckPwdFragment fragment;
    
    CheckPwdKeyboardFinishListener(CheckPwdFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onKeyBoardFinish() {
        if (fragment.nextButton != null
            && fragment.nextButton.isEnabled()) {
            fragment.nextButton.performClick();
        }
    }
    
}
