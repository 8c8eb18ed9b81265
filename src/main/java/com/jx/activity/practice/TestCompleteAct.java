/*
 * Shows the result of a finished mock exam and stores it. initView reads the intent extras "kemu",
 * "dui" (score), "json" (per-question records) and "time". From these it derives the title,
 * background, share text and time used, then writes one summary record and the per-question
 * results to DBDataSql under one sequence number. Records whose state is 2 are kept in mList so
 * the error-review button can reopen them. onClick handles retake, share, error review, favorites
 * and close. setOnClick uses views found in initView, so initView must have run before onCreate
 * calls it.
 */
package com.jx.activity.practice;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.google.gson.reflect.TypeToken;
import com.jx.R;
import com.jx.activity.BaseActivity;
import com.jx.bean.ErrorRecord;
import com.jx.db.DBDataSql;
import com.jx.utils.Base64;
import com.jx.utils.CommonUtil;
import com.jx.utils.SharedPreferencesUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 模拟考试完成页面
 */
public class TestCompleteAct extends BaseActivity implements
		OnClickListener {
	
	/**
	 * Result screen views. They are looked up in initView and stay null until it runs.
	 */
	private TextView mTvShare,mTvError,mTvFav,mTvRefresh,mTvUserName, mTvFen,mTvTime;
	private ImageView mIvClose,mIvUserPic;
	private FrameLayout mLayBg;
	/**
	 * Holds only the records with state 2. It is filled in initView and sent as JSON to the
	 * error-review screen.
	 */
	private List<ErrorRecord> mList= new ArrayList<ErrorRecord>();
	
	
	
	/**
	 * score comes from the "dui" extra. num is the sequence number shared by the summary row and
	 * the result rows. course_id is 1 for "kemu1" and 2 for any other class type.
	 */
	private int score,num,course_id;
	private String submit_time,use_time,name;
	String title,detail,class_type;
		 
	/**
	 * Builds a one-key share dialog with the caller's title, text, link and image. The site name
	 * and site URL are fixed. The dialog is shown over this activity.
	 */
	private void showShare(String tit,String det,String url,String img) {
	    OnekeyShare oks = new OnekeyShare();
	    oks.disableSSOWhenAuthorize();
	    oks.setTitle(tit);
	    oks.setTitleUrl(url);
	    oks.setText(det);
	    oks.setUrl(url);
	    oks.setSite("示例驾校");
	    oks.setSiteUrl("http://drivingschool.example");
	    oks.setImageUrl(img);
	    oks.show(TestCompleteAct.this);
		}

	/**
	 * Turns remaining "mm:ss" into used "m:ss". Used seconds are limit*60 minus remaining seconds.
	 * Seconds are zero-padded and minutes are not. Example: limit 30, remaining "12:05" gives 1800
	 * - 725 = 1075 seconds, shown as "17:55". Input without a colon or with non-digits throws.
	 */
	private String usedTime(int limitMinutes, String remaining) {
		String[] parts = remaining.split(":");
		int used = limitMinutes * 60 - (Integer.parseInt(parts[0].trim()) * 60 + Integer.parseInt(parts[1].trim()));
		int sec = used % 60;
		return used / 60 + ":" + (sec < 10 ? "0" : "") + sec;
	}

	

	@SuppressLint("CutPasteId")
	@Override
	public void initView() {
		mTvShare = (TextView) findViewById(R.id.tv_pass_share);
		mTvError = (TextView) findViewById(R.id.tv_pass_error);
		mTvFav = (TextView) findViewById(R.id.tv_pass_fav);
		mTvRefresh = (TextView) findViewById(R.id.tv_pass_refresh);
		mTvUserName = (TextView) findViewById(R.id.tv_pass_name);
		mTvFen = (TextView) findViewById(R.id.tv_pass_fen);
		mTvTime = (TextView) findViewById(R.id.tv_pass_time);
		mIvClose = (ImageView) findViewById(R.id.iv_pass_close);
		mIvUserPic = (ImageView) findViewById(R.id.iv_pass_header);
		mLayBg= (FrameLayout) findViewById(R.id.lay_success_bg);
		Intent intent = getIntent();
		if (intent != null) {
			Date date = new Date();
			// One more than the number of records the database returns for a null course id. The
			// same num tags both database writes at the end of this block.
			num = (DBDataSql.getInstance().getRecordListByCourseId(null).size())+1;
			submit_time = CommonUtil.date2String(date, "yyyy-MM-dd HH:mm:ss");
			class_type= intent.getStringExtra("kemu");
			score = intent.getIntExtra("dui",  0);
			if ("kemu1".equals(class_type)) {
				course_id=1;
			}else {
				course_id=2;
			}
			List<ErrorRecord> list = gson.fromJson(intent.getStringExtra("json"),
					new TypeToken<List<ErrorRecord>>(){}.getType());
				for (int i = 0; i < list.size(); i++) {
					// State 2 marks the records that count as wrong and are kept for review.
					if (list.get(i).getState()==2) {
						mList.add(list.get(i));
					}
				}
				// With no wrong answers, the error-review button is hidden.
				if (mList.size()==0) {
					mTvError.setVisibility(View.GONE);
				}
			mTvFen.setText(score+"");
			// 90 is the cutoff. Example: 90 gets the "车神" background and share text, while 89 gets
			// the "马路杀手" versions.
			if (score>=90) {
				name="车神";
				mLayBg.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_success));
				title = "快来祝贺我，我成功以"+score+"分优异成绩，获得了“车神”称号";
				detail = "我在示例驾校中获得了"+score+"分，获得了“车神”称号，快来超越我吧！";
			}else {
				name="马路杀手";
				mLayBg.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_false));
				title = "我在示例驾校学车获得“马路杀手”称号，即将上路行驶，各位老司机多买几份保险吧";
				detail = "我在示例驾校中获得了"+score+"分，我要努力做题，才不是“马路杀手”";
			}
			if (score==100) {
				mTvError.setVisibility(View.GONE);
			}
			String time = intent.getStringExtra("time");
			// "时间到" means the timer ran out, so the whole limit counts as used: 45:00 for "kemu1"
			// and 30:00 otherwise.
			if (time.equals("时间到")) {
				if ("kemu1".equals(class_type)) {
					use_time="45:00";
					mTvTime.setText("用时"+use_time);
				}else {
					use_time="30:00";
					mTvTime.setText("用时"+use_time);
				}	
			}else {
				DecimalFormat decimalFormat=new DecimalFormat("######0.00");  
				if ("kemu1".equals(class_type)) {
					// Remaining "mm:ss" is subtracted from the limit in seconds. Example: remaining
					// "44:30" gives 45:00 - 44:30 = 0:30,
					// shown as "0:30".
					use_time=usedTime(45, time);
					mTvTime.setText("用时"+use_time);
				}else {
					use_time=usedTime(30, time);
					mTvTime.setText("用时"+use_time);
				}	
			}	
			// The summary row is written first, then the per-question results, both under num.
			// This happens each time initView runs.
			DBDataSql.getInstance().addModeTestRecord(name, score, use_time, submit_time, course_id, num);
			DBDataSql.getInstance().addModeTestResult(list, num);
		}
		
		// The user's avatar and real name appear only when the saved login flag is true and
		// mUserInfo is present. Otherwise the default head image and a generic student name are
		// shown.
		if (SharedPreferencesUtil.getInstance().getBoolean("login_state", false) && mUserInfo != null){
			ImageLoader.getInstance().displayImage(mUserInfo.headPic,
					mIvUserPic, CommonUtil.headImageOptions(R.drawable.ic_head));
			mTvUserName.setText(mUserInfo.realname);
		}else {
			ImageLoader.getInstance().displayImage(null,
					mIvUserPic, CommonUtil.headImageOptions(R.drawable.ic_head));
			mTvUserName.setText("示例驾校学员");
		}
	}


	@Override
	public void onClick(View v) {
		Bundle bundle = null;
		switch (v.getId()) {
		// Retake opens the exam entrance again with the same class type.
		case R.id.tv_pass_refresh:
			bundle = new Bundle();
			bundle.putString("kemu",class_type);
			CommonUtil.openActicity(this, TestEntranceActivity.class, bundle);
			break;
		case R.id.tv_pass_share:
			// The share link is built from the text on screen. Spaces are removed from the score,
			// the "用时" prefix is removed from the time, both are joined with "_", and the bytes
			// are Base64-encoded. Example: "92" and "用时17:55" become "92_17:55" before encoding.
			String url = "http://m.drivingschool.example/share/result_"+Base64.encode((mTvFen.getText().toString().replace(" ", "")+"_"+
			mTvTime.getText().toString().replace("用时", "").replace("", "")).getBytes())+".html";
			showShare(title, detail, url, "http://www.drivingschool.example/Public/image/1.jpg");
			break;
		case R.id.tv_pass_error:
			bundle=new Bundle();
			// Only the wrong answers are serialized, so the review screen sees nothing else.
			bundle.putString("json", gson.toJson(mList));
			bundle.putString("kemu",class_type);
			CommonUtil.openActicity(this, ErrorOptionAct.class,bundle,true);
			break;
		case R.id.tv_pass_fav:
			bundle=new Bundle();
			bundle.putString("title","收藏");
			// The "fav" key opens the practice screen on the favorites set for this class type.
			bundle.putString("sql","fav");
			bundle.putString("kemu",class_type);
			CommonUtil.openActicity(this, PracticeActivity.class,bundle);
			break;
		case R.id.iv_pass_close:
			finish();
			break;
		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_test_pass_one);
		// The share SDK is initialized here, before any share dialog can be opened from onClick.
		ShareSDK.initSDK(this);
		setOnClick(this);
	}

	@Override
	public void setOnClick(OnClickListener listener) {
		super.setOnClick(listener);
		// These calls dereference the views found in initView. They throw if initView has not run
		// yet.
		mTvShare.setOnClickListener(listener);
		mTvError.setOnClickListener(listener);
		mTvFav.setOnClickListener(listener);
		mTvRefresh.setOnClickListener(listener);
		mIvClose.setOnClickListener(listener);
	}
}
