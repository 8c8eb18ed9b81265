/*
 * A handler that calls firstLoading on the activity for every message, whatever its contents, but
 * only while both weakly held references are still alive. Holding them weakly means a queued
 * message does not by itself keep the activity reachable.
 */
package com.jx.activity;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class Test4Act$StaticHandler extends Handler {

    private final WeakReference<Context> weakContext;
    private final WeakReference<Test4Act> mParent;

    public Test4Act$StaticHandler(Context context, Test4Act parent) {
        super();
        this.weakContext = new WeakReference<Context>(context);
        this.mParent = new WeakReference<Test4Act>(parent);
    }

    @Override
    public void handleMessage(Message msg) {
        Context context = weakContext.get();
        Test4Act parent = mParent.get();
        if (context != null && parent != null) {
            parent.firstLoading();
            super.handleMessage(msg);
        }
    }

}
