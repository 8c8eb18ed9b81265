/*
 * Draws a vertical timeline of learning steps, one row per Learn item, with kemu marking the step
 * in progress. Each row compares its position with kemu and restyles the status text, both
 * connector lines, both rings and the title as done, current or pending. Every branch sets all
 * eight properties, so a recycled row carries no styling from its earlier position. Rows are
 * reused through a ButterKnife-bound ViewHolder kept in the view's tag.
 */
package com.jx.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jx.R;
import com.jx.bean.Learn;

import java.util.List;

import butterknife.Bind;
import butterknife.ButterKnife;

public class LearningProcessAdapter extends BaseAdapter {
	private List<Learn> mList;
	private Context mContext;
	/**
	 * Index of the current step: with kemu 2, rows 0 and 1 are done, row 2 is in progress and rows
	 * from 3 on are pending. A negative value makes every row pending, and a value past the end
	 * makes every row done.
	 */
	private int kemu;
	public LearningProcessAdapter(List<Learn> data,Context context,int kemu){
		this.mList=data;
		this.mContext=context;
		this.kemu=kemu;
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
		ViewHolder holder;
		if(convertView==null){
			convertView=LayoutInflater.from(mContext).inflate(R.layout.item_learning_process, null);
			holder=new ViewHolder(convertView);
			convertView.setTag(holder);
		}else{
			holder=(ViewHolder) convertView.getTag();
		}
		holder.tvTitle.setText(mList.get(position).title_);
		// steps after kemu are pending, kemu itself is in progress, earlier ones are done
		if(position>kemu){
			holder.tvStatus.setText("未完成");
			holder.tvStatus.setTextColor(mContext.getResources().getColor(R.color.text_gray));
			holder.layTopLine.setBackgroundResource(R.color.line_gray);
			holder.layBottomLine.setBackgroundResource(R.color.line_gray);
			// The big ring is cleared to transparent, so a recycled row that was the current step
			// loses it.
			holder.layBigRing.setBackgroundResource(R.color.transparent);
			holder.laySmallRing.setBackgroundResource(R.drawable.process_ring_small_undone);
			holder.tvTitle.setBackgroundResource(R.drawable.process_title_undone);
			holder.tvTitle.setTextColor(mContext.getResources().getColor(R.color.text_title_gray));

		}else if(position==kemu){
			holder.tvStatus.setText("正在进行");
			holder.tvStatus.setTextColor(mContext.getResources().getColor(R.color.accent_orange));
			holder.layTopLine.setBackgroundResource(R.color.accent_green);
			holder.layBottomLine.setBackgroundResource(R.color.line_gray);
			holder.layBigRing.setBackgroundResource(R.drawable.process_ring_big_doing);
			holder.laySmallRing.setBackgroundResource(R.drawable.process_ring_small_doing);
			holder.tvTitle.setBackgroundResource(R.drawable.process_title_doing);
			holder.tvTitle.setTextColor(mContext.getResources().getColor(R.color.white));

		}else if(position<kemu){
			holder.tvStatus.setText("已完成");
			holder.tvStatus.setTextColor(mContext.getResources().getColor(R.color.accent_green));
			holder.layTopLine.setBackgroundResource(R.color.accent_green);
			holder.layBottomLine.setBackgroundResource(R.color.accent_green);
			holder.layBigRing.setBackgroundResource(R.color.transparent);
			holder.laySmallRing.setBackgroundResource(R.drawable.process_ring_small_done);
			holder.tvTitle.setBackgroundResource(R.drawable.process_title_done);
			holder.tvTitle.setTextColor(mContext.getResources().getColor(R.color.white));

		}
		return convertView;
	}

	/**
	 * Static, so the holder keeps no reference to the adapter.
	 */
	static class ViewHolder {
		@Bind(R.id.lay_top_line) View layTopLine;
		@Bind(R.id.lay_bottom_line) View layBottomLine;
		@Bind(R.id.tv_status) TextView tvStatus;
		@Bind(R.id.lay_small_ring) View laySmallRing;
		@Bind(R.id.lay_big_ring) FrameLayout layBigRing;
		@Bind(R.id.tv_title) TextView tvTitle;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}

}
