/*
 * Shows the question list in pages of 15, with pull-down refresh and pull-up loading, and opens
 * the question form for logged-in users. initData requests the current page through an Rx call on
 * the io scheduler, and one observer handles the result on the main thread. The observer records
 * the total, updates the header count, turns off pull-up once page times 15 reaches the total, and
 * passes non-empty pages to initRefreshNotifyListView. The pull callbacks and the observer share
 * pager, bigPager and isRefresh to decide what to load and what to undo on error.
 */
package com.jx.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jx.adapter.AnswerAdapter;
import com.jx.bean.Ansewr;
import com.jx.bean.AnsewrListBean;
import com.jx.bean.ResultBean;
import com.jx.http.HttpUtils;
import com.jx.utils.CommonUtil;
import com.jx.utils.SharedPreferencesUtil;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AnswerActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.btn_answer)
    RelativeLayout btnAnswer;
    @Bind(R.id.pull_listview)
    PullToRefreshListView pullListview;
    public ListView mListView;
    Activity mActivity;
    TextView tvAnswerNum;
    AnswerAdapter adapter;
    /**
     * 1-based page of the latest request; moved before each request and rolled back when a
     * load-more fails.
     */
    int pager = 1;
    private List<Ansewr> mList = new ArrayList<Ansewr>();
    /**
     * Total reported by the server, 0 until the first success; compared with pager * 15 to detect
     * the last page.
     */
    int bigPager = 0;
    /**
     * True for pull-down and false for load-more; only load-more failures roll pager back.
     */
    boolean isRefresh = false;

    /**
     * Creates tvAnswerNum, which onSuccess writes to, so it has to run before any result arrives.
     */
    public void addhead() {
        View layout = LayoutInflater.from(mActivity).inflate(R.layout.layout_answer_head, null);
        tvAnswerNum = (TextView) layout.findViewById(R.id.tv_answer_num);
        mListView.addHeaderView(layout);
    }

    public void initData() {
        Map map = new HashMap<>();
        map.put("page", CommonUtil.encode(pager + ""));
        map.put("size", CommonUtil.encode("15"));
        // Whether this is page 1 is passed to getPost together with the activity.
        final boolean isFirst_Page = pager == 1;
        subscription = new HttpUtils().getPost("", isFirst_Page, mActivity)
                .answerList2(map)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(AnsewrObserver);
    }

    Observer<ResultBean<AnsewrListBean>> AnsewrObserver = new HttpUtils.RxObserver<ResultBean<AnsewrListBean>>() {
        @Override
        public void onError(Throwable e) {
            super.onError(e);
            // Undoes the increment made by load-more so the next pull-up asks for the same page
            // again; for example, a failure on page 3 leaves pager at 2.
            if (!isRefresh && pager > 1) {
                pager--;
            }
            pullListview.onRefreshComplete();
        }

        @Override
        public void onSuccess(ResultBean<AnsewrListBean> data) {
            if (data != null) {

                if (data.resultCode == 0) {
                    if (data.data != null) {
                        bigPager = data.data.total;
                        tvAnswerNum.setText(bigPager + "条问题");
                        // Last page reached. With a total of 40, page 3 gives 45 >= 40, so only
                        // pull-down stays enabled, and beyond page 1 a toast says there is nothing
                        // more.
                        if (pager * 15 >= bigPager) {
                            pullListview.onRefreshComplete();
                            if (pager != 1) showToast("暂无更多回复");
                            pullListview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        }
                        // An empty or missing element list still ends the spinner.
                        if (data.data.elements != null && data.data.elements.size() != 0) {
                            initRefreshNotifyListView(data.data.elements);
                        } else {
                            pullListview.onRefreshComplete();
                        }
                    }
                } else {
                    pullListview.onRefreshComplete();
                }
            }
        }
    };

    public void initRefreshNotifyListView(List<Ansewr> data) {
        // Page 1 restores both pull directions and replaces the list; later pages append. When a
        // first page is also the last, this re-enables pull-up, and the guard in onPullUpToRefresh
        // then answers it without a request.
        if (pager == 1) {
            pullListview.setMode(PullToRefreshBase.Mode.BOTH);
            mList.clear();
        }
        mList.addAll(data);
        adapter.notifyDataSetChanged();
        pullListview.onRefreshComplete();
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        mActivity = this;

        mTvTitle.setText("学车问答");
        mListView = pullListview.getRefreshableView();
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


            }
        });
        pullListview.setMode(PullToRefreshBase.Mode.BOTH);
        pullListview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
                String label = DateUtils.formatDateTime(mActivity,
                        System.currentTimeMillis(), DateUtils.FORMAT_ABBREV_ALL
                                | DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE);
                pullToRefreshBase.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // Pull-down always restarts at page 1, so its result replaces the list.
                pager = 1;
                isRefresh = true;
                initData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
                // Already at the end, for example a total of 30 with pager 2 gives 30 >= 30. No
                // request is sent and the spinner is closed after 200 ms.
                if (pager * 15 >= bigPager) {
                    pullListview.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            pullListview.onRefreshComplete();
                        }
                    }, 200);
                } else {
                    String label = DateUtils.formatDateTime(mActivity,
                            System.currentTimeMillis(), DateUtils.FORMAT_ABBREV_ALL
                                    | DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE);
                    pullToRefreshBase.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                    pager++;
                    isRefresh = false;
                    initData();
                }
            }
        });
        // The header is added before setAdapter. The first load starts before the adapter exists,
        // but its result comes back through the main thread's queue after initView returns, so
        // adapter is set by then.
        addhead();
        initData();
        adapter = new AnswerAdapter(mActivity, mList);
        mListView.setAdapter(adapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 0:
                switch (resultCode) {
                    // Result code 1 is what AddAnswerActivity returns after a saved question; the
                    // list reloads from the first page.
                    case 1:
                        pager = 1;
                        initData();
                        break;
                }
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_answer:
                if (SharedPreferencesUtil.getInstance().getBoolean("login_state", false)) {
                    // Request code 0 pairs with the reload in onActivityResult.
                    startActivityForResult(new Intent(mActivity, AddAnswerActivity.class), 0);
                } else {
                    CommonUtil.openActicity(mActivity, LoginActivity.class, null);
                }
                break;
            case R.id.left:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_answer);
        setOnClick(this);
    }

    @Override
    public void setOnClick(View.OnClickListener onClickListener) {
        super.setOnClick(onClickListener);
        btnAnswer.setOnClickListener(this);
    }
}
