/*
 * Opens the forgot-password web page in BrowserActivity when the link on the password page is
 * tapped.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.pay;

import android.content.Intent;
import android.view.View;

import com.talrinor.payment.jdpaysdk.browser.BrowserActivity;
import com.talrinor.payment.jdpaysdk.track.Tracker;

class ForgetPwdClickListener implements View.OnClickListener {
    
    final CheckPwdFragment fragment;
    
    ForgetPwdClickListener(CheckPwdFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onClick(View view) {
        Tracker.onEvent("");
        // Nothing opens when the pay state has no shipping info; otherwise its url is passed under
        // the "url" extra.
        if (fragment.counterData.payState.shipping != null) {
            Intent intent = new Intent();
            intent.putExtra("url",
                fragment.counterData.payState.shipping.url);
            intent.setClass(fragment.activity, BrowserActivity.class);
            fragment.activity.startActivity(intent);
        }
    }
}
