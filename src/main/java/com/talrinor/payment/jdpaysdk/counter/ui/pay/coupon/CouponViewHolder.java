/*
 * Caches a coupon row's child views so CouponAdapter looks them up once per inflated row; each
 * instance lives in its row's tag.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.pay.coupon;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrinor.payment.jdpaysdk.widget.image.CPImageView;

public class CouponViewHolder {
	public ViewGroup container = null;
	public CPImageView logo = null;
	public TextView mainText = null;
	public TextView secondText = null;
	public TextView useDescText = null;
	public ImageView tipIcon = null;
	public View divider = null;
	public TextView promotionText = null;
}
