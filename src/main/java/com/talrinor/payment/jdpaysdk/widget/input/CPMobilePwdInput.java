/*
 * Six-cell PIN entry on CPEdit that draws its own content: the EditText's glyphs are made
 * transparent, and onDraw adds divider bars plus each character or a dot centred in its cell.
 * onLayout scales text so one digit spans a cell, onMeasure makes cells square unless the height
 * is exact, and a length filter caps input at pwdLength. The field counts as filled only at six
 * characters, clipboard menu actions are swallowed, and saved state keeps the dot mode and divider
 * colour.
 */
package com.talrinor.payment.jdpaysdk.widget.input;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Parcelable;
import android.text.InputFilter;
import android.text.InputFilter.LengthFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;

import com.talrinor.payment.jdpaysdk.ColorRes;
import com.talrinor.payment.jdpaysdk.DrawableRes;
import com.talrinor.payment.jdpaysdk.widget.edit.CPEdit;

/**
 * 手机支付的密码控件<br>
 * 按密码位数分格,每格显示一位数字或圆点
 */
@SuppressLint("DrawAllocation")
public class CPMobilePwdInput extends CPEdit {

	private static int pwdLength = 6;
	private String maskChar = "9";
	// 是否以圆点显示密码
	private boolean passwordMode = false;
	private Paint paint = null;

	// 分隔线颜色
	private int dividerColor = getContext().getResources().getColor(
			ColorRes.line_normal);

	OnPwdCompleteListener inputListener = null;

	ForegroundColorSpan colorSpan = null;
	/**
	 * 单位的宽度
	 */
	private int unitWidth = 0;

	private TextWatcher textWatcher2 = new MobilePwdMaskWatcher(this);

	public CPMobilePwdInput(Context context) {
		super(context);
		init();
	}

	public CPMobilePwdInput(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	/**
	 * 测量maskStars个字符的时候的显示宽度
	 */
	private float measureDigitsWidth(int maskStars, float scaleX) {
		int n = maskStars;
		float result = 1.0f;
		if (n > 0) {
			StringBuilder sb = new StringBuilder();
			for (int i = 0; i < n; i++) {
				sb.append(maskChar);
			}
			result = measureTextWidth(sb.toString(), scaleX);
		}
		return result;
	}

	@SuppressLint("NewApi")
	public static float getScale(View view) {
		float v = 1.0f;
		// View.getScaleX exists only from API 11; when isPreHoneycomb is set the scale is read
		// through Camera3dAnimation.getForView instead.
		if (Camera3dAnimation.isPreHoneycomb) {
			v = Camera3dAnimation.getForView(view).getScaleX();
		} else {
			v = view.getScaleX();
		}
		return v;
	}

	private float measureTextWidth(String text, float scaleX) {
		Paint paint = new Paint();
		paint.setTextSize(getTextSize() * scaleX);
		return paint.measureText(text);
	}

	/**
	 * draw separator line to divide the whole text into n(default 6) pieces
	 */
	private void drawDividers(Canvas canvas) {
		Paint p = new Paint();
		p.setColor(dividerColor);
		int w = getUnitWidth();
		// Draws pwdLength - 1 bars two pixels wide at cell borders; a 600-wide view has 100-pixel
		// cells and bars at 100, 200, 300, 400 and 500.
		for (int i = 0; i < pwdLength - 1; i++) {
			int left = (int) (w * (1 + i));
			int right = left + 2;
			int top = 0;
			int bottom = getHeight();
			Rect r = new Rect(left, top, right, bottom);
			canvas.drawRect(r, p);
		}
	}

	private void drawDigits(Canvas canvas) {
		String text = getText().toString();
		if (!TextUtils.isEmpty(text)) {
			Paint.FontMetrics fm = paint.getFontMetrics();
			// Half the height, minus descent, plus half the full font extent centres the text
			// vertically.
			float baseline = (getHeight() / 2) - fm.descent
					+ ((fm.bottom - fm.top) / 2);
			// Because onLayout made one digit at this scale about a cell wide, ttlTextWidth / len
			// is about the cell width; three digits in a 600-wide view put dots at 50, 150 and
			// 250.
			float ttlTextWidth = measureTextWidth(getText().toString(),
					getTextScaleX());
			float actualTextWidth = measureTextWidth(getText().toString(), 1.0f);
			float ttlCircleRadius = getHeight() / 10;
			int len = text.length();

			for (int i = 0; i < len; i++) {
				if (passwordMode) {
					canvas.drawCircle((float) ((i + 0.5) * (ttlTextWidth / len)),
							getHeight() / 2, ttlCircleRadius, paint);
				} else {
					// The x is the slot centre minus half of one unscaled character, since this
					// paint draws at plain textSize.
					canvas.drawText(String.valueOf(text.charAt(i)),
							(float) (ttlTextWidth / len * (i + 0.5)
									- actualTextWidth / len / 2f), baseline,
							paint);
				}
			}
		}
	}

	/**
	 * 控件单位大小
	 */
	private int getUnitWidth() {
		if (unitWidth == 0) {
			unitWidth = getWidth() / pwdLength;
		}
		return unitWidth;
	}

	@SuppressLint("NewApi")
	private void init() {

		setRightIconLoader(new MobilePwdIconCallback(this));

		setInputType(InputType.TYPE_CLASS_NUMBER);
		InputFilter[] fa = new InputFilter[1];
		InputFilter fl = new LengthFilter(pwdLength);
		fa[0] = fl;
		setFilters(fa);
		if (paint == null) {
			paint = new Paint();
		}
		paint.setFlags(Paint.ANTI_ALIAS_FLAG); // 去除锯齿
		paint.setTextSize(getTextSize());
		// 设置文字颜色
		setTextColor(getContext().getResources().getColor(ColorRes.txt_main));
		setBackgroundResource(DrawableRes.pwd_input_bg);
		addTextChangedListener(textWatcher2);
		setLongClickable(false);
	}

	@Override
	public boolean hasSelection() {
		return false;
	}

	@Override
	public boolean hasText() {
		// Exactly six characters counts as filled; isEmpty returns the opposite.
		boolean v = getText() != null && getText().toString().length() == 6;
		return v;
	}

	@Override
	public boolean isEmpty() {
		boolean v = getText() == null || getText().toString().length() != 6;
		return v;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		drawDividers(canvas);
		drawDigits(canvas);
	}

	/**
	 * onLayout时设置文字的横向缩放
	 */
	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// One digit is scaled to fill one cell: width 600 gives 100 per cell, and a digit 20 wide
		// yields textScaleX 5.
		float ttlDigitsWith = (int) measureDigitsWidth(1, getScale(this));
		setTextScaleX(getWidth() / pwdLength / ttlDigitsWith);
	}

	/**
	 * 高度不是精确值时,高度为宽度除以密码位数
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// An exact parent height is kept; otherwise height is width / pwdLength, so 600 wide gives
		// 100 tall.
		if (MeasureSpec.EXACTLY == MeasureSpec.getMode(heightMeasureSpec)) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		} else {
			int width = MeasureSpec.getSize(widthMeasureSpec);
			setMeasuredDimension(width, width / pwdLength);
		}
	}

	@Override
	public void onRestoreInstanceState(Parcelable state) {
		// state must be the SavedInputState written by onSaveInstanceState, which puts
		// passwordMode in passwordShown and the divider colour in mode.
		SavedInputState ss = (SavedInputState) state;
		passwordMode = ss.passwordShown;
		dividerColor = ss.mode;
		super.onRestoreInstanceState(ss.getSuperState());
	}

	@Override
	public Parcelable onSaveInstanceState() {
		Parcelable superState = super.onSaveInstanceState();
		SavedInputState ss = new SavedInputState(superState);
		ss.passwordShown = passwordMode;
		ss.mode = dividerColor;
		return ss;
	}

	// 禁止文本长按菜单
	@Override
	public boolean onTextContextMenuItem(int id) {
		switch (id) {
		// These four actions are swallowed: returning true reports them handled while nothing
		// happens.
		case android.R.id.selectAll:
		case android.R.id.cut:
		case android.R.id.copy:
		case android.R.id.paste:
			break;
		default:
			return super.onTextContextMenuItem(id);
		}
		return true;
	}

	public void setDivideLineColor(int color) {
		dividerColor = color;
	}

	public void setPassword(boolean show) {
		passwordMode = show;
		invalidate();
	}

	@Override
	public void setTextColor(int color) {
		// Real glyphs are drawn transparent and the colour goes to paint, so only drawDigits shows
		// text; paint is created here if this runs before init.
		super.setTextColor(getContext().getResources().getColor(
				android.R.color.transparent));
		if (paint == null) {
			paint = new Paint();
		}
		paint.setColor(color);
		invalidate();
	}

	public void setTextInputListener(OnPwdCompleteListener l) {
		inputListener = l;
	}

}
