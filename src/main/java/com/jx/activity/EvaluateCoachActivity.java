/*
 * Lets a learner rate a coach and posts the rating. onCreate inflates the layout, binds the views
 * and reads the record id from the launching intent; initView wires the anonymous toggle, the two
 * shuttle choices, the star bar and submit. Submit validates, addEva encodes the form into a map
 * and posts it, and the shared observer toasts the server message and, on resultCode 0, returns
 * RESULT_OK and closes.
 */
package com.jx.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jx.bean.ResultBean;
import com.jx.http.HttpUtils;
import com.jx.http.HttpUtils.RxObserver;
import com.jx.utils.CommonUtil;
import com.jx.widget.CustomRatingBar;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * 评价教练活动
 * 
 * 点击评价教练界面
 *
 */
public class EvaluateCoachActivity extends BaseActivity {

	@Bind(R.id.et_comment)
	EditText etComment;
	/*
	 * 教练学员id
	 */
	private String id = null;

	@Bind(R.id.viewStarLevel)
	CustomRatingBar viewStarLevel;
	/**
	 * Whole-star score from the rating bar; it stays 0 until the user rates, and submit refuses 0.
	 */
	int mScore;
	@Bind(R.id.tvScore)
	TextView tvScore;
	@Bind(R.id.imvAnonymous)
	ImageView imvAnonymous;
	@Bind(R.id.tv_submit)
	TextView tvSubmit;
	@Bind(R.id.tvHaveShuttle)
	TextView tvHaveShuttle;
	@Bind(R.id.tvNotShuttle)
	TextView tvNotShuttle;
	private Activity mActivity;

	Observer<ResultBean> observer = new RxObserver<ResultBean>() {
		@Override
		public void onError(Throwable e) {
			super.onError(e);
			showToast(R.string.site_net_error_tip);
		}

		@Override
		public void onSuccess(ResultBean bean) {
			if (bean != null) {
				showToast(bean.resultInfo);
				// Any other code leaves the screen open, with the server message shown, so the
				// user can resubmit.
				if (bean.resultCode == 0) {
					Intent intent = new Intent();
					setResult(RESULT_OK, intent);
					finish();
				}
			}

		}
	};

	final void addEva() {
		String comment = etComment.getText().toString();
		String userId = mUserInfo != null ? mUserInfo.id : "";
		Map map = new HashMap<>();
		map.put("user_train_info_id", CommonUtil.encode(id));
		map.put("score", CommonUtil.encode(mScore + ""));
		map.put("comment", CommonUtil.encode(comment));
		// Both flags are inverted: a selected anonymous icon sends "0" and an unselected one "1";
		// likewise "0" means have-shuttle is selected.
		map.put("is_anonymous", CommonUtil.encode(imvAnonymous.isSelected() ? "0" : "1"));
		map.put("is_shuttle", CommonUtil.encode(tvHaveShuttle.isSelected() ? "0" : "1"));
		map.put("user_id", CommonUtil.encode(userId));
		// The request runs on the io scheduler and the observer is called on the main thread,
		// since it shows toasts and finishes the activity.
		subscription = new HttpUtils().getPost(getString(R.string.url_comment_coach), true, EvaluateCoachActivity.this)
				.addCoachComment(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
	}

	@Override
	public void initView() {
		mTvTitle.setText("评价");
		ButterKnife.bind(this);

		// Starts with have-shuttle chosen, so is_shuttle is "0" unless the user taps the other
		// option.
		tvHaveShuttle.setSelected(true);
		imvAnonymous.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				imvAnonymous.setSelected(!imvAnonymous.isSelected());
			}
		});

		// The two shuttle views act as a radio pair: each click selects one and clears the other,
		// so exactly one stays selected.
		tvHaveShuttle.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				tvHaveShuttle.setSelected(true);
				tvNotShuttle.setSelected(false);
			}
		});

		tvNotShuttle.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				tvNotShuttle.setSelected(true);
				tvHaveShuttle.setSelected(false);
			}
		});
		viewStarLevel.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {

			@Override
			public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
				// Fractions are truncated, e.g. a rating of 3.5 gives mScore 3 and the label 一般; a
				// rating of 0 clears the label.
				mScore = (int) rating;
				if (mScore == 1) {
					tvScore.setText("很差");
				} else if (mScore == 2) {
					tvScore.setText("差");
				} else if (mScore == 3) {
					tvScore.setText("一般");
				} else if (mScore == 4) {
					tvScore.setText("满意");
				} else if (mScore == 5) {
					tvScore.setText("很满意");
				} else {
					tvScore.setText("");
				}
			}
		});

		mLayoutBack.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		tvSubmit.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The comment is checked before the score, so an empty comment is reported even
				// when no star is set.
				if (TextUtils.isEmpty(etComment.getText().toString())) {
					showToast("骚年，评价两句呗~");
				} else if (mScore == 0) {
					showToast("请给教练打个分呗~");
				} else {
					addEva();
				}
			}
		});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_evaluate_coach);
		ButterKnife.bind(this);
		mActivity = this;
		Intent paramsIntent = getIntent();
		if (paramsIntent != null) {
			Bundle bundle = paramsIntent.getExtras();
			if (bundle != null) {
				// id is set only when the extras hold intent_data; otherwise it stays null.
				if (bundle.get("intent_data") != null) {
					id = paramsIntent.getStringExtra("intent_data");
				}
			}
		}
	}
}
