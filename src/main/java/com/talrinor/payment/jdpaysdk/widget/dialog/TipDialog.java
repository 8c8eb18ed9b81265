/*
 * Shows a tip built from a TipContent: an image, a title and an optional description, with an OK
 * button handled by TipOkClickListener. The base class inflates jdpay_tip_dialog and then calls
 * setupViews.
 */
package com.talrinor.payment.jdpaysdk.widget.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrinor.payment.jdpaysdk.ColorRes;
import com.talrinor.payment.jdpaysdk.IdRes;
import com.talrinor.payment.jdpaysdk.LayoutRes;
import com.talrinor.payment.jdpaysdk.widget.CPButton;
import com.talrinor.payment.jdpaysdk.widget.edit.TipContent;

public class TipDialog extends BaseCpDialog {

    private TipContent tipData;

    public TipDialog(Context context, TipContent tipContent) {
        super(context);
        this.tipData = tipContent;
    }

    @Override
    protected int getLayoutId() {
        return LayoutRes.jdpay_tip_dialog;
    }

    @Override
    protected void setupViews() {
        // Shrinks the window from the base class's full-screen size to fit the content.
        getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams
            .WRAP_CONTENT);

        // 设置tip内容
        if (tipData != null) {
            // 图片状态
            ImageView imageView = (ImageView) findViewById(IdRes.img_tip);
            // flags is passed as a drawable resource id and titleRes as a string resource id. A
            // null tipData leaves the image and title as the layout has them.
            imageView.setImageResource(tipData.flags);
            // 标题
            TextView txtView = (TextView) findViewById(IdRes.txt_title_tip);
            txtView.setText(tipData.titleRes);
            // 描述信息
            TextView desView = (TextView) findViewById(IdRes.txt_describe_tip);
            // maxLength is used as a string resource id. Zero means no description, and the view
            // keeps its layout visibility.
            if (tipData.maxLength != 0) {
                desView.setText(tipData.maxLength);
                desView.setVisibility(View.VISIBLE);
            }
        }

        // 确认按钮
        CPButton btnOk = (CPButton) findViewById(IdRes.jdpay_tip_dialog_ok);
        btnOk.setTextColor(getContext().getResources().getColor(ColorRes.common_main_color));
        btnOk.setOnClickListener(new TipOkClickListener(this));
    }
}
