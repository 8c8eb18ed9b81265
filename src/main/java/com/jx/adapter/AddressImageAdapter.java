/*
 * Feeds a grid of up to three address pictures to CoachDetailActivity and sizes each cell from the
 * screen width. When there are at least three pictures, the third cell carries a label with the
 * total picture count.
 */
package com.jx.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jx.activity.CoachDetailActivity;
import com.jx.bena.AddressList;
import com.jx.utils.CommonUtil;

import java.util.List;

public class AddressImageAdapter extends BaseAdapter {

	private List<AddressList> mList;
	private CoachDetailActivity mContext;

	public AddressImageAdapter(List<AddressList> list, CoachDetailActivity context) {
		this.mList = list;
		this.mContext = context;
	}

	@Override
	public int getCount() {
		// Caps the count at 3, so at most three thumbnails show however long the list is; an empty
		// list gives 0.
		if (mList.size() <= 3) {
			return mList.size();
		} else {
			return 3;
		}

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
		viewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new viewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_address_image, null);
			viewHolder.iv = (ImageView) convertView.findViewById(R.id.iv);
			viewHolder.tv = (TextView) convertView.findViewById(R.id.tv_title);
			viewHolder.tv1 = (TextView) convertView.findViewById(R.id.tv1);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (viewHolder) convertView.getTag();
		}

		// Each image is a third of the screen width minus 10 px wide and a quarter of the screen
		// width tall. On a 1080 px screen that is 350 by 270.
		android.widget.RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				(CommonUtil.getScreenWidth(mContext) / 3) - 10,
				CommonUtil.getScreenWidth(mContext) / 4);
		viewHolder.iv.setLayoutParams(params);

		ImageLoader.getInstance().displayImage(mList.get(position).picUrl, viewHolder.iv);

		// tv1 receives the same total text but always stays invisible.
		viewHolder.tv1.setVisibility(View.INVISIBLE);
		viewHolder.tv1.setText("共" + mList.size() + "张");
		// Only the third cell shows the total. With 7 pictures, cells 0 and 1 hide the label and
		// cell 2 reads "共7张".
		if (mList.size() >= 3 && position == (2)) {
			viewHolder.tv.setText("共" + mList.size() + "张");
			viewHolder.tv.setVisibility(View.VISIBLE);
		} else {
			viewHolder.tv.setVisibility(View.GONE);
		}

		return convertView;
	}

	class viewHolder {
		ImageView iv;
		TextView tv, tv1;

	}
}
