/*
 * Security-code field on CPXInput: numeric input limited to three characters, default key text set
 * only when absent, and a tip enabled whose content has the security-number icon and title.
 * hasValue checks the raw text with RegexUtil.isValidCvv and on failure refocuses the field and
 * shows the error toast.
 */
package com.talrinor.payment.jdpaysdk.widget.input;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputFilter.LengthFilter;
import android.text.InputType;
import android.util.AttributeSet;

import com.talrinor.payment.jdpaysdk.DrawableRes;
import com.talrinor.payment.jdpaysdk.IdRes;
import com.talrinor.payment.jdpaysdk.StringRes;
import com.talrinor.payment.jdpaysdk.config.SdkConfig;
import com.talrinor.payment.jdpaysdk.util.RegexUtil;
import com.talrinor.payment.jdpaysdk.widget.ToastHelper;
import com.talrinor.payment.jdpaysdk.widget.edit.TipContent;

public class CPCVVInput extends CPXInput {
	public CPCVVInput(Context context) {
		super(context);
		init(context);
	}

	public CPCVVInput(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	protected void init(Context context) {
		if (!hasKeyText()) {
			setKeyText(context.getString(StringRes.input_key_cvv2));
		}
		edit.setId(IdRes.cp_input_cvv);
		setErrorTip(context.getString(StringRes.tip_format_error_bankcard_cvv));
		setHint(getContext().getString(StringRes.counter_card_cvv));
		edit.setInputType(InputType.TYPE_CLASS_NUMBER);

		// 设置输入长度过滤器
		InputFilter[] fa = new InputFilter[1];
		// LengthFilter drops characters beyond three instead of reporting an error, so pasting
		// "12345" into an empty field keeps "123".
		int formatMaxLength = 3;
		InputFilter fl = new LengthFilter(formatMaxLength);
		fa[0] = fl;
		edit.setFilters(fa);
		edit.setTipable(true);
	}

	@Override
	public boolean hasValue() {
		boolean result = false;
		// Uses the text as typed, with no separator stripping as the card and ID fields do.
		if (RegexUtil.isValidCvv(getText())) {
			result = true;
		} else {
			requestEditFocus();
			ToastHelper.makeText(SdkConfig.appContext.getString(
					StringRes.tip_format_error_bankcard_cvv)).show();
			result = false;
		}
		return result;
	}

	@Override
	protected TipContent createTipConfig() {
		TipContent tipContent = new TipContent();
		tipContent.flags = DrawableRes.tip_icon_safenum;
		tipContent.titleRes = StringRes.tip_security_num;
		return tipContent;
	}

	/**
	 * Forwards to the inner edit field.
	 */
	public void setBuryName(String name) {
		edit.setBuryName(name);
	}
}
