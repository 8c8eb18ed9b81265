/*
 * Handles button actions from a dialog that stands in for the next cashier step: the two close
 * actions finish the hosting activity, and every other action goes to the DialogPresenter. Show
 * and dismiss events are ignored.
 */
package com.talrinor.payment.jdpaysdk.util;

import android.app.Activity;
import android.content.Context;

import com.talrinor.payment.jdpaysdk.counter.base.DialogCallback;
import com.talrinor.payment.jdpaysdk.widget.dialog.DialogPresenter;

/**
 * 收银台下一步为对话框时(服务端控制信息)的按钮处理: 关闭收银台, 其余交给对话框
 */
class ReplaceDialogCallback implements DialogCallback {
    final Context context;
    final DialogPresenter dialog;

    ReplaceDialogCallback(Context context, DialogPresenter dialog) {
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public void onCommand(String action) {
        // The cast requires the context to be an Activity, and a close action never reaches the
        // dialog.
        if ("CLOSECOUNTER".equals(action) || "FAILEDCLOSE".equals(action)) {
            ((Activity) this.context).finish();
        } else {
            this.dialog.handleAction(action);
        }
    }

    @Override
    public void onShown() {
    }

    @Override
    public void onDismissed() {
    }
}
