/*
 * Entrance screen for the mock exam. initView reads the class type from the "kemu" extra and fills
 * in the exam parameters and the user's avatar and name. The start button opens ModeTestActivity
 * with that class type and the title "考试". The title bar's back id closes the screen.
 */
package com.jx.activity.practice;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.jx.R;
import com.jx.activity.BaseActivity;
import com.jx.utils.CommonUtil;
import com.jx.utils.SharedPreferencesUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

/*****
 * 模拟考试入口
 *
 */

public class TestEntranceActivity extends BaseActivity implements OnClickListener {

	private TextView mTvClassStart,mTvName,mTvClassNum,mTvClassTime,mTvClassOk;
	private ImageView mIvHead;
	String class_type;
	
	@Override
	public void initView() {
		mIvHead=(ImageView)findViewById(R.id.iv_pass_header);
		mTvName=(TextView)findViewById(R.id.tv_class_name);
		mTvClassNum=(TextView)findViewById(R.id.tv_class_num);
		mTvClassTime=(TextView)findViewById(R.id.tv_class_time);
		mTvClassOk=(TextView)findViewById(R.id.tv_class_ok);
		mTvClassStart=(TextView)findViewById(R.id.tv_class_start);
		TextView mTvClassParameter=(TextView)findViewById(R.id.tv_class_parameter);
		mTvTitle.setText("模拟考试");
		if(getIntent()!=null){
			class_type= getIntent().getStringExtra("kemu");
			// For "kemu1", the count and time views keep their layout text and only the parameter
			// line is formatted with "1" and "10". Other class types set 50 questions and 30
			// minutes and format it with "2" and "5".
			if ("kemu1".equals(class_type)) {
				mTvClassParameter.setText(String.format(getString(R.string.class_parame1), "1","10"));
			}else {
				mTvClassNum.setText("50题");
				mTvClassTime.setText("30分钟");
				mTvClassParameter.setText(String.format(getString(R.string.class_parame1), "2","5"));
			}
		}
		// Same login check as the result screen. Both the saved flag and mUserInfo are needed
		// before the real avatar and name are shown.
		if (SharedPreferencesUtil.getInstance().getBoolean("login_state", false) && mUserInfo != null){
			ImageLoader.getInstance().displayImage(mUserInfo.headPic,
					mIvHead, CommonUtil.headImageOptions(R.drawable.ic_head));
			mTvName.setText(mUserInfo.realname);
		}else {
			ImageLoader.getInstance().displayImage(null,
					mIvHead, CommonUtil.headImageOptions(R.drawable.ic_head));
			mTvName.setText("示例驾校学员");
		}
	}

	@Override
	public void onClick(View v) {
		Bundle bundle = null;
		switch (v.getId()) {
		case R.id.tv_class_start:
			bundle = new Bundle();
			bundle.putString("title", "考试");
			bundle.putString("kemu", class_type);
			CommonUtil.openActicity(this, ModeTestActivity.class,bundle,true);
			break;
		case R.id.left:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_mode_test);
		setOnClick(this);
	}

	/**
	 * Only the start button is bound here, in addition to whatever the base class binds. onClick
	 * still handles the back id.
	 */
	@Override
	public void setOnClick(OnClickListener listener) {
		super.setOnClick(listener);
		mTvClassStart.setOnClickListener(listener);
	}

}
