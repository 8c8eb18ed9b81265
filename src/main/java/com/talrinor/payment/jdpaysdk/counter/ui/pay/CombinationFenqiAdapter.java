/*
 * List adapter that shows installment plans (the Discount items of a PayWayDetail) and marks the
 * selected one. The constructor takes defaultPlan from the first coupon channel that has a
 * fenqiDetail. Row clicks go to CombinationFenqiItemClickListener, which writes the chosen code
 * back. getView inflates a row or reuses a recycled one, and bindPlanView fills it and enables or
 * greys it based on payState.enableNext and the plan's discounted flag.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.pay;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrinor.payment.jdpaysdk.ColorRes;
import com.talrinor.payment.jdpaysdk.DrawableRes;
import com.talrinor.payment.jdpaysdk.IdRes;
import com.talrinor.payment.jdpaysdk.LayoutRes;
import com.talrinor.payment.jdpaysdk.counter.data.Discount;
import com.talrinor.payment.jdpaysdk.counter.data.PayChannel2;
import com.talrinor.payment.jdpaysdk.counter.data.PayWayDetail;
import com.talrinor.payment.jdpaysdk.util.ListUtils;
import com.talrinor.payment.jdpaysdk.widget.image.CPImageView;

import java.util.Iterator;

public class CombinationFenqiAdapter extends BaseAdapter {

    protected Context context = null;

    /**
     * Supplies the rows and the selected code that updatePlanState compares against.
     */
    private PayWayDetail fenqiInfo;

    /**
     * Taken from the first coupon channel with a non-null fenqiDetail, and stays null if none has
     * one. The click listener writes the chosen code into it.
     */
    PayWayDetail defaultPlan = null;

    PayData payData;

    public CombinationFenqiAdapter(Context context, PayWayDetail options,
                         PayData data) {
        this.context = context;
        this.fenqiInfo = options;
        this.payData = data;
        // Only payOptions is null-checked here; its coupons list must be non-null for the
        // iterator.
        if (data != null && data.payOptions != null) {
            Iterator<PayChannel2> iterator = data.payOptions.coupons.iterator();
            PayChannel2 channel;
            while (iterator.hasNext()) {
                channel = iterator.next();
                if (channel.fenqiDetail != null) {
                    this.defaultPlan = channel.fenqiDetail;
                    break;
                }
            }

        }
    }

    /**
     * Enables every part of the row and shows the blue select icon only when the plan's
     * discountCode equals fenqiInfo.code. An empty fenqiInfo.code hides the icon on every row.
     * discountCode must be non-null whenever that code is non-empty.
     */
    private void updatePlanState(FenqiItemHolder holder, Discount obj) {
        if (holder == null || obj == null)
            return;

        holder.itemLayout.setClickable(true);
        holder.itemLayout.setEnabled(true);
        holder.logo.setEnable(true);
        holder.mainText.setEnabled(true);
        holder.mainText.setTextColor(context.getResources().getColor(
                ColorRes.jdpay_txt_main));
        holder.secondText.setEnabled(true);

        if ( TextUtils.isEmpty(this.fenqiInfo.code) ||   !obj.discountCode.equals(this.fenqiInfo.code)) {
            holder.tipIcon.setVisibility(View.GONE);
        } else {
            holder.tipIcon.setImageResource(DrawableRes.jdpay_select_icon_blue);
        }
    }

    /**
     * Returns null when there are no items. Otherwise position must lie within the list, because
     * get throws for an index out of range.
     */
    public Discount getPlan(int position) {
        if (fenqiInfo == null || ListUtils.isEmpty(fenqiInfo.items))
            return null;
        return fenqiInfo.items.get(position);
    }

    /**
     * The tag set here is the Discount that the click listener reads back. With a null plan, only
     * visibility, tag and listener are set.
     */
    protected void bindPlanView(FenqiItemHolder holder, Discount obj) {
        holder.itemLayout.setVisibility(View.VISIBLE);
        holder.itemLayout.setTag(obj);
        holder.itemLayout.setOnClickListener(this.itemClickListener);

        holder.logo.setVisibility(View.VISIBLE);
        if (obj != null) {
            holder.logo.setImageUrl(obj.discountId);
            holder.mainText.setText(obj.discountAmount);

            holder.secondText.setVisibility(View.VISIBLE);
            holder.secondText.setText(obj.discountDesc);


            holder.tipIcon.setVisibility(View.VISIBLE);
            // Clearing the bitmap first means a recycled row keeps no earlier icon. A selectable
            // row then either gets the select icon or has it hidden.
            holder.tipIcon.setImageBitmap(null);

            // A row is selectable when the pay state allows next or the plan is discounted.
            // Otherwise it is disabled, drawn in the secondary text colour, and its icon is
            // hidden.
            if (payData.payState.enableNext) {
                updatePlanState(holder, obj);
            } else if (obj.discounted) {
                updatePlanState(holder, obj);
            } else {
                holder.itemLayout.setClickable(false);
                holder.itemLayout.setEnabled(false);
                holder.logo.setEnable(false);
                holder.mainText.setEnabled(false);
                holder.mainText.setTextColor(context.getResources().getColor(
                        ColorRes.jdpay_txt_secondary));
                holder.secondText.setEnabled(false);
                holder.tipIcon.setVisibility(View.GONE);
            }

        }
    }

    protected View.OnClickListener itemClickListener = new CombinationFenqiItemClickListener(
            this);

    @Override
    public int getCount() {
        // Reports zero rows when fenqiInfo or its items are missing, matching getPlan's null case.
        if (fenqiInfo == null || ListUtils.isEmpty(fenqiInfo.items))
            return 0;
        return fenqiInfo.items.size();
    }

    @Override
    public Object getItem(int position) {
        return getPlan(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FenqiItemHolder holder;
        View itemView = convertView;
        // A new row is inflated and its views looked up once, then cached as the row's tag.
        // Recycled rows reuse that holder.
        if (itemView == null) {
            itemView = LayoutInflater.from(this.context).inflate(
                    LayoutRes.jdpay_pay_fenqi_item, parent, false);
            holder = new FenqiItemHolder();
            holder.itemLayout = (ViewGroup) itemView
                    .findViewById(IdRes.jdpay_pay_fenqi_layout_common_item);
            holder.logo = (CPImageView) itemView
                    .findViewById(IdRes.jdpay_pay_fenqi_logo);
            holder.mainText = (TextView) itemView
                    .findViewById(IdRes.jdpay_pay_fenqi_txt_main);
            holder.secondText = (TextView) itemView
                    .findViewById(IdRes.jdpay_pay_fenqi_txt_second);
            holder.tipIcon = (ImageView) itemView
                    .findViewById(IdRes.jdpay_pay_fenqi_img_tip);
            holder.divider = itemView
                    .findViewById(IdRes.jdpay_pay_fenqi_view_line);
            holder.promotionText = (TextView) itemView.findViewById(IdRes.jdpay_pay_fenqi_txt_promation);
            itemView.setTag(holder);
        } else {
            holder = (FenqiItemHolder) itemView.getTag();
        }
        Discount plan = getPlan(position);

        bindPlanView(holder, plan);
        return itemView;
    }
}
