/*
 * Runs the subject-three practice hub, following the same flow as the subject-one hub. The
 * database index is 2 instead of 1, "kemu3" is the subject key, practice goes to ShunXuLianXi4Act,
 * and the exam goes to Class4TestAct. A one-second one-shot Timer sends message 1 to mHandler,
 * which reads the counts and updates four text views. The layout must be set in onCreate before
 * setOnClick wires listeners onto the fields that initView finds.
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

public class Class3Activity extends BaseActivity implements OnClickListener {

	private ImageView mIvTop;
	private ImageView mIvLift;
	private ImageView mIvRight;
	private ImageView mIvBottom;
	private ImageView mIvCenter;

	private RelativeLayout mRelOk;
	private RelativeLayout mRelNg;
	private RelativeLayout mRelFav;
	private RelativeLayout mRelNo;
	
	TextView mTvOk;
	TextView mTvNg;
	TextView mTvFav;
	TextView mTvNo;
	
	/**
	 * Assigned in onCreate and used by every click and count query, so it is null until then.
	 */
	Activity mActivity;
	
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
		mTvOk=(TextView) findViewById(R.id.tv_ok);
		mTvNg=(TextView) findViewById(R.id.tv_ng);
		mTvFav=(TextView) findViewById(R.id.tv_fav);
		mTvNo=(TextView) findViewById(R.id.tv_no);
		// Only the message is sent from the timer thread; cancelling right after makes the Timer
		// fire once.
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
		// Each case builds its own Bundle. ShunXuLianXi4Act gets "title" and "sql" keys, while the
		// special, chapter, wrong and favourite screens get "kemu" set to "kemu3".
		switch (v.getId()) {
		case R.id.iv_top:
			Bundle data = new Bundle();
			data.putString("title", "顺序练习");
			data.putString("sql", "sx");
			CommonUtil.openActicity(mActivity, ShunXuLianXi4Act.class, data);
			break;
		case R.id.iv_lift:
			Bundle data2 = new Bundle();
			data2.putString("kemu", "kemu3");
			CommonUtil.openActicity(mActivity, SpecialActivity.class, data2);
			break;
		case R.id.iv_right:
			Bundle data3 = new Bundle();
			data3.putString("kemu", "kemu3");
			CommonUtil.openActicity(mActivity, ChapterAct.class, data3);
			break;
		case R.id.iv_bottom:
			Bundle data4 = new Bundle();
			data4.putString("title", "随机练习");
			data4.putString("sql", "sj");
			CommonUtil.openActicity(mActivity, ShunXuLianXi4Act.class, data4);
			break;
		case R.id.iv_centor:
			CommonUtil.openActicity(mActivity, Class4TestAct.class,
					null);
			break;
		case R.id.rel_ok:
			// Index 2 is the subject-three slot in DBDataSql. A zero correct count opens
			// TopicOkAct, and otherwise SuccessOptionAct gets "kemu3" under "sql".
			if(DBDataSql.getInstance().successnum(2, mActivity)==0){
				Bundle data5 = new Bundle();
				data5.putString("kemu", "kemu3");
				CommonUtil.openActicity(mActivity, TopicOkAct.class,
						data5);
			}else{
				Bundle data5 = new Bundle();
				data5.putString("title", "答对题");
				data5.putString("sql", "kemu3");
				CommonUtil.openActicity(mActivity, SuccessOptionAct.class,
						data5);
			}
			break;
		case R.id.rel_ng:
			Bundle data7 = new Bundle();
			data7.putString("kemu", "kemu3");
			CommonUtil.openActicity(mActivity, TopicNoAct.class,
					data7);
			break;
		case R.id.rel_fav:
			Bundle data8 = new Bundle();
			data8.putString("kemu", "kemu3");
			CommonUtil.openActicity(mActivity, FavSubjectAct.class,
					data8);
			break;
		case R.id.rel_no:
			Bundle data9 = new Bundle();
			data9.putString("title", "未做题");
			data9.putString("sql", "nooption");
			// "nooption" with the unanswered title reuses the practice screen for questions not
			// yet answered.
			CommonUtil.openActicity(mActivity, ShunXuLianXi4Act.class, data9);
			break;
		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = this;
		// Reuses the subject-one layout, so every view id looked up in initView comes from
		// activity_class1.
		setContentView(R.layout.activity_class1);
		setOnClick(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Each resume schedules its own one-shot timer, so returning from a child screen refreshes
		// the counts after one second.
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
	Handler mHandler=new Handler(){
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1:
				mTvOk.setText(DBDataSql.getInstance().successnum(2, mActivity)+"");
				mTvNg.setText(DBDataSql.getInstance().errornum(2, mActivity)+"");
				mTvFav.setText(DBDataSql.getInstance().favnum(2, mActivity)+"");
				// Total "kemu3" questions minus nonum(2); for example, 900 and 250 show 650, and +
				// "" keeps setText from reading the int as a resource id.
				mTvNo.setText((DBUtilsSql.getInstance().questionNum(mActivity,"kemu3")-DBDataSql.getInstance().nonum(2, mActivity))+"");
				break;
			}
		};
	};
}
