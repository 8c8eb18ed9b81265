/*
 * Turns the keyboard's finish event into a tap on the check view's confirm button, so finishing
 * input acts as confirming.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.pay;

import com.talrinor.payment.jdpaysdk.widget.OnKeyBoardFinishListener;

class KeyboardFinishListener implements OnKeyBoardFinishListener{
    final BirthdayCheckView fragment;
    KeyboardFinishListener(BirthdayCheckView fragment){
        this.fragment = fragment;
    }


    @Override
    public void onKeyBoardFinish() {

        if (fragment.confirmButton != null) {
            // A disabled button is left untouched, so finishing before the input is valid does
            // nothing.
            if (fragment.confirmButton.isEnabled())
                fragment.confirmButton.performClick();
        }
    }
}
