/*
 * Shows a coach's comments in a pull-to-refresh scroll view, 15 per page. initView reads coach_id
 * from the intent and loads page 1. It also sets pull-down to reload from page 1 and pull-up to
 * ask for the next page. Every response goes to the shared comment observer. The observer uses
 * isRefresh to decide whether the list is cleared before new items are added, and it steps the
 * page back when a load-more fails.
 */
package com.jx.activity;

import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.jx.adapter.CommentAdapter;
import com.jx.bean.CommentBean;
import com.jx.bean.CommentOuterBean;
import com.jx.bean.ResultBean;
import com.jx.http.HttpUtils;
import com.jx.utils.CommonUtil;
import com.jx.utils.LogUtil;
import com.jx.widget.ListViewForScrollView;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommentActivity extends BaseActivity {
    PullToRefreshScrollView scrollView;
    private ListViewForScrollView mListview;
    private CommentAdapter mAdapter;
    /**
     * True after a pull-down; false after a pull-up and before any pull. nitofyListView clears
     * mList only when this is true.
     */
    Boolean isRefresh = false;
    /**
     * Page number starting at 1 and sent as page. Pull-up increments it before sending and
     * pull-down resets it to 1.
     */
    int pager = 1;
    List<CommentBean> mList = new ArrayList<>();
    /**
     * Replaced in initView by the coach_id extra, which is null when the intent does not carry it.
     */
    String coachId = "";

    /**
     * Sends the page held in pager for coachId. It is called once from initView for the first
     * load, with isRefresh still false, so the results are appended to the empty list.
     */
    public void initData() {
        Map<String, Object> map = new HashMap<>();
        LogUtil.LogE(CommentActivity.class, pager + "<1-------");
        map.put("tag", CommonUtil.encode("1"));
        // The page is turned into a string before encoding; page 1 is sent as "1".
        map.put("page", CommonUtil.encode(pager + ""));// 页码
        map.put("size", CommonUtil.encode("15"));// 每页条数
        map.put("coach_id", CommonUtil.encode(coachId));// 教练编号
        subscription = new HttpUtils().getPost("", false, this).coachComment(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers
                .mainThread()).subscribe(comment);
    }

    @Override
    public void initView() {
        mListview = (ListViewForScrollView) findViewById(R.id.listview);
        mTvTitle.setText("评论");
        mLayoutBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        scrollView = (PullToRefreshScrollView) findViewById(R.id.scrollView);
        // BOTH turns on pull-down and pull-up, which map to the two callbacks set below.
        scrollView.setMode(PullToRefreshBase.Mode.BOTH);
        mAdapter = new CommentAdapter(this, mList);
        mListview.setAdapter(mAdapter);
        // coachId has to be read before initData, which puts it into the request.
        coachId = getIntent().getStringExtra("coach_id");
        initData();
        scrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                //刷新
                isRefresh = true;
                // Resetting to page 1 together with isRefresh = true makes the response replace
                // the list instead of adding to it.
                pager = 1;
                String label = DateUtils.formatDateTime(CommentActivity.this, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils
                        .FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                // 下拉刷新
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                Map<String, Object> map = new HashMap<>();
                LogUtil.LogE(CommentActivity.class, pager + "<1-------");
                map.put("tag", CommonUtil.encode("1"));
                map.put("page", CommonUtil.encode(pager + ""));// 页码
                map.put("size", CommonUtil.encode("15"));// 每页条数
                map.put("coach_id", CommonUtil.encode(coachId));// 教练编号
                subscription = new HttpUtils().getPost("", false, CommentActivity.this).coachComment(map).subscribeOn(Schedulers.io()).observeOn
                        (AndroidSchedulers.mainThread()).subscribe(comment);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                //加载
                isRefresh = false;
                // Incremented before the request. If the request fails, onError decrements it:
                // when page 3 fails, pager goes back to 2, so the next pull-up asks for 3 again.
                pager++;
                String label2 = DateUtils.formatDateTime(CommentActivity.this, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils
                        .FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                // Update the LastUpdatedLabel
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label2);
                Map<String, Object> map = new HashMap<>();
                LogUtil.LogE(CommentActivity.class, pager + "<1-------");
                map.put("tag", CommonUtil.encode("1"));
                map.put("page", CommonUtil.encode(pager + ""));// 页码
                map.put("size", CommonUtil.encode("15"));// 每页条数
                map.put("coach_id", CommonUtil.encode(coachId));// 教练编号
                subscription = new HttpUtils().getPost("", false, CommentActivity.this).coachComment(map).subscribeOn(Schedulers.io()).observeOn
                        (AndroidSchedulers.mainThread()).subscribe(comment);
            }
        });
    }

    /**
     * Shared by the initial load and both pulls. scrollView.onRefreshComplete() is called on error and on success,
     * so it runs for every response.
     */
    Observer<ResultBean<CommentOuterBean>> comment = new HttpUtils.RxObserver<ResultBean<CommentOuterBean>>() {
        @Override
        public void onError(Throwable throwable) {
            super.onError(throwable);
            // Only a failed load-more past page 1 is rolled back; a failed refresh leaves pager at
            // 1.
            if (!isRefresh && pager > 1) {
                pager--;
            }
            LogUtil.LogE(CommentActivity.class, pager + "<3-------");
            scrollView.onRefreshComplete();
        }

        @Override
        public void onSuccess(ResultBean<CommentOuterBean> resultBeanResultBean) {
            // Runs first so the pull indicator stops even when the body is null or the result code
            // is not 0.
            scrollView.onRefreshComplete();
            if (resultBeanResultBean != null) {
                if (resultBeanResultBean.resultCode == 0) {
                    List<CommentBean> list = new ArrayList<>();
                    // When data or elements is missing, the empty list is used instead, and the
                    // update below is skipped.
                    if (resultBeanResultBean.data != null && resultBeanResultBean.data.elements != null) {
                        list = resultBeanResultBean.data.elements;
                    }
                    // An empty page changes nothing. After a refresh that returns no items, the
                    // old items stay on screen, because the clear happens only inside
                    // nitofyListView.
                    if (list.size() != 0) {
                        nitofyListView(list);
                    }
                } else {
                    showToast(resultBeanResultBean.resultInfo);
                }
            }
        }
    };

    public void nitofyListView(List<CommentBean> listBeans) {
        // A refresh response replaces the shown comments and a load-more response adds to the end,
        // following the flag set by the last pull.
        if (isRefresh) {
            mList.clear();
        }
        mList.addAll(listBeans);
        mAdapter.notifyDataSetChanged();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);
    }
}
