/*
 * Handler that holds the context and the activity only through weak references, and routes message
 * 1 to firstLoading and message 2 to loadingMore.
 */
package com.jx.activity;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

// 弱引用持有页面的 Handler：1 首次加载，2 加载更多
class ShunXuLianXi4Act$StaticHandler extends Handler
{

	private final WeakReference<Context> weakContext;
	private final WeakReference<ShunXuLianXi4Act> mParent;

	public ShunXuLianXi4Act$StaticHandler(Context context, ShunXuLianXi4Act act) {
		weakContext = new WeakReference<Context>(context);
		mParent = new WeakReference<ShunXuLianXi4Act>(act);
	}

	public void handleMessage(Message message) {
		Context context = weakContext.get();
		ShunXuLianXi4Act parent = mParent.get();
		// If either reference has been cleared, the message is dropped, since there is no activity
		// left to act on.
		if(context == null || parent == null)
			return ;
		// Any other message code is ignored here and only reaches the base handler.
		switch(message.what) {
		case 1:
			parent.firstLoading();
			break;

		case 2:
			parent.loadingMore();
			break;
		}
		super .handleMessage(message);
	}
}
