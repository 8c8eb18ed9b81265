/*
 * Pages a list of views the caller builds, one view per page. Each view is its own page key, so
 * isViewFromObject is an identity check and destroyItem removes the view stored at that position.
 */
package com.jx.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 引导页适配器，每一页是一张引导图
 */
public class GuideViewPageAdapter extends PagerAdapter {
	private List<View> views;

	public GuideViewPageAdapter(List<View> views) {
		this.views = views;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView(views.get(position));
	}

	@Override
	public int getCount() {
		return views.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		container.addView(views.get(position), 0);
		return views.get(position);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
