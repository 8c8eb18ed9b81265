/*
 * LinearLayout shell that inflates a layout holding a label TextView, a CPEdit and a tip TextView,
 * finds them by tags read from string resources, and exposes them through one API. Subclasses
 * customise it by overriding createTipConfig and hasValue and by configuring the protected edit
 * after the super constructor returns. XML attributes can set the background, hint, text colour,
 * tip flag, height, keepLeft and label; the constructors that take no attributes apply a default
 * height instead. Text is always read trimmed. setShowTipStatus attaches a focus listener, and
 * setEnabled chooses between the clear icon, the tip icon and no icon from focus and content.
 */
package com.talrinor.payment.jdpaysdk.widget.input;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.KeyListener;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrinor.payment.jdpaysdk.DimenRes;
import com.talrinor.payment.jdpaysdk.IdRes;
import com.talrinor.payment.jdpaysdk.LayoutRes;
import com.talrinor.payment.jdpaysdk.StringRes;
import com.talrinor.payment.jdpaysdk.StyleableRes;
import com.talrinor.payment.jdpaysdk.config.SdkConfig;
import com.talrinor.payment.jdpaysdk.widget.ObservableInput;
import com.talrinor.payment.jdpaysdk.widget.edit.CPEdit;
import com.talrinor.payment.jdpaysdk.widget.edit.OnEditFocusChangeListener;
import com.talrinor.payment.jdpaysdk.widget.edit.RightIconProvider;
import com.talrinor.payment.jdpaysdk.widget.edit.ScrollRequestListener;
import com.talrinor.payment.jdpaysdk.widget.edit.TipContent;

import java.util.Observer;

/**
 * 通用版外壳
 * 
 */
public class CPXInput extends LinearLayout implements ObservableInput {
	/**
	 * Set in initView during construction, so subclass constructors can use it once super returns.
	 */
	protected CPEdit edit = null;
	protected TextView tipView = null;
	private TextView keyTextView = null;
	Observer observer = null;

	protected String hint = null;
	/**
	 * 错误提示
	 */
	protected String errorTip = null;

	/**
	 * When a label is shown, true selects the smaller left padding for the edit.
	 */
	private boolean keepLeft = false;
	InputListener textChangeListener;
	private View container = null;

	/**
	 * Gates the icon switching in setEnabled.
	 */
	boolean showTipStatus = false;

	/**
	 * Attached to the edit only by setShowTipStatus.
	 */
	private OnEditFocusChangeListener focusChangeListener = new FocusChangeHandler(this);

	/**
	 * Attached to the edit in initView.
	 */
	private TextWatcher textWatcher = new InputTextWatcher(this);

	public CPXInput(Context context) {
		super(context);
		initView(context, null);
		setDefaultHeight();
	}

	/**
	 * This constructor skips setDefaultHeight; a height comes only from the jdpay_height
	 * attribute.
	 */
	public CPXInput(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context, attrs);
	}
	
	public CPXInput(Context context, boolean isTip) {
		super(context);
		initView(context, null);
		edit.setTipable(isTip);
		setDefaultHeight();
	}
	
	private void initView(Context context, AttributeSet attrs) {
		final View view = LayoutInflater.from(context).inflate(LayoutRes.jdpay_cp_lifepay_input, this, true);
		container = view.findViewById(IdRes.input_container);
		edit = (CPEdit) view.findViewWithTag(context.getString(StringRes.cp_input_edit));
		keyTextView = (TextView) view.findViewWithTag(context.getString(StringRes.cp_input_left_txt));
		tipView = (TextView) view.findViewWithTag(context.getString(StringRes.cp_input_txt));
		if (attrs != null) {// 自定义属性
			TypedArray array = context.obtainStyledAttributes(attrs, StyleableRes.jdpay_cp_input);
			Drawable background = array.getDrawable(StyleableRes.jdpay_cp_input_jdpay_background);
			if (background != null) {
				edit.setBackgroundDrawable(background);
			}
			String hint = array.getString(StyleableRes.jdpay_cp_input_jdpay_hint);
			edit.setHint(hint);

			// The variable first holds a colour, with -1 meaning the attribute is absent, and is
			// then reused for the height.
			int height = array.getColor(StyleableRes.jdpay_cp_input_jdpay_textColor, -1);
			if (height != -1) {
				edit.setTextColor(height);
			}
			edit.setTipable(array.getBoolean(StyleableRes.jdpay_cp_input_jdpay_isTip, false));
			height = array.getDimensionPixelSize(StyleableRes.jdpay_cp_input_jdpay_height, 0);
			if (height != 0) {
				setEditHeight(height);
			}
			// keepLeft is read before setKeyText so that the padding choice there sees it.
			keepLeft = array.getBoolean(StyleableRes.jdpay_cp_input_jdpay_keepLeft, false);
			setKeyText(array.getString(StyleableRes.jdpay_cp_input_jdpay_keyText));
			// The TypedArray must be recycled after use.
			array.recycle();
		}
		edit.addTextChangedListener(textWatcher);
		// createTipConfig is a virtual call made during the super constructor, so a subclass
		// override runs before that subclass's field initialisers.
		edit.setTipContent(createTipConfig());
	}

	/**
	 * 设置外圈高度
	 */
	private void setDefaultHeight() {
		final int dimensionPixelSize = SdkConfig.context.getResources().getDimensionPixelSize(DimenRes.cp_widget_height);
		setEditHeight(dimensionPixelSize);
	}

	private void setEditHeight(int height) {
		if (container == null) {
			return;
		}
		// Only the height of existing params is changed; nothing happens if the container has
		// none.
		final LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) container.getLayoutParams();
		if (layoutParams != null) {
			layoutParams.height = height;
		}
	}

	public void addTextWatcher(TextWatcher textWatcher) {
		edit.addTextChangedListener(textWatcher);
	}

	@Override
	public void setObserver(Observer observer) {
		this.observer = observer;
	}

	/**
	 * 判断输入框内容是否符合业务规则
	 */
	@Override
	public boolean hasValue() {
		// Subclasses replace this non-empty check with a format check; a value of only spaces
		// counts as empty because getText trims.
		final boolean empty = TextUtils.isEmpty(getText());
		return !empty;
	}

	@Override
	public boolean isEmpty() {
		return TextUtils.isEmpty(getText());
	}

	/**
	 * 创建提示内容，默认没有
	 */
	protected TipContent createTipConfig() {
		return null;
	}

	protected boolean hasKeyText() {
		return !TextUtils.isEmpty(keyTextView.getText());
	}

	protected boolean hasHint() {
		return !TextUtils.isEmpty(edit.getHint());
	}

	protected void requestEditFocus() {
		edit.requestFocus();
	}

	public CPEdit getEdit() {
		return edit;
	}

	public RightIconProvider getRightIconLoader() {
		return edit.getRightIconLoader();
	}

	/**
	 * 返回输入文字
	 */
	public String getText() {
		// Returns null only when edit is null; otherwise the value is trimmed.
		return edit != null ? edit.getText().toString().trim() : null;
	}

	/**
	 * 隐藏编辑框图标
	 */
	public void clearTip() {
		edit.hideIcons();
	}

	/**
	 * 判断文字中是否包含*，包含则是脱敏的
	 */
	public boolean containsMask() {
		String curText = getText();
		// For example, "6222****1234" counts as masked.
		return !TextUtils.isEmpty(curText) && curText.contains("*");
	}

	/**
	 * 开启/关闭编辑框的提示
	 */
	public void setDialogTipEnable(boolean enable) {
		if (edit != null) {
			edit.setTipable(enable);
		}
	}

	public void setEditFocusChangeListener(OnEditFocusChangeListener focusChangeListener) {
		edit.setEditFocusChangeListener(focusChangeListener);
	}
	
	
	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);

		if (edit != null) {
			edit.setEnabled(enabled);
		}

		// Nothing changes when showTipStatus is false; otherwise a focused field with text shows
		// the clear icon, a focused empty field shows the tip icon, and an unfocused field hides
		// both.
		if (showTipStatus && edit.isFocused() && !TextUtils.isEmpty(getText())) {
			//显示清除状态
			edit.showClearIcon();
		} else if (showTipStatus && edit.isFocused() && TextUtils.isEmpty(getText())) {
			edit.showTipIcon();
		} else if (showTipStatus) {
			edit.hideIcons();
		}
	}

	/**
	 * 错误提示
	 */
	public void setErrorTip(String errorTip) {
		this.errorTip = errorTip;
	}

	public void setHint(String hint) {
		edit.setHint(hint);
	}

	public void setInputFilter(InputFilter[] filter) {
		edit.setFilters(filter);
	}

	public void setKeepleft(boolean keepleft) {
		keepLeft = keepleft;
		// Reapplies the current label so the padding is recomputed for the new keepLeft.
		setKeyText(keyTextView.getText().toString());
	}

	public void setKeyListener(KeyListener keyListener) {
		edit.setKeyListener(keyListener);
	}

	public void setKeyText(String keyText) {
		keyTextView.setText(keyText);
		if (TextUtils.isEmpty(keyText)) {
			keyTextView.setVisibility(View.GONE);
			// With no label, the same padding from jdpay_margin_h_middle is used on both sides.
			int padding = getResources().getDimensionPixelSize(DimenRes.jdpay_margin_h_middle);
			edit.setPadding(padding, 0, padding, 0);
		} else {
			keyTextView.setVisibility(View.VISIBLE);
			int padding = getResources().getDimensionPixelSize(DimenRes.jdpay_margin_h_middle);
			int leftPadding = getResources().getDimensionPixelSize(keepLeft ? DimenRes.padding_input_edit_small : DimenRes.padding_input_edit);
			edit.setPadding(leftPadding, 0, padding, 0);
		}
	}

	public void setMaxLength(int maxLength) {
		if (edit != null && maxLength > 0) {
			// Replaces every existing filter; a maxLength of zero or less is ignored.
			edit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxLength) });
		}
	}
	
	public void setParentScrollProcessor(ScrollRequestListener parentScrollProcesor) {
		edit.setParentScrollProcessor(parentScrollProcesor);
	}

	public void setRightIconLoader(RightIconProvider rightIconLoader) {
		edit.setRightIconLoader(rightIconLoader);
	}
	
	/**
	 * 是否自动显示清除图标，清除文本
	 */
	public void setShowTipStatus(boolean showTipStatus) {
		this.showTipStatus = showTipStatus;
		// Shows the tip icon right away and installs focusChangeListener even when the flag is
		// false.
		if (showTipStatus && edit != null) {
			edit.showTipIcon();
		}

		if (edit != null) {
			edit.setEditFocusChangeListener(focusChangeListener);
		}
	}

	public void setText(String text) {
		if (edit != null) {
			edit.setText(text);
			// Puts the cursor after the new text.
			edit.moveCursorToEnd();
		}
	}

	public void setTextChangeListener(InputListener changeListener) {
		textChangeListener = changeListener;
	}

	public void setTextColor(int color) {
		if (edit != null) {
			edit.setTextColor(color);
		}
	}

	public void setTip(String tip) {
		// Updates errorTip as well as showing the text in tipView.
		errorTip = tip;
		tipView.setText(tip);
		tipView.setVisibility(View.VISIBLE);
	}

}
