/*
 * Prepared listener that turns on looping once the media player is ready, so the video repeats.
 */
package com.jx.activity;

import android.media.MediaPlayer;

// 视频准备好后，设置视频循环播放
class ShunXuLianXi4Act$3 implements MediaPlayer.OnPreparedListener {

	final ShunXuLianXi4Act activity;
	ShunXuLianXi4Act$3(ShunXuLianXi4Act act) {
		activity = act;
	}

	public void onPrepared(MediaPlayer mediaplayer) {
		mediaplayer.setLooping(true);
	}
}
