package com.talrinor.payment.jdpaysdk.widget.image;

import com.talrinor.core.CallbackAdapter;
import com.talrinor.core.RequestTask;
import com.talrinor.core.ResultCallback;

class ImageFetchRequest extends RequestTask {
	final BitmapRequestQueue queue;
	final String url;
	final ResultCallback listener;

	ImageFetchRequest(BitmapRequestQueue q, ResultCallback l, String u, ResultCallback dl) {
		super(l);
		queue = q;
		url = u;
		listener = dl;
	}

	@Override
	protected void execute() {
		// The stored listener, wrapped in a CallbackAdapter, receives the result of loading url
		// through the queue's client.
		queue.client.load(url, new CallbackAdapter(listener));
	}
}
