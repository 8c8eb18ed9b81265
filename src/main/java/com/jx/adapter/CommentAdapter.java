/*
 * Renders a list of comments, each row showing a name, the comment text, a date and a star rating,
 * and reuses rows through a ViewHolder stored in the view's tag. A missing name gets a fixed
 * default label, the time is reformatted to a date only, and the divider under the last row is
 * hidden.
 */
package com.jx.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jx.R;
import com.jx.bean.CommentBean;
import com.jx.utils.CommonUtil;
import com.jx.widget.CustomRatingBar;

import java.util.List;

public class CommentAdapter extends BaseAdapter {
	private List<CommentBean> mList;
	private Context mContext;

	public CommentAdapter(Context mContext, List<CommentBean> data) {
		this.mContext = mContext;
		this.mList = data;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself rather than the CommentBean, so getItem yields an Integer.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CommentBean bean = mList.get(position);
		ViewHolder holder;
		// Views are looked up once per inflated row; a recycled row reuses the holder from its
		// tag.
		if (convertView == null) {
			holder=new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.item_comment, null);
			holder.mTvName = (TextView) convertView
					.findViewById(R.id.tv_comment_name);
			holder.mTvComment = (TextView) convertView
					.findViewById(R.id.tv_comment_content);
			holder.mTvTime = (TextView) convertView
					.findViewById(R.id.tv_comment_time);
			holder.mBar = (CustomRatingBar) convertView
					.findViewById(R.id.rating_comment_star);
			holder.layBottomLine = convertView
					.findViewById(R.id.lay_bottom_line);
			convertView.setTag(holder);
		}else{
			holder=(ViewHolder) convertView.getTag();
		}
		// A null or empty name falls back to a fixed default label.
		holder.mTvName.setText(TextUtils.isEmpty(bean.name) ? "1217学员"
				: bean.name);
		holder.mTvComment.setText(bean.comment);
		// Parses the time with the full date-time pattern and keeps only year, month and day.
		holder.mTvTime.setText(CommonUtil.getDateFormat(bean.time,
				"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"));
		// A null, empty or "0" score gives zero stars; any other text goes through
		// Float.parseFloat, so "4.5" gives 4.5 stars and non-numeric text throws
		// NumberFormatException.
		if (!TextUtils.isEmpty(bean.score) && !"0".equals(bean.score)) {
			holder.mBar.setRating(Float.parseFloat(bean.score));
		} else {
			holder.mBar.setRating(0);
		}
		// Set in both branches because a recycled row keeps the visibility it had before.
		if (position == mList.size()-1) {
			holder.layBottomLine.setVisibility(View.GONE);
		} else {
			holder.layBottomLine.setVisibility(View.VISIBLE);
		}
		return convertView;
	}

	class ViewHolder {
		TextView mTvName;
		TextView mTvComment;
		TextView mTvTime;
		CustomRatingBar mBar;
		View layBottomLine;
	}

}
