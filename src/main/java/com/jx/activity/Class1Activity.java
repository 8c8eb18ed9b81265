/*
 * Runs the subject-one practice hub. Five images and four count panels each open another screen,
 * passing a Bundle of string keys. Four text views show counts from DBDataSql and DBUtilsSql. A
 * one-shot Timer waits one second and sends message 1 to mHandler, which reads the database and
 * sets the texts. onCreate must set the content view before setOnClick, because the listener
 * wiring reads view fields that initView fills from that layout.
 */
package com.jx.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jx.db.DBDataSql;
import com.jx.db.DBUtilsSql;
import com.jx.activity.practice.SpecialActivity;
import com.jx.utils.CommonUtil;

import java.util.Timer;
import java.util.TimerTask;

public class Class1Activity extends BaseActivity implements OnClickListener {

	private ImageView mIvTop;
	private ImageView mIvLift;
	private ImageView mIvRight;
	private ImageView mIvBottom;
	private ImageView mIvCenter;

	private RelativeLayout mRelOk;
	private RelativeLayout mRelNg;
	private RelativeLayout mRelFav;
	private RelativeLayout mRelNo;

	/**
	 * Context for navigation and database calls; null until onCreate assigns it, so clicks and
	 * handler refreshes rely on onCreate having run first.
	 */
	Activity mActivity;

	TextView mTvOk;
	TextView mTvNg;
	TextView mTvFav;
	TextView mTvNo;

	@Override
	public void initView() {
		mIvTop = (ImageView) findViewById(R.id.iv_top);
		mIvLift = (ImageView) findViewById(R.id.iv_lift);
		mIvRight = (ImageView) findViewById(R.id.iv_right);
		mIvBottom = (ImageView) findViewById(R.id.iv_bottom);
		mIvCenter = (ImageView) findViewById(R.id.iv_centor);

		mRelOk = (RelativeLayout) findViewById(R.id.rel_ok);
		mRelNg = (RelativeLayout) findViewById(R.id.rel_ng);
		mRelFav = (RelativeLayout) findViewById(R.id.rel_fav);
		mRelNo = (RelativeLayout) findViewById(R.id.rel_no);

		mTvOk = (TextView) findViewById(R.id.tv_ok);
		mTvNg = (TextView) findViewById(R.id.tv_ng);
		mTvFav = (TextView) findViewById(R.id.tv_fav);
		mTvNo = (TextView) findViewById(R.id.tv_no);
		// The timer thread must not touch views, so its task only sends message 1 to the handler.
		// Cancelling inside run stops the Timer after its single shot.
		final Timer timer = new Timer();
		timer.schedule(new TimerTask() {

			@Override
			public void run() {
				mHandler.sendEmptyMessage(1);
				timer.cancel();
			}
		}, 1000);
	}

	@Override
	public void onClick(View v) {
		// Every case builds a fresh Bundle. "kemu" set to "kemu1" scopes the target screen to
		// subject one, while PracticeActivity gets a "title" plus an "sql" key such as "sx" or
		// "sj".
		switch (v.getId()) {
		case R.id.iv_top:
			Bundle data = new Bundle();
			data.putString("title", "顺序练习");
			data.putString("sql", "sx");
			CommonUtil.openActicity(mActivity, PracticeActivity.class, data);
			break;
		case R.id.iv_lift:
			Bundle data2 = new Bundle();
			data2.putString("kemu", "kemu1");
			CommonUtil.openActicity(mActivity, SpecialActivity.class, data2);
			break;
		case R.id.iv_right:
			Bundle data3 = new Bundle();
			data3.putString("kemu", "kemu1");
			CommonUtil.openActicity(mActivity, ChapterAct.class, data3);
			break;
		case R.id.iv_bottom:
			Bundle data4 = new Bundle();
			data4.putString("title", "随机练习");
			data4.putString("sql", "sj");
			CommonUtil.openActicity(mActivity, PracticeActivity.class, data4);
			break;
		case R.id.iv_centor:
			// Null is passed instead of a Bundle, so the exam detail screen starts with no extras.
			CommonUtil.openActicity(mActivity, Class1TestAct.class, null);
			break;
		case R.id.rel_ok:
			// With zero correct answers for index 1 this opens TopicOkAct with only the subject
			// key; any other count opens SuccessOptionAct with "kemu1" under "sql".
			if (DBDataSql.getInstance().successnum(1, mActivity) == 0) {
				Bundle data5 = new Bundle();
				data5.putString("kemu", "kemu1");
				CommonUtil
						.openActicity(mActivity, TopicOkAct.class, data5);
			} else {
				Bundle data5 = new Bundle();
				data5.putString("title", "答对题");
				data5.putString("sql", "kemu1");
				CommonUtil.openActicity(mActivity,
						SuccessOptionAct.class, data5);
			}
			break;
		case R.id.rel_ng:
			Bundle data7 = new Bundle();
			data7.putString("kemu", "kemu1");
			CommonUtil.openActicity(mActivity, TopicNoAct.class,
					data7);
			break;
		case R.id.rel_fav:
			Bundle data8 = new Bundle();
			data8.putString("kemu", "kemu1");
			CommonUtil.openActicity(mActivity, FavSubjectAct.class,
					data8);
			break;
		case R.id.rel_no:
			Bundle data9 = new Bundle();
			data9.putString("title", "未做题");
			data9.putString("sql", "nooption");
			CommonUtil.openActicity(mActivity, PracticeActivity.class, data9);
			break;
		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = this;
		setContentView(R.layout.activity_class1);
		setOnClick(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Schedules another refresh on every return to the foreground, so counts changed in a
		// screen opened from here show about one second later.
		final Timer timer = new Timer();
		timer.schedule(new TimerTask() {

			@Override
			public void run() {
				mHandler.sendEmptyMessage(1);
				timer.cancel();
			}
		}, 1000);
	}

	@Override
	public void setOnClick(OnClickListener onClickListener) {
		super.setOnClick(onClickListener);
		mIvTop.setOnClickListener(onClickListener);
		mIvLift.setOnClickListener(onClickListener);
		mIvRight.setOnClickListener(onClickListener);
		mIvBottom.setOnClickListener(onClickListener);
		mIvCenter.setOnClickListener(onClickListener);

		mRelOk.setOnClickListener(onClickListener);
		mRelNg.setOnClickListener(onClickListener);
		mRelFav.setOnClickListener(onClickListener);
		mRelNo.setOnClickListener(onClickListener);
	}

	// Refreshes the correct, wrong, favourite and remaining question counts
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1:
				// Appending "" makes a String, so setText shows the number instead of treating the
				// int as a resource id.
				mTvOk.setText(DBDataSql.getInstance().successnum(1, mActivity)
						+ "");
				mTvNg.setText(DBDataSql.getInstance().errornum(1, mActivity)
						+ "");
				mTvFav.setText(DBDataSql.getInstance().favnum(1, mActivity)
						+ "");
				// Example: if questionNum gives 1000 for "kemu1" and nonum(1) gives 300, the panel
				// shows 700.
				mTvNo.setText((DBUtilsSql.getInstance().questionNum(mActivity,
						"kemu1") - DBDataSql.getInstance().nonum(1, mActivity))
						+ "");
				break;
			}
		};
	};
}
