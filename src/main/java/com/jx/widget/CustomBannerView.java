/*
 * A FrameLayout holding a ViewPager of URL images and a row of indicator dots, with a Handler task
 * that advances one page every SLIDE_TIME ms and wraps to the first. setViewUrls rebuilds dots and
 * adapter and restarts the timer; slideable gates both touch paging and auto play; attach starts
 * the timer and detach stops it. The task reschedules itself, and startPlay removes any pending
 * copy before posting a new one.
 */
package com.jx.widget;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jx.R;
import com.jx.utils.CommonUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页轮播图控件：setViewUrls 设置图片地址，点击回调 OnBannerItemClickListener，setSlideable 控制是否可滑动和自动轮播
 */
public class CustomBannerView extends FrameLayout {

	/** 自动轮播间隔 */
	private static final long SLIDE_TIME = 4000;

	ViewPager viewPager;
	LinearLayout dotLayout;
	/**
	 * Replaced, not mutated, by setViewUrls; the adapter and the slide task both read its size.
	 */
	List<String> mUrls = new ArrayList<>();
	List<ImageView> dotViewsList = new ArrayList<>();
	OnBannerItemClickListener mListener;
	boolean slideable = true;
	Handler mHandler = new Handler();

	Runnable slideTask = new Runnable() {
		@Override
		public void run() {
			// Rescheduling stops once slideable is false or fewer than two urls remain, ending the
			// loop.
			if (slideable && mUrls.size() > 1) {
				// Example with 3 urls: page 2 goes to (2 + 1) % 3 = 0, back to the first image.
				viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % mUrls.size());
				mHandler.postDelayed(this, SLIDE_TIME);
			}
		}
	};

	/**
	 * 轮播图点击
	 */
	public interface OnBannerItemClickListener {
		void onItemClick(int position);
	}

	public CustomBannerView(Context context) {
		this(context, null);
	}

	public CustomBannerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		viewPager = new ViewPager(context) {
			@Override
			public boolean onInterceptTouchEvent(MotionEvent ev) {
				// Returning false while not slideable lets touches pass to the pages, so swipes do
				// nothing but image clicks still work.
				return slideable && super.onInterceptTouchEvent(ev);
			}

			@Override
			public boolean onTouchEvent(MotionEvent ev) {
				return slideable && super.onTouchEvent(ev);
			}
		};
		addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		dotLayout = new LinearLayout(context);
		dotLayout.setOrientation(LinearLayout.HORIZONTAL);
		LayoutParams dotParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
		dotParams.bottomMargin = CommonUtil.dip2px(context, 8);
		addView(dotLayout, dotParams);
		viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				for (int i = 0; i < dotViewsList.size(); i++) {
					// Only the dot at the selected page gets the selected background.
					dotViewsList.get(i).setBackgroundResource(i == position ? R.drawable.banner_selected : R.drawable.banner_unselected);
				}
			}
		});
	}

	/**
	 * 设置轮播图片地址
	 */
	public void setViewUrls(List<String> urls) {
		// Copies the list, so later changes to the caller's list do not reach the pager.
		mUrls = new ArrayList<>(urls);
		dotLayout.removeAllViews();
		dotViewsList.clear();
		for (int i = 0; i < mUrls.size(); i++) {
			ImageView dotView = new ImageView(getContext());
			dotView.setBackgroundResource(i == 0 ? R.drawable.banner_selected : R.drawable.banner_unselected);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(CommonUtil.dip2px(getContext(), 6), CommonUtil.dip2px(getContext(), 6));
			// These margins are raw pixels, unlike the dp-converted dot size.
			lp.leftMargin = 4;
			lp.rightMargin = 4;
			dotLayout.addView(dotView, lp);
			dotViewsList.add(dotView);
		}
		// A new adapter resets the pager to the first page, matching dot 0 being selected above.
		viewPager.setAdapter(new BannerAdapter());
		startPlay();
	}

	public void setOnBannerItemClickListener(OnBannerItemClickListener listener) {
		mListener = listener;
	}

	/**
	 * 是否可滑动（单张图片时不滑动、不轮播）
	 */
	public void setSlideable(boolean slideable) {
		this.slideable = slideable;
		// Dots are hidden together with sliding.
		dotLayout.setVisibility(slideable ? View.VISIBLE : View.GONE);
		if (slideable) {
			startPlay();
		} else {
			mHandler.removeCallbacks(slideTask);
		}
	}

	private void startPlay() {
		// Clears a pending task first so repeated calls do not stack timers.
		mHandler.removeCallbacks(slideTask);
		if (slideable && mUrls.size() > 1) {
			mHandler.postDelayed(slideTask, SLIDE_TIME);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Stops the timer while detached so the Handler does not keep paging a view that is off
		// screen.
		mHandler.removeCallbacks(slideTask);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		startPlay();
	}

	class BannerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return mUrls.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// Each page object is the ImageView itself, so identity comparison is enough.
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, final int position) {
			ImageView imageView = new ImageView(getContext());
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			ImageLoader.getInstance().displayImage(mUrls.get(position), imageView, CommonUtil.options(R.drawable.banner_default, 0));
			imageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (mListener != null) {
						// position is the adapter index, which is the index in the url list.
						mListener.onItemClick(position);
					}
				}
			});
			container.addView(imageView);
			return imageView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	}
}
