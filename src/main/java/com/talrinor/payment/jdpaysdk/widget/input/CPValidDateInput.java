/*
 * Card expiry-date field with a label and hint from resources. It shows no cursor, takes no
 * keyboard input and is capped at 5 characters. hasValue checks the value with
 * RegexUtil.isValidDate and focuses the field and shows a toast when the check fails. getMonth and
 * getYear split a valid value and return "" otherwise.
 */
package com.talrinor.payment.jdpaysdk.widget.input;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

import com.talrinor.payment.jdpaysdk.StringRes;
import com.talrinor.payment.jdpaysdk.config.SdkConfig;
import com.talrinor.payment.jdpaysdk.util.RegexUtil;
import com.talrinor.payment.jdpaysdk.widget.ToastHelper;

/**
 * 有效期输入控制
 * 
 */
public class CPValidDateInput extends CPXInput {

	public CPValidDateInput(Context context) {
		super(context);
		initViews(context);
	}

	public CPValidDateInput(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	private void initViews(Context context) {
		this.setKeyText(context.getString(StringRes.input_key_validate));
		setErrorTip(context.getString(StringRes.tip_format_error_valid_date));

		this.setHint(context.getString(StringRes.counter_card_validdate));
		// 不显示光标，不接受键盘输入
		edit.setCursorVisible(false);
		// TYPE_NULL stops the soft keyboard from typing into the field.
		edit.setInputType(InputType.TYPE_NULL);
		edit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(5) });
	}

	
	@Override
	public boolean hasValue() {
		if (RegexUtil.isValidDate(getText())) {
			return true;
		} else {
			this.requestEditFocus();
			ToastHelper.makeText(SdkConfig.context.getString(StringRes.tip_format_error_valid_date)).show();
			return false;
		}
	}
	
	

	public String getYear() {
		String value = getText();
		if (RegexUtil.isValidDate(value)) {
			// Takes the last two characters; for a 5-character value that is substring(3, 5).
			return value.substring(value.length() - 2, value.length());
		}
		return "";
	}

	public String getMonth() {
		String value = getText();
		if (RegexUtil.isValidDate(value)) {
			// Takes the first two characters.
			return value.substring(0, 2);
		}
		return "";
	}
}
