package com.talrinor.payment.jdpaysdk.counter.ui.pay;

import com.talrinor.payment.jdpaysdk.widget.OnKeyBoardFinishListener;

class KeyboardFinishListener implements OnKeyBoardFinishListener{
    final BirthdayCheckFragment fragment;
    KeyboardFinishListener(BirthdayCheckFragment fragment){
        this.fragment = fragment;
    }


    @Override
    public void onKeyBoardFinish() {

        if (fragment.confirmButton != null) {
            if (fragment.confirmButton.isEnabled())
                fragment.confirmButton.performClick();
        }
    }
}
