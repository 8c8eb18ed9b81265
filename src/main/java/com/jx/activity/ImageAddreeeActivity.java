/*
 * Full-screen image pager. It reads a list of `AddressList` entries from the "image" extra and a
 * start index from "num", and builds one `ImageView` per `picUrl`, loaded by `ImageLoader`. A
 * "current/total" counter sits in `mTvBreak`. The static page listener writes the selected page
 * back into the activity's `p` field and redraws the counter. Tapping any image, the back icon, or
 * a touch that reaches the activity closes the screen.
 */
package com.jx.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jx.adapter.MyViewPagerAdapter;
import com.jx.bena.AddressList;

import java.util.ArrayList;
import java.util.List;

public class ImageAddreeeActivity extends BaseActivity {
	private ViewPager mViewPager;
	private List<ImageView> listViews = new ArrayList<ImageView>();
	TextView mTvBreak;
	private ImageView mIvBreak;
	
	List<AddressList> list;//图片地址
	/**
	 * 1-based index of the page shown in the counter.
	 */
	int p = 1 ; 

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image);
	}

	@Override
	public void initView() {
		mViewPager = (ViewPager) findViewById(R.id.mViewPager);
		mIvBreak = (ImageView) findViewById(R.id.mIvBreak);
		mTvBreak = (TextView) findViewById(R.id.mTvBreak);
		mIvBreak.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});

		Intent intent = getIntent();
		if (intent != null) {
			// The "image" extra must be present, because `list.size()` is read on the next line.
			list = (List<AddressList>) intent.getSerializableExtra("image") ;
			mTvBreak.setText(p+"/"+list.size()) ;
			int num = intent.getIntExtra("num", 0);
			for (int i = 0; i < list.size(); i++) {
				ImageView iv = new ImageView(ImageAddreeeActivity.this);
				ImageLoader.getInstance().displayImage(list.get(i).picUrl, iv);
				listViews.add(iv);
				iv.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						finish();
					}
				});
			}
			MyViewPagerAdapter adapter = new MyViewPagerAdapter(listViews);
			mViewPager.setAdapter(adapter);
			// The listener is registered before `setCurrentItem`, so a start index above 0 updates
			// the counter; for example, `num` = 2 with 5 images shows "3/5".
			mViewPager.setOnPageChangeListener(new MyOnPageChangeListener(this));
			// Keeps every page alive off screen; for example, 5 images give a limit of 4, so
			// swiping back does not rebuild the views.
			mViewPager.setOffscreenPageLimit(list.size() - 1);
			mViewPager.setCurrentItem(num);
		}

	}

	public static class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

		/**
		 * Reference used to update the activity's `p` and `mTvBreak` from outside the instance.
		 */
		private final ImageAddreeeActivity activity;

		public MyOnPageChangeListener(ImageAddreeeActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageSelected(int position) {
			// Converts the 0-based pager position to the 1-based counter; position 2 of 4 images
			// shows "3/4".
			activity.p = (position + 1);
			activity.mTvBreak.setText(activity.p+"/"+activity.list.size()) ;
		}

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		System.out.println("");
		finish();
		return false;
	}
}
