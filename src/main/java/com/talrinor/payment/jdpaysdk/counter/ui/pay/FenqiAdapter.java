/*
 * Lists the installment options, Discount items, of one PayWayDetail so one can be picked. getView
 * reuses rows through a PayItemHolder tag and bindItem fills them. Every row shares one
 * FenqiItemClickListener, which reads the Discount back from the row tag. Whether a row is
 * selectable depends on the shared payState.newCard flag: when it is true every row is enabled,
 * otherwise only rows marked discounted are. The blue tick marks an enabled row whose discountCode
 * equals detail.code.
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
import com.talrinor.payment.jdpaysdk.counter.data.PayWayDetail;
import com.talrinor.payment.jdpaysdk.util.ListUtils;
import com.talrinor.payment.jdpaysdk.widget.image.CPImageView;

/**
 * 分期数列表
 * 
 */
public class FenqiAdapter extends BaseAdapter
{
    protected Context context = null;
    
    /**分期数信息*/
    PayWayDetail detail;
    
    PayData model;

    /**
     * One instance serves all rows and finds the clicked item through the tag set in bindItem.
     */
    protected View.OnClickListener clickListener = new FenqiItemClickListener(this);

    public FenqiAdapter(Context context, PayWayDetail detail, PayData model)
    {
        this.context = context;
        this.detail = detail;
        this.model = model;
    }

    /**
     * Enables the row and shows the tick only when detail.code is non-empty and equals
     * item.discountCode, and item.discountCode must be non-null. Example: with detail.code "6",
     * rows "3" and "6" give a tick on "6" only, and "3" hides its icon.
     */
    private void bindSelected(PayItemHolder holder, Discount item){
        if(holder!=null && item!=null){
        	holder.itemLayout.setClickable(true);
            holder.itemLayout.setEnabled(true);
            holder.logo.setEnable(true);
            holder.mainText.setEnabled(true);
            holder.mainText.setTextColor(context.getResources().getColor(ColorRes.jdpay_txt_main));
            holder.secondText.setEnabled(true);
            if (!TextUtils.isEmpty(detail.code) && item.discountCode.equals(detail.code)){
                holder.tipIcon.setImageResource(DrawableRes.jdpay_select_icon_blue);
            }else{
                holder.tipIcon.setVisibility(View.GONE);
            }
        }
    }

    /**
     * A null detail or empty items yields null. Otherwise the position goes straight to List.get.
     */
    public Discount getItemAt(int position)
    {
        if (detail==null || ListUtils.isEmpty(detail.items)) return null;
        
        return detail.items.get(position);
    }

    /**
     * The tag and the shared listener are set on every row before the null check.
     */
    protected void bindItem(PayItemHolder holder, final Discount item)
    {
        holder.itemLayout.setVisibility(View.VISIBLE);
        holder.itemLayout.setTag(item);
        holder.itemLayout.setOnClickListener(clickListener);
        holder.logo.setVisibility(View.VISIBLE);
        if ( item!=null ){
            holder.logo.setImageUrl(item.discountId);
            holder.mainText.setText(item.discountAmount);
            holder.secondText.setVisibility(View.VISIBLE);
            holder.secondText.setText(item.discountDesc);
            // The tip icon is reset because a recycled row may carry a tick or a hidden icon from
            // an earlier item.
            holder.tipIcon.setVisibility(View.VISIBLE);
            holder.tipIcon.setImageBitmap(null);
            // CouponCallback sets newCard to true when the pay way is unchanged, and then every
            // row is selectable. When the pay way changed it sets newCard to false, and then only
            // discounted rows are. model.payState must be non-null here.
            if(model.payState.newCard){
                bindSelected(holder, item);
            }else if(item.discounted){
                bindSelected(holder, item);
            }else{
                // Rows left out are made unclickable and disabled, and shown in the secondary
                // colour with no tick.
                holder.itemLayout.setClickable(false);
                holder.itemLayout.setEnabled(false);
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
        if (detail==null || ListUtils.isEmpty(detail.items)) return 0;
        
        return detail.items.size();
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
        PayItemHolder holder = null;
        // A new row is inflated only when convertView is null. The found children are cached as
        // its tag for reuse.
        if (convertView == null)
        {
            convertView = LayoutInflater.from(context).inflate(LayoutRes.jdpay_pay_fenqi_item, parent, false);
            holder = new PayItemHolder();
            holder.itemLayout = (ViewGroup) convertView.findViewById(IdRes.jdpay_pay_fenqi_layout_common_item);
            holder.logo = (CPImageView) convertView.findViewById(IdRes.jdpay_pay_fenqi_logo);
            holder.mainText = (TextView) convertView.findViewById(IdRes.jdpay_pay_fenqi_txt_main);
            holder.secondText = (TextView) convertView.findViewById(IdRes.jdpay_pay_fenqi_txt_second);
            holder.tipIcon = (ImageView) convertView.findViewById(IdRes.jdpay_pay_fenqi_img_tip);
            holder.divider = convertView.findViewById(IdRes.jdpay_pay_fenqi_view_line);
            holder.promotionText = (TextView) convertView.findViewById(IdRes.jdpay_pay_fenqi_txt_promation);
            convertView.setTag(holder);
        }
        else
        {
            holder = (PayItemHolder) convertView.getTag();
        }
        
        Discount item = getItemAt(position);
        bindItem(holder, item);
        
        return convertView;
    }
}
