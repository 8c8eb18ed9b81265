/*
 * Lists VideoBean items and lets each row download its video to a local file or delete it again. A
 * row's file sits under FileUtils.videoSavePath(), named from the link's last path segment, and
 * whether that file exists picks the downloaded or not-downloaded look. Tapping the icon starts a
 * ProgressDownloader whose callbacks switch to the main thread to drive the progress bar and text.
 * Two view tags tie this together: mIvConll holds the bound file, so callbacks for a recycled row
 * are dropped, and mTvSize holds the total size that turns byte counts into a percentage.
 */
package com.jx.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.jx.activity.FileDownLoad.ProgressDownloader;
import com.jx.activity.FileDownLoad.ProgressResponseBody;
import com.jx.activity.VideoActivity;
import com.jx.bean.VideoBean;
import com.jx.utils.CommonUtil;
import com.jx.utils.FileUtils;
import com.jx.utils.LogUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import rx.Completable;
import rx.functions.Action0;

import java.io.File;
import java.util.List;

public class UoloadListAdapter extends BaseAdapter {
	Context mContext;
	List<VideoBean> mList;

	public UoloadListAdapter(Context mContext, List<VideoBean> mList) {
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
		return position;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		final UoloadViewHolder holder;
		if (view == null) {
			holder = new UoloadViewHolder();
			view = LayoutInflater.from(mContext).inflate(R.layout.item_upload, null);
			holder.mIvBg = (ImageView) view.findViewById(R.id.mIvBg);
			holder.mIvConll = (ImageView) view.findViewById(R.id.mIvConll);
			holder.mTvName = (TextView) view.findViewById(R.id.mTvName);
			holder.mTvSize = (TextView) view.findViewById(R.id.mTvSize);
			holder.mTvProg = (TextView) view.findViewById(R.id.mTvProg);
			holder.bar = (RoundCornerProgressBar) view.findViewById(R.id.progressBar1);
			holder.mRelClick = (LinearLayout) view.findViewById(R.id.mRelClick);
			view.setTag(holder);
		} else {
			holder = (UoloadViewHolder) view.getTag();
		}
		// Tapping the row body opens VideoActivity with the whole VideoBean passed as a
		// Serializable under "key".
		holder.mRelClick.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Bundle bundle = new Bundle();
				bundle.putSerializable("key", mList.get(position));
				CommonUtil.openActicity(mContext, VideoActivity.class, bundle);
			}
		});
		// mTvSize's tag holds the total download size, 0 while it is still unknown
		holder.mTvSize.setTag(0L);
		// Every bind resets the row to its idle look, because a recycled view may still show
		// another item's progress bar.
		holder.mTvProg.setVisibility(View.GONE);
		holder.bar.setVisibility(View.GONE);
		holder.mTvSize.setVisibility(View.VISIBLE);
		ImageLoader.getInstance().displayImage(mList.get(position).picUrl, holder.mIvBg, CommonUtil.options(R.mipmap.ic_logo, 0));
		holder.mIvConll.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.ic_video_play));
		// The substring starts at the last slash and keeps it, e.g. link ".../v/a.mp4" gives
		// "/a.mp4", which is appended directly to the save path; a link with no slash makes
		// lastIndexOf return -1 and substring throw.
		String fileName = mList.get(position).link.substring(mList.get(position).link.lastIndexOf("/"), mList.get(position).link.length());
		final File file = new File(FileUtils.videoSavePath() + fileName);
		// mIvConll's tag holds the file this row is currently bound to
		holder.mIvConll.setTag(file);
		if (file.exists()) {
			holder.mTvSize.setText("已下载");
			holder.mIvConll.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.ic_feed_del));
		} else {
			holder.mTvSize.setText("未下载");
			holder.mIvConll.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.ic_delet));
		}
		holder.mTvName.setText(mList.get(position).title);
		holder.mIvConll.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The icon toggles behavior: a missing file starts a download, and an existing
				// file is deleted.
				if (!file.exists()) {
					final String url = mList.get(position).link;
					ProgressDownloader downloader = new ProgressDownloader(url, file, new ProgressResponseBody.ProgressListener() {

						@Override
						public void onPreExecute(final long contentLength) {   
							// Completing an empty Completable on the Android main thread runs the
							// action there, so views are touched on the UI thread whatever thread
							// the listener is called from.
							Completable.complete().observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).doOnCompleted(new Action0() {
								@Override
								public void call() {
									// If the row was recycled for another item, its tag now holds
									// a different file and this update is dropped.
									if (!file.equals(holder.mIvConll.getTag())) {
										return;
									}
									// The tag is always a Long (0L from bind or contentLength), so
									// this cast unboxes safely.
									long size = (long) holder.mTvSize.getTag();
									LogUtil.LogE(UoloadListAdapter.class, size + "");
									holder.mTvSize.setVisibility(View.GONE);
									holder.bar.setVisibility(View.VISIBLE);
									holder.bar.setProgress(0);
									// A zero size means no length is stored yet for this binding;
									// storing contentLength here lets update compute percentages.
									if (size == 0) {
										holder.mTvProg.setVisibility(View.VISIBLE);
										holder.mTvProg.setText("缓存中:" + "0" + "/" + FileUtils.convertFileSize(contentLength));
										holder.mTvSize.setTag(contentLength);
									}
								}
							}).subscribe();
						}

						@Override
						public void update(final long totalBytes, final boolean mDone) {
							LogUtil.LogE(UoloadListAdapter.class, mList.get(position).link + "---" + totalBytes);
							Completable.complete().observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).doOnCompleted(new Action0() {
								@Override
								public void call() {
									if (!file.equals(holder.mIvConll.getTag())) {
										return;
									}
									long size = (long) holder.mTvSize.getTag();
									// Skipping a zero size avoids dividing by zero, both before
									// onPreExecute has stored a length and when the reported
									// length is 0.
									if (size != 0) {
										holder.mTvProg.setText("缓存中:" + FileUtils.convertFileSize(totalBytes) + "/" + FileUtils.convertFileSize(size));
										// Multiplying before dividing keeps long integer division
										// from truncating to 0, e.g. 2,500,000 of 10,000,000 bytes
										// gives 250,000,000 / 10,000,000 = 25.
										holder.bar.setProgress(100 * totalBytes / size);
									}
									// When the download is done the row returns to its idle look
									// and shows the delete icon, matching the file-exists case in
									// bind.
									if (mDone) {
										holder.mTvProg.setVisibility(View.GONE);
										holder.mTvSize.setVisibility(View.VISIBLE);
										holder.mTvSize.setText("已下载");
										holder.bar.setVisibility(View.GONE);
										holder.mIvConll.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.ic_feed_del));
									}
								}
							}).subscribe();
						}
					});
					downloader.download(0);
				} else {
					// After the delete the row shows "未下载" and the download icon again, without a
					// rebind.
					file.delete();
					holder.mTvSize.setText("未下载");
					holder.mIvConll.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.ic_delet));
				}
			}
		});
		return view;
	}
}
