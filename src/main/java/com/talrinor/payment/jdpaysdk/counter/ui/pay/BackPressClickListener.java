/*
 * Forwards a click on the combination page's back icon to onBackPressed of the owning fragment's
 * activity, which it casts to CounterActivity.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.pay;

import android.view.View;

class BackPressClickListener implements View.OnClickListener {
    final CombinationPayFragment owner;

    BackPressClickListener(CombinationPayFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        ((CounterActivity) owner.activity).onBackPressed();
    }
}
