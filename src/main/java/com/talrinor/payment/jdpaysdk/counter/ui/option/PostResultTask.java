/*
 * Deferred delivery of a pay-option result to a PayInfoFragment, posted through a handler by
 * OptionClickListener.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.option;

import android.content.Intent;

import com.talrinor.payment.jdpaysdk.counter.ui.pay.PayInfoFragment;

class PostResultTask implements Runnable {
	final OptionClickListener listener;
	final PayInfoFragment fragment;
	final Intent intent;

	PostResultTask(OptionClickListener listener,PayInfoFragment fragment,Intent intent) {
		this.listener=listener;
		this.fragment = fragment;
		this.intent = intent;
	}

	@Override
	public void run() {
		// If the fragment is not attached when the task runs, the result is dropped.
		if(fragment.isAdded()){
			fragment.onActivityResult(1, 1024, intent);
		}
	}
}
