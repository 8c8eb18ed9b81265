/*
 * Handles message 1 by calling ErrorOptionAct.loadingData on the thread whose looper the handler
 * was created on. It holds the context and the activity only through weak references, so a pending
 * message keeps neither alive.
 */
package com.jx.activity;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

 class ErrorOptionAct$StaticHandler extends Handler {
	private final WeakReference<Context> weakContext;
	private final WeakReference<ErrorOptionAct> mParent;

	public ErrorOptionAct$StaticHandler(Context context, ErrorOptionAct act) {
		weakContext = new WeakReference<Context>(context);
		mParent = new WeakReference<ErrorOptionAct>(act);
	}

	@Override
	public void handleMessage(Message msg) {

		final Context context = weakContext.get();
		ErrorOptionAct act = mParent.get();
		// When either referent has been collected, the message is dropped, and the super call is
		// skipped too.
		if (context == null || act == null) {
			return;
		}
		switch (msg.what) {
			case 1:
				act.loadingData();

		}

		super.handleMessage(msg);
	}

}
