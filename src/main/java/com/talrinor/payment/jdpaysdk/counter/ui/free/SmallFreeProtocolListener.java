/*
 * Handles taps on the reset text by opening BrowserActivity on freeInfo's helpUrl or protocolUrl.
 * Each block has its own status test and runs only when its URL is non-empty.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.free;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.talrinor.payment.jdpaysdk.browser.BrowserActivity;
import com.talrinor.payment.jdpaysdk.track.Tracker;

class SmallFreeProtocolListener implements View.OnClickListener {
    final SmallFreeCheckFragment owner;

    SmallFreeProtocolListener(SmallFreeCheckFragment smallFreeCheckFragment) {
        this.owner = smallFreeCheckFragment;
    }

    @Override
    public void onClick(View v) {
        if ("".equals(this.owner.freeInfo.status)) {
            Tracker.log("");
            if(!TextUtils.isEmpty(this.owner.freeInfo.helpUrl)) {
                Intent intent = new Intent();
                // The browser receives TAG as both the extra's key and its value, plus the target
                // URL under "url".
                intent.putExtra(SmallFreeCheckFragment.TAG, SmallFreeCheckFragment.TAG);
                intent.putExtra("url",this.owner.freeInfo.helpUrl);
                intent.setClass(this.owner.activity,BrowserActivity.class);
                this.owner.activity.startActivity(intent);
            }
        }
        // This block is separate from the first, so when its test also passes, a second browser
        // launch follows.
        if ("".equals(this.owner.freeInfo.status)
                && !TextUtils.isEmpty(this.owner.freeInfo.protocolUrl)) {
            Tracker.log("");
            Intent intent = new Intent();
            intent.putExtra(SmallFreeCheckFragment.TAG, SmallFreeCheckFragment.TAG);
            intent.putExtra("url", this.owner.freeInfo.protocolUrl);
            intent.setClass(this.owner.activity, BrowserActivity.class);
            this.owner.activity.startActivity(intent);
        }
    }
}
