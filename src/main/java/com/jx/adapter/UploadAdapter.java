/*
 * Lists VideoBean items as rows showing a cover image loaded through ImageLoader with
 * CommonUtil.options built on R.mipmap.ic_logo, a play icon and the title. Freshly inflated rows
 * keep an UploadViewHolder in their tag and recycled rows reuse it. The adapter sets no click
 * handlers and does no file checks.
 */
package com.jx.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jx.bean.VideoBean;
import com.jx.utils.CommonUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class UploadAdapter extends BaseAdapter {
	Context mContext;
	List<VideoBean> mList;

	public UploadAdapter(Context mContext, List<VideoBean> mList) {
		this.mContext = mContext;
		this.mList = mList;
	}

	private static final String savePath = "/sdcard/1217/video/";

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
		// Ids equal positions, so they are not stable when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		UploadViewHolder holder;
		if (view == null) {
			holder = new UploadViewHolder();
			view = LayoutInflater.from(mContext).inflate(R.layout.item_upload_video, null);
			holder.mIvBg = (ImageView) view.findViewById(R.id.mIvVideoBg);
			holder.mIvConll = (ImageView) view.findViewById(R.id.mIvVideoPlay);
			holder.mTvName = (TextView) view.findViewById(R.id.mTvVideoName);
			view.setTag(holder);
		} else {
			holder = (UploadViewHolder) view.getTag();
		}
		// Loading on every bind lets ImageLoader replace whatever image a recycled row still
		// shows.
		ImageLoader.getInstance().displayImage(mList.get(position).picUrl, holder.mIvBg, CommonUtil.options(R.mipmap.ic_logo, 0));
		// The play icon is set again on each bind rather than only at inflation.
		holder.mIvConll.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.ic_video_play));
		holder.mTvName.setText(mList.get(position).title);
		return view;
	}
}
