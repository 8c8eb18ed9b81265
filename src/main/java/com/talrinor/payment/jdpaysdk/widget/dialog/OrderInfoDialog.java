/*
 * Shows an optional title and a list of PayOption key/value lines, with one OK button that
 * dismisses the dialog. The base class inflates the layout, then setupViews fills the views from
 * the fields given to the constructor.
 */
package com.talrinor.payment.jdpaysdk.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talrinor.payment.jdpaysdk.ColorRes;
import com.talrinor.payment.jdpaysdk.IdRes;
import com.talrinor.payment.jdpaysdk.LayoutRes;
import com.talrinor.payment.jdpaysdk.counter.data.PayOption;
import com.talrinor.payment.jdpaysdk.widget.CPButton;

import java.util.List;

public class OrderInfoDialog extends BaseCpDialog {

    private List<PayOption> orderLines;
    private String title;

    public OrderInfoDialog(Context context, String title, List<PayOption> orderLines) {
        super(context);
        this.title = title;
        this.orderLines = orderLines;
    }

    @Override
    protected int getLayoutId() {
        return LayoutRes.jdpay_info_tip_dialog;
    }

    @Override
    protected void setupViews() {
        // Replaces the full-screen size set by the base class so the dialog fits its content.
        getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams
            .WRAP_CONTENT);

        // An empty or null title leaves the title view as the layout defines it.
        if (!TextUtils.isEmpty(title)) {
            TextView titleText = (TextView) findViewById(IdRes.txt_title_tip);
            titleText.setVisibility(View.VISIBLE);
            titleText.setText(title);
        }

        // A null or empty list leaves the order text view untouched.
        if (orderLines != null && orderLines.size() > 0) {
            StringBuffer buffer = new StringBuffer();
            // Each entry becomes "key:value", with a newline between entries but none after the
            // last. For example, (a,1),(b,2) gives "a:1\nb:2".
            for (int index = 0; index < orderLines.size(); index++) {
                if (index == orderLines.size() - 1)
                    buffer.append(orderLines.get(index).optionKey).append(":").append
                        (orderLines.get(index).optionValue);
                else
                    buffer.append(orderLines.get(index).optionKey).append(":").append
                        (orderLines.get(index).optionValue).append("\n");
            }
            TextView orderText = (TextView) findViewById(IdRes.txt_order_tip);
            orderText.setVisibility(View.VISIBLE);
            orderText.setText(buffer.toString());
        }

        // 确认按钮
        CPButton btnOk = (CPButton) findViewById(IdRes.jdpay_tip_dialog_ok);
        btnOk.setTextColor(getContext().getResources().getColor(ColorRes.common_main_color));
        // Dismissal goes through TrackedDialog.dismiss, so the host and the tracker are told about
        // it.
        btnOk.setOnClickListener(new DismissClickListener(this));

    }
}
