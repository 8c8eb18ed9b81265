/*
 * Numeric check-code input built on CPXInput: both constructors limit the inner edit field to
 * digits and at most six characters, and both validity checks apply RegexUtil.isValid to the
 * current text.
 */
package com.talrinor.payment.jdpaysdk.widget.edit;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

import com.talrinor.payment.jdpaysdk.StringRes;
import com.talrinor.payment.jdpaysdk.config.SdkConfig;
import com.talrinor.payment.jdpaysdk.util.RegexUtil;
import com.talrinor.payment.jdpaysdk.widget.ToastHelper;
import com.talrinor.payment.jdpaysdk.widget.input.CPXInput;

/**校验码输入*/
public class CPCheckCodeEdit extends CPXInput {
	public CPCheckCodeEdit(Context context) {
		super(context);
		setupInput();
	}

	public CPCheckCodeEdit(Context context, AttributeSet attrs) {
		super(context, attrs);
		setupInput();
	}

	/**
	 * setFilters replaces the whole filter array, so the six-character LengthFilter is the only
	 * filter left on the edit field.
	 */
	private void setupInput() {
        edit.setInputType(InputType.TYPE_CLASS_NUMBER);
		edit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(6) });
	}

    /**
     * On invalid text this also moves focus to the field and shows a format-error toast before
     * returning false; isFormatValid gives the same answer with no side effects.
     */
    @Override
    public boolean hasValue() {
        if(RegexUtil.isValid(getText())){
            return true;
        } else {
            requestEditFocus();
            ToastHelper.makeText(SdkConfig.context.getString(StringRes.tip_format_error_checkcode)).show();
            return false;
        }
    }

    public boolean isFormatValid() {
        return RegexUtil.isValid(getText());
    }
}
