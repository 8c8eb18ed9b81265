/*
 * Renders coach rows for a list of CoachInfo, reusing row views through a holder kept in the view
 * tag. Each bind sets the top spacer, three optional badges and a divider from the coach's
 * activity and flags. It then fills the text fields, the recommended marker and a round avatar.
 * The type passed to the constructor picks which distance is shown. Type 2 shows the ground
 * distance in the tag slot and hides the home distance; any other value shows the home distance
 * and, when one exists, a landmark tag.
 */
package com.jx.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jx.bena.CoachInfo;
import com.jx.utils.CommonUtil;

import java.text.DecimalFormat;
import java.util.List;

public class CoachListAdapter extends BaseAdapter {

	/**
	 * Fixed for the life of the adapter; only the value 2 changes how a row is bound.
	 */
	int type = 0;
	private Context mContext;
	private List<CoachInfo> mList;

	public CoachListAdapter(Context context, List<CoachInfo> mList, int type) {

		this.mContext = context;
		this.mList = mList;
		this.type = type;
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

		viewHolder mViewHolder;
		if (convertView == null) {
			mViewHolder = new viewHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.item_coach_list, null);
			mViewHolder.tvName = (TextView) convertView
					.findViewById(R.id.tv_coach_name);
			mViewHolder.tvPrice = (TextView) convertView.findViewById(R.id.tv_price);
			mViewHolder.tvFamily = (TextView) convertView
					.findViewById(R.id.tv_coach_family);
			mViewHolder.tvOrg = (TextView) convertView.findViewById(R.id.tv_coach_org);
			mViewHolder.tvPhoto = (ImageView) convertView
					.findViewById(R.id.item_coach_tv_img);
			mViewHolder.tvTj = (ImageView) convertView
					.findViewById(R.id.iv_item_coach_tj);
			mViewHolder.mAddTag = (LinearLayout) convertView
					.findViewById(R.id.ll_addtag);
			mViewHolder.cartype = (TextView) convertView.findViewById(R.id.tv_cartype);
			mViewHolder.jiaJuli = (TextView) convertView.findViewById(R.id.tv_juli);
			mViewHolder.peijuli = (TextView) convertView
					.findViewById(R.id.tv_tag_peijuli);
			mViewHolder.topView = (View) convertView.findViewById(R.id.top_view);
			mViewHolder.topView1 = (View) convertView.findViewById(R.id.top_view1);
			mViewHolder.xuxian = (View) convertView.findViewById(R.id.xuxian);
			mViewHolder.jian = (TextView) convertView.findViewById(R.id.jian);
			mViewHolder.jie = (TextView) convertView.findViewById(R.id.jie);
			mViewHolder.ding = (TextView) convertView.findViewById(R.id.ding);
			convertView.setTag(mViewHolder);
		} else {
			mViewHolder = (viewHolder) convertView.getTag();
		}
		// The first row uses topView and every later row uses topView1, so the top of the list can
		// be spaced differently from the gaps between rows. Both views are set on every bind
		// because rows are recycled.
		if (position == 0) {
			mViewHolder.topView1.setVisibility(View.GONE);
			mViewHolder.topView.setVisibility(View.VISIBLE);
		} else {
			mViewHolder.topView.setVisibility(View.GONE);
			mViewHolder.topView1.setVisibility(View.VISIBLE);
		}

		// The activity badge shows activity_name only when the activity exists and its id is
		// neither null nor empty.
		if (mList.get(position).getActivity() != null
				&& mList.get(position).getActivity().id != null
				&& !"".equals(mList.get(position).getActivity().id)) {
			mViewHolder.jian.setVisibility(View.VISIBLE);
			mViewHolder.jian.setText(mList.get(position).getActivity().activity_name);
		} else {
			mViewHolder.jian.setVisibility(View.GONE);
		}

		// Hide the dashed divider when the coach has no tags at all
		if ((mList.get(position).getActivity() == null
				|| mList.get(position).getActivity().id == null
				|| "".equals(mList.get(position).getActivity().id))
				&& mList.get(position).getIsPick() == 0
				&& mList.get(position).getIfPickSign() == 0
				&& mList.get(position).getIs_hire_purchase() == 0) {
			mViewHolder.xuxian.setVisibility(View.GONE);

		} else {
			mViewHolder.xuxian.setVisibility(View.VISIBLE);
		}

		// This badge needs both isPick and ifPickSign to be 1; either one alone leaves it hidden.
		if (mList.get(position).getIsPick() == 1
				&& mList.get(position).getIfPickSign() == 1) {
			mViewHolder.jie.setVisibility(View.VISIBLE);
		} else {
			mViewHolder.jie.setVisibility(View.GONE);
		}

		// Shown when is_hire_purchase is 1; any other value hides it.
		if (mList.get(position).getIs_hire_purchase() == 1) {
			mViewHolder.ding.setVisibility(View.VISIBLE);
		} else {
			mViewHolder.ding.setVisibility(View.GONE);
		}

		// Concatenating with "" hands setText a String, and a null field appears as the text
		// "null".
		mViewHolder.tvOrg.setText(mList.get(position).getGroundAddress() + "");
		mViewHolder.tvFamily.setText(mList.get(position).getHomeAddress() + "");
		mViewHolder.tvName.setText(mList.get(position).getCoachName() + "");
		mViewHolder.tvPrice.setText("￥" + mList.get(position).getPrice());
		// getCourse must return non-null here, because its class type is read without a check.
		mViewHolder.cartype.setText(mList.get(position).getCourse().getClassType()
				+ "");

		// The pattern always gives two decimals and at least one integer digit, so 500 m becomes
		// "0.50".
		DecimalFormat df = new DecimalFormat("######0.00");
		// A home distance of "-1" means unknown and shows 未知. Any other value is parsed as metres
		// and divided by 1000, so "2350" shows "2.35km". The value must not be null and must parse
		// as a number.
		if (mList.get(position).getHomeDistance().equals("-1")) {
			mViewHolder.jiaJuli.setText("未知");

		} else {
			Double dis = Double.parseDouble(mList.get(position).getHomeDistance());
			mViewHolder.jiaJuli.setText(df.format(dis / 1000) + "km");
		}

		if (mList.get(position).getRecommendStatus() == 1) {
			mViewHolder.tvTj.setVisibility(View.VISIBLE);
		} else {
			mViewHolder.tvTj.setVisibility(View.GONE);
		}
		// For type 2 the tag slot shows the ground distance in km on a white background, or 未知距离
		// for "-1", while the home distance view is hidden.
		if (type == 2) {
			mViewHolder.jiaJuli.setVisibility(View.GONE);
			if (!mList.get(position).getGroundDistance().equals("-1")) {
				Double dis = Double.parseDouble(mList.get(position)
						.getGroundDistance());
				mViewHolder.peijuli.setText(df.format(dis / 1000) + "km");
				mViewHolder.peijuli.setBackgroundColor(mContext.getResources()
						.getColor(R.color.white));
				mViewHolder.peijuli.setTextColor(mContext.getResources()
						.getColor(R.color.jb_text_color));
			} else {
				mViewHolder.peijuli.setText("未知距离");
			}

		} else {
			mViewHolder.jiaJuli.setVisibility(View.VISIBLE);

			// For other types the slot shows the landmark on the drawable_bg background when the
			// landmark is non-empty, and is hidden otherwise.
			if (!TextUtils.isEmpty(mList.get(position).getLandMark())) {
				mViewHolder.peijuli.setVisibility(View.VISIBLE);
				mViewHolder.peijuli.setText(mList.get(position).getLandMark());
				mViewHolder.peijuli.setBackgroundDrawable(mContext
						.getResources().getDrawable(R.drawable.drawable_bg));
				mViewHolder.peijuli.setTextColor(mContext.getResources()
						.getColor(R.color.gray));
			}else{
				mViewHolder.peijuli.setVisibility(View.GONE);
			}

		}

		// The avatar loads asynchronously with the round display options, and a recycled row's
		// ImageView is pointed at the new URL.
		ImageLoader.getInstance().displayImage(
				mList.get(position).getHeadPic_86x86(),
				mViewHolder.tvPhoto, CommonUtil.optionsRound);

		return convertView;
	}

	class viewHolder {
		TextView tvName;
		TextView tvPrice;
		TextView tvFamily;
		TextView tvOrg;
		TextView peijuli, jiaJuli, cartype;
		ImageView tvPhoto, tvTj;
		LinearLayout mAddTag;
		View topView, topView1;

		View xuxian;

		TextView jian, jie, ding;
	}

}
