/*
 * Shows five guide images in a ViewPager and then opens MainActivity. onCreate records in shared
 * preferences that the guide was shown, along with the app version code. It then builds one
 * ImageView per drawable and hands the list to the adapter. Each page change checks the matching
 * radio button, and the radio group hides while the fifth page is showing. On the fifth page a tap
 * on the image opens the main screen; the overlay button does so on any page.
 */
package com.jx.activity;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.jx.adapter.GuideViewPageAdapter;
import com.jx.utils.CommonUtil;
import com.jx.utils.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

public class GuidePageActivity extends Activity implements ViewPager.OnPageChangeListener, View.OnClickListener {
	
	private TextView btn;
	private ViewPager vp;
	private GuideViewPageAdapter vpAdapter;
	private List<View> views;
	/**
	 * Five drawables; index 4 is the last page, which onClick and onPageScrolled test for.
	 */
	private static final int[] pics = { R.drawable.guide_pic_1,
			R.drawable.guide_pic_2, R.drawable.guide_pic_3,
			R.drawable.guide_pic_4, R.drawable.guide_pic_5};
	private int currentIndex;
	
	private RadioButton rb1;
	private RadioButton rb2;
	private RadioButton rb3;
	private RadioButton rb4;
	private RadioButton rb5;
	private RadioGroup mRgTab;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		getWindow()
				.setFlags(
						WindowManager.LayoutParams.FLAG_FULLSCREEN,
						WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.a_guidance_layout);
		// 记录引导页已显示及当前版本号
		SharedPreferencesUtil.getInstance().putBoolean("is_fast", true);
		SharedPreferencesUtil.getInstance().putInt("is_fast_app_version_code", CommonUtil.getVersionCode(this));
		// 初始化页面
		initView();
	}
	
	private void setCurView(int position)
	{
		// Positions outside 0 to pics.length - 1 are ignored; with five pictures, 5 or -1 does
		// nothing.
		if (position < 0 || position >= pics.length) 
		{
            return;
        }

		vp.setCurrentItem(position);
	}
	
	public void initView() 
	{
	    mRgTab = (RadioGroup) findViewById(R.id.rgTab);
	    rb1 = (RadioButton) findViewById(R.id.type_rb1);
	    rb2 = (RadioButton) findViewById(R.id.type_rb2);
	    rb3 = (RadioButton) findViewById(R.id.type_rb3);
	    rb4 = (RadioButton) findViewById(R.id.type_rb4);
	    rb5 = (RadioButton) findViewById(R.id.type_rb5);
	 
	    rb1.setChecked(true);
	     
	    views = new ArrayList<View>();
	    for (int i = 0; i < pics.length; i++) 
	    {
	    	//  初始化引导图片列表
	        ImageView iv = new ImageView(this);
	        iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
	        iv.setAdjustViewBounds(true);
	        // This later FIT_XY call replaces the FIT_CENTER set above, so the images stretch to
	        // fill the page.
	        iv.setScaleType(ImageView.ScaleType.FIT_XY);
	        iv.setImageResource(pics[i]);
	        iv.setOnClickListener(this);
	        views.add(iv);
	    }
	    vp = (ViewPager) findViewById(R.id.vp);
	    //  初始化Adapter
	    vpAdapter = new GuideViewPageAdapter(views);
	    vp.setAdapter(vpAdapter);
	    //绑定回调
	    vp.setOnPageChangeListener(this);
	    btn = (TextView) findViewById(R.id.btn);
	    // Raised above the pager so it draws and receives taps on top of the images.
	    btn.bringToFront();
	    btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				//  跳转主页面
				CommonUtil.openActicity(GuidePageActivity.this, MainActivity.class, null,
						true);
			}
		});
	
	}

	//  最后一页点击图片时进入主页面
	@Override
	public void onClick(View v) {
		// Only the fifth image reacts; taps on earlier images do nothing.
		if (currentIndex == 4) 
		{
			//  跳转主页面
			CommonUtil.openActicity(this, MainActivity.class, null, true);
		}

	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		// Holds the leftmost visible page while scrolling, so the radio group comes back as soon
		// as a swipe back from the last page begins.
		currentIndex = arg0;
		
		//当最后一张引导图时，隐藏条目按钮
		if(currentIndex==4){
			mRgTab.setVisibility(View.GONE);
		}else{
			mRgTab.setVisibility(View.VISIBLE);
		}

	}

	@Override
	public void onPageSelected(int arg0) {
		
		// Keeps the indicator in step with the page, matching by position: 0 checks rb1, through
		// 4, which checks rb5.
		switch (arg0) {
		case 0:
			rb1.setChecked(true);
			break;

		case 1:
			rb2.setChecked(true);
			break;
		case 2:
			rb3.setChecked(true);
			break;
		case 3:
			rb4.setChecked(true);
			break;
		case 4:
			rb5.setChecked(true);
			break;
			
		default:
			break;
		}
		

	}

	@Override
	public void onDestroy() {
		if (views != null)
		{
			for (View view : views)
			{
			}
		}
		super.onDestroy();
	}

}
