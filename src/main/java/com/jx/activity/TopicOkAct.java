/*
 * Shows the correct-answers screen: a tap on its title text opens sequential practice ("sx"),
 * using PracticeActivity when the "kemu" extra is exactly "kemu1" and ShunXuLianXi4Act for any
 * other value, including none. The back layout simply finishes the activity.
 */
package com.jx.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jx.utils.CommonUtil;

/**
 * @Description: 答对题
 */

public class TopicOkAct extends BaseActivity{
	TextView mTvTopic;
	String class_type;

	@Override
	public void initView() {
		mTvTitle.setText("答对题");
		class_type = getIntent().getStringExtra("kemu");
		mTvTopic = (TextView) findViewById(R.id.ok_title_text);
		// class_type is read from the intent in this same method, so it is set before any click
		// can reach the handler.
		mTvTopic.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Bundle mBundle = new Bundle();
				mBundle.putString("title", "顺序练习");
				mBundle.putString("sql", "sx");
				if ("kemu1".equals(class_type)) {
					CommonUtil.openActicity(TopicOkAct.this,
							PracticeActivity.class, mBundle, true);
				} else {
					CommonUtil.openActicity(TopicOkAct.this,
							ShunXuLianXi4Act.class, mBundle, true);
				}
			}
		});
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
		setContentView(R.layout.activity_topic_ok);
	}
}
