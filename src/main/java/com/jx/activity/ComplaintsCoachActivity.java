/*
 * Lets the user send a complaint about their coach and, once it is accepted, replaces the input
 * area with a prompt message. initView binds the views, fills the prompt with the app name, and
 * sets up the back and submit buttons. Submit rejects empty text and otherwise calls complaints().
 * On result code 0 its observer hides the input layout and shows the prompt layout. The coach and
 * user ids come from the inherited mUserInfo, not from the intent.
 */
package com.jx.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jx.bean.ResultBean;
import com.jx.http.HttpUtils;
import com.jx.utils.CommonUtil;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * 投诉评论
 */

public class ComplaintsCoachActivity extends BaseActivity {
    @Bind(R.id.lay_input)
    LinearLayout layInput;
    @Bind(R.id.layPrompt)
    LinearLayout layPrompt;
    @Bind(R.id.et_comment)
    EditText etComment;
    @Bind(R.id.tv_submit)
    TextView tvSubmit;
    @Bind(R.id.tv_prompt)
    TextView tvPrompt;
    /**
     * Set in onCreate to this activity and passed to getPost in complaints().
     */
    private ComplaintsCoachActivity mActivity;

    /**
     * Only the complaint text is a parameter; coach_id and user_id are read from mUserInfo at the
     * moment of sending.
     */
    final void complaints(String content) {
        Map<String, Object> map = new HashMap<>();
        map.put("comment", CommonUtil.encode(content));
        map.put("coach_id", CommonUtil.encode(mUserInfo.coachId)); // 教练编号
        map.put("user_id", CommonUtil.encode(mUserInfo.id));//用户编号
        subscription = new HttpUtils().getPost(getString(R.string.url_jx), true, mActivity).addCoachComplain(map).subscribeOn(Schedulers.io()).observeOn
                (AndroidSchedulers.mainThread()).subscribe(observer);
    }

    Observer<ResultBean> observer = new HttpUtils.RxObserver<ResultBean>() {
        @Override
        public void onError(Throwable throwable) {
            super.onError(throwable);
            showToast(R.string.error_net);
        }

        @Override
        public void onSuccess(ResultBean resultBean) {
            if (resultBean != null) {
                if (resultBean.resultCode == 0) {
                    // INVISIBLE hides the input layout but keeps its space in the layout, while
                    // the prompt layout is made visible.
                    layInput.setVisibility(View.INVISIBLE);
                    layPrompt.setVisibility(View.VISIBLE);
                } else {
                    showToast(resultBean.resultInfo);
                }
            }
        }
    };

    @Override
    public void initView() {
        ButterKnife.bind(this);
        mTvTitle.setText("投诉");
        // The app name fills the format placeholder in the complaint prompt string.
        tvPrompt.setText(String.format(getString(R.string.complaints_coach_prompt), getString(R.string.app_name)));
        mLayoutBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String comment = etComment.getText().toString();
                // isEmpty rejects only empty text; text made only of spaces is still sent.
                if (TextUtils.isEmpty(comment)) {
                    showToast("请输入投诉内容");
                } else {
                    complaints(comment);
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complaints_coach);
        mActivity = this;
    }

}
