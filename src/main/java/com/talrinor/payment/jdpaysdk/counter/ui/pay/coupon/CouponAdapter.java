/*
 * Binds a list of CouponItem objects to rows of the coupon picker list. The constructor keeps the
 * list and, from the pay data's current pay option, the coupon already chosen. getView reuses rows
 * through a CouponViewHolder stored as the row's tag and passes each row to fillViewHolder. That
 * method shows each coupon's text, styles usable coupons (isSelected true) as enabled and marks
 * the one whose id matches the chosen coupon with the select icon, while unusable coupons are
 * disabled and drawn in the secondary text colour.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.pay.coupon;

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
import com.talrinor.payment.jdpaysdk.counter.data.CouponItem;
import com.talrinor.payment.jdpaysdk.counter.data.PayMethod;
import com.talrinor.payment.jdpaysdk.counter.ui.pay.PayData;
import com.talrinor.payment.jdpaysdk.util.ListUtils;
import com.talrinor.payment.jdpaysdk.widget.image.CPImageView;

import java.util.List;

public class CouponAdapter extends BaseAdapter{
	/**
	 * Set only when the coupon list is non-empty; otherwise it stays null, and getCount then
	 * returns 0, so no row is built.
	 */
	protected Context context = null;
	private List<CouponItem> coupons = null;
	/**
	 * Read once in the constructor; this adapter does not query the pay option again, even after
	 * notifyDataSetChanged.
	 */
	private CouponItem selectedCoupon = null; // 已经选择的优惠券
	
	/**
	 * A null or empty list leaves all three fields null, so the adapter reports zero rows. When
	 * the list has items, data must be non-null because getPayOption is called on it.
	 */
	public CouponAdapter(Context c, BaseFragment f, List<CouponItem> coupons, PayData data) {
		if(!ListUtils.isEmpty(coupons)) {
			this.context = c;
			this.coupons = coupons;
			// 获取已选择的优惠券数据
			PayMethod payMethod = data.getPayOption();
			if(payMethod != null && payMethod.getCouponData() != null)
				selectedCoupon = payMethod.getCouponData().getSelectedCoupon();
		}
	}

	@Override
	public int getCount() {
		// A null or empty list gives zero rows.
		return ListUtils.isEmpty(coupons) ? 0 : coupons.size();
	}

	@Override
	public Object getItem(int position) {
		return getCoupon(position);
	}
	
	/**
	 * Returns null for an empty list; otherwise position must lie in 0..size-1 or List.get throws.
	 */
	public CouponItem getCoupon(int position) {
		return ListUtils.isEmpty(coupons) ? null : coupons.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CouponViewHolder holder = null;
		// On a row's first use, inflate the item layout without attaching it to parent (the
		// ListView attaches it), look up each child once and keep the children in a holder in the
		// row's tag; recycled rows reuse that holder.
		if(convertView == null) {
			convertView = LayoutInflater.from(context).inflate(LayoutRes.jdpay_pay_coupon_item, parent, false);
			holder = new CouponViewHolder();
			holder.container = (ViewGroup) convertView.findViewById(IdRes.jdpay_pay_coupon_layout_common_item);
			holder.logo = (CPImageView) convertView.findViewById(IdRes.jdpay_pay_coupon_logo);
			holder.mainText = (TextView) convertView.findViewById(IdRes.jdpay_pay_coupon_txt_main);
			holder.secondText = (TextView) convertView.findViewById(IdRes.jdpay_pay_coupon_txt_second);
			holder.useDescText = (TextView) convertView.findViewById(IdRes.jdpay_pay_coupon_txt_use_desc);
			holder.tipIcon = (ImageView) convertView.findViewById(IdRes.jdpay_pay_coupon_img_tip);
			holder.divider = convertView.findViewById(IdRes.jdpay_pay_coupon_view_line);
			holder.promotionText = (TextView) convertView.findViewById(IdRes.jdpay_pay_coupon_txt_promation);
			convertView.setTag(holder);
		} else {
			holder = (CouponViewHolder) convertView.getTag();
		}
		
		fillViewHolder(holder, getCoupon(position));
		return convertView;
	}
	
	/**
	 * 填充优惠券Item的View内容
	 */
	protected void fillViewHolder(CouponViewHolder holder, CouponItem item) {
		// 填充优惠券数据
		holder.container.setVisibility(View.VISIBLE);
		// The container's tag carries the bound coupon, so code holding only the view can reach
		// it.
		holder.container.setTag(item);
		holder.logo.setVisibility(View.VISIBLE);
		
		// For a null item the row keeps the text and state of its previous binding, since only the
		// visibility lines above run.
		if(item != null) {
			// 公共数据：
			holder.logo.setImageUrl(item.getCouponName()); //优惠券logo
			holder.mainText.setText(item.getCouponType());
			// The amount and status lines are hidden when their text is empty, so a recycled row
			// does not keep another coupon's text.
			if(TextUtils.isEmpty(item.getCouponAmount())) {
				holder.secondText.setVisibility(View.GONE);
			} else {
				holder.secondText.setVisibility(View.VISIBLE);
				holder.secondText.setTextColor(context.getResources().getColor(ColorRes.jdpay_txt_use_desc));
				holder.secondText.setText(item.getCouponAmount());
			}
			
			if(TextUtils.isEmpty(item.getStatus())) {
				holder.useDescText.setVisibility(View.GONE);
			} else {
				holder.useDescText.setVisibility(View.VISIBLE);
				holder.useDescText.setTextColor(context.getResources().getColor(ColorRes.jdpay_txt_use_desc));
				holder.useDescText.setText(item.getStatus());
			}
			
			// Made visible and cleared on every bind, because a recycled row may have hidden the
			// icon or shown it for another coupon.
			holder.tipIcon.setVisibility(View.VISIBLE);

			holder.tipIcon.setImageBitmap(null);
			// isSelected marks a coupon as usable, not as chosen; the chosen one is found by id.
			// Example: with chosen id "A", the usable row with id "A" gets the blue select icon
			// and a usable row with id "B" hides the icon.
			if(item.isSelected()) { // 可用的
				holder.container.setEnabled(true);
				holder.logo.setEnable(true);
				holder.mainText.setEnabled(true);
				holder.mainText.setTextColor(context.getResources().getColor(ColorRes.jdpay_txt_main));
				holder.secondText.setEnabled(true);
				holder.useDescText.setEnabled(true);
				
					// 填充选择图标
					if(selectedCoupon != null && !TextUtils.isEmpty(selectedCoupon.getCouponId()) && item.getCouponId().equals(selectedCoupon.getCouponId()))
						holder.tipIcon.setImageResource(DrawableRes.jdpay_select_icon_blue);
					else
						holder.tipIcon.setVisibility(View.GONE);
			} else {
				// 不可用的
				holder.container.setEnabled(false);
				// Unusable coupons are disabled and hide the icon whatever the chosen id is.
				holder.logo.setEnable(false);
				holder.mainText.setEnabled(false);
				holder.mainText.setTextColor(context.getResources().getColor(ColorRes.jdpay_txt_secondary));
				holder.secondText.setEnabled(false);
				holder.useDescText.setEnabled(false);
				holder.tipIcon.setVisibility(View.GONE);
			}
		}
	}
	
}
