/*
 * Handler bound to a CPImageView: message 0 resets the view's animation, if one is set, and clears
 * it from the view; other messages are ignored.
 */
package com.talrinor.payment.jdpaysdk.widget.image;

import android.os.Handler;
import android.os.Message;

class AnimationHandler extends Handler {
	final CPImageView view;

	AnimationHandler(CPImageView v) {
		view = v;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg == null) {
			return;
		}
		switch (msg.what) {
		case 0:
			if (view.animation != null) {
				view.animation.reset();
				view.clearAnimation();
			}
			break;
		}
	}
}
