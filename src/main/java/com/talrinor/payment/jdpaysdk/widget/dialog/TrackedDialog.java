/*
 * Dialog base that tells a DialogHost context when it is shown or dismissed, and reports each
 * dismissal to Tracker under the dialog's title. The title comes from setDialogTitle or from
 * either setTitle overload. An empty title is replaced by "对话框" before reporting.
 */
package com.talrinor.payment.jdpaysdk.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;

import com.talrinor.payment.jdpaysdk.track.Tracker;
import com.talrinor.payment.jdpaysdk.widget.DialogHost;

/**
 * 可以统计的dialog,要捕获dialog的事件,需要,
 * 必要的话,继承并重写相应的方法,
 * 如果用setTitle来设置对话框的标题,则无须额外设置
 */

public class TrackedDialog extends Dialog {

    private String title = null;
    protected DialogHost host;

    public TrackedDialog(Context context, int theme) {
        super(context, theme);
        // host stays null when the context is not a DialogHost, and in that case no host calls are
        // made.
        if (context instanceof DialogHost) {
            this.host = (DialogHost) context;
        }
    }

    public void setDialogTitle(String title) {
        this.title = title;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (host != null) {
            host.onDialogDismiss(this);
        }
        // A dialog with no title is reported as "对话框", and that default stays in the field
        // afterwards.
        if (TextUtils.isEmpty(title)) {
            title = "对话框";
        }
        Tracker.onDialogDismiss(title);

    }

    @Override
    public void setTitle(int titleId) {
        this.title = getContext().getString(titleId);
        super.setTitle(titleId);
    }

    @Override
    public void setTitle(CharSequence titleText) {
        // titleText must not be null, because toString is called on it.
        this.title = titleText.toString();
        super.setTitle(titleText);
    }

    @Override
    public void show() {
        super.show();
        if (host != null) {
            host.onDialogShow(this);
        }
        if (TextUtils.isEmpty(title)) {
            title = "对话框";
        }
    }

}
