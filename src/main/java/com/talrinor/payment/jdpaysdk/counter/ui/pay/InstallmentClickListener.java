/*
 * Opens FenqiFragment when a PayTypeAdapter row is clicked. The adapter's context must be a
 * BaseActivity, or the cast throws.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.pay;

import android.view.View;

import com.talrinor.payment.jdpaysdk.counter.base.BaseActivity;

class InstallmentClickListener implements View.OnClickListener {
    final PayTypeAdapter adapter;

    InstallmentClickListener(PayTypeAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        ((BaseActivity) this.adapter.context).pushFragment(new FenqiFragment());
    }
}
