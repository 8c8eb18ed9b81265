/*
 * Implemented by a page to hear when one of its TrackedDialogs shows and is dismissed.
 */
package com.talrinor.payment.jdpaysdk.widget;

import com.talrinor.payment.jdpaysdk.widget.dialog.TrackedDialog;

/**
 * 宿主(页面)接收其对话框的显示和消失
 */
public interface DialogHost {

	void onDialogShow(TrackedDialog dialog);

	void onDialogDismiss(TrackedDialog dialog);
}
