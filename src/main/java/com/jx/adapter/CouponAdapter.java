/*
 * Turns a list of Coupon records into rows of the coupon_item layout, with the text fields filled
 * from each coupon and the look chosen from its status and is_used flags. Rows are recycled
 * through a ViewHolder kept as the view's tag, so every branch of getView restyles all text
 * colours and backgrounds. Only an unused coupon with non-zero status gets a live button; its
 * click calls back into the hosting CouponActivity with the coupon's id, which is why the context
 * passed in must be that activity.
 */
package com.jx.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jx.R;
import com.jx.activity.CouponActivity;
import com.jx.bena.Coupon;

import java.util.List;

public class CouponAdapter extends BaseAdapter{
	Context mContext;
	List<Coupon> mList;
	public CouponAdapter(Context c, List<Coupon> list) {
		mContext = c;
		mList = list;
	}

	@Override
	public int getCount() {
		// A null list gives 0 rows, so the list view asks for no items and getView never reads the
		// null list.
		return mList!=null ?(mList.size()>0 ? mList.size() : 0) : 0;
	}

	@Override
	public Object getItem(int position) {
		// Returns null for a null list; with a non-null list an out-of-range position throws as
		// List.get does.
		return mList!=null ? mList.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressWarnings("deprecation")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.coupon_item, null);
			holder.title = (TextView) convertView.findViewById(R.id.coupon_item_title);
			holder.time = (TextView) convertView.findViewById(R.id.coupon_item_time);
			holder.price = (TextView) convertView.findViewById(R.id.coupon_item_price);
			holder.city = (TextView) convertView.findViewById(R.id.coupon_item_city);
			holder.tvtag = (TextView) convertView.findViewById(R.id.coupon_item_tag);
			holder.clean = (TextView) convertView.findViewById(R.id.coupon_item_clean);
			holder.rel = (RelativeLayout) convertView.findViewById(R.id.coupon_item_rel);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		holder.title.setText(mList.get(position).card_name);
		holder.time.setText(mList.get(position).expired_time);
		// Appending an empty string passes setText a CharSequence, so a numeric face value is
		// shown as digits rather than being looked up as a string resource id.
		holder.price.setText(mList.get(position).face_value+"");
		// Wraps use_range in a fixed phrase saying the coupon is valid only there.
		holder.city.setText("限"+mList.get(position).use_range+"使用");
		// a recycled row must not keep the transfer listener of another coupon
		holder.clean.setOnClickListener(null);
		// Four cases: status 0 shows "used" when is_used is 1 and "expired" otherwise; any other
		// status shows "used" when is_used is 1 and otherwise the transfer button. For example
		// status 2 with is_used 0 gives the white-text couponbg row with the button. Every greyed
		// case uses color_728EB0 text on couponbg1.
		if(mList.get(position).status==0) {
		    	if(mList.get(position).is_used==1){
		    	    holder.clean.setText("已使用");
			    holder.clean.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
			    holder.clean.setTextColor(mContext.getResources().getColor(R.color.color_728EB0));
			    holder.time.setTextColor(mContext.getResources().getColor(R.color.color_728EB0));
				holder.price.setTextColor(mContext.getResources().getColor(R.color.color_728EB0));
				holder.tvtag.setTextColor(mContext.getResources().getColor(R.color.color_728EB0));
				holder.title.setTextColor(mContext.getResources().getColor(R.color.color_728EB0));
				holder.city.setTextColor(mContext.getResources().getColor(R.color.color_728EB0));
				holder.rel.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.couponbg1));
		    	}else{
		    	    holder.clean.setText("已过期");
			    holder.clean.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
			    holder.clean.setTextColor(mContext.getResources().getColor(R.color.color_728EB0));
			    holder.time.setTextColor(mContext.getResources().getColor(R.color.color_728EB0));
				holder.price.setTextColor(mContext.getResources().getColor(R.color.color_728EB0));
				holder.tvtag.setTextColor(mContext.getResources().getColor(R.color.color_728EB0));
				holder.title.setTextColor(mContext.getResources().getColor(R.color.color_728EB0));
				holder.city.setTextColor(mContext.getResources().getColor(R.color.color_728EB0));
				holder.rel.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.couponbg1));
		    	}
		    }else {
		    	
		    	if(mList.get(position).is_used==1){
		    	    holder.clean.setText("已使用");
				    holder.clean.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
				    holder.clean.setTextColor(mContext.getResources().getColor(R.color.color_728EB0));
				    holder.tvtag.setTextColor(mContext.getResources().getColor(R.color.color_728EB0));
				    holder.time.setTextColor(mContext.getResources().getColor(R.color.color_728EB0));
					holder.price.setTextColor(mContext.getResources().getColor(R.color.color_728EB0));
					holder.title.setTextColor(mContext.getResources().getColor(R.color.color_728EB0));
					holder.city.setTextColor(mContext.getResources().getColor(R.color.color_728EB0));
					holder.rel.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.couponbg1));
		    	}else{
		    	    holder.clean.setText("转赠");
			    holder.clean.setTextColor(mContext.getResources().getColor(R.color.white));
				holder.clean.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.coupon_clean_bg));
				holder.time.setTextColor(mContext.getResources().getColor(R.color.white));
				holder.price.setTextColor(mContext.getResources().getColor(R.color.white));
				holder.tvtag.setTextColor(mContext.getResources().getColor(R.color.white));
				holder.title.setTextColor(mContext.getResources().getColor(R.color.white));
				holder.city.setTextColor(mContext.getResources().getColor(R.color.color_728EB0));
				holder.rel.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.couponbg));
				// Casting the context fails with ClassCastException at click time unless the
				// adapter was built with a CouponActivity.
				holder.clean.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						((CouponActivity)mContext).showShareWork(mList.get(position).id);
					}
				});
		    	}
			    
		    }
		
		return convertView;
	}
	
	/**
	 * Holds the row's child views, looked up once when the row is inflated.
	 */
	static class ViewHolder {
		TextView title, time, price, city, clean,tvtag;
		RelativeLayout rel;
	}

}
