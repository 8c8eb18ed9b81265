/*
 * Shows one thumbnail cell per AnsewrImage in the list by loading that item's img_ url into the
 * cell's ImageView through the shared Universal Image Loader. Cells are inflated from
 * item_answer_image and recycled, with the ImageView kept as the row's tag. The list is held by
 * reference, so a caller that changes it must call notifyDataSetChanged before the grid shows the
 * change.
 */
package com.jx.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.jx.R;
import com.jx.bean.AnsewrImage;
import com.jx.utils.CommonUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Thumbnails of the pictures attached to one question row; each cell shows img_ of one image.
 */
public class AnswerImgAdapter extends BaseAdapter {
	private Context mContext;
	private List<AnsewrImage> mList;

	public AnswerImgAdapter(Context context, List<AnsewrImage> list) {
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
		// convertView is null only for a fresh cell. Only then is the layout inflated and
		// searched, and the ImageView saved with setTag so a recycled cell can skip findViewById.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_answer_image, null);
			imageView = (ImageView) convertView.findViewById(R.id.iv_image);
			convertView.setTag(imageView);
		} else {
			imageView = (ImageView) convertView.getTag();
		}
		// Runs for new and recycled cells alike, so each cell is pointed at its own item's url,
		// with options built from ic_logo and 0.
		ImageLoader.getInstance().displayImage(mList.get(position).img_, imageView,
				CommonUtil.options(R.mipmap.ic_logo, 0));
		return convertView;
	}
}
