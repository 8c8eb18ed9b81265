/*
 * Back arrow on the check screen. It pushes a new SmallFreeInfoFragment rather than finishing the
 * activity.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.free;

import android.view.View;

class SmallFreeTitleBackListener implements View.OnClickListener {
    final SmallFreeCheckFragment owner;

    SmallFreeTitleBackListener(SmallFreeCheckFragment smallFreeCheckFragment) {
        this.owner = smallFreeCheckFragment;
    }

    @Override
    public void onClick(View view) {
        owner.activity.pushFragment(new SmallFreeInfoFragment());
    }
}
