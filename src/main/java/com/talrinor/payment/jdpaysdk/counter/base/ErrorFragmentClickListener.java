/*
 * Handles a tap on the error page by calling onInitComplete on the fragment's activity, and does
 * nothing if the fragment has no activity.
 */
package com.talrinor.payment.jdpaysdk.counter.base;

import android.view.View;

/**
 * 错误页面点击回调
 */
class ErrorFragmentClickListener implements View.OnClickListener {

    final ErrorFragment fragment;

    ErrorFragmentClickListener(ErrorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.activity != null) {
            fragment.activity.onInitComplete();
        }

    }
}
