/*
 * Shows the image URLs passed under the "key" extra as swipeable pages, with a title reading
 * current page over total. The "pager" extra is a 1-based start page. pageIndex keeps that
 * numbering, and the pager item is pageIndex - 1. Tapping an image, or a touch the activity itself
 * receives, closes the screen.
 */
package com.jx.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.jx.adapter.MyViewPagerAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ImagePreviewActivity extends BaseActivity {

	List<String> mList = new ArrayList<String>();
	private ViewPager mViewPager;
	private List<ImageView> listViews = new ArrayList<ImageView>();
	/**
	 * 1-based page number shown in the title.
	 */
	int pageIndex = 1;

	@Override
	public void initView() {
		mLayoutBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		mViewPager = (ViewPager) findViewById(R.id.viewPager);
		Intent intent = getIntent();
		if (intent != null) {
			mList = (List<String>) intent.getSerializableExtra("key");
			pageIndex = intent.getIntExtra("pager", 0);
			mTvTitle.setText(pageIndex + "/" + mList.size());
			for (int i = 0; i < mList.size(); i++) {
				ImageView iv = new ImageView(this);
				// Universal Image Loader fills each view asynchronously from its URL.
				ImageLoader.getInstance().displayImage(mList.get(i), iv);
				listViews.add(iv);
				iv.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						finish();
					}
				});
			}
			MyViewPagerAdapter adapter = new MyViewPagerAdapter(listViews);
			mViewPager.setAdapter(adapter);
			mViewPager.setOnPageChangeListener(new MyOnPageChangeListener(this));
			// Keeps every page in memory, so swiping back does not recreate its view.
			mViewPager.setOffscreenPageLimit(mList.size() - 1);
			// Example: pager 3 with five URLs shows "3/5" and opens item 2.
			mViewPager.setCurrentItem(pageIndex - 1);
		}
	}

	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

		final ImagePreviewActivity activity;

		public MyOnPageChangeListener(ImagePreviewActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageSelected(int arg0) {
			// Converts the 0-based position back to the 1-based number the title uses.
			activity.pageIndex = arg0 + 1;
			activity.mTvTitle.setText(activity.pageIndex + "/"
					+ activity.mList.size());
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_imagepreview);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		System.out.println("触摸");
		finish();
		return false;
	}

}
