/*
 * Lists TaskBean rows with a title, content, a status text and a toggle. The toggle is checked
 * when is_status_1 is "1" and disabled when is_readonly is 1. Each user toggle rewrites the status
 * text, then passes the row's task and the button to the optional TaskAdapterListener. Rows are
 * reused through a StageViewHolder kept in the view tag.
 */
package com.jx.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;

import com.jx.bean.TaskBean;

import java.util.List;

public class StageTaskAdapter extends BaseAdapter {
	private List<TaskBean> mList;
	private Context mContext;

	/**
	 * Stays null until setTaskAdapterListener is called; toggles still update the status text but
	 * report to no one.
	 */
	TaskAdapterListener mListener = null;

	public StageTaskAdapter(Context mContext, List<TaskBean> mList) {
		this.mList = mList;
		this.mContext = mContext;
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
		boolean flag = false;
		TaskBean task = mList.get(position);
		final StageViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_task_stage, null);
			holder = new StageViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (StageViewHolder) convertView.getTag();
		}
		// Clearing the listener first stops setChecked below from firing the previous binding's
		// listener and reporting a change the user never made.
		holder.tbChange.setOnCheckedChangeListener(null);
		holder.tvTitle.setText(task.title_);
		holder.tvContent.setText(task.context_);
		
		// A null or empty is_status_1 counts as not done, and so does any value other than "1".
		if (!TextUtils.isEmpty(task.is_status_1) && task.is_status_1.equals("1")) flag = true;
		holder.tvStatus.setText(flag ? "已完成" : "未完成");

		holder.tbChange.setChecked(flag);
		// A row with is_readonly equal to 1 shows its state but cannot be toggled.
		holder.tbChange.setEnabled(task.is_readonly == 1 ? false : true);
		// The tag carries the task, so the callback reports whichever task is bound to the button
		// when it is toggled.
		holder.tbChange.setTag(task);
		holder.tbChange.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton button, boolean isChecked) {
				if (isChecked) {
					holder.tvStatus.setText("已完成");
				} else {
					holder.tvStatus.setText("未完成");
				}
				TaskBean currentTask = (TaskBean) button.getTag();
				if (mListener != null) {
					mListener.onTaskAdapterClick(currentTask, button);
				}
			}
		});

		return convertView;
	}

	public void setTaskAdapterListener(TaskAdapterListener listener) {
		this.mListener = listener;
	}

	/**
	 * Called after the status text is updated, with the toggled task and the button that changed.
	 */
	public interface TaskAdapterListener {
		void onTaskAdapterClick(TaskBean task, CompoundButton button);
	}
}
