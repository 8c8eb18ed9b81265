/*
 * Numeric PIN field that hides its real text by painting it transparent and draws its own content
 * in onDraw: one filled circle per character while password is true, or each digit in bold
 * otherwise, then an optional tag taken from the view tag, then the hint when the field is empty.
 * Input is number-only and capped at maxLength, and long-press, select-all and clipboard actions
 * are swallowed. onLayout sets the text scale from the view width so the drawn marks spread across
 * the field. The password flag and divideLineColor are carried through instance-state save and
 * restore in a SavedInputStateAlt.
 */
package com.talrinor.payment.jdpaysdk.widget.input;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Parcelable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;

import com.talrinor.payment.jdpaysdk.ColorRes;
import com.talrinor.payment.jdpaysdk.DimenRes;
import com.talrinor.payment.jdpaysdk.widget.edit.CPEdit;
import com.talrinor.payment.jdpaysdk.widget.edit.RightIconProvider;

/**
 * 小密码输入框，输入内容以圆点或自绘字符显示
 */
@SuppressLint("DrawAllocation")
public class CPMobilePwdSmallInput extends CPEdit {
	
	/**
	 * Below API 11 the scale is read from the animation proxy instead of the view.
	 */
	public static float getViewScaleX(View v) {
		if (Build.VERSION.SDK_INT < 11) {
			return Camera3dAnimation.getForView(v).getScaleX();
		}
		// On API 11 and above, the proxy is still used when Camera3dAnimation.isPreHoneycomb is
		// set; otherwise the view's own scale is returned.
		if (Camera3dAnimation.isPreHoneycomb) {
			return Camera3dAnimation.getForView(v).getScaleX();
		} else {
			return v.getScaleX();
		}
	}
	
	
	/**
	 * Repeated by measureMaskWidth only to size one character slot; it is never drawn.
	 */
	private String maskChar = "9";
	/**
	 * True draws circles and false draws the digits; it is saved and restored as passwordShown.
	 */
	boolean password = true;
	/**
	 * Used both for the LengthFilter built in init and as the divisor in onLayout; changing it
	 * after init affects only the layout math.
	 */
	private int maxLength = 6;
	private Paint textPaint = null;
	private Paint hintPaint = null;
	/**
	 * Starts at -1 and is only stored here and carried through saved state.
	 */
	private int divideLineColor = -1;
	
	Drawable normalDrawable = null;
	Drawable pressedDrawable = null;
	
	/**
	 * These are filled from dimension resources in init; the draw methods unbox paddingSmall and
	 * paddingMiddle, so init must run before the first draw.
	 */
	Integer marginH = null;
	Integer paddingMiddle = null;
	Integer paddingSmall = null;
	
	
	ForegroundColorSpan colorSpan = null;
	
	private RightIconProvider rightIconLoader = new SmallPwdIconCallback(this);
	
	private TextWatcher textWatcher3 = new SmallPwdMaskWatcher(this);
	
	public CPMobilePwdSmallInput(Context context) {
		super(context);
		// init must run in both constructors because the paddings and paints are set up only
		// there.
		init();
	}
	
	public CPMobilePwdSmallInput(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	
	/**
	 * 测量若干个掩码字符的宽度
	 */
	private float measureMaskWidth(final int maskCount, float xScale) {
		// A count of zero or less yields 1 rather than 0, so this path never hands a zero width
		// back.
		if (maskCount <= 0) {
			return 1;
		}
		StringBuilder sbMask = new StringBuilder();
		for (int i = 0; i < maskCount; i++)
			sbMask.append(maskChar);
		String maskText = sbMask.toString();
		return measureText(maskText, xScale);
	}
	
	private float measureText(String maskText, float xScale) {
		// A fresh Paint with only the text size set, scaled by xScale, so the bold typeface on
		// textPaint does not affect the width; for example, text size 40 with xScale 0.5 measures
		// at size 20.
		Paint borderPaint = new Paint();
		borderPaint.setTextSize(getTextSize() * xScale);
		return borderPaint.measureText(maskText);
	}
	
	/**
	 * 在edittext画出密码字符
	 */
	private void drawMaskedText(Canvas canvas) {
		String inputValue = getText().toString();
		if (TextUtils.isEmpty(inputValue))
			return;
		
		Paint.FontMetrics fm = textPaint.getFontMetrics(); // 获得字体属性
		float fontHeight = fm.bottom - fm.top; // 获得字体高度
		// Centres the glyphs vertically; for example, with height 100, top -30, bottom 8 and
		// descent 7, fontHeight is 38 and baseline is 50 - 7 + 19 = 62.
		float baseline = getHeight() / 2 - fm.descent + (fontHeight / 2);
		
		// Width of the whole current text at the current scale; dividing it by the length gives
		// one slot per character, and i + 0.5 puts each mark at a slot centre, e.g. a width of 60
		// over 3 characters gives centres at 10, 30 and 50, plus paddingSmall.
		float maskStepX = measureText(getText().toString(), getTextScaleX());
		float maskY = getHeight() / 2; // edittext中心点的Y
		// 画圆的半径
		float radius = getHeight() / 10;
		int validStartY = paddingSmall; // 实际文字起始点
		int inputLength = inputValue.length();
		for (int i = 0; i < inputLength; i++) {
			if (password) {
				// 绘制圆圈
				canvas.drawCircle((float) (maskStepX / inputLength * (i + 0.5)) + validStartY, maskY, radius, textPaint);
			}
			else {
				textPaint.setTypeface(Typeface.DEFAULT_BOLD);
				// textPaint is shared, so it is left bold here; the x is pulled left by half a
				// slot measured at scale 1 so that each glyph sits around its slot centre.
				canvas.drawText(String.valueOf(inputValue.charAt(i)), (float) (maskStepX / inputLength * (i + 0.5) - measureText(getText().toString(), 1) / inputLength / 2) + validStartY, baseline, textPaint);
				
			}
		}
	}
	
	/**
	 * 小密码框 tag标签
	 */
	private void drawTag(Canvas canvas) {
		String tagValue = null;
		if (getTag() != null) {
			tagValue = getTag().toString();
		}
		if (TextUtils.isEmpty(tagValue))
			return;
		Paint.FontMetrics fm = textPaint.getFontMetrics(); // 获得字体属性
		float fontHeight = fm.bottom - fm.top;
		float baseline = getHeight() / 2 - fm.descent + (fontHeight / 2);
		int validStartY = paddingMiddle;
		// The typeface is reset because drawMaskedText may have left the shared textPaint bold.
		textPaint.setTypeface(Typeface.DEFAULT);
		canvas.drawText(tagValue, validStartY, baseline, textPaint);
	}
	
	/**
	 * 绘制提示文字
	 */
	private void drawHint(Canvas canvas) {
		Paint.FontMetrics fm = textPaint.getFontMetrics(); // 获得字体属性
		float fontHeight = fm.bottom - fm.top; // 获得字体高度
		float baseline = getHeight() / 2 - fm.descent + (fontHeight / 2);
		if (TextUtils.isEmpty(getText().toString())) {
			CharSequence hint = getHint();
			if (!TextUtils.isEmpty(hint)) {
				canvas.drawText((String) hint, paddingSmall, baseline, hintPaint);
			}
		} else {
			// 输入文本之后让hint空显示
			canvas.drawText("", paddingSmall, baseline, hintPaint);
		}
	}
	
	private void init() {
		marginH = (int) getContext().getResources().getDimension(DimenRes.jdpay_margin_h_xmiddle);
		paddingSmall = (int)getContext().getResources().getDimension(DimenRes.padding_input_edit_small);
		paddingMiddle = (int)getContext().getResources().getDimension(DimenRes.jdpay_padding_middle);
		// Right padding comes from marginH, and left padding from paddingSmall, which is also the
		// x origin for the marks and the hint.
		setPadding(paddingSmall, 0, marginH, 0);
		
		// 设置原文本不显示
		setHintTextColor(getContext().getResources().getColor(android.R.color.transparent));

		notifyParentScroll();
		this.setInputType(InputType.TYPE_CLASS_NUMBER);
		// long click
		this.setLongClickable(false);
		this.setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxLength) });
		
		if (textPaint == null) {
			textPaint = new Paint();
		}
		textPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
		textPaint.setTextSize(this.getTextSize());
		// This goes through the override below: the view's own text turns transparent and the
		// txt_main colour goes to textPaint.
		this.setTextColor(getContext().getResources().getColor(ColorRes.txt_main));
		if (hintPaint == null) {
			hintPaint = new Paint();
		}
		hintPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
		hintPaint.setTextSize(this.getTextSize());
		hintPaint.setColor(getContext().getResources().getColor(ColorRes.hint));
		// The watcher is registered last, after the paints and filters exist.
		this.addTextChangedListener(textWatcher3);
	}
	
	/**
	 * 设置右侧图标加载器
	 */
	private void notifyParentScroll() {
		// Installs this view's icon provider; setPassword later reads it back through
		// getRightIconLoader.
		this.setRightIconLoader(rightIconLoader);
	}
	
	@Override
	public boolean hasText() {
		Editable editable = getText();
		// Counts as filled only at exactly 6 characters; isEmpty is its exact negation, so a
		// partial entry of 1 to 5 characters reports empty.
		return (editable != null && editable.toString().length() == 6);
	}
	
	@Override
	public boolean isEmpty() {
		Editable editable = getText();
		return editable == null || editable.toString().length() != 6;
	}
	
	@Override
	public boolean hasSelection() {
		return false;
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		// super draws the transparent text and the background first, and the custom marks, tag and
		// hint are painted over it in that order.
		super.onDraw(canvas);
		drawMaskedText(canvas);
		drawTag(canvas);
		drawHint(canvas);
	}
	
	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		int viewW = this.getWidth();
		// 单个掩码字符在当前缩放下的宽度
		float inWeight = (int) this.measureMaskWidth(1, getViewScaleX(this));
		// Integer division happens first: with width 600, maxLength 6 and one mask character
		// measuring 20 px, 600 / 6 = 100, then 100 / 20 / 2 gives a scale of 2.5.
		this.setTextScaleX(viewW / maxLength / inWeight / 2);
	}
	
	@Override
	public void onRestoreInstanceState(android.os.Parcelable state) {
		// The state must be the SavedInputStateAlt produced by onSaveInstanceState; the wrapped
		// super state is handed on to the parent.
		SavedInputStateAlt savedState = (SavedInputStateAlt) state;
		this.password = savedState.passwordShown;
		this.divideLineColor = savedState.mode;
		super.onRestoreInstanceState(savedState.getSuperState());
	}

	@Override
	public Parcelable onSaveInstanceState() {
		Parcelable parcelable = super.onSaveInstanceState();
		SavedInputStateAlt savedState = new SavedInputStateAlt(parcelable);
		savedState.passwordShown = this.password;
		savedState.mode = this.divideLineColor;
		return savedState;
	}
	
	@Override
	public boolean onTextContextMenuItem(int id) {
		// Returning true consumes these menu actions without performing them; every other id falls
		// through to the default handling.
		switch (id) {
		case android.R.id.selectAll:
		case android.R.id.cut:
		case android.R.id.copy:
		case android.R.id.paste:
			return true;
		default:
			return super.onTextContextMenuItem(id);
		}
	}
	
	public void setDivideLineColor(int divideLineColor) {
		this.divideLineColor = divideLineColor;
	}

	public void setPassword(boolean password) {
		this.password = password;
		// Refreshes the right-hand drawable from the provider and redraws so the marks switch
		// between circles and digits.
		this.setCompoundDrawablesWithIntrinsicBounds(null, null, this.getRightIconLoader() != null ? this.getRightIconLoader().getIcon() : null, null);
		this.invalidate();
	}
	
	/**
	 * 不显示私有文字，只用来显示符号
	 */
	@Override
	public void setTextColor(int color) {
		// The argument never reaches the real text, which is always transparent; it only colours
		// textPaint, which is created here if it does not exist yet.
		super.setTextColor(getContext().getResources().getColor(android.R.color.transparent));
		if (textPaint == null) {
			textPaint = new Paint();
		}
		textPaint.setColor(color);
		this.invalidate();
	}
}
