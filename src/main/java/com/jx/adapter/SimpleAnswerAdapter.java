/*
 * Shows Ansewr items as rows with the question text and a time that RelativeDateFormat renders
 * from input_time. Freshly inflated rows store a SimpleAnswerViewHolder in their tag, and recycled
 * rows reuse it. The rows have no click handling.
 */
package com.jx.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jx.bean.Ansewr;
import com.jx.utils.RelativeDateFormat;

import java.util.List;

public class SimpleAnswerAdapter extends BaseAdapter {

	private Context mContext;

	private List<Ansewr> mList;

	public SimpleAnswerAdapter(Context mContext, List<Ansewr> mList) {
		super();
		this.mContext = mContext;
		this.mList = mList;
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
		// Position doubles as id, so ids are not stable across list changes.
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		SimpleAnswerViewHolder holder;
		// Only a row with no recycled view is inflated and looked up; otherwise the holder comes
		// from the tag.
		if (view == null) {
			holder = new SimpleAnswerViewHolder();
			view = LayoutInflater.from(mContext).inflate(R.layout.item_simple_answer, null);
			holder.tvTitle = (TextView) view.findViewById(R.id.tv_title);
			holder.tvTime = (TextView) view.findViewById(R.id.mTvTime);
			view.setTag(holder);
		} else {
			holder = (SimpleAnswerViewHolder) view.getTag();
		}
		final Ansewr itemBean = mList.get(position);
		holder.tvTitle.setText(itemBean.question_context);
		// The raw input_time is passed to RelativeDateFormat.format, and its result is shown as
		// is.
		String time = RelativeDateFormat.format(itemBean.input_time);
		holder.tvTime.setText(time);
		return view;
	}
}
