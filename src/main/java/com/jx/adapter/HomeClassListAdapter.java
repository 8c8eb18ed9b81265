/*
 * Shows at most the first two ClassBean courses as home-page rows, reusing row views through a
 * tag-held holder. Each bind first clears the tag image and then applies the flags in a fixed
 * order, so a later flag overwrites an earlier one. The sign-up line adds a quota only for limited
 * courses, and the subtitle is hidden when it is empty.
 */
package com.jx.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jx.R;
import com.jx.bean.ClassBean;

import java.util.List;

public class HomeClassListAdapter extends BaseAdapter {

	private Context mContext;

	private List<ClassBean> mList;

	public HomeClassListAdapter(Context context, List<ClassBean> list) {
		this.mContext = context;
		this.mList = list;
	}
	
	@Override
	public int getCount() {
		// Caps the row count at two: a list of 5 gives 2 rows, and a list of 1 gives 1.
		return mList.size() > 2 ? 2 : mList.size();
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
		ViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_home_classlist, null);
			viewHolder.mIvTag = (ImageView) convertView.findViewById(R.id.iv_tag);
			viewHolder.mTvTitle = (TextView) convertView.findViewById(R.id.tv_title);
			viewHolder.mTvSubTitle = (TextView) convertView.findViewById(R.id.tv_subtitle);
			viewHolder.mTvInfo = (TextView) convertView.findViewById(R.id.tv_info);
			viewHolder.mTvPrice = (TextView) convertView.findViewById(R.id.tv_price);
			viewHolder.mTvNum = (TextView) convertView.findViewById(R.id.tv_num);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// Cleared first so that a recycled row does not keep the previous course's tag when no
		// flag is set.
		viewHolder.mIvTag.setImageDrawable(null);
		if (mList.get(position).is_remarked == 1) {
			viewHolder.mIvTag.setImageDrawable(mContext.getResources().getDrawable(R.drawable.zhengjia_img));
		}
		// Because the checks run in order, a course with both is_remarked and is_hot equal to 1
		// shows the popular image.
		if (mList.get(position).is_hot == 1) {
			viewHolder.mIvTag.setImageDrawable(mContext.getResources().getDrawable(R.drawable.popular_img));
		}
		// The limit image wins over both earlier tags, and only limited courses append the quota,
		// for example "(今日已报名12人)      限额30人".
		if (mList.get(position).is_limit == 1) {
			viewHolder.mIvTag.setImageDrawable(mContext.getResources().getDrawable(R.drawable.limit_img));
			viewHolder.mTvNum.setText("(今日已报名" + mList.get(position).jrbms + "人)      限额" + mList.get(position).people_limit + "人");
		} else {
			viewHolder.mTvNum.setText("(今日已报名" + mList.get(position).jrbms + "人)");
		}

		viewHolder.mTvTitle.setText(mList.get(position).course_name);

		// Visibility is set in both branches because a recycled row may still be GONE from a
		// course that had no subtitle.
		if (!TextUtils.isEmpty(mList.get(position).course_subname)) {
			viewHolder.mTvSubTitle.setText(mList.get(position).course_subname);
			viewHolder.mTvSubTitle.setVisibility(View.VISIBLE);
		} else {
			viewHolder.mTvSubTitle.setVisibility(View.GONE);
		}

		viewHolder.mTvInfo.setText(mList.get(position).course_summary);
		viewHolder.mTvPrice.setText(mList.get(position).course_price);

		return convertView;
	}

	/**
	 * Caches the six child views so that findViewById runs only when a row is first inflated.
	 */
	class ViewHolder {
		ImageView mIvTag;
		TextView mTvTitle;
		TextView mTvSubTitle;
		TextView mTvInfo;
		TextView mTvPrice;
		TextView mTvNum;
	}

}
