/*
 * Builds an option row by inflating a layout that holds a container, a tag image, a text label and
 * a top divider, then caches those child views for later calls. Callers set the label and tag
 * image with setData, then switch among four visual states with chooseType. setData should run
 * before chooseType, because the NORMAL and SELECT states reapply the tag drawable that setData
 * stored. Selection is forwarded to the inner container, not kept on this view.
 */
package com.jx.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 自定义选项视图
 */
public class CustomOptionView extends LinearLayout {
    private Context mContext;
    private LinearLayout main;
    private ImageView imvTag;
    private TextView tvContent;
    private View layTopLine;

    /**
     * Tag drawable id saved by setData. chooseType restores it for NORMAL and SELECT after SUCCESS
     * or ERROR replaced the tag image. It stays zero until setData runs.
     */
    private int tagDrawableResid;

    public CustomOptionView(Context context) {
        this(context, null);
    }

    public CustomOptionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attaching the inflated layout to this view makes its children reachable by the
        // findViewById calls below, so those lookups must come after this line.
        LayoutInflater.from(getContext()).inflate(R.layout.custom_modify_type_view, this, true);
        mContext = context;

        main = (LinearLayout) findViewById(R.id.custom_modify_type_view_id);
        tvContent = (TextView) findViewById(R.id.custom_modify_type_view_tv_id);
        imvTag = (ImageView) findViewById(R.id.custom_modify_type_view_imv);
        layTopLine = findViewById(R.id.lay_top_line);
    }

    /**
     * Does not call super, so this view's own selected flag never changes. Only the inner
     * container, and any state-list background on it, reacts.
     */
    @Override
    public void setSelected(boolean selected) {
        main.setSelected(selected);
    }

    /**
     * 根据状态设置背景、标记图与文字颜色
     *
     * @param type 视图状态
     */
    public void chooseType(CustomOptionViewEnum type) {
        // A null type throws NullPointerException here. NORMAL and SELECT differ only in the
        // selected flags they set.
        switch (type) {
            case TYPE_NORMAL:
                main.setBackgroundResource(R.drawable.modify_top_bg);
                imvTag.setBackgroundResource(tagDrawableResid);
                this.setSelected(false);
                imvTag.setSelected(false);
                tvContent.setTextColor(mContext.getResources().getColor(R.color.black_normal));
                break;
            case TYPE_SELECT:
                main.setBackgroundResource(R.drawable.modify_top_bg);
                imvTag.setBackgroundResource(tagDrawableResid);
                imvTag.setSelected(true);
                this.setSelected(true);
                tvContent.setTextColor(mContext.getResources().getColor(R.color.black_normal));
                break;
            // SUCCESS and ERROR leave the selected flags untouched, so a row moved from SELECT to
            // SUCCESS keeps its container selected.
            case TYPE_SUCCESS:
                main.setBackgroundResource(R.drawable.modify_top_bg);
                imvTag.setBackgroundResource(R.drawable.checkbox_round);
                tvContent.setTextColor(mContext.getResources().getColor(R.color.black_gray));
                break;
            case TYPE_ERROR:
                main.setBackgroundResource(R.drawable.modify_top_bg);
                imvTag.setBackgroundResource(R.drawable.checkbox_round_error);
                tvContent.setTextColor(mContext.getResources().getColor(R.color.black_light_blue));
                break;
        }
    }

    public void setData(int imvResid, String name) {
        tagDrawableResid = imvResid;
        imvTag.setBackgroundResource(imvResid);
        tvContent.setText(name);
    }

    public void setTextSize(float size) {
        tvContent.setTextSize(size);
    }

    public void setTextColor(int color) {
        // The argument is read as a color resource id and resolved here, not used as a raw ARGB
        // value.
        tvContent.setTextColor(getResources().getColor(color));
    }

    public void setMainUiBgRes(int resid) {
        main.setBackgroundResource(resid);
    }

    public void setImvTagEnabled(boolean enabled) {
        imvTag.setEnabled(enabled);
    }

    /**
     * 隐藏顶部分割线
     */
    public void hideTopLine() {
        layTopLine.setVisibility(View.GONE);
    }

    /**
     * 自定义选择框的状态
     */
    public enum CustomOptionViewEnum {

        /**
         * 普通状态，未选中
         */
        TYPE_NORMAL(0),

        /**
         * 选中状态
         */
        TYPE_SELECT(1),

        /**
         * 成功状态
         */
        TYPE_SUCCESS(2),

        /**
         * 错误状态
         */
        TYPE_ERROR(3);

        /**
         * The codes 0 to 3 follow declaration order.
         */
        private int code;

        CustomOptionViewEnum(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }
}
