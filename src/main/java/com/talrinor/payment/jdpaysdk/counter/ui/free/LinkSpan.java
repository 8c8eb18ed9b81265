/*
 * Clickable span over the closed-state text. When freeInfo has a protocol URL, a tap opens
 * BrowserActivity and passes the URL from the pay params' extra as its url extra.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.free;

import android.content.Intent;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import com.talrinor.payment.jdpaysdk.browser.BrowserActivity;

class LinkSpan extends ClickableSpan {

	final SmallFreeInfoFragment owner;
	
	LinkSpan(SmallFreeInfoFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View arg0) {
		if (TextUtils.isEmpty(owner.freeInfo.protocolUrl)) {
			return;
		}

		final Intent intent = new Intent();
		intent.putExtra("url", owner.payData.basePayData.getPayParams().extra.protocolUrl);
		intent.setClass(owner.activity, BrowserActivity.class);
		owner.activity.startActivity(intent);
	}

}
