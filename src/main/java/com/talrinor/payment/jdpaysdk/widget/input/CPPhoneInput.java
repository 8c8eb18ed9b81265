/*
 * Mobile-number field in which a DividerTextWatcher inserts a space separator at positions 3 and 8
 * while the user types. Input is number-only and capped at 13 characters, which is 11 digits plus
 * the two separators. hasValue validates the separator-free number from getPhoneNumber with
 * RegexUtil.isValidMobile; on failure it focuses the field and shows a toast with the format
 * error.
 */
package com.talrinor.payment.jdpaysdk.widget.input;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

import com.talrinor.payment.jdpaysdk.IdRes;
import com.talrinor.payment.jdpaysdk.StringRes;
import com.talrinor.payment.jdpaysdk.config.SdkConfig;
import com.talrinor.payment.jdpaysdk.util.RegexUtil;
import com.talrinor.payment.jdpaysdk.widget.DividerTextWatcher;
import com.talrinor.payment.jdpaysdk.widget.ToastHelper;
import com.talrinor.payment.jdpaysdk.widget.edit.TipContent;

import java.util.ArrayList;

/**
 * 手机号输入控件
 * 
 */
public class CPPhoneInput extends CPXInput {
	/**
	 * 电话号码默认间隔符位数组
	 */
	private ArrayList<Integer> separatorPositions = null;
	/**
	 * 电话号码默认间隔符
	 */
	private char separator = ' ';
	
	
	public CPPhoneInput(Context context) {
		super(context);
		initViews(context);
	}
	
	public CPPhoneInput(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}
	
	
	private void initViews(Context context) {
		setErrorTip(context.getString(StringRes.tip_format_error_mobile));
		// The positions list is built before the watcher that receives it is registered.
		separatorPositions = new ArrayList<Integer>();
		separator = ' ';
		separatorPositions.add(3);
		separatorPositions.add(8);
		edit.setId(IdRes.cp_input_phone);
		edit.addTextChangedListener(new DividerTextWatcher(edit, separatorPositions, separator));
		edit.setInputType(InputType.TYPE_CLASS_NUMBER);
		// 13 = 11 digits + 2 separators.
		edit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(13) });
	}
	
	@Override
	public boolean hasValue() {
		if (RegexUtil.isValidMobile(getPhoneNumber())) {
			return true;
		} else {
			this.requestEditFocus();
			ToastHelper.makeText(SdkConfig.context.getString(StringRes.tip_format_error_mobile)).show();
			return false;
		}
	}
	
	
	/**
	 * 返回去掉间隔符的手机号
	 */
	public String getPhoneNumber() {
		StringBuffer sb = new StringBuffer(getText());
		// The index advances only when nothing is deleted, because deleteCharAt shifts the next
		// character into the same index; for example, "138 0013 8000" becomes "13800138000".
		for (int index = 0; index < sb.length();) {
			if (sb.charAt(index) == separator) {
				sb.deleteCharAt(index);
			}
			else {
				index++;
			}
		}
		return sb.toString();
	}
	
	@Override
	protected TipContent createTipConfig() {
		TipContent tip = new TipContent();
		tip.titleRes = StringRes.tip_mobile;
		tip.maxLength = StringRes.tip_mobile_desc;
		return tip;
	}
	
	
	/**
	 * 设置日志埋点名称
	 */
	public void setBuryName(final String buryName) {
		edit.setBuryName(buryName);
	}
}
