/*
 * Shows the subject-one mock exam detail screen with a fixed title and name. Tapping the start
 * view opens TestAct with the title "考试", and the left id closes this screen.
 */
package com.jx.activity;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.jx.utils.CommonUtil;

public class Class1TestAct extends BaseActivity implements OnClickListener {

	private ImageView mIvHead;
	private TextView mTvName;
	private TextView mTvClassNum;
	private TextView mTvClassTime;
	private TextView mTvClassOk;
	private TextView mTvClassStart;
	
	@Override
	public void initView() {
		mTvTitle.setText("科目一模拟考试");
		mIvHead = (ImageView) findViewById(R.id.iv_head);
		mIvHead.setImageDrawable(getResources().getDrawable(R.drawable.me));
		mTvName = (TextView) findViewById(R.id.tv_name);
		// The question-count and time views are found but keep whatever text the layout gives
		// them.
		mTvClassNum = (TextView) findViewById(R.id.tv_class_number);
		mTvClassTime = (TextView) findViewById(R.id.tv_class_time);
		mTvClassOk = (TextView) findViewById(R.id.tv_class_ok);
		mTvClassStart = (TextView) findViewById(R.id.tv_class_start);

		mTvName.setText("1217学员");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_class_start:
			Bundle data = new Bundle();
			data.putString("title", "考试");
			// The extra true argument goes to CommonUtil's four-argument openActicity.
			CommonUtil.openActicity(this, TestAct.class, data, true);
			break;
		// Only the start view is registered in this class, so this case fires only if
		// super.setOnClick attaches the same listener to the left view.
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
