/*
 * Scheduled by showLoadingDialog three seconds after the risk call starts; it stores a new message
 * with what 3 in pendingMessage and sends it to the fragment's handler.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.pay;

import android.os.Message;

class DelayedMessageRunnable implements Runnable {
	final CounterPayFragment fragment;

	DelayedMessageRunnable(CounterPayFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.pendingMessage = new Message();
		fragment.pendingMessage.what = 3;
		fragment.handler.sendMessage(fragment.pendingMessage);
	}
}
