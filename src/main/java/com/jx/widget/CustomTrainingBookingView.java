/*
 * A booking card inflates a layout holding a title, a time and a content line, plus two background
 * containers. Every public method only forwards a text, size, color, visibility or background
 * value to one of these cached child views. setData sets the title and content together. The color
 * setters take resource ids and resolve them through the context's resources, so an ARGB value
 * passed in would be looked up as an id.
 */
package com.jx.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 预约训练控件
 */
public class CustomTrainingBookingView extends LinearLayout {

    private Context mContext;
    private TextView tvTitle;//预约标题
    private TextView tvTime;//预约时间
    private TextView tvContent;//预约内容文本
    private View layMainUi;
    private View layMainContentUi;

    public CustomTrainingBookingView(Context context) {
        this(context, null);
    }

    public CustomTrainingBookingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        LayoutInflater.from(getContext()).inflate(R.layout.view_custom_training_booking_layout, this, true);
        tvTitle = (TextView) findViewById(R.id.view_training_booking_title_tv);
        tvTime = (TextView) findViewById(R.id.view_training_booking_time_tv);
        tvContent = (TextView) findViewById(R.id.view_training_booking_content_tv);
        layMainUi = findViewById(R.id.view_training_booking_main_ui);
        layMainContentUi = findViewById(R.id.view_training_booking_main_content);
        // Centers the inflated content inside this LinearLayout and leaves a 1-pixel padding on
        // every side.
        setGravity(Gravity.CENTER);
        setPadding(1, 1, 1, 1);
    }

    /**
     * 设置时间文本
     */
    public void setTime(CharSequence time) {
        tvTime.setText(time);
    }

    /**
     * 不需要显示时间的时候，可以隐藏
     */
    public void setTimeHide(boolean yseNo) {
        // true uses GONE, which also frees the time's space in the layout; false makes it visible
        // again.
        tvTime.setVisibility(yseNo ? View.GONE : View.VISIBLE);
    }

    /**
     * 设置标题文本颜色
     */
    public void setTitleTextColor(int color) {
        // color is a color resource id, not a color value.
        tvTitle.setTextColor(mContext.getResources().getColor(color));
    }

    /**
     * 设置内容文本颜色
     */
    public void setContentTextColor(int color) {
        tvContent.setTextColor(mContext.getResources().getColor(color));
    }

    /**
     * 设置时间文本颜色
     */
    public void setTimeTextColor(int color) {
        tvTime.setTextColor(mContext.getResources().getColor(color));
    }

    /**
     * 设置 时间字体大小
     */
    public void setTimeTextSize(float size) {
        tvTime.setTextSize(size);
    }

    /**
     * 设置标题文本字体大小
     */
    public void setTitleTextSize(float size) {
        tvTitle.setTextSize(size);
    }

    /**
     * 设置内容文本字体大小
     */
    public void setContentTextSize(float size) {
        tvContent.setTextSize(size);
    }

    /**
     * 设置内容
     */
    public void setContent(CharSequence content) {
        tvContent.setText(content);
    }

    /**
     * 设置内容文本 的上部Margin
     */
    public void setTvContentTopMargin(int size) {
        // The cast needs tvContent's parent to be a LinearLayout. size is in pixels. addView below
        // is not involved; setLayoutParams requests a layout pass so the margin shows.
        LayoutParams params = (LayoutParams) tvContent.getLayoutParams();
        params.topMargin=size;
        tvContent.setLayoutParams(params);
    }
    /**
     * 设置内容是否隐藏
     */
    public void setContentHide(boolean hideYesOrNo) {
        // GONE removes the content's space, so the title and time close up around it.
        tvContent.setVisibility(hideYesOrNo ? View.GONE : View.VISIBLE);
    }

    /**
     * 设置内容单行显示，超出以指定方式显示 (省略号缩略显示)
     */
    public void setContentSingleLine(boolean yesOrNo) {
        // Passing false turns off single-line mode but leaves any earlier END ellipsize setting in
        // place.
        tvContent.setSingleLine(yesOrNo);
        if (yesOrNo) {
            tvContent.setEllipsize(TextUtils.TruncateAt.END);
        }
    }

    /**
     * Only the title and content change; the time has to be set separately with setTime.
     */
    public void setData(CharSequence title, CharSequence content) {
        setTitle(title);
        setContent(content);
    }

    /**
     * 设置标题文本
     */
    public void setTitle(CharSequence title) {
        tvTitle.setText(title);
    }

    /**
     * 设置 主要预约 布局背景
     */
    public void setMainUiBgColor(int colorId) {
        // Despite the name, colorId goes to setBackgroundResource, so it can be any color or
        // drawable resource id.
        layMainUi.setBackgroundResource(colorId);
    }

    /**
     * 设置 主要预约 Content布局背景
     */
    public void setMainContentUiBgRes(int resId) {
        layMainContentUi.setBackgroundResource(resId);
    }
}
