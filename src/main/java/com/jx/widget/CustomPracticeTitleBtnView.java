/*
 * Two side-by-side text buttons act as a toggle in which exactly one is selected at a time. The
 * shared flag isLeftBtnSelect holds the choice. initData pushes that flag into both views'
 * selected states. A click on the unselected button flips the flag, refreshes both views and then
 * reports the new side to the registered listener. Calls to setLeftBtnSelect change the selection
 * without notifying the listener.
 */
package com.jx.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 自定义练习页的左右按钮切换控件
 */
public class CustomPracticeTitleBtnView extends LinearLayout {

    private Context mContext;
    /**
     * Defaults to true, so the constructor's initData call shows the left button as selected.
     */
    boolean isLeftBtnSelect = true;

    private TextView tv_left;
    private TextView tv_right;
    TitleBtnClickListener mTitleBtnClickListener = null;

    public CustomPracticeTitleBtnView(Context context) {
        this(context, null);
    }

    public CustomPracticeTitleBtnView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout must be inflated before initUI, because findViewById only finds the inflated
        // children.
        LayoutInflater.from(getContext()).inflate(R.layout.view_title_btn_custom_layout, this, true);
        this.mContext = context;
        initUI();
        initData();
    }

    private void initUI() {
        tv_left = (TextView) findViewById(R.id.title_btn_left_tv);
        tv_right = (TextView) findViewById(R.id.title_btn_right_tv);

        tv_left.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click on the button that is already selected does nothing, so the listener
                // only hears real changes.
                if (isLeftBtnSelect != true) {
                    isLeftBtnSelect = true;
                    initData();
                    if (mTitleBtnClickListener != null) {
                        mTitleBtnClickListener.onTitleBtnClickReturn(isLeftBtnSelect);
                    }
                }
            }
        });

        tv_right.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isLeftBtnSelect == true) {
                    isLeftBtnSelect = false;
                    initData();
                    if (mTitleBtnClickListener != null) {
                        mTitleBtnClickListener.onTitleBtnClickReturn(isLeftBtnSelect);
                    }
                }
            }
        });
    }

    /**
     * Sets the two buttons to opposite selected states, so only one can appear selected.
     */
    final void initData() {
        tv_left.setSelected(isLeftBtnSelect);
        tv_right.setSelected(!isLeftBtnSelect);
    }

    public boolean isLeftBtnSelect() {
        return isLeftBtnSelect;
    }

    /**
     * 设置 按钮切换监听
     */
    public void setCustomEvaViewListener(TitleBtnClickListener mBtnClickListener) {
        mTitleBtnClickListener = mBtnClickListener;
    }

    /**
     * Unlike a click, this never calls mTitleBtnClickListener.
     */
    public void setLeftBtnSelect(boolean isSelect) {
        this.isLeftBtnSelect = isSelect;
        initData();
    }

    /**
     * 设置 切换按钮内容
     */
    public void setText(String leftText,String rightText){
        tv_left.setText(leftText);
        tv_right.setText(rightText);
    }

    public void setTextSize(float size){
        tv_left.setTextSize(size);
        tv_right.setTextSize(size);
    }

    /**
     * isLeft is true when the left button has just become selected.
     */
    public interface TitleBtnClickListener {
        void onTitleBtnClickReturn(boolean isLeft);
    }
}
