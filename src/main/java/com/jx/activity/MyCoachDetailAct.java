/*
 * Coach-detail screen. initView looks up every view, starts the newmycoach request and attaches
 * the back and map listeners. CoachCallback later stores the parsed coach in mCoach and calls
 * showUi, which copies its fields into the text views and star images; it also sets the comment
 * list adapter. mTvMap, mListView, mTvIsComment and mCoach are package-private so that
 * CoachCallback and MapClickListener can reach them. mCoach stays null until a successful response
 * arrives.
 */
package com.jx.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.jx.bena.CommentBena;
import com.jx.bena.MyCoach;
import com.jx.utils.CommonUtil;
import com.jx.widget.ListViewForScrollView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.util.List;

public class MyCoachDetailAct extends BaseActivity {

	private TextView mTvIsClass;
	private TextView mTvPass;
	private TextView mTvClass;
	private TextView mTvMoney;
	private TextView mTvDay;
	private TextView mTvHomeAddress;
	private TextView mTvOrgAddress;
	private TextView mTvAge;
	private TextView mTvStuNum;
	private TextView mTvName;
	private TextView mTvComment;

	private ImageView mIv1;
	private ImageView mIv2;
	private ImageView mIv3;
	private ImageView mIv4;
	private ImageView mIv5;
	

	/**
	 * Shared with CoachCallback, which hides it when the response carries no coach.
	 */
	TextView mTvMap;
	ListViewForScrollView mListView;
	TextView mTvIsComment;
	/**
	 * Set only by CoachCallback; MapClickListener reads it when the map link is tapped.
	 */
	MyCoach mCoach;
	private List<CommentBena> mCommentBena;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_mycoach_detail);
	}

	@Override
	public void initView() {
		mTvTitle.setText("我的教练");
		mTvIsClass = (TextView) findViewById(R.id.tv_is_class);

		mListView = (ListViewForScrollView) findViewById(R.id.listview);
		mTvName = (TextView) findViewById(R.id.tv_name);
		mTvComment = (TextView) findViewById(R.id.tv_comment);
		mTvStuNum = (TextView) findViewById(R.id.tv_stu_num);
		mTvAge = (TextView) findViewById(R.id.tv_age);
		mTvPass = (TextView) findViewById(R.id.tv_pass);
		mTvClass = (TextView) findViewById(R.id.tv_class);
		mTvMoney = (TextView) findViewById(R.id.tv_money);
		mTvDay = (TextView) findViewById(R.id.tv_day);
		mTvHomeAddress = (TextView) findViewById(R.id.tv_home_address);
		mTvOrgAddress = (TextView) findViewById(R.id.tv_org_address);
		mTvMap = (TextView) findViewById(R.id.tv_map);
		mTvIsComment = (TextView) findViewById(R.id.tv_iscom);
		
		mIv1 = (ImageView) findViewById(R.id.iv_1);
		mIv2 = (ImageView) findViewById(R.id.iv_2);
		mIv3 = (ImageView) findViewById(R.id.iv_3);
		mIv4 = (ImageView) findViewById(R.id.iv_4);
		mIv5 = (ImageView) findViewById(R.id.iv_5);
		// The request is sent only after every view the callback touches has been looked up, so
		// those fields are already assigned when the response arrives.
		initData();
		mLayoutBack.setOnClickListener(new BackClickListener(this));
		mTvMap.setOnClickListener(new MapClickListener(this));
	}

	/**
	 * Needs a non-null mCoach; CoachCallback calls it only after checking that. Numbers are
	 * concatenated into fixed labels, so a pass_rate of 85 shows as 通过率：85% and a train_period of
	 * 30 shows as 约30天.
	 */
	public void showUi() {
		mTvName.setText(mCoach.coach_name);
		mTvComment.setText("(" + mCoach.pls + "个评价)");
		mTvStuNum.setText("培训学员：" + mCoach.bmrs + "名");
		mTvAge.setText("教龄:" + mCoach.jxls + "年");
		mTvPass.setText("通过率：" + mCoach.pass_rate + "%");
		mTvClass.setText(mCoach.course_name);
		mTvMoney.setText("￥" + mCoach.class_price);
		mTvDay.setText("约" + mCoach.train_period + "天");
		mTvHomeAddress.setText(mCoach.train_addr);
		mTvOrgAddress.setText(mCoach.home_addr);
		
		// Any is_pay value other than 1 shows the not-enrolled text.
		if(mCoach.is_pay==1){
			mTvIsClass.setText("已报课程");
		}else{
			mTvIsClass.setText("未报课程");
		}
		// Fill as many stars as the comment score
		if(mCoach.comment_score==1){
			// For a score of 3, stars 1–3 get comment_star_sel and stars 4–5 get comment_star_nor.
			// A score of 0, or one above 5, matches no branch, so the images keep their current
			// drawables.
			mIv1.setImageDrawable(getResources().getDrawable(R.drawable.comment_star_sel));
			mIv2.setImageDrawable(getResources().getDrawable(R.drawable.comment_star_nor));
			mIv3.setImageDrawable(getResources().getDrawable(R.drawable.comment_star_nor));
			mIv4.setImageDrawable(getResources().getDrawable(R.drawable.comment_star_nor));
			mIv5.setImageDrawable(getResources().getDrawable(R.drawable.comment_star_nor));
		}else if(mCoach.comment_score==2){
			mIv1.setImageDrawable(getResources().getDrawable(R.drawable.comment_star_sel));
			mIv2.setImageDrawable(getResources().getDrawable(R.drawable.comment_star_sel));
			mIv3.setImageDrawable(getResources().getDrawable(R.drawable.comment_star_nor));
			mIv4.setImageDrawable(getResources().getDrawable(R.drawable.comment_star_nor));
			mIv5.setImageDrawable(getResources().getDrawable(R.drawable.comment_star_nor));
		}else if(mCoach.comment_score==3){
			mIv1.setImageDrawable(getResources().getDrawable(R.drawable.comment_star_sel));
			mIv2.setImageDrawable(getResources().getDrawable(R.drawable.comment_star_sel));
			mIv3.setImageDrawable(getResources().getDrawable(R.drawable.comment_star_sel));
			mIv4.setImageDrawable(getResources().getDrawable(R.drawable.comment_star_nor));
			mIv5.setImageDrawable(getResources().getDrawable(R.drawable.comment_star_nor));
		}else if(mCoach.comment_score==4){
			mIv1.setImageDrawable(getResources().getDrawable(R.drawable.comment_star_sel));
			mIv2.setImageDrawable(getResources().getDrawable(R.drawable.comment_star_sel));
			mIv3.setImageDrawable(getResources().getDrawable(R.drawable.comment_star_sel));
			mIv4.setImageDrawable(getResources().getDrawable(R.drawable.comment_star_sel));
			mIv5.setImageDrawable(getResources().getDrawable(R.drawable.comment_star_nor));
		}else if(mCoach.comment_score==5){
			mIv1.setImageDrawable(getResources().getDrawable(R.drawable.comment_star_sel));
			mIv2.setImageDrawable(getResources().getDrawable(R.drawable.comment_star_sel));
			mIv3.setImageDrawable(getResources().getDrawable(R.drawable.comment_star_sel));
			mIv4.setImageDrawable(getResources().getDrawable(R.drawable.comment_star_sel));
			mIv5.setImageDrawable(getResources().getDrawable(R.drawable.comment_star_sel));
		}

	}

	/**
	 * Posts only the encoded phone, with no token, to mobile/student/newmycoach under the dynamic
	 * base URL. Retries are off, so a single failure goes straight to CoachCallback.onFailure and
	 * its toast.
	 */
	public void initData() {
		HttpUtils http = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addBodyParameter("phone", CommonUtil.encode(mUserInfo.phone));
		http.configRequestRetryCount(0);

		String url = com.jx.http.HttpUtils.dynamicBaseUrl() + "mobile/student/newmycoach";
		http.send(HttpMethod.POST, url, params, new CoachCallback(this));
	}

}
