/*
 * Shows one cell per image url in the list by loading the url into the cell's ImageView with the
 * shared Universal Image Loader. Cells are inflated from item_answer_image and recycled, with the
 * ImageView kept as the row tag. The list is held by reference, so changes to it need
 * notifyDataSetChanged.
 */
package com.jx.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.jx.R;
import com.jx.utils.CommonUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Pictures of the question on the answer-detail screen, one image url per cell.
 */
public class ImageAnswerAdapter extends BaseAdapter {
	private Context mContext;
	private List<String> mList;

	public ImageAnswerAdapter(Context context, List<String> list) {
		this.mContext = context;
		this.mList = list;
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
		ImageView imageView;
		// Only a new cell is inflated and searched; a recycled cell already carries its ImageView
		// as tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_answer_image, null);
			imageView = (ImageView) convertView.findViewById(R.id.iv_image);
			convertView.setTag(imageView);
		} else {
			imageView = (ImageView) convertView.getTag();
		}
		// The string itself is the url, loaded with options built from ic_logo and 0 on every
		// call, so a recycled cell shows its new row's image.
		ImageLoader.getInstance().displayImage(mList.get(position), imageView,
				CommonUtil.options(R.mipmap.ic_logo, 0));
		return convertView;
	}
}
