/*
 * Click listener that forwards a tap to the hosting CounterActivity's back handling, reaching the
 * activity through the given BirthdayCheckView.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.pay;

import android.view.View;

class BackClickListener implements View.OnClickListener{
    final BirthdayCheckView fragment;

    BackClickListener(BirthdayCheckView fragment){
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {

        ((CounterActivity) fragment.activity).onBackPressed();

    }
}
