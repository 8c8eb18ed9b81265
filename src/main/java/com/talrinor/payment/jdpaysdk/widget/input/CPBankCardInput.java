/*
 * Card-number field on CPXInput: numeric keyboard, a 23-character cap, and a DividerTextWatcher
 * given a space separator at indexes 4, 9, 14 and 19. getValue strips those spaces, and hasValue
 * validates the stripped digits with RegexUtil, refocusing the field and showing an error toast
 * when they fail.
 */
package com.talrinor.payment.jdpaysdk.widget.input;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputFilter.LengthFilter;
import android.text.InputType;
import android.util.AttributeSet;

import com.talrinor.payment.jdpaysdk.IdRes;
import com.talrinor.payment.jdpaysdk.StringRes;
import com.talrinor.payment.jdpaysdk.config.SdkConfig;
import com.talrinor.payment.jdpaysdk.util.RegexUtil;
import com.talrinor.payment.jdpaysdk.widget.DividerTextWatcher;
import com.talrinor.payment.jdpaysdk.widget.ToastHelper;

import java.util.ArrayList;

/**
 * 银行卡输入框
 */
public class CPBankCardInput extends CPXInput {


	/**
	 * 23 allows 19 digits plus the 4 separator spaces.
	 */
	final private int maxLength = 23;
	private ArrayList<Integer> dividerPositions = null;
	private char separator = ' ';

	public CPBankCardInput(Context context) {
		super(context);
		init(context);
	}

	public CPBankCardInput(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		setErrorTip(context.getString(StringRes.tip_format_error_bankcard));
		// Key text and hint from layout attributes are kept; defaults fill in only when absent.
		if (!hasKeyText()) {
			setKeyText(context.getString(StringRes.input_key_cardnum));
		}
		if (!hasHint()) {
			edit.setHint(context.getString(StringRes.jdpay_input_hint_cardinput));
		}

		dividerPositions = new ArrayList<Integer>();
		separator = ' ';
		dividerPositions.add(4);
		dividerPositions.add(9);
		dividerPositions.add(14);
		dividerPositions.add(19);
		edit.setId(IdRes.cp_input_bankcard);
		edit.addTextChangedListener(new DividerTextWatcher(edit, dividerPositions, separator));
		edit.setInputType(InputType.TYPE_CLASS_NUMBER);
		InputFilter[] fa = new InputFilter[1];
		InputFilter fl = new LengthFilter(maxLength);
		fa[0] = fl;
		edit.setFilters(fa);
	}

	@Override
	public boolean hasValue() {
		boolean result = false;
		if (RegexUtil.isValidBankCard(getValue())) {
			result = true;
		} else {
			// Focus moves to the field before the toast is shown.
			requestEditFocus();
			ToastHelper.makeText(SdkConfig.appContext.getString(
					StringRes.tip_format_error_bankcard)).show();
			result = false;
		}
		return result;
	}

	public String getValue() {
		StringBuffer numberSb = new StringBuffer(getText());
		// i advances only when nothing was deleted, so runs of separators are all removed; "6222
		// 0200" becomes "62220200".
		for (int i = 0; i < numberSb.length();) {
			if (numberSb.charAt(i) == separator) {
				numberSb.deleteCharAt(i);
			} else {
				i++;
			}
		}
		return numberSb.toString();
	}
}
