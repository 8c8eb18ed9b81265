/*
 * Birthday field on CPXInput: numeric input capped at 8 characters with the tip turned off.
 * hasValue checks the separator-free value with RegexUtil.isValidBirthday and, on failure,
 * refocuses the field and shows a format-error toast. createTipConfig supplies a tip titled from
 * the birthday strings.
 */
package com.talrinor.payment.jdpaysdk.widget.input;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputFilter.LengthFilter;
import android.text.InputType;
import android.util.AttributeSet;

import com.talrinor.payment.jdpaysdk.StringRes;
import com.talrinor.payment.jdpaysdk.config.SdkConfig;
import com.talrinor.payment.jdpaysdk.util.RegexUtil;
import com.talrinor.payment.jdpaysdk.widget.ToastHelper;
import com.talrinor.payment.jdpaysdk.widget.edit.TipContent;

import java.util.ArrayList;

public class CPBirthDayInput extends CPXInput {
	final private int maxLength = 8;
	private ArrayList<Integer> dividerPositions = null;
	private char separator = ' ';

	public CPBirthDayInput(Context context) {
		super(context);
		init(context);
	}

	public CPBirthDayInput(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	protected void init(Context context) {
		dividerPositions = new ArrayList<Integer>();
		separator = ' ';
		setErrorTip(context.getString(StringRes.jdpay_pay_birthday_error));
		setHint(getContext().getString(StringRes.jdpay_pay_birthday_hint));
		edit.setInputType(InputType.TYPE_CLASS_NUMBER);

		// 设置输入长度过滤器
		InputFilter[] fa = new InputFilter[1];
		// Eight characters in total; no divider watcher is attached in this class, so no
		// separators use up that length.
		int formatMaxLength = maxLength;
		InputFilter fl = new LengthFilter(formatMaxLength);
		fa[0] = fl;
		edit.setFilters(fa);
		// The tip stays off for this field, unlike the CVV field.
		edit.setTipable(false);
	}

	@Override
	public boolean hasValue() {
		boolean result = false;
		if (RegexUtil.isValidBirthday(getValue())) {
			result = true;
		} else {
			requestEditFocus();
			ToastHelper.makeText(SdkConfig.appContext.getString(
					StringRes.jdpay_pay_birthday_fomat_error)).show();
			result = false;
		}
		return result;

	}

	public String getValue() {
		StringBuffer numberSb = new StringBuffer(getText());
		// Deletes each space in place, advancing i only past kept characters, so "1990 01 01"
		// gives "19900101".
		for (int i = 0; i < numberSb.length();) {
			if (numberSb.charAt(i) == separator) {
				numberSb.deleteCharAt(i);
			} else {
				i++;
			}
		}
		return numberSb.toString();
	}

	@Override
	protected TipContent createTipConfig() {
		TipContent tipContent = new TipContent();
		tipContent.titleRes = StringRes.jdpay_pay_birthday_info_title;
		tipContent.maxLength = StringRes.jdpay_pay_birthday_info_des;
		return tipContent;
	}

	/**
	 * Forwards to the inner edit field rather than this container.
	 */
	public void setBuryName(String name) {
		edit.setBuryName(name);
	}
}
