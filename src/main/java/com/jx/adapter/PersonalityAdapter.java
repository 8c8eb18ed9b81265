/*
 * Lists GeXingXueChe courses, filling each item_personality row with the course's picture, name
 * and summary. A ViewHolder built on first inflation is stored as the row tag, so a recycled row
 * reuses its three views and only has their contents replaced. The list is held by reference and
 * needs notifyDataSetChanged after it changes.
 */
package com.jx.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jx.R;
import com.jx.bena.GeXingXueChe;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 个性学车课程列表（PersonalityActivity）：图片、课程名、简介
 */
public class PersonalityAdapter extends BaseAdapter {
	Activity mContext;
	List<GeXingXueChe> mList;

	public PersonalityAdapter(Activity mContext, List<GeXingXueChe> mList) {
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A null convertView means a new row: its views are looked up once and kept in the holder.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_personality, null);
			holder.pic = (ImageView) convertView.findViewById(R.id.iv_personality_pic);
			holder.name = (TextView) convertView.findViewById(R.id.tv_personality_name);
			holder.summary = (TextView) convertView.findViewById(R.id.tv_personality_summary);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		GeXingXueChe course = mList.get(position);
		holder.name.setText(course.courseName);
		holder.summary.setText(course.summary);
		// No options are passed, so the loader's configured default options apply to the course
		// picture.
		ImageLoader.getInstance().displayImage(course.picUrl, holder.pic);
		return convertView;
	}

	/**
	 * Static, so a holder keeps no reference to the adapter.
	 */
	static class ViewHolder {
		ImageView pic;
		TextView name;
		TextView summary;
	}
}
