/*
 * Shows one question passed in as JSON, lists its answers page by page and lets a signed-in user
 * post an answer or report the question. BaseActivity.setContentView calls initView, which binds
 * the views, parses the question, fills the header and requests page 1; onCreate then wires the
 * click listeners, which need those bound views. Answer pages arrive in the answerDetail observer
 * on the main thread and go into mList, the list the adapter reads. pager and refresh are shared
 * by the pull-up handler, the request builder and the observers: pull-up moves to the next page
 * and appends, while a posted answer resets to page 1 and replaces the list.
 */
package com.jx.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.jx.R;
import com.jx.adapter.AnswerDetailAdapter;
import com.jx.adapter.ImageAnswerAdapter;
import com.jx.bean.Ansewr;
import com.jx.bean.AnsewrContext;
import com.jx.bean.AnsewrContextListBean;
import com.jx.bean.ResultBean;
import com.jx.http.HttpUtils;
import com.jx.utils.CommonUtil;
import com.jx.utils.LogUtil;
import com.jx.utils.RelativeDateFormat;
import com.jx.utils.SharedPreferencesUtil;
import com.jx.widget.GridViewForScrollView;
import com.jx.widget.ListViewForScrollView;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AnswerDetailActivity extends BaseActivity implements
        View.OnClickListener
{

    @Bind(R.id.img_head)
    ImageView imageHead;
    @Bind(R.id.answer_item_name)
    TextView answerItemName;
    @Bind(R.id.answer_item_context)
    TextView answerItemContext;
    @Bind(R.id.gridview)
    GridViewForScrollView gridview;

    @Bind(R.id.show_time)
    TextView showTime;

    @Bind(R.id.show_num)
    TextView showNum;

    @Bind(R.id.pull_listview)
    ListViewForScrollView pullListview;

    @Bind(R.id.comment_add)
    TextView commentAdd;

    @Bind(R.id.edit_add)
    EditText editAdd;

    @Bind(R.id.pull_sc)
    PullToRefreshScrollView pullsc;


    @Bind(R.id._tv_right)
    TextView mTvRight;// 右边文本

    /**
     * Recreated on each initData call, always over mList, so changes made through notifyAdapter
     * show in whichever adapter is currently set.
     */
    AnswerDetailAdapter mAdapter;

    /**
     * Question parsed from the intent's "key" extra in initView; its id_ selects the question in
     * every request and answer_count drives the count label.
     */
    public Ansewr mAnswer;
    /**
     * Page number sent in the next answer request, starting at 1; raised by pull-up, reset to 1
     * after a posted answer and stepped back when a pull-up request fails.
     */
    int pager = 1;
    /**
     * When true, the next page received replaces mList instead of being appended; set by a posted
     * answer and cleared by pull-up.
     */
    boolean refresh = false;

    List<AnsewrContext> mList = new ArrayList<>();
    /**
     * Holds data.total from the last answer reply; when it equals pager, pull-up is turned off.
     */
    int bigPager = 0;

    Activity mActivity;


    /**
     * Image values of the question, taken from mAnswer.imgs, for the grid adapter.
     */
    List<String> mPicList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Through BaseActivity this also runs initView, so the views are bound before setOnClick
        // below attaches listeners to them.
        setContentView(R.layout.activity_answer_detail);
        setOnClick(this);
    }

    Observer<ResultBean<AnsewrContextListBean>> answerDetail = new HttpUtils.RxObserver<ResultBean<AnsewrContextListBean>>() {

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            // Undoes the increment made by pull-up so the same page is asked for again next time;
            // a refresh request, or page 1, is left as is. Example: pull-up moves pager from 2 to
            // 3, the request fails, and pager goes back to 2.
            if (!refresh && pager > 1) {
                pager = pager - 1;
            }
            pullsc.onRefreshComplete();
        }

        @Override
        public void onSuccess(ResultBean<AnsewrContextListBean> data) {
            if (data.resultCode == 0) {

                if (data.data != null) {
                    bigPager = data.data.total;
                    // When total equals the current page number the pull-up footer is turned off.
                    // Example: total 3 with pager 3 disables it, total 3 with pager 2 keeps it.
                    if (bigPager == pager) {
                        pullsc.onRefreshComplete();
                        pullsc.setMode(PullToRefreshBase.Mode.DISABLED);
                    }

                    // An empty or absent list still ends the refresh state, so the pull-to-refresh
                    // view does not stay in its loading state.
                    if (data.data.elements != null && data.data.elements.size() != 0) {
                        notifyAdapter(data.data.elements);

                    } else {
                        pullsc.onRefreshComplete();
                    }
                } else {
                    pullsc.onRefreshComplete();
                }
            } else {
                // A non-zero resultCode is treated like a failed request: the page step is undone
                // the same way as in onError.
                if (!refresh && pager > 1) {
                    pager = pager - 1;
                }
                pullsc.onRefreshComplete();
            }

        }
    };

    Observer<ResultBean> answerKey = new HttpUtils.RxObserver<ResultBean>() {


        @Override
        public void onSuccess(ResultBean data) {
            if (data.resultCode == 0) {
                // On success the input is cleared and the keyboard hidden, then the list is
                // reloaded from page 1 with refresh set, so notifyAdapter replaces the old entries
                // with the fresh first page.
                editAdd.setText("");
                hideInputMethod();
                refresh = true;
                pager = 1;
                initData();
                // mAnswer.answer_count is incremented first, so an answer_count of 4 shows
                // "5条回答" and a further answer shows "6条回答".
                mAnswer.answer_count += 1;
                showNum.setText(mAnswer.answer_count + "条回答");
            } else {
                pullsc.onRefreshComplete();
            }

        }
    };


    @Override
    public void setOnClick(View.OnClickListener onClickListener) {
        super.setOnClick(onClickListener);
        commentAdd.setOnClickListener(this);
        mTvRight.setOnClickListener(onClickListener);
        mLayoutBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideInputMethod();
                finish();
            }
        });
    }

    /**
     * Requests page pager with page size 15 for mAnswer's question, adding user_id only while the
     * stored login_state is true; every value goes through CommonUtil.encode. mAnswer must already
     * be set, so this runs only after initView has parsed the intent.
     */
    public void initData() {

        Map map = new HashMap<>();
        map.put("page", CommonUtil.encode(pager + ""));
        map.put("size", CommonUtil.encode("15"));
        map.put("question_id", CommonUtil.encode(mAnswer.id_+""));
        if (SharedPreferencesUtil.getInstance().getBoolean("login_state", false)) {
            map.put("user_id", CommonUtil.encode(mUserInfo.id));
        }

        // The call runs on the io scheduler and answerDetail receives the result on the main
        // thread, where it may touch views; the Subscription is kept in the base class field.
        subscription = new HttpUtils().getPost("", false, mActivity)
                .answerDetail(map)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(answerDetail);

        // A fresh adapter is set on every call, but it always wraps the same mList.
        mAdapter = new AnswerDetailAdapter(mList, this);
        pullListview.setAdapter(mAdapter);
    }

    @Override
    public void initView() {
        // Binding must happen before any of the annotated views is used below.
        ButterKnife.bind(this);
        mActivity = this;
        mTvTitle.setText("问答详情");
        mTvRight.setText("举报");
        mTvRight.setVisibility(View.VISIBLE);
        Intent intent = getIntent();
        if (intent != null) {

            // The header, the image grid and the first request all depend on the question read
            // here.
            mAnswer = new Gson().fromJson(intent.getStringExtra("key"), Ansewr.class);
            answerItemContext.setText(mAnswer.question_context);
            answerItemName.setText(mAnswer.realname_);
            showTime.setText(RelativeDateFormat.format(mAnswer.input_time));
            showNum.setText(mAnswer.answer_count + "条回答");
            com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(
                    mAnswer.head_pic,
                    imageHead, CommonUtil.headImageOptions(R.drawable.default_head));
            // Collects each image's img_ value, in order, for the grid.
            for (int i = 0; i < mAnswer.imgs.size(); i++) {
                mPicList.add(mAnswer.imgs.get(i).img_);
            }


            ImageAnswerAdapter test = new ImageAnswerAdapter(this, mPicList);
            gridview.setAdapter(test);
            initData();
        }


        // Only pulling from the end is enabled, so the list loads further pages and never
        // refreshes from the top; onPullDownToRefresh is therefore left empty.
        pullsc.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        pullsc.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                String label = DateUtils.formatDateTime(
                        mActivity, System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // Advances to the next page in append mode; if this request fails, answerDetail
                // steps pager back.
                pager = pager + 1;
                refresh = false;
                initData();
            }
        });
    }

    /**
     * Called with a non-empty page: it clears mList first only when refresh is set, adds the page,
     * updates the adapter and ends the refresh state. Example: 15 answers shown and pull-up brings
     * 15 more, giving 30; after a posted answer, the 15 of page 1 replace them.
     */
    public void notifyAdapter(List<AnsewrContext> list) {

        if (refresh) {
            mList.clear();
        }
        LogUtil.LogE(AnswerDetailActivity.class,new Gson().toJson(list));
        mList.addAll(list);
        mAdapter.notifyDataSetChanged();
        pullsc.onRefreshComplete();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Posting needs the stored login_state, and without it the login screen opens. Empty
            // input and input made only of whitespace are rejected with a toast before any request
            // is sent.
            case R.id.comment_add: {
                if (SharedPreferencesUtil.getInstance().getBoolean("login_state", false)) {
                    if (mAnswer != null) {
                        String value = editAdd.getText().toString();
                        if (!TextUtils.isEmpty(value)) {

                            // 只含空白字符的内容不允许提交
                            final String eL = "\\n*\\s*\\r*\\t*";
                            final Pattern pattern = Pattern.compile(eL);
                            final Matcher matcher = pattern.matcher(value);
                            // matches() tests the whole string, and since \s* covers spaces, tabs
                            // and line breaks, any all-whitespace value matches. Example: " \n" is
                            // refused and " a" is sent.
                            if (!matcher.matches()) {

                                Map map = new HashMap<>();
                                map.put("answer_context", CommonUtil.encode(value));
                                map.put("question_id", CommonUtil.encode(mAnswer.id_+""));
                                map.put("user_id", CommonUtil.encode(mUserInfo.id));
                                subscription = new HttpUtils().getPost("", false, mActivity)
                                        .answerKey(map)
                                        .subscribeOn(rx.schedulers.Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(answerKey);
                            } else {

                                showToast("不允许输入空白内容");
                            }

                        } else {

                            showToast("请输入回答内容");
                        }
                    }

                } else {
                    CommonUtil.openActicity(mActivity, LoginActivity.class, null);
                }

            }
            break;

            case R.id.left: {
                finish();
            }
            break;
            // Reporting the question also requires login_state; the reply goes to
            // feedbackQuestion.
            case R.id._tv_right: {

                if (SharedPreferencesUtil.getInstance().getBoolean("login_state", false)) {

                    if (mAnswer != null) {

                        Map map = new HashMap<>();
                        map.put("question_id", CommonUtil.encode(mAnswer.id_ + ""));
                        map.put("user_id", CommonUtil.encode(mUserInfo.id));
                        subscription = new HttpUtils().getPost("", false, mActivity)
                                .feedbackQuestion(map)
                                .subscribeOn(rx.schedulers.Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(feedbackQuestion);
                    }
                } else {

                    CommonUtil.openActicity(mActivity, LoginActivity.class, null);
                }
            }
            break;

        }
    }

    /**
     * Shows a toast on failure and a success toast on resultCode 0; other codes show nothing.
     */
    Observer<ResultBean> feedbackQuestion = new HttpUtils.RxObserver<ResultBean>() {

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            showToast("网络异常");
        }

        @Override
        public void onSuccess(ResultBean data) {

            LogUtil.LogE(AnswerActivity.class, new Gson().toJson(data.data));
            if (data.resultCode == 0) {
                showToast("举报成功");
            }
        }
    };

    /**
     * Hides the soft keyboard using the window token of editAdd, the field that takes the answer
     * text.
     */
    final void hideInputMethod() {
        InputMethodManager inputMethodManager = (InputMethodManager) this
                .getSystemService(Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(editAdd.getWindowToken(), 0);
    }

}
