package com.jx.widget;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.MediaController;

/**
 * 通用视频播放控件: a MyVideoView filling this frame, with the platform MediaController.
 * start(path) plays a local file path or a url; onPause/onResum follow the host activity, so the
 * video stops with the screen and goes on from the same position when it comes back.
 */
public class CommonVideoView extends FrameLayout {

	private MyVideoView mVideoView;
	/** 暂停时的播放位置 */
	private int mPosition = 0;
	/** 暂停前是否在播放 */
	private boolean isPlaying = false;

	public CommonVideoView(Context context) {
		this(context, null);
	}

	public CommonVideoView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CommonVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		mVideoView = new MyVideoView(context);
		addView(mVideoView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		MediaController controller = new MediaController(context);
		controller.setAnchorView(this);
		mVideoView.setMediaController(controller);
	}

	/**
	 * 播放视频: a path starting with "/" is a local file, anything else a url.
	 */
	public void start(String path) {
		if (path.startsWith("/")) {
			mVideoView.setVideoPath(path);
		} else {
			mVideoView.setVideoURI(Uri.parse(path));
		}
		mPosition = 0;
		isPlaying = true;
		mVideoView.requestFocus();
		mVideoView.start();
	}

	public void onPause() {
		isPlaying = mVideoView.isPlaying();
		mPosition = mVideoView.getCurrentPosition();
		if (isPlaying) {
			mVideoView.pause();
		}
	}

	public void onResum() {
		if (mPosition > 0) {
			mVideoView.seekTo(mPosition);
		}
		if (isPlaying) {
			mVideoView.start();
		}
	}
}
