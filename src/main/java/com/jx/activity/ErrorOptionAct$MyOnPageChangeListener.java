package com.jx.activity;

import android.annotation.SuppressLint;
import android.support.v4.view.ViewPager;
import android.widget.VideoView;

/**
 * viewpage页面改变监听
 * 
 */
 public class ErrorOptionAct$MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
	final ErrorOptionAct activity;
	public ErrorOptionAct$MyOnPageChangeListener(ErrorOptionAct errorOptionAct) {
		activity = errorOptionAct;
	}
 
	@Override
	public void onPageScrollStateChanged(int arg0) {
	}
 
	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}
 
	/**
	 * Builds the page only if mList has no question with this record's id, so each record is built
	 * once. The previous page's video is paused; the page's VideoView, if any, becomes videoVie and
	 * starts playing.
	 */
	@SuppressLint("NewApi")
	@Override
	public void onPageSelected(int position) {
		activity.setTvProssText(position);
		Boolean result = false;
		int size = activity.mList.size();
		int id = activity.ids.get(position).getId();
		for (int i = 0; i < size; i++) {
			if (activity.mList.get(i).getId_() == id) {
				result = true;
				break;
			}
		}
		// Paused before showView, which points videoVie at the video of a page it builds.
		if (null != activity.videoVie) {
			activity.videoVie.pause();
		}
		if (!result) {
			activity.showView(position);
		}
		activity.videoVie = ((VideoView) activity.layouts.get(position)
				.findViewWithTag("videoVie"));
		if (null != activity.videoVie) {
			activity.videoVie.start();
		}
	}
}
