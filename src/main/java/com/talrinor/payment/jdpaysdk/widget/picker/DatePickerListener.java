/*
 * Callbacks over one year-month dialog's life: shown by the binder, cancelled, a pair vetoed or
 * chosen, and dismissed.
 */
package com.talrinor.payment.jdpaysdk.widget.picker;

/**
 * 年月选择回调
 */
public interface DatePickerListener {

	void onShow();

	void onCancel();

	/**
	 * 选中了年月(月从1开始)
	 */
	void onDateSet(int year, int month);

	/**
	 * 该年月是否不可选
	 */
	boolean isDateDisabled(int year, int month);

	void onDismiss(DatePickerDialog dialog);
}
