/*
 * Screen for questions answered correctly. Tapping its title text opens PracticeActivity in
 * sequential mode (key "sx") for the class type taken from the "kemu" extra. The back layout
 * closes the screen.
 */
package com.jx.activity.practice;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jx.R;
import com.jx.activity.BaseActivity;
import com.jx.utils.CommonUtil;

/*****
 * 答对题的首页
 *
 */

public class TopicOkActivity extends BaseActivity {

	TextView mTvTopic;
	String class_type;

	@Override
	public void initView() {
		mTvTitle.setText("答对题");
		 // The class type is kept in a field so the click listener below reads it when the tap
		 // happens.
		 class_type=getIntent().getStringExtra("kemu");
		mTvTopic = (TextView)findViewById(R.id.ok_title_text);
		mTvTopic.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Bundle bundle = new Bundle();
				bundle.putString("title", "顺序练习");
				bundle.putString("sql", "sx");
				bundle.putString("kemu",class_type);
				CommonUtil.openActicity(TopicOkActivity.this, PracticeActivity.class, bundle);
			}
		});
		// mLayoutBack comes from the base activity, and here it only closes this screen.
		mLayoutBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_topic_ok);
	}

}
