/*
 * Pages a ViewPager through a fixed list of ImageViews. Each view is both the page and the key
 * object that instantiateItem returns, so isViewFromObject only needs an identity check.
 */
package com.jx.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

public class MyViewPagerAdapter extends PagerAdapter {
	private List<ImageView> mListViews;

	public MyViewPagerAdapter(List<ImageView> mListViews) {
		this.mListViews = mListViews;// 构造方法，参数是我们的页卡，这样比较方便。
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Removes by position, so the list must not change order while pages are attached.
		container.removeView(mListViews.get(position));// 删除页卡
	}

	@Override
	public int getCount() {
		return mListViews.size();// 返回页卡的数量
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// 这个方法用来实例化页卡
		container.addView(mListViews.get(position), 0);// 添加页卡
		// Returning the view itself makes it the key that isViewFromObject later compares against.
		return mListViews.get(position);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
