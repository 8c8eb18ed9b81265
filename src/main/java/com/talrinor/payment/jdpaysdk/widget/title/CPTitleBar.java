/*
 * Builds a 48dp white title row in code. It has a square back icon on the left, a weighted centre
 * frame holding a single-line title, and a right button that starts invisible. Both constructors
 * run the same initView. The getters hand out the child views so callers style and wire them
 * directly. setCustomTitle empties the whole row and lets the given view fill it instead.
 */
package com.talrinor.payment.jdpaysdk.widget.title;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrinor.payment.jdpaysdk.DrawableRes;
import com.talrinor.payment.jdpaysdk.widget.image.CPImageView;

/**
 * 收银台标题栏: 左边返回图标, 中间标题(可换成自定义View), 右边按钮
 */
public class CPTitleBar extends FrameLayout {

	private LinearLayout titleLayout = null;
	private CPImageView leftImg = null;
	private FrameLayout centerLayout = null;
	private TextView titleTxt = null;
	private Button rightBtn = null;

	public CPTitleBar(Context context) {
		super(context);
		initView(context);
	}

	public CPTitleBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	private void initView(Context context) {
		// 48 is in dp; multiplying by the density gives pixels, e.g. 48 × 3.0 = 144 px, and the
		// cast drops any fraction. The value is used both for the row height and for the back
		// icon's square side.
		int height = (int) (48 * getResources().getDisplayMetrics().density);
		titleLayout = new LinearLayout(context);
		titleLayout.setOrientation(LinearLayout.HORIZONTAL);
		titleLayout.setGravity(Gravity.CENTER_VERTICAL);
		titleLayout.setBackgroundColor(0xFFFFFFFF);
		addView(titleLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));

		leftImg = new CPImageView(context);
		leftImg.setScaleType(CPImageView.ScaleType.CENTER);
		leftImg.setImageResource(DrawableRes.jdpay_icon_back);
		titleLayout.addView(leftImg, new LinearLayout.LayoutParams(height, height));

		centerLayout = new FrameLayout(context);
		// Zero width with weight 1 gives the centre frame all the width left after the icon and
		// the right button, so the title centres in that space, not across the whole bar.
		titleLayout.addView(centerLayout, new LinearLayout.LayoutParams(0, height, 1));
		titleTxt = new TextView(context);
		titleTxt.setTextColor(0xFF333333);
		titleTxt.setTextSize(18);
		titleTxt.setGravity(Gravity.CENTER);
		titleTxt.setSingleLine(true);
		centerLayout.addView(titleTxt, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

		rightBtn = new Button(context);
		rightBtn.setTextColor(0xFF333333);
		rightBtn.setBackgroundColor(0x00000000);
		// INVISIBLE, unlike GONE, still takes its width in the row, so showing the button later
		// does not shift the title.
		rightBtn.setVisibility(View.INVISIBLE);
		titleLayout.addView(rightBtn, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height));
	}

	/**
	 * 左边返回图标
	 */
	public CPImageView getTitleLeftImg() {
		return leftImg;
	}

	/**
	 * 标题文字
	 */
	public TextView getTitleTxt() {
		return titleTxt;
	}

	/**
	 * 右边按钮
	 */
	public Button getTitleRightBtn() {
		return rightBtn;
	}

	/**
	 * 整个标题栏
	 */
	public ViewGroup getTitleLayout() {
		return titleLayout;
	}

	public void setBackClickListener(View.OnClickListener listener) {
		leftImg.setOnClickListener(listener);
	}

	public void setSimpleTitle(String title) {
		titleTxt.setText(title);
	}

	/**
	 * 用自定义View替换整个标题栏的内容(自带返回等按钮)
	 */
	public void setCustomTitle(View view) {
		// Also removes the back icon, centre frame and right button; the fields still point at
		// them, so the getters, setBackClickListener and setSimpleTitle then act on views that are
		// no longer in the bar.
		titleLayout.removeAllViews();
		// A null view leaves the row empty.
		if (view != null) {
			titleLayout.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		}
	}
}
