/*
 * Pages a list of caller-built question views, one per page, with each view doubling as its page
 * key. The count is read from the live list, so pages can be appended and shown after
 * notifyDataSetChanged.
 */
package com.jx.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 题库页卡适配器：每道题一页，页卡由调用者建好后放在列表里（列表可在之后增加，再调用 notifyDataSetChanged）。
 */
public class TiKuViewPagerAdapter extends PagerAdapter {
	private List<View> mListViews;

	public TiKuViewPagerAdapter(List<View> mListViews) {
		this.mListViews = mListViews;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public int getCount() {
		return mListViews.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = mListViews.get(position);
		// A view that already has a parent makes addView throw IllegalStateException, so it is
		// detached first in case it is still attached to a container.
		if (view.getParent() != null) {
			((ViewGroup) view.getParent()).removeView(view);
		}
		container.addView(view, 0);
		return view;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
