/*
 * Shows the subject-four mock exam detail screen. It sets the title, avatar and a fixed name, and
 * fills in the question count and time limit. Tapping the start view opens Test4Act with the title
 * "考试", and the left id closes the screen.
 */
package com.jx.activity;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.jx.utils.CommonUtil;

public class Class4TestAct extends BaseActivity implements OnClickListener {

	private ImageView mIvHead;
	private TextView mTvName;
	private TextView mTvClassNum;
	private TextView mTvClassTime;
	private TextView mTvClassOk;
	private TextView mTvClassStart;

	@Override
	public void initView() {
		mTvTitle.setText("科目四模拟考试");
		mIvHead = (ImageView) findViewById(R.id.iv_head);
		mIvHead.setImageDrawable(getResources().getDrawable(R.drawable.me));
		mTvName = (TextView) findViewById(R.id.tv_name);
		mTvClassNum = (TextView) findViewById(R.id.tv_class_number);
		// Unlike the subject-one detail screen, this one writes the count and duration text itself
		// instead of keeping the layout defaults.
		mTvClassNum.setText("50题");
		mTvClassTime = (TextView) findViewById(R.id.tv_class_time);
		mTvClassTime.setText("30分钟");
		mTvClassOk = (TextView) findViewById(R.id.tv_class_ok);
		mTvClassStart = (TextView) findViewById(R.id.tv_class_start);

		mTvName.setText("1217学员");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_class_start:
			Bundle data=new Bundle();
			data.putString("title", "考试");
			// Passes true as the fourth argument of CommonUtil's openActicity, as the subject-one
			// exam screen does.
			CommonUtil.openActicity(this, Test4Act.class, data, true);
			break;
		// Works only if super.setOnClick gives the left view this listener, because this class
		// registers only the start view.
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
		setContentView(R.layout.activity_test_class_detail);
		setOnClick(this);
	}

	@Override
	public void setOnClick(OnClickListener onClickListener) {
		super.setOnClick(onClickListener);
		mTvClassStart.setOnClickListener(onClickListener);
	}
}
