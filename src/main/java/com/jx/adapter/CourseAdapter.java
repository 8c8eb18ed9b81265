/*
 * Lists courses with their name, subtitle and price, the price prefixed with a yuan sign. When
 * isSize is true only the first three courses are shown. Rows are recycled through a ViewHolder
 * kept in the view's tag.
 */
package com.jx.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jx.R;
import com.jx.bean.Course;

import java.util.List;

public class CourseAdapter extends BaseAdapter{
	private List<Course> mList;
	private Context mContext;
	/**
	 * When true the visible rows are capped at three; the constructor always overwrites the
	 * default.
	 */
	boolean isSize=false;
	public CourseAdapter(List<Course> data,Context context,boolean isSize){
		this.mList=data;
		this.mContext=context;
		this.isSize=isSize;
	}

	/**
	 * Worked cases: isSize true with 5 courses gives 3 rows and with 2 courses gives 2; with
	 * isSize false the full size is returned.
	 */
	@Override
	public int getCount() {
		// when isSize is set, at most three courses are shown
		return !isSize||mList.size()<=3?mList.size():3;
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
			holder=new ViewHolder();
			convertView=LayoutInflater.from(mContext).inflate(R.layout.item_course, null);
			holder.mTvCourseDetail=(TextView) convertView.findViewById(R.id.tv_item_course_detail);
			holder.mTvCourseIcon=(ImageView) convertView.findViewById(R.id.iv_hot_teacher_icon);
			holder.mTvCourseName=(TextView) convertView.findViewById(R.id.tv_item_course_name);
			holder.mTvCourseprice=(TextView) convertView.findViewById(R.id.tv_item_course_price);
			convertView.setTag(holder);
		}else{
			holder=(ViewHolder) convertView.getTag();
		}
		holder.mTvCourseDetail.setText(mList.get(position).subtitle);
		holder.mTvCourseName.setText(mList.get(position).courseName);
		// The price is joined to the currency sign as text, so a null price shows the word null.
		holder.mTvCourseprice.setText("￥"+mList.get(position).coursePrice);
		return convertView;
	}

	class ViewHolder {
		ImageView mTvCourseIcon;
		TextView mTvCourseName;
		TextView mTvCourseprice;
		TextView mTvCourseDetail;
	}

}
