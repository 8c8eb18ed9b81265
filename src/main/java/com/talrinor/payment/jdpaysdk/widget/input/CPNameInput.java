/*
 * Cardholder-name field built on CPXInput: it applies a default label when the layout gave none,
 * caps input at 36 characters, shows a tip icon with name tip content, and validates with
 * RegexUtil.isValidName, focusing the field and showing a toast with the format error when the
 * check fails.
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
import com.talrinor.payment.jdpaysdk.widget.edit.TipContent;

/**
 * 姓名输入控件
 * 
 */
public class CPNameInput extends CPXInput {

	public CPNameInput(Context context) {
		super(context);
		initViews(context);
	}

	public CPNameInput(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	protected void initViews(Context context) {
		// A label supplied through the XML keyText attribute is kept.
		if (!hasKeyText()) {
			this.setKeyText(context.getString(StringRes.input_key_cardholder));
		}
		setErrorTip(context.getString(StringRes.tip_format_error_bankcard_user));

		edit.setId(IdRes.cp_input_name);
		edit.showTipIcon();
		edit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(36) });
		edit.setTipContent(createTipConfig());
	}

	
	@Override
	public boolean hasValue() {
		// getText returns the trimmed value, so surrounding spaces do not affect the check.
		if (RegexUtil.isValidName(getText())) {
			return true;
		} else {
			this.requestEditFocus();
			ToastHelper.makeText(SdkConfig.context.getString(StringRes.tip_format_error_bankcard_user)).show();
			return false;
		}
	}
	
	@Override
	protected TipContent createTipConfig() {
		TipContent tip = new TipContent();
		tip.titleRes = StringRes.tip_cardholder;
		// This field holds a string resource id for the description text.
		tip.maxLength = StringRes.tip_cardholder_desc;
		return tip;
	}

	/**
	 * 设置日志埋点名称
	 */
	public void setBuryName(final String buryName) {
		// Delegates to the inner CPEdit.
		edit.setBuryName(buryName);
	}
}
