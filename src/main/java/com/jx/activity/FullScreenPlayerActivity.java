/*
 * Plays one video full screen in a VideoView from the path or URL in the launching Intent, with a
 * play/pause button and a seek bar panel that fade in and out. onCreate builds the views and then
 * the handler. If the network is up, or the path names an existing local file, it posts a delayed
 * MSG_SET_URI that loads the video. onPrepared seeks to the requested start time and starts
 * playback. While playing, the handler reposts MSG_UPDATE_PROGRESS every 500 ms and a
 * MSG_HIDE_PLAYTOOL fires three seconds out; pausing, completion and stop() cancel these queued
 * messages.
 */
package com.jx.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.jx.utils.CommonUtil;
import com.jx.utils.IsNetWork;
import com.jx.utils.ToastTools;
import com.jx.widget.AppProgressDialog;

import java.io.File;
import java.lang.ref.WeakReference;

/**
 * @ClassName: FullScreenPlayerActivity 全屏播放
 */
public class FullScreenPlayerActivity extends Activity implements
		MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener,
		MediaPlayer.OnPreparedListener, View.OnClickListener,
		View.OnTouchListener, SeekBar.OnSeekBarChangeListener {

	@SuppressWarnings("SpellCheckingInspection")
	private static final String TAG = FullScreenPlayerActivity.class
			.getSimpleName();

	private static final int PLAYER_PLAY_STATE = 0; // 播放状态
	private static final int PLAYER_PAUSE_STATE = 1; // 暂停状态
	private static final int PLAYER_STOP_STATE = 2; // 停止状态（播放完毕)

	/**
	 * Milliseconds the controls stay visible after playback starts, or after a touch reveals them
	 * during playback.
	 */
	private static final int HIDE_INTERVAL = 3000;
	private static final int UPDATE_INTERVAL = 500; // 进度更新间隔
	/**
	 * Values of Message.what, dispatched in staticHandler.handleMessage.
	 */
	private static final int MSG_SET_URI = 0; // 设置文件路径
	private static final int MSG_UPDATE_PROGRESS = 1; // 更新播放器进度条
	private static final int MSG_UPDATE_TIME = 2; // 更新播放器时间显示控件（滑动进度条)
	private static final int MSG_PLAYER_STOP = 3; // 停止播放
	private static final int MSG_HIDE_PLAYTOOL = 4; // 隐藏播放工具
	private static final int MSG_SHOW_PLAYTOOL = 5; // 显示播放工具
	private LinearLayout mLayLeftBack;

	VideoView mVideoView = null; // 播放器
	SeekBar mSeekbar = null; // 进度条
	private ImageButton mPlayBtn = null; // 播放按钮
	private View mPlayTool = null; // 包含播放时间以及seekbar的控件块
	TextView mTvCurTime = null; // 当前播放时间
	private TextView mTvFullTime = null; // 文件总时间
	/**
	 * Set from the "url" extra; MSG_SET_URI passes it through Uri.parse, so it may be a network
	 * URL or a local file path.
	 */
	String mVideoPathUri = null; // 播放文件路径
	/**
	 * Start offset in ms from the "playtime" extra; onPrepared uses it only when it lies strictly
	 * between 0 and the duration.
	 */
	private int miPlayTime = 0; // 播放开始时间

	/**
	 * Filled in onPrepared and 0 before that, so until then MSG_UPDATE_PROGRESS does nothing and
	 * every seek bar drag maps to 0.
	 */
	int miDuration = 0; // 总时间
	/**
	 * Guards position and buffer reads and the start of playback; set true in onPrepared and reset
	 * to false only in stop().
	 */
	boolean isVideoViewPrepared = false; // 判断mVideoView是否准备完毕
	/**
	 * Tracks whether the button and panel are shown, so showTools and hideTools animate only on a
	 * real change.
	 */
	private boolean isPlaytoolShow = false;

	/**
	 * Position saved by pause().
	 */
	private long mCurPlayTime = 0; // 当前播放位置
	/**
	 * Created in onCreate after initUI; it must exist before initPlayerByUrl posts to it.
	 */
	staticHandler mHandler = null;

	/**
	 * Buffering dialog, shown in onCreate only on the network branch and dismissed by onPrepared
	 * or onError.
	 */
	private AppProgressDialog utils;// 缓冲提示

	/**
	 * 暂停播放器
	 */
	final void doPlayerPause() {
		if (mVideoView != null) {
			// Dropping the queued refresh and hide messages ends the 500 ms progress loop and
			// keeps the controls on screen while paused.
			mHandler.removeMessages(MSG_UPDATE_PROGRESS);
			mHandler.removeMessages(MSG_HIDE_PLAYTOOL);

			// 取消屏幕常亮
			mVideoView.setKeepScreenOn(false);
			if (mVideoView.isPlaying())
				mVideoView.pause();
			// 隐藏加载
			mPlayBtn.clearAnimation();
			mPlayBtn.setBackgroundResource(R.drawable.btn_play_start);
		}
	}

	/**
	 * 播放播放器
	 */
	private void doPlayerPlay() {
		// Before onPrepared this does nothing, so a tap cannot start a video that has not loaded.
		if (mVideoView != null && isVideoViewPrepared) {
			mVideoView.setKeepScreenOn(true);

			if (!mVideoView.isPlaying())
				mVideoView.start();

			mPlayBtn.setBackgroundResource(R.drawable.btn_play_pause);

			// Starts the progress loop at once and schedules the controls to hide after
			// HIDE_INTERVAL.
			mHandler.sendEmptyMessage(MSG_UPDATE_PROGRESS);
			mHandler.sendEmptyMessageDelayed(MSG_HIDE_PLAYTOOL, HIDE_INTERVAL);
		}
	}

	/**
	 * 获取当前播放位置
	 * 
	 * @return int 播放位置
	 */
	final int getCurrentPosition() {
		// Returns 0 until the video is prepared, and after the view has been released.
		int iPos = 0;
		if (isVideoViewPrepared && mVideoView != null)
			iPos = mVideoView.getCurrentPosition();
		return iPos;
	}

	/**
	 * 获取缓存百分比
	 */
	final int getCurrentSecondPosition() {
		// Percentage used directly as the seek bar's secondary progress, on the same 0–100 scale
		// the progress code uses.
		int iPos = 0;
		if (isVideoViewPrepared && mVideoView != null)
			iPos = mVideoView.getBufferPercentage();
		return iPos;
	}

	final void hideTools() {
		if (isPlaytoolShow) {
			isPlaytoolShow = false;
			playBtnHideAnim();
			playToolHideAnim();
		}
	}

	/**
	 * 初始化视图
	 */
	private void initUI() {
		mVideoView = (VideoView) findViewById(R.id.videoview_full);
		mPlayBtn = (ImageButton) findViewById(R.id.play_btn);
		mPlayTool = findViewById(R.id.play_tool);
		mTvCurTime = (TextView) findViewById(R.id.tv_cur_position);
		mTvFullTime = (TextView) findViewById(R.id.tv_full_time);
		mSeekbar = (SeekBar) findViewById(R.id.seek);
		mLayLeftBack = (LinearLayout) findViewById(R.id.layoutBack);
		mLayLeftBack.setOnClickListener(this);

		if (mSeekbar != null)
			mSeekbar.setOnSeekBarChangeListener(this);

		if (mPlayBtn != null) {
			mPlayBtn.setOnClickListener(this);
			// Starts invisible; the showTools call at the end of initUI makes it visible with its
			// fade-in.
			mPlayBtn.setVisibility(View.INVISIBLE);
		}
		if (mTvCurTime != null)
			mTvCurTime.setText(CommonUtil.TransTimeToString(0, 0));
		if (mTvFullTime != null)
			mTvFullTime.setText(CommonUtil.TransTimeToString(0, 0));
		if (mVideoView != null) {
			mVideoView.setOnTouchListener(this);
			mVideoView.setOnPreparedListener(this);
			mVideoView.setOnCompletionListener(this);
			mVideoView.setOnErrorListener(this);
		}
		// isPlaytoolShow is still false here, so both show animations run once when the screen
		// opens.
		showTools();
	}

	private void playBtnHideAnim() {
		// Visibility is set before the animation so the view stays hidden once the fade-out ends.
		mPlayBtn.setVisibility(View.INVISIBLE);
		Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(this,
				R.anim.disapear_anim_full);
		mPlayBtn.clearAnimation();
		mPlayBtn.startAnimation(hyperspaceJumpAnimation);
	}

	private void playBtnShowAnim() {
		mPlayBtn.setVisibility(View.VISIBLE);
		Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(this,
				R.anim.appear_anim_full);
		mPlayBtn.clearAnimation();
		mPlayBtn.startAnimation(hyperspaceJumpAnimation);
	}

	private void playToolHideAnim() {
		mPlayTool.setVisibility(View.INVISIBLE);
		Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(this,
				R.anim.out_anim_full);
		mPlayTool.clearAnimation();
		mPlayTool.startAnimation(hyperspaceJumpAnimation);
	}

	private void playToolShowAnim() {
		mPlayTool.setVisibility(View.VISIBLE);
		Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(this,
				R.anim.in_anim_full);
		mPlayTool.clearAnimation();
		mPlayTool.startAnimation(hyperspaceJumpAnimation);
	}

	final void showTools() {
		if (isPlaytoolShow) {
			return;
		}
		isPlaytoolShow = true;
		playBtnShowAnim();
		playToolShowAnim();
	}

	/**
	 * 切换播放/暂停
	 */
	public void handleClick() {
		if (mVideoView != null) {
			if (mVideoView.isPlaying())
				doPlayerPause();
			else
				doPlayerPlay();
		}
	}

	/**
	 * 通过url加载视频
	 */
	public void initPlayerByUrl(String path) {
		if (path != null) {
			mVideoPathUri = path;
			// Loading is deferred by 500 ms; the video view receives the URI when the handler
			// processes MSG_SET_URI.
			mHandler.sendEmptyMessageDelayed(MSG_SET_URI, 500);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.videoview_full:
			// Same rule as onTouch: with the controls showing, a tap toggles playback; otherwise
			// it only reveals them and, if playing, restarts the 3 s hide timer.
			if (isPlaytoolShow)
				handleClick();
			else {
				showTools();
				if (mVideoView.isPlaying()) {
					mHandler.removeMessages(MSG_HIDE_PLAYTOOL);
					mHandler.sendEmptyMessageDelayed(MSG_HIDE_PLAYTOOL,
							HIDE_INTERVAL);
				}
			}
			break;
		case R.id.play_btn:
			handleClick();
			break;
		case R.id.layoutBack:
			finish();
			break;
		default:
			break;
		}
	}

	// 当媒体文件播放到最后一帧时会响应该事件
	@Override
	public void onCompletion(MediaPlayer arg0) {
		// Pins the bar and time label to the end; 100 ms later MSG_PLAYER_STOP rewinds and pauses.
		mSeekbar.setProgress(100);
		mTvCurTime.setText(CommonUtil.TransTimeToString(miDuration, 0));
		mHandler.removeMessages(MSG_UPDATE_PROGRESS);
		mHandler.sendEmptyMessageDelayed(MSG_PLAYER_STOP, 100);
	}

	// 媒体文件在底层准备好之后会响应此事件
	@Override
	public void onPrepared(MediaPlayer mp) { // 先获取总长度
		isVideoViewPrepared = true;
		utils.dismiss();
		if (mVideoView != null) {
			miDuration = mVideoView.getDuration();
			mTvFullTime
					.setText(CommonUtil.TransTimeToString(miDuration, 0));
			// Example: playtime 30000 in a 120000 ms video seeks to 30000, while playtime 0 or
			// 150000 starts from 0.
			if (miPlayTime > 0 && miPlayTime < mVideoView.getDuration()) {

				mVideoView.seekTo(miPlayTime);
			} else {
				mVideoView.seekTo(0);
			}
			doPlayerPlay();
		}
	}

	// 加载出错时关闭缓冲提示并提示失败
	@Override
	public boolean onError(MediaPlayer arg0, int arg1, int arg2) {
		if (utils != null) {
			utils.dismiss();
		}
		ToastTools.showToast(this, "加载失败");
		// Returning false leaves the error unhandled here, so VideoView's own error handling
		// continues after the toast.
		return false;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		// Maps the bar's 0–100 progress back to ms: progress 40 on a 250000 ms video gives 40 *
		// 250000 / 100 = 100000.
		int seekTime = seekBar.getProgress() * miDuration / 100;
		if (mVideoView != null)
			mVideoView.seekTo(seekTime);

		// Updates the time label right away instead of waiting for the next progress tick.
		Message aMsg = mHandler.obtainMessage();
		aMsg.what = MSG_UPDATE_TIME;
		aMsg.arg1 = seekTime;
		mHandler.sendMessage(aMsg);
	}

	// 点击屏幕或移动操作是发生该事件
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// The action is not checked, so this runs for every MotionEvent delivered. Returning false
		// leaves the event to the view's own handling.
		if (isPlaytoolShow)
			handleClick();
		else {
			showTools();
			if (mVideoView.isPlaying()) {
				mHandler.removeMessages(MSG_HIDE_PLAYTOOL);
				mHandler.sendEmptyMessageDelayed(MSG_HIDE_PLAYTOOL,
						HIDE_INTERVAL);
			}
		}
		return false;
	}

	/**
	 * 暂停播放器
	 */
	public void pause() {
		if (mVideoView != null) {
			doPlayerPause();
			// Reads the position after pausing so the saved value matches where playback stopped.
			mCurPlayTime = getCurrentPosition();
			hideTools();
		}
	}

	/**
	 * 释放mediaplayer对象
	 */
	public void releasePlayer() {
		if (mVideoView != null) {
			// Nulling the view makes the null checks in the player methods and the handler skip it
			// from then on.
			mVideoView.stopPlayback();
			mVideoView = null;
		}
	}

	/**
	 * 停止播放器
	 */
	public void stop() {
		if (mVideoView != null) {
			mVideoView.stopPlayback();
			mVideoView = null;
		}
		// Clears the prepared flag and cancels queued load, refresh and hide messages so none of
		// them act on the released view.
		isVideoViewPrepared = false;
		if (mHandler != null) {
			mHandler.removeMessages(MSG_UPDATE_PROGRESS);
			mHandler.removeMessages(MSG_HIDE_PLAYTOOL);
			mHandler.removeMessages(MSG_SET_URI);
		}
	}

	/**
	 * Weak references let the activity be collected while messages are still queued; handleMessage
	 * then drops the message.
	 */
	static class staticHandler extends Handler {

		private final WeakReference<Context> weakContext;
		private final WeakReference<FullScreenPlayerActivity> mParent;

		public staticHandler(Context context,
				FullScreenPlayerActivity vPlayerActivity) {
			super();
			weakContext = new WeakReference<Context>(context);
			mParent = new WeakReference<>(vPlayerActivity);
		}

		@Override
		public void handleMessage(Message msg) {
			final Context aContext = weakContext.get();
			final FullScreenPlayerActivity aParent = mParent.get();
			if (aContext == null || aParent == null)
				return;

			int iPos = 0; // 播放位置
			switch (msg.what) {
			case MSG_SET_URI:

				if (aParent.mVideoView != null) // 加载视频文件
					aParent.mVideoView.setVideoURI(Uri
							.parse(aParent.mVideoPathUri));
				break;
			case MSG_UPDATE_PROGRESS: // 更新播放器进度条 500ms执行一次
				// Runs only after onPrepared has set a duration, which also keeps the division
				// below from using zero.
				if (aParent.miDuration > 0) {
					int iAllTime = aParent.miDuration;
					// Removes any queued copy so only one 500 ms chain runs, even when
					// doPlayerPlay posts another.
					aParent.mHandler.removeMessages(MSG_UPDATE_PROGRESS);

					iPos = aParent.getCurrentPosition();
					// Example: position 62500 of 250000 ms gives 62500 * 100 / 250000 = 25.
					int iTemp = iPos * 100 / iAllTime;
					aParent.mSeekbar.setProgress(iTemp); // 设置进度条控件
					aParent.mTvCurTime.setText(CommonUtil.TransTimeToString(
							iPos, 0)); // 设置当前播放时间
					iTemp = aParent.getCurrentSecondPosition();
					aParent.mSeekbar.setSecondaryProgress(iTemp); // 设置进度条缓存控件

					aParent.mHandler.sendEmptyMessageDelayed(
							MSG_UPDATE_PROGRESS, UPDATE_INTERVAL);

				}
				break;
			case MSG_UPDATE_TIME: // 设置播放器当前播放时间（滑动进度条时)
				aParent.mHandler.removeMessages(MSG_UPDATE_TIME);
				aParent.mTvCurTime.setText(CommonUtil.TransTimeToString(msg.arg1,
						0));
				break;
			case MSG_PLAYER_STOP:
				aParent.mTvCurTime.setText(CommonUtil.TransTimeToString(0, 0));

				// Rewinds only when prepared and the view still exists, because mVideoView is null after stop() or releasePlayer().
				if (aParent.isVideoViewPrepared && aParent.mVideoView != null)
					aParent.mVideoView.seekTo(1);

				aParent.mSeekbar.setProgress(0);
				aParent.mHandler.removeMessages(MSG_PLAYER_STOP);
				// Pausing ends the progress loop and shows the play icon; showTools then leaves
				// the controls visible.
				aParent.doPlayerPause();
				aParent.showTools();
				break;
			case MSG_HIDE_PLAYTOOL:
				aParent.mHandler.removeMessages(MSG_HIDE_PLAYTOOL);
				aParent.hideTools();
				break;
			case MSG_SHOW_PLAYTOOL:
				aParent.mHandler.removeMessages(MSG_SHOW_PLAYTOOL);
				aParent.showTools();
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_videoview_full);
		initUI();
		// Created after initUI and before initPlayerByUrl, which posts MSG_SET_URI to it.
		mHandler = new staticHandler(this, this);

		Intent intent = getIntent();
		if (intent != null) {
			Bundle bundle = intent.getExtras();
			if (bundle != null) {
				if (bundle.get("url") != null)
					mVideoPathUri = (String) bundle.get("url");
				if (bundle.get("playtime") != null)
					miPlayTime = bundle.getInt("playtime", 0);
			}
		}
		utils = new AppProgressDialog(this);
		// With a network, any non-null path is loaded; without one, only a path naming an existing
		// local file is loaded.
		if(IsNetWork.isNetworkAvailable(this) == true){
			initPlayerByUrl(mVideoPathUri);
			utils.setPressText("正在缓冲...");
			utils.show();
		}else{
			   //检测是否有网络
			   //  有  --网络播放
				//没有（如果本地有缓存）  --本地播放
			   //   本地没有  --提示 没有网络
			if (!TextUtils.isEmpty(mVideoPathUri)) {
				// 从本地查找视频
				 File file = new File(mVideoPathUri);
				  if(file.exists()){
					  initPlayerByUrl(mVideoPathUri);
				  }else{
					  ToastTools.showToast(FullScreenPlayerActivity.this,
								getString(R.string.no_network));
				  }
			}else{
				ToastTools.showToast(FullScreenPlayerActivity.this,
						getString(R.string.no_network));
			}
			
		}
		

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops playback and drops the view; queued handler messages then find mVideoView null
		// wherever they check it.
		releasePlayer();
	}
}
