/*
 * Cancel handler attached to BaseActivity's loading dialog. When the user cancels, it first calls
 * ActivityStack.cancel, then passes cancelType to the optional callback, then acts on the type.
 * The dialog is cancelable only when a callback or a nonzero type was given.
 */
package com.talrinor.payment.jdpaysdk.counter.base;

import android.content.DialogInterface;

import com.talrinor.core.ActivityStack;
import com.talrinor.support.IntCallback;

class CancelListener implements DialogInterface.OnCancelListener {

    final BaseActivity activity;

    final int cancelType;

    final IntCallback callback;

    CancelListener(BaseActivity activity, IntCallback callback, int cancelType) {
        this.activity = activity;
        this.callback = callback;
        this.cancelType = cancelType;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
    	ActivityStack.cancel(activity);
        // 回调
        if (callback != null) {
        	callback.onValue(cancelType);
        }

        // 2 replaces the content with an ErrorFragment, 3 finishes the activity, and any other
        // value does nothing more.
        switch (cancelType) {
        case 2:
            activity.replaceFragment(new ErrorFragment());
        	break;
        case 3:
            activity.finish();
            break;
        }
    }
}
