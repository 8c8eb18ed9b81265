/*
 * Shows a salesperson's referral summary and a paged list of referred students. initView fills
 * four counters from a RecommendedResultBean passed as JSON in the "key" intent extra, showing
 * zeros when it is absent. It then attaches SaleListAdapter to mList and loads page 1. Pull-down
 * resets pager to 1, and pull-up asks for the next page unless the last response says all rows are
 * loaded. getData sends pager with a fixed page size of 10; the observer replaces or appends rows
 * in mList and keeps the latest response in saleListBean for the next paging decision.
 */
package com.jx.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jx.adapter.SaleListAdapter;
import com.jx.bean.RecommendedResultBean;
import com.jx.bean.ResultBean;
import com.jx.bean.SaleBean;
import com.jx.bean.SaleListBean;
import com.jx.http.HttpUtils;
import com.jx.utils.CommonUtil;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 营销员明细
 */

public class SaleDetailActivity extends BaseActivity {


    SaleDetailActivity mActivity;

    PullToRefreshListView mPulltoRefreshListView;

    /**
     * Page number sent by getData; it is set to 1 on pull-down and to the last returned pageNo
     * plus one on pull-up.
     */
    int pager = 1;
    SaleListAdapter saleListAdapter;
    /**
     * Backing list shared with saleListAdapter; the observer changes it in place and then notifies
     * the adapter.
     */
    List<SaleBean> mList = new ArrayList<>();
    /**
     * Page metadata from the last reply, null until the first successful response; pull-up uses it
     * to decide whether more rows exist.
     */
    SaleListBean saleListBean;


    @Override
    public void initView() {
        mActivity = this;
        mTvTitle.setText("推荐明细");
        mLayoutBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        mTvGroom = (TextView) findViewById(R.id.tv_1);//推荐学员
        mTvSuccessStu = (TextView) findViewById(R.id.tv_2);//成功报名
        mTvNoPay = (TextView) findViewById(R.id.tv_3);//待结算
        mTvPay = (TextView) findViewById(R.id.tv_4);//已结算


        mPulltoRefreshListView = (PullToRefreshListView) findViewById(R.id.list_view);
        // BOTH enables pull-down refresh and pull-up load-more on the same list.
        mPulltoRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        mPulltoRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pager = 1;
                getData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                if (saleListBean != null) {
                    // All rows are loaded once pageNo*pageSize reaches total. With pageNo 2,
                    // pageSize 10 and total 20, 20 >= 20, so no request is made. With total 25,
                    // pager becomes 3 and the next page is fetched.
                    if (saleListBean.pageNo * saleListBean.pageSize
                            >= saleListBean.total) {
                        // No request will end this pull, so the indicator is closed here after a
                        // 200 ms delay.
                        mPulltoRefreshListView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mPulltoRefreshListView.onRefreshComplete();
                            }
                        }, 200);
                    } else {
                        pager = saleListBean.pageNo + 1;
                        getData();
                    }
                } else {
                    // Before any reply has arrived there is no page to continue from, so the pull
                    // is simply ended.
                    mPulltoRefreshListView.onRefreshComplete();
                }
            }
        });


        Intent intent = getIntent();
        if (intent != null && !TextUtils.isEmpty(intent.getStringExtra("key"))) {
            // The extra is parsed as JSON; each counter is wrapped in a font tag so Html.fromHtml
            // shows the value coloured on a second line.
            recommendedResultBean = gson.fromJson(intent.getStringExtra("key"), RecommendedResultBean.class);

            String html = "推荐学员<br>(<font color='#00bcd4' >" + recommendedResultBean.sum_num + "</font>)";
            mTvGroom.setText(Html.fromHtml(html));

            html = "成功报名<br>(<font color='#00bcd4' >" + recommendedResultBean.succ_num + "</font>)";
            mTvSuccessStu.setText(Html.fromHtml(html));

            html = "待结算<br>(<font color='#00bcd4' >" + recommendedResultBean.commision + "</font>)";
            mTvNoPay.setText(Html.fromHtml(html));

            html = "已结算<br>(<font color='#00bcd4' >" + recommendedResultBean.y_commision + "</font>)";
            mTvPay.setText(Html.fromHtml(html));
        } else {
            // Without the extra, every counter shows 0.
            mTvGroom.setText(Html.fromHtml("推荐学员<br>(<font color='#00bcd4' >0</font>)"));
            mTvSuccessStu.setText(Html.fromHtml("成功报名<br>(<font color='#00bcd4' >0</font>)"));
            mTvNoPay.setText(Html.fromHtml("待结算<br>(<font color='#00bcd4' >0</font>)"));
            mTvPay.setText(Html.fromHtml("已结算<br>(<font color='#00bcd4' >0</font>)"));
        }

        // The adapter holds mList itself, so later addAll calls on mList reach the list view.
        saleListAdapter = new SaleListAdapter(mList,mActivity);
        mPulltoRefreshListView.setAdapter(saleListAdapter);


        getData();
    }

    private RecommendedResultBean recommendedResultBean = null;

    private TextView mTvGroom;
    private TextView mTvSuccessStu;
    private TextView mTvNoPay;
    private TextView mTvPay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sale_recom_layout);

    }

    /**
     * Posts user_phone, page and size, each run through CommonUtil.encode, and hands the reply to
     * observer on the main thread.
     */
    final void getData() {
        Map<String, Object> params = new HashMap<>();
        params.put("user_phone", CommonUtil.encode(mUserInfo.phone));
        params.put("page", CommonUtil.encode("" + pager));
        params.put("size", CommonUtil.encode("10"));

        subscription = new HttpUtils().getPost("", false, this)
                .saleStuDetail(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    Observer<ResultBean<SaleListBean>> observer = new HttpUtils.RxObserver<ResultBean<SaleListBean>>() {
        @Override
        public void onCompleted() {
            // Ends the pull indicator when the request stream completes, whichever pull direction
            // started it.
            super.onCompleted();
            mPulltoRefreshListView.onRefreshComplete();
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
        }

        @Override
        public void onSuccess(ResultBean<SaleListBean> resultBean) {
            if (resultBean != null) {
                if (resultBean.resultCode == 0) {
                    saleListBean = resultBean.data;
                    // If elements is null the rows and adapter stay unchanged, although
                    // saleListBean has already been replaced.
                    if (saleListBean.elements != null) {

                        // A reply for page 1 or lower replaces the rows, so a pull-down refresh
                        // does not duplicate them; later pages are appended.
                        if(saleListBean.pageNo <= 1){
                            mList.clear();
                        }
                        mList.addAll(saleListBean.elements);
                        saleListAdapter.notifyDataSetChanged();
                    }
                } else {
                    CommonUtil.showToast(mActivity, resultBean.resultInfo);
                }

            }
        }
    };


}
