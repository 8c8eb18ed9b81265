/*
 * Shows a coach's profile and up to five of that coach's comments. onCreate tries to read a coach
 * from the "intent_data" extra as JSON. If that yields a coach, the coach is shown at once with a
 * binding button. If not, a complaint action appears and the current user's coach is fetched from
 * the server. Both paths end in setCoachData, which fills the views and then requests the first
 * page of comments. The comment observer either fills the list or shows the no-comment notice.
 */
package com.jx.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.jx.adapter.CommentAdapter;
import com.jx.bean.CoachInfo;
import com.jx.bean.CommentBean;
import com.jx.bean.CommentOuterBean;
import com.jx.bean.ResultBean;
import com.jx.http.HttpUtils;
import com.jx.utils.CommonUtil;
import com.jx.utils.LogUtil;
import com.jx.widget.CustomRatingBar;
import com.nostra13.universalimageloader.core.ImageLoader;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 教练详情
 */

public class MyCoachActivity extends BaseActivity {

    @Bind(R.id.stu_num)
    TextView stuNum;
    @Bind(R.id.stu_pass)
    TextView stuPass;
    @Bind(R.id.stu_pass3)
    TextView stuPass3;
    @Bind(R.id.coach_head)
    ImageView coachHead;
    @Bind(R.id.caoch_name)
    TextView caochName;
    @Bind(R.id.caoch_age)
    TextView caochAge;
    @Bind(R.id.v_star_level)
    CustomRatingBar vStarLevel;
    @Bind(R.id.tv_branch)
    TextView tvBranch;
    @Bind(R.id.tv_phone)
    TextView tvPhone;
    @Bind(R.id.school_address)
    TextView schoolAddress;
    @Bind(R.id.car_type)
    TextView carType;
    @Bind(R.id.car_num)
    TextView carNum;
    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.see_all)
    TextView seeAll;
    @Bind(R.id.tv_binding_coach)
    TextView tvBindingCoach;
    @Bind(R.id.tv_no_comment)
    TextView tvNoComment;
    /**
     * Comes either from the intent or from the server reply. While it is null, the see-all click
     * does nothing and setCoachData skips all work.
     */
    CoachInfo mCoachInfo = null;
    /**
     * Raw JSON text from the "intent_data" extra. It is set only when that extra is present.
     */
    private String originValue = null;

    @Override
    public void initView() {
        // Must run before any bound field is used, because every view field is null until this
        // call.
        ButterKnife.bind(this);
        mTvTitle.setText("我的教练");
        // Stays hidden until a comment reply holds more than four entries.
        seeAll.setVisibility(View.GONE);
        seeAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before a coach is loaded there is no id to pass to the comment screen, so the
                // click is ignored.
                if (null != mCoachInfo) {
                    Bundle bundle = new Bundle();
                    bundle.putString("coach_id", mCoachInfo.id);
                    CommonUtil.openActicity(MyCoachActivity.this, CommentActivity.class, bundle);
                }
            }
        });

        mLayoutBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        tvBindingCoach.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showToast("暂未开通此功能");
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_coach);
        Intent intent = getIntent();
        if (null != intent) {
            Bundle bundle = intent.getExtras();
            if (null != bundle) {
                // Checks that the extra exists before reading it as a string. Malformed JSON in it
                // would make fromJson throw.
                if (null != bundle.get("intent_data"))
                    originValue = intent.getStringExtra("intent_data");
                if (null != originValue)
                    mCoachInfo = gson.fromJson(originValue, CoachInfo.class);
            }
        }
        // No coach was passed in, so the screen shows the user's own coach. It offers a complaint
        // action and loads the coach from the server.
        if (mCoachInfo == null) {
            mTvRightTitle.setVisibility(View.VISIBLE);
            mTvRightTitle.setText("投诉");
            mTvRightTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CommonUtil.openActicity(MyCoachActivity.this, ComplaintsCoachActivity.class, null);
                }
            });
            getCoachInfo();
        } else {
            // A coach was passed in, so the screen shows it right away under the generic title and
            // displays the binding button.
            tvBindingCoach.setVisibility(View.VISIBLE);
            mTvTitle.setText("教练");
            setCoachData();
        }

    }


    private void getCoachInfo() {
        // When there is no user info, an empty id is sent.
        String id = mUserInfo != null ? mUserInfo.id : "";
        // The request runs on the io scheduler, and the observer runs on the main thread because
        // it updates views. getComment later overwrites the same subscription field.
        subscription = new HttpUtils().getPost("", true, this)
                .requestCoachInfo(CommonUtil.encode(id))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(coachInfoServer);

    }


    /**
     * 获取教练信息
     */
    Observer<ResultBean<CoachInfo>> coachInfoServer = new HttpUtils.RxObserver<ResultBean<CoachInfo>>() {
        @Override
        public void onSuccess(ResultBean<CoachInfo> bean) {
            // Only result code 0 counts as success. Any other code leaves the views empty and no
            // comments are requested.
            if (bean.resultCode == 0) {
                mCoachInfo = bean.data;
                LogUtil.LogE(MyCoachActivity.class, "教练---------->" + new Gson().toJson(bean.data));
                setCoachData();
            }

        }
    };

    /**
     * 获取评论数据
     */
    Observer<ResultBean<CommentOuterBean>> comment = new HttpUtils.RxObserver<ResultBean<CommentOuterBean>>() {
        @Override
        public void onSuccess(ResultBean<CommentOuterBean> comment) {
            // If the reply has no data or no elements, the list stays empty, so the no-comment
            // notice appears and no adapter is set.
            if (comment != null && comment.resultCode == 0) {
                List<CommentBean> list = new ArrayList<>();
                if (comment.data != null && comment.data.elements != null)
                    list = comment.data.elements;
                if (list.size() == 0) {
                    tvNoComment.setVisibility(View.VISIBLE);
                } else {
                    CommentAdapter commentAdapter = new CommentAdapter(MyCoachActivity.this, list);
                    listView.setAdapter(commentAdapter);
                }
                // The request asks for at most 5 comments, so a size above four means a full page
                // came back. For example, 5 comments shows see-all, and 4 comments keeps it
                // hidden.
                if (list.size() > 4) {
                    seeAll.setVisibility(View.VISIBLE);
                }
            }
        }
    };

    private void getComment(String coach_id) {
        // Every parameter is passed through CommonUtil.encode. The request asks for the first page
        // with five items.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("tag", CommonUtil.encode("1"));
        map.put("page", CommonUtil.encode("1"));
        map.put("size", CommonUtil.encode("5"));
        map.put("coach_id", CommonUtil.encode(coach_id));
        subscription = new HttpUtils().getPost("", false, this).coachComment(map)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(comment);
    }

    final void setCoachData() {
        if (mCoachInfo != null) {
            ImageLoader.getInstance().displayImage(mCoachInfo.headPic, coachHead, CommonUtil.headImageOptions(R.drawable.default_head));
            // An empty teaching age shows as 0, which gives "教龄:  0年".
            caochAge.setText("教龄:  " + (TextUtils.isEmpty(mCoachInfo.teachage) ? 0 : mCoachInfo.teachage) + "年");
            caochName.setText(mCoachInfo.coachName);
            if (!TextUtils.isEmpty(mCoachInfo.commentScore)) {
                // The text rounds to one decimal place, while the rating bar gets the unrounded
                // value. For example, "4.36" parses to 4.36f, the text shows "4.4" and the bar is
                // set to 4.36. A non-numeric score string would make parseFloat throw.
                DecimalFormat df = new DecimalFormat("#.#");
                float commentScore = Float.parseFloat(mCoachInfo.commentScore);
                tvBranch.setText("" + df.format(commentScore));
                vStarLevel.setRating(commentScore);
            } else {
                tvBranch.setText("0");
                vStarLevel.setRating(0f);
            }
            tvPhone.setText(mCoachInfo.coachPhone);
            schoolAddress.setText(mCoachInfo.train_addr);
            carType.setText(mCoachInfo.carBrand);
            carNum.setText(mCoachInfo.carId);
            stuNum.setText(mCoachInfo.onxl_student);
            stuPass.setText(mCoachInfo.kemu2);
            stuPass3.setText(mCoachInfo.kemu3);
            // Comments are requested only here, after the coach is shown, because the request
            // needs the coach's id.
            getComment(mCoachInfo.id);
        }

    }

}
