/*
 * Feeds a list of Bannerbean welfare items into a list view, one inflated welfare_item row per
 * entry. getView reuses recycled rows through the ViewHolder stored as the view tag. It loads each
 * item's image with the shared ImageLoader, which must already be initialized
 * (AppApplication.onCreate does this). It then sets the action label from the item's user_id and
 * share_number. Tapping a row opens WelfareDetailActivity with the whole bean in a Bundle under
 * "key".
 */
package com.jx.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jx.R;
import com.jx.activity.WelfareDetailActivity;
import com.jx.bean.Bannerbean;
import com.jx.utils.CommonUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class WelfareAdapter extends BaseAdapter {
	/**
	 * Kept by reference as passed in, so count, item and row binding always reflect the caller's
	 * current list.
	 */
	private List<Bannerbean> mList;
	Activity mContext;

	public WelfareAdapter(List<Bannerbean> list, Activity mActivity) {
		mList = list;
		mContext = mActivity;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		final Bannerbean bannerbean = mList.get(position);
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.welfare_item, null);
			viewHolder.layMain = convertView.findViewById(R.id.act_re_oth);
			viewHolder.miv_iamege = (ImageView) convertView.findViewById(R.id.iv_iamege);
			viewHolder.mTvTitle = (TextView) convertView.findViewById(R.id.tv_title);
			viewHolder.mTvBtn = (TextView) convertView.findViewById(R.id.tv_getnow);
			// Set only when a row is first inflated; recycled rows keep this height. Example: if
			// the screen is 1080 px wide and dip2px(60) returns 180, the height is (1080 - 180) *
			// 10 / 21 = 428 px after integer division, giving a 21:10 banner across the width less
			// 60 dp.
			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewHolder.miv_iamege.getLayoutParams();
			layoutParams.height = (CommonUtil.getScreenWidth(mContext) - CommonUtil.dip2px(mContext, 60)) * 10 / 21;
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		ImageLoader.getInstance().displayImage(bannerbean.img_url, viewHolder.miv_iamege, CommonUtil.options(R.drawable.bg_welfare, 0));
		viewHolder.mTvTitle.setText(bannerbean.title_);
		// The listener is replaced on every bind so a recycled row opens the bean of its current
		// position, not the one it was built for.
		viewHolder.layMain.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Bundle bundle = new Bundle();
				bundle.putSerializable("key", bannerbean);
				CommonUtil.openActicity(mContext, WelfareDetailActivity.class,bundle);
			}
		});
		// A non-empty user_id wins even when share_number is 0: grey, right-aligned "already
		// claimed" text with a transparent background.
		if(!TextUtils.isEmpty(bannerbean.user_id)){
			viewHolder.mTvBtn.setText("已领取");
			viewHolder.mTvBtn.setBackgroundResource(R.color.transparent);
			viewHolder.mTvBtn.setTextColor(mContext.getResources().getColor(R.color.c_bdbdbd));
			viewHolder.mTvBtn.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
		}else {
			// Zero or negative share_number means none are left; any positive count shows the
			// filled "claim now" button centered.
			if(bannerbean.share_number <= 0){
				viewHolder.mTvBtn.setText("已领完");
				viewHolder.mTvBtn.setBackgroundResource(R.color.transparent);
				viewHolder.mTvBtn.setTextColor(mContext.getResources().getColor(R.color.c_bdbdbd));
				viewHolder.mTvBtn.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
			}else {
				viewHolder.mTvBtn.setText("立即领取");
				viewHolder.mTvBtn.setBackgroundResource(R.drawable.btn);
				viewHolder.mTvBtn.setTextColor(mContext.getResources().getColor(R.color.c_ffffff));
				viewHolder.mTvBtn.setGravity(Gravity.CENTER);
			}
		}
		return convertView;
	}

	class ViewHolder {
		View layMain;
		ImageView miv_iamege;
		TextView mTvTitle,mTvBtn;
	}
}
