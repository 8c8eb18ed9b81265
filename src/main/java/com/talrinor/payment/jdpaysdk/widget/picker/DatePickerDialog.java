/*
 * Builds a title-less dialog in code, with a month wheel and a year wheel side by side and a
 * confirm button below. The constructor takes a starting year and a 1-based month and routes the
 * dismiss and cancel events to the listener. confirm() reads both wheels, asks the listener
 * whether that month is disabled, and only if it is not reports it and dismisses. The year wheel
 * covers the current year through YEARS years later.
 */
package com.talrinor.payment.jdpaysdk.widget.picker;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.talrinor.payment.jdpaysdk.ArrayRes;

import java.util.Calendar;

/**
 * 年月选择对话框(卡有效期): 月份和年份两个滚轮, 确定后回调
 */
public class DatePickerDialog extends Dialog {

	/**
	 * 可选的年数(从今年起)
	 */
	private static final int YEARS = 20;

	private final DatePickerListener listener;
	private NumberPicker monthPicker = null;
	private NumberPicker yearPicker = null;
	/**
	 * Hold the constructor values until confirm, which overwrites them with the wheel values even
	 * when the listener then rejects the pair.
	 */
	private int year;
	private int month;

	public DatePickerDialog(Context context, int year, int month, DatePickerListener listener) {
		super(context);
		this.listener = listener;
		this.year = year;
		this.month = month;
		// This fires on every dismissal, including the one at the end of confirm; a cancel also
		// ends in a dismissal, so onDismiss is reported in both cases.
		setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				if (DatePickerDialog.this.listener != null) {
					DatePickerDialog.this.listener.onDismiss(DatePickerDialog.this);
				}
			}
		});
		setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				if (DatePickerDialog.this.listener != null) {
					DatePickerDialog.this.listener.onCancel();
				}
			}
		});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android requires window features to be requested before content is set, so this has to
		// come before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		LinearLayout root = new LinearLayout(getContext());
		root.setOrientation(LinearLayout.VERTICAL);
		LinearLayout pickers = new LinearLayout(getContext());
		pickers.setOrientation(LinearLayout.HORIZONTAL);
		monthPicker = new NumberPicker(getContext());
		// Wheel value v shows months[v - 1], so the value range 1..months.length matches the
		// 1-based month the constructor and listener use.
		String[] months = getContext().getResources().getStringArray(ArrayRes.counter_month_array);
		monthPicker.setMinValue(1);
		monthPicker.setMaxValue(months.length);
		monthPicker.setDisplayedValues(months);
		monthPicker.setValue(month);
		yearPicker = new NumberPicker(getContext());
		int thisYear = Calendar.getInstance().get(Calendar.YEAR);
		yearPicker.setMinValue(thisYear);
		yearPicker.setMaxValue(thisYear + YEARS);
		// Clamps the start year into the wheel's range: a year below thisYear starts at thisYear,
		// and one above thisYear + 20 starts at thisYear + 20.
		yearPicker.setValue(Math.max(thisYear, Math.min(year, thisYear + YEARS)));
		// A zero width with weight 1 on both wheels splits the row evenly between them.
		pickers.addView(monthPicker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		pickers.addView(yearPicker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		root.addView(pickers);
		Button ok = new Button(getContext());
		ok.setText("确定");
		ok.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(android.view.View v) {
				confirm();
			}
		});
		root.addView(ok);
		setContentView(root);
	}

	/**
	 * 选中年月, 可选时回调并关闭
	 */
	void confirm() {
		year = yearPicker.getValue();
		month = monthPicker.getValue();
		// A rejected pair leaves the dialog open with no callback; with no listener, every pair is
		// accepted and the dialog simply closes.
		if (listener != null && listener.isDateDisabled(year, month)) {
			return;
		}
		if (listener != null) {
			listener.onDateSet(year, month);
		}
		dismiss();
	}

	/**
	 * Returns the constructor value until confirm runs, then the last wheel value read there.
	 */
	public int getYear() {
		return year;
	}

	public int getMonth() {
		return month;
	}
}
