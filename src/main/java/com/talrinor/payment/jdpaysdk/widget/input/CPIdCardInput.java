/*
 * ID-document field on CPXInput: keys go through IdCardKeyListener, and text passes an
 * 18-character cap and then UpperCaseFilter. hasValue accepts a value that RegexUtil.isValidIdCard
 * approves or any value with a mask, otherwise refocusing the field and showing an error toast.
 */
package com.talrinor.payment.jdpaysdk.widget.input;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;

import com.talrinor.payment.jdpaysdk.IdRes;
import com.talrinor.payment.jdpaysdk.StringRes;
import com.talrinor.payment.jdpaysdk.config.SdkConfig;
import com.talrinor.payment.jdpaysdk.util.RegexUtil;
import com.talrinor.payment.jdpaysdk.widget.ToastHelper;

import java.util.ArrayList;

/**
 * 证件输入框
 */
public class CPIdCardInput extends CPXInput {

	private ArrayList<Integer> dividerPositions = null;
	private char separator = ' ';

	public CPIdCardInput(Context context) {
		super(context);
		init(context);
	}

	public CPIdCardInput(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		if (!hasKeyText()) {
			setKeyText(context.getString(StringRes.input_key_idcard));
		}

		dividerPositions = new ArrayList<Integer>();
		separator = ' ';
		dividerPositions.add(6);
		dividerPositions.add(15);
		edit.setId(IdRes.cp_input_idcard);
		edit.setKeyListener(new IdCardKeyListener(this));
		UpperCaseFilter upperCaseFilter = new UpperCaseFilter(
				this);
		// Filters run in array order, so the 18-character cap applies before upper-casing.
		InputFilter[] filters = new InputFilter[] {
				new InputFilter.LengthFilter(18), upperCaseFilter };
		edit.setFilters(filters);
	}

	@Override
	public boolean hasValue() {
		boolean result = false;
		// When containsMask is true the regex result does not matter and the value is accepted.
		if (RegexUtil.isValidIdCard(getValue()) || containsMask()) {
			result = true;
		} else {
			requestEditFocus();
			ToastHelper.makeText(SdkConfig.appContext.getString(
					StringRes.tip_format_error_idcard)).show();
			result = false;
		}
		return result;
	}

	public String getValue() {
		StringBuffer numberSb = new StringBuffer(getText());
		// Removes every separator space; i moves on only past kept characters.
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
