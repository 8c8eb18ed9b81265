/*
 * Backs a list of payment channels, with one row per entry in couponInfo.coupons. getView inflates
 * a row once, caches its views in a PayTypeViewHolder kept as the row's tag, and then bindItem
 * fills the row from the PayChannel2 at that position. The entry whose id equals
 * couponInfo.couponId is treated as selected. Binding it shows a tick and any installment text,
 * and also sets payData's current channel from the processor's pay config. Entries that cannot be
 * used are drawn disabled with secondary-colour text.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.pay;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talrinor.payment.jdpaysdk.ColorRes;
import com.talrinor.payment.jdpaysdk.DrawableRes;
import com.talrinor.payment.jdpaysdk.IdRes;
import com.talrinor.payment.jdpaysdk.LayoutRes;
import com.talrinor.payment.jdpaysdk.counter.data.CouponInfo;
import com.talrinor.payment.jdpaysdk.counter.data.Discount;
import com.talrinor.payment.jdpaysdk.counter.data.PayChannel2;
import com.talrinor.payment.jdpaysdk.counter.data.PayWayDetail;
import com.talrinor.payment.jdpaysdk.util.ListUtils;
import com.talrinor.payment.jdpaysdk.widget.image.CPImageView;

import java.util.Iterator;
import java.util.List;

public class PayTypeAdapter extends BaseAdapter {
    /**
     * Receives the current channel whenever the selected row is bound.
     */
    private PayData payData = null;
    protected Context context = null;
    private CouponInfo couponInfo = null;
    /**
     * One listener, built around this adapter, is shared by the installment area of whichever row
     * is selected.
     */
    public View.OnClickListener installmentClickListener = new InstallmentClickListener(this);

    public PayTypeAdapter(Context context, CouponInfo couponInfo, PayData payData) {
        this.context = context;
        this.couponInfo = couponInfo;
        this.payData = payData;
    }

    /**
     * Both branches set the text colours, so a recycled row drops the colours of the item it
     * showed before. Enabled rows use the main colour for the title and red for the promotion;
     * disabled rows use the secondary colour for both.
     */
    private void setItemEnabled(PayTypeViewHolder holder, boolean enabled) {
        holder.logo.setEnable(enabled);
        holder.mainText.setEnabled(enabled);
        holder.secondText.setEnabled(enabled);
        holder.tipIcon.setEnabled(enabled);
        holder.promotionText.setEnabled(enabled);
        holder.promotionFrame.setEnabled(enabled);
        holder.installmentTextLayout.setEnabled(enabled);
        holder.installmentText.setEnabled(enabled);
        holder.commonItemLayout.setEnabled(enabled);
        if (enabled) {
            holder.mainText.setTextColor(this.context.getResources().getColor(ColorRes.jdpay_txt_main));
            holder.promotionText.setTextColor(this.context.getResources().getColor(ColorRes.red));
        } else {
            holder.mainText.setTextColor(this.context.getResources().getColor(ColorRes.jdpay_txt_secondary));
            holder.promotionText.setTextColor(this.context.getResources().getColor(ColorRes.jdpay_txt_secondary));
        }

    }

    /**
     * Returns null when there is no coupon list, matching getCount's zero; otherwise the position
     * must lie within the list.
     */
    public PayChannel2 getItemAt(int position) {
        return couponInfo != null && !ListUtils.isEmpty(this.couponInfo.coupons) ? this.couponInfo.coupons.get(position) : null;
    }

    protected void bindItem(PayTypeViewHolder holder, PayChannel2 item) {

        List discountCandidates;
        // Returns without touching the row when any required piece is missing, including a null
        // couponId, which the selection check below compares against.
        if (holder == null || item == null || this.couponInfo == null || ListUtils.isEmpty(this.couponInfo.coupons) || this.couponInfo.couponId == null) {
            return;
        }

        this.setItemEnabled(holder, item.canUse);
        // An empty logo or title leaves the view's current image or text unchanged.
        if (!TextUtils.isEmpty(item.logo)) {
            holder.logo.setImageUrl(item.logo);
        }

        if (!TextUtils.isEmpty(item.title)) {
            holder.mainText.setText(item.title);
        }

        // Promotion and subtitle are hidden with GONE rather than INVISIBLE, so they take no space
        // when absent.
        if (!TextUtils.isEmpty(item.promotion)) {
            holder.promotionFrame.setVisibility(View.VISIBLE);
            holder.promotionText.setText(item.promotion);
        } else {
            holder.promotionFrame.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(item.subTitle)) {
            holder.secondText.setVisibility(View.VISIBLE);
            holder.secondText.setText(item.subTitle);
        } else {
            holder.secondText.setVisibility(View.GONE);
        }

        // Only the selected item shows the tick and its installment entry
        if (!this.couponInfo.couponId.equals(item.id)) {
            holder.tipIcon.setVisibility(View.GONE);
            holder.installmentTextLayout.setVisibility(View.GONE);
        } else {
            // Binding the selected row has a side effect: the channel is looked up by the item's
            // channelId in the pay config and stored as payData's current channel, each time the
            // row is drawn.
            this.payData.setCurrentChannel(this.payData.counterProcessor.getPayConfig().getChannel(item.getBizInfo().channelId));
            holder.tipIcon.setVisibility(View.VISIBLE);
            holder.tipIcon.setImageResource(DrawableRes.jdpay_select_icon_blue);
            // Clearing the listener keeps a recycled row from opening installments for an item
            // that has none.
            if (item.fenqiDetail == null) {
                holder.installmentTextLayout.setVisibility(View.GONE);
                holder.installmentTextLayout.setOnClickListener(null);
            } else {
                PayWayDetail detail = item.fenqiDetail;
                List discounts = detail.items;
                // With an empty items list, the layout's visibility and listener are left as they
                // were.
                if (!ListUtils.isEmpty(discounts)) {

                    if (!TextUtils.isEmpty(detail.code)) {
                        discountCandidates = discounts;
                        Iterator iterator = discountCandidates.iterator();

                        // The loop does not stop at a match, so the last discount whose code
                        // equals detail.code sets the text. For items coded A and B with code B,
                        // B's rule is shown; with no match, the text stays unchanged.
                        while (iterator.hasNext()) {
                            Discount discount = (Discount) iterator.next();
                            if (discount.discountCode.equals(detail.code)) {
                                holder.installmentText.setText(discount.discountRule);
                            }
                        }
                    }

                    // The installment area is shown and clickable whenever items exist, even when
                    // no code was chosen.
                    holder.installmentTextLayout.setVisibility(View.VISIBLE);
                    holder.installmentTextLayout.setOnClickListener(this.installmentClickListener);
                }
            }
        }
    }

    @Override
    public int getCount() {
        return this.couponInfo != null && !ListUtils.isEmpty(this.couponInfo.coupons) ? this.couponInfo.coupons.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return this.getItemAt(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they follow list order rather than the channel.
        return (long) position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PayTypeViewHolder holder;
        // A new row is inflated against the parent without being attached, and its views are found
        // once and stored in the tag; a recycled row reuses that holder.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(LayoutRes.jdpay_pay_combination_by_item, parent, false);
            holder = new PayTypeViewHolder();
            holder.logo = (CPImageView) convertView.findViewById(IdRes.jdpay_pay_combination_by_logo);
            holder.mainText = (TextView) convertView.findViewById(IdRes.jdpay_pay_combination_by_txt_main);
            holder.secondText = (TextView) convertView.findViewById(IdRes.jdpay_pay_combination_by_txt_second);
            holder.tipIcon = (ImageView) convertView.findViewById(IdRes.jdpay_pay_combination_by_img_tip);
            holder.promotionText = (TextView) convertView.findViewById(IdRes.jdpay_pay_combination_by_promation);
            holder.promotionFrame = (FrameLayout) convertView.findViewById(IdRes.jdpay_pay_combination_by_promation_frame);
            holder.commonItemLayout = (RelativeLayout) convertView.findViewById(IdRes.jdpay_pay_combination_by_layout_common_item);
            holder.installmentTextLayout = (RelativeLayout) convertView.findViewById(IdRes.jdpay_pay_combination_by_installment_text_layout);
            holder.installmentText = (TextView) convertView.findViewById(IdRes.jdpay_pay_combination_by_installment_text);
            convertView.setTag(holder);
        } else {
            holder = (PayTypeViewHolder) convertView.getTag();
        }

        this.bindItem(holder, this.getItemAt(position));
        return convertView;
    }
}
