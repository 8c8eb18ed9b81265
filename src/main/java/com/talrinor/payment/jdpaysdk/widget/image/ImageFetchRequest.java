package com.talrinor.payment.jdpaysdk.widget.image;

import com.network.client.ResultDispatcher;
import com.talrinor.core.CallbackTask;
import com.talrinor.core.ResultNotifier;

class ImageFetchRequest extends CallbackTask {
	final BitmapRequestQueue queue;
	final String url;
	final ResultNotifier listener;

	ImageFetchRequest(BitmapRequestQueue q, ResultNotifier l, String u, ResultNotifier dl) {
		super(l);
		queue = q;
		url = u;
		listener = dl;
	}

	@Override
	protected void onExecute() {
		// The stored listener, wrapped in a ResultDispatcher, receives the result of loading url
		// through the queue's client.
		queue.client.loadBitmap(url, new ResultDispatcher(listener));
	}
}
