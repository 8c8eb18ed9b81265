/*
 * Passes each click to the CPImageView's current clickListener, and does nothing while that is
 * null.
 */
package com.talrinor.payment.jdpaysdk.widget.image;

import android.view.View;

class ClickForwarder implements View.OnClickListener {
	final CPImageView view;

	ClickForwarder(CPImageView v) {
		view = v;
	}

	@Override
	public void onClick(View v) {
		if (view.clickListener != null) {
			view.clickListener.onClick(v);
		}
	}
}
