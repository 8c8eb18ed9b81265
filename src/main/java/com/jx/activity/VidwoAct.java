/*
 * Plays one fixed remote video in a VideoView with the standard media controls, starting as soon
 * as the view is set up.
 */
package com.jx.activity;

import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.VideoView;

public class VidwoAct extends BaseActivity {
	@Override
	public void initView() {
		ImageView mImg =  (ImageView) findViewById(R.id.iv_video_back);
        final VideoView videoView =  (VideoView) findViewById(R.id.vv_test);
        final Uri uri = Uri.parse("http://image.jiaxiao.example/upload/app/coach.mp4");
 
        //设置视频控制器
        videoView.setMediaController(new MediaController(this));
         
        //设置视频路径
        videoView.setVideoURI(uri);
         
        // 开始播放
        videoView.start();
         
        //获取焦点
        videoView.requestFocus();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_video);
	}
}
