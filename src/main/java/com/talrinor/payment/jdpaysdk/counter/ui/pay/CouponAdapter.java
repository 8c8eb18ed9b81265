/*
 * Feeds a ListView with the coupon channels of the current pay option, one row per PayChannel. The
 * constructor reads the pay option once and remembers which channel is selected. getView inflates
 * a row or reuses one, keeps its child views in a CouponViewHolder stored as the row's tag, and
 * passes the row to bindItem. bindItem greys out unavailable channels and shows the blue tick only
 * on an available channel whose channelCode matches the remembered selection. The selection is
 * captured only at construction, so notifyDataSetChanged redraws rows but does not pick up a
 * selection changed later.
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
import com.talrinor.payment.jdpaysdk.counter.base.BaseFragment;
import com.talrinor.payment.jdpaysdk.counter.data.PayChannel;
import com.talrinor.payment.jdpaysdk.counter.data.PayMethod;
import com.talrinor.payment.jdpaysdk.counter.ui.pay.coupon.CouponViewHolder;
import com.talrinor.payment.jdpaysdk.util.ListUtils;
import com.talrinor.payment.jdpaysdk.widget.image.CPImageView;

import java.util.List;

/**
 * 优惠券列表
 */
public class CouponAdapter extends BaseAdapter
{
    /**
     * Used both to inflate rows in getView and to resolve text colours in bindItem.
     */
    protected Context context = null;

    private BaseFragment fragment = null;
    
    /**优惠券列表*/
    private List<PayChannel> coupons;
    
    /**支付信息*/
    private PayData model;
    
    /**已选中的优惠券*/
    private PayChannel selectedCoupon;
    
    /**已选支付方式编码*/
    private String selectedCouponId;

    /**
     * model must be non-null, because getPayOption is called before any check. selectedCoupon is
     * looked up through findChannel with the channel list code and the details code. It stays null
     * when details or channelList is null, and then no row gets a tick.
     */
    public CouponAdapter(Context context, BaseFragment fragment, List<PayChannel> coupons, PayData model)
    {
        PayMethod method = model.getPayOption();
        if(method != null && method.details != null){
            selectedCouponId = method.details.code;
            if(method.channelList != null){
                selectedCoupon = method.findChannel(method.channelList.code, method.details.code);
            }
        }
        this.context = context;
        this.fragment = fragment;
        this.coupons = coupons;
        this.model = model;
        if(ListUtils.isEmpty(this.coupons)){
        }
    }

    /**
     * Returns null for a null or empty list. Otherwise the position goes straight to List.get, so
     * an out-of-range position throws IndexOutOfBoundsException.
     */
    public PayChannel getItemAt(int position)
    {
    	return ListUtils.isEmpty(coupons) ? null : coupons.get(position);
    }

    /**
     * Every bound row is made visible and tagged with its PayChannel. For a null item only the
     * container and logo are touched.
     */
    protected void bindItem(CouponViewHolder holder, final PayChannel item)
    {
        holder.container.setVisibility(View.VISIBLE);
        holder.container.setTag(item);
        holder.logo.setVisibility(View.VISIBLE);
        if(item != null){
            // The logo URL comes from channelId and the second line from channelIcon. An empty
            // channelIcon hides the second line.
            holder.logo.setImageUrl(item.channelId);
            holder.mainText.setText(item.channelName);
            if (TextUtils.isEmpty(item.channelIcon))
            {
                holder.secondText.setVisibility(View.GONE);
            }
            else
            {
                holder.secondText.setVisibility(View.VISIBLE);
                holder.secondText.setText(item.channelIcon);
            }
            // The tip icon is reset to visible with no bitmap first, because a recycled row may
            // still show a tick or a hidden icon from an earlier item.
            holder.tipIcon.setVisibility(View.VISIBLE);
            holder.tipIcon.setImageBitmap(null);
            if(item.available){
                holder.container.setEnabled(true);
                holder.logo.setEnable(true);
                holder.mainText.setEnabled(true);
                holder.mainText.setTextColor(context.getResources().getColor(ColorRes.jdpay_txt_main));
                holder.secondText.setEnabled(true);
                // A tick needs a selection with a non-empty channelCode equal to this item's, and
                // item.channelCode must be non-null here. Example: with selection "A", row "A"
                // shows the tick and row "B" hides its icon.
                if (selectedCoupon!= null && !TextUtils.isEmpty(selectedCoupon.channelCode) && item.channelCode.equals(selectedCoupon.channelCode)){
                    holder.tipIcon.setImageResource(DrawableRes.jdpay_select_icon_blue);
                }else{
                    holder.tipIcon.setVisibility(View.GONE);
                }
            }else{
                // Unavailable channels are disabled, drawn in the secondary colour, and get no
                // tick even when they match the selection.
                holder.container.setEnabled(false);
                holder.logo.setEnable(false);
                holder.mainText.setEnabled(false);
                holder.mainText.setTextColor(context.getResources().getColor(ColorRes.jdpay_txt_secondary));
                holder.secondText.setEnabled(false);
                holder.tipIcon.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getCount()
    {
    	return ListUtils.isEmpty(coupons) ? 0 : coupons.size();
    }

    @Override
    public Object getItem(int position)
    {
        return getItemAt(position);
    }

    @Override
    public long getItemId(int position)
    {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // New rows are inflated only when convertView is null. Their looked-up children are stored
        // as the row tag, so later reuse skips findViewById.
        CouponViewHolder holder = null;
        if (convertView == null)
        {
            convertView = LayoutInflater.from(context).inflate(LayoutRes.jdpay_pay_coupon_item, parent, false);
            holder = new CouponViewHolder();
            holder.container = (ViewGroup) convertView.findViewById(IdRes.jdpay_pay_coupon_layout_common_item);
            holder.logo = (CPImageView) convertView.findViewById(IdRes.jdpay_pay_coupon_logo);
            holder.mainText = (TextView) convertView.findViewById(IdRes.jdpay_pay_coupon_txt_main);
            holder.secondText = (TextView) convertView.findViewById(IdRes.jdpay_pay_coupon_txt_second);
            holder.tipIcon = (ImageView) convertView.findViewById(IdRes.jdpay_pay_coupon_img_tip);
            holder.divider = convertView.findViewById(IdRes.jdpay_pay_coupon_view_line);
            holder.promotionText = (TextView) convertView.findViewById(IdRes.jdpay_pay_coupon_txt_promation);
            convertView.setTag(holder);
        }
        else
        {
            holder = (CouponViewHolder) convertView.getTag();
        }

        PayChannel item = getItemAt(position);
        bindItem(holder, item);

        return convertView;
    }

}
