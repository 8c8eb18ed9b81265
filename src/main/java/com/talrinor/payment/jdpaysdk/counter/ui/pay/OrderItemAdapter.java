/*
 * Renders PayOption entries as label and value rows on the payment success page, reusing recycled
 * row views where the list offers them.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.pay;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talrinor.payment.jdpaysdk.IdRes;
import com.talrinor.payment.jdpaysdk.LayoutRes;
import com.talrinor.payment.jdpaysdk.counter.data.PayOption;
import com.talrinor.payment.jdpaysdk.widget.BaseItemAdapter;

/**
 * 支付成功页订单详情页 PayOption 的 Adapter
 */
public class OrderItemAdapter extends BaseItemAdapter<PayOption> {

    public OrderItemAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated only when no recycled view is passed in; a recycled row keeps
        // its layout and only has its two texts rewritten.
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(LayoutRes.pay_success_order_item, null);
        }
        PayOption payOption = (PayOption) getItem(position);
        // A null item skips text binding, and the row is returned as it came in.
        if (null != payOption) {
            ((TextView) findChildView(convertView, IdRes.laber_txt)).setText(payOption.optionKey);
            ((TextView) findChildView(convertView, IdRes.desc_txt)).setText(payOption.optionValue);
        }
        return convertView;
    }
}
