/*
 * Opens a DatePickerDialog when a bound EditText is clicked or gains focus, starting it at the
 * current year and month and handing it the binder's listener. The binder keeps the last dialog it
 * made, so show() can tell whether one is still on screen and skip making another.
 */
package com.talrinor.payment.jdpaysdk.widget.picker;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import java.util.Calendar;

/**
 * 把年月选择对话框绑到编辑框上: 点击或获得焦点时弹出
 */
public class DatePickerBinder {

	private final Activity activity;
	private final DatePickerListener listener;
	private DatePickerDialog dialog = null;

	public DatePickerBinder(Activity activity, DatePickerListener listener) {
		this.activity = activity;
		this.listener = listener;
	}

	/**
	 * A null edit is ignored; if both the click and the focus listener fire, the isShowing check
	 * in show stops a second dialog.
	 */
	public void bind(EditText edit) {
		if (edit == null) {
			return;
		}
		edit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				show();
			}
		});
		edit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					show();
				}
			}
		});
	}

	/**
	 * 弹出对话框(已显示时不重复)
	 */
	public void show() {
		// Shows nothing when there is no activity, the activity is finishing, or the previous
		// dialog is still up.
		if (activity == null || activity.isFinishing() || (dialog != null && dialog.isShowing())) {
			return;
		}
		Calendar now = Calendar.getInstance();
		// Calendar.MONTH counts from 0, and the dialog and listener count months from 1, so March
		// gives 2 + 1 = 3.
		dialog = new DatePickerDialog(activity, now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, listener);
		dialog.show();
		// onShow is only reached on paths that created and showed a new dialog.
		if (listener != null) {
			listener.onShow();
		}
	}
}
