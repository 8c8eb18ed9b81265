/*
 * Shows the signed-in user's booking records in a pull-to-refresh list, ten per page, and lets the
 * user cancel a booking or rate a coach. initView sets up the adapter and loads page 1. Pulling
 * down reloads page 1 and replaces the list; pulling up loads the next page and appends it. Every
 * load goes through initData and the appointment observer into nitofyListView. The adapter
 * callbacks store the chosen record in bookingRecordBean, which the cancel flow and
 * onActivityResult later read. needRefresh records any change so that goBack returns RESULT_OK to
 * the caller.
 */
package com.jx.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.jx.adapter.BookingRecordAdapter;
import com.jx.bean.ResultBean;
import com.jx.bean.train.BookingRecordBean;
import com.jx.bean.train.BookingRecordOuterBean;
import com.jx.http.HttpUtils;
import com.jx.http.HttpUtils.RxObserver;
import com.jx.utils.CommonUtil;
import com.jx.utils.Constans;
import com.jx.utils.ContextTools;
import com.jx.utils.LogUtil;
import com.jx.widget.ListViewForScrollView;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的预约
 *
 */
public class MyReservationActivity extends BaseActivity implements BookingRecordAdapter.BookingRecordAdapterListener{

    /**
     * Assigned in initView and used by the observers and initData, so initView must run before any
     * request is made.
     */
    MyReservationActivity mActivity;
    PullToRefreshScrollView scrollView;
    private ListViewForScrollView mListview;
    /**
     * True means the next successful load replaces mList; false means it is appended. It also
     * tells the error handler whether to roll back pager.
     */
    Boolean isRefresh = false;
    List<BookingRecordBean> mList = new ArrayList<>();
    private BookingRecordAdapter mAdapter;
    /**
     * One-based page number of the last page requested; pull-up increments it before the request
     * is sent.
     */
    int pager = 1;
    TextView tvNoData;
    /**
     * Record most recently picked in the adapter; cancelBooking, the cancel observer and
     * onActivityResult all act on it.
     */
    BookingRecordBean bookingRecordBean = null;
    /**
     * Set once a cancel succeeds or an evaluation returns OK; it makes goBack report RESULT_OK.
     */
    boolean needRefresh = false;

    /**
     * Receives every page load, whether initial, pull or after a cancel, and feeds the records to
     * nitofyListView.
     */
    Observer<ResultBean<BookingRecordOuterBean>> appointment = new RxObserver<ResultBean<BookingRecordOuterBean>>() {
        @Override
        public void onError(Throwable e) {
            super.onError(e);
            // Stops the pull indicator on failure too, otherwise the scroll view stays in its
            // refreshing state.
            scrollView.onRefreshComplete();
            // Undoes a failed pull-up increment so the same page is asked for again; e.g. pager 3
            // fails, drops to 2, and the next pull-up requests 3 again. The pager > 1 guard keeps
            // it from going below 1.
            if (!isRefresh && pager > 1)
                pager = pager - 1;
            showToast(R.string.request_Failed);
        }

        @Override
        public void onSuccess(ResultBean<BookingRecordOuterBean> resultBean) {
            scrollView.onRefreshComplete();
            if (resultBean != null) {
                LogUtil.LogE(MyReservationActivity.class,"!=0---------->"+resultBean.data);
                if (resultBean.resultCode==0){
                    // A null data or null elements list shows the empty text without touching
                    // mList. An empty list still goes to nitofyListView, which decides visibility
                    // from the total size.
                    List<BookingRecordBean> data = resultBean.data != null ? resultBean.data.elements : null;
                    if (data!=null)
                        nitofyListView(data);
                    else
                        tvNoData.setVisibility(View.VISIBLE);
                }else {
                    // A non-zero resultCode shows the server's message and leaves the list
                    // unchanged.
                    showToast(resultBean.resultInfo);
                }
            }
        }
    };

    /**
     * 1 when the booking starts within a day according to onCancelBooking, otherwise 0. It is set
     * before the confirm popup can be tapped and is sent with the cancel request.
     */
    private int is_cancel24;

    /**
     * Runs only from the popup's confirm button. It does nothing when no record has been picked,
     * and sends the id, the flag and the booking date, each passed through CommonUtil.encode.
     */
    final void cancelBooking() {
        if (bookingRecordBean != null) {
            Map<String, Object> params = new HashMap<>();
            params.put("id", CommonUtil.encode(bookingRecordBean.id));
            params.put("is_cancel24", CommonUtil.encode(""+is_cancel24));
            params.put("yyyymmdd", CommonUtil.encode(bookingRecordBean.date));
            // Runs the request on the io scheduler with a wait dialog and delivers the result on
            // the main thread to cancelAppointmentObserver.
            subscription = new HttpUtils().getPost(mActivity.getString(R.string.please_wait_requesting), true, mActivity)
                .cancelAppointment(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(cancelAppointmentObserver);
        }
    }

    Observer<ResultBean> cancelAppointmentObserver = new RxObserver<ResultBean>() {
        @Override
        public void onError(Throwable e) {
            super.onError(e);
            mActivity.showToast(R.string.request_Failed);
        }

        @Override
        public void onSuccess(ResultBean resultBean) {
            if (resultBean != null) {
                // The server message is shown whatever resultCode is; the list is reloaded only on
                // code 0.
                mActivity.showToast(resultBean.resultInfo);
                if (resultBean.resultCode==0){
                    // Both flags are set before the reload so that page 1 replaces the list and
                    // goBack later reports the change.
                    isRefresh=true;
                    needRefresh = true;
                    pager = 1;
                    initData(pager,true);
                    // Marks the static refresh flag for the record's subject: the subject-two flag
                    // when the subject equals the literal "科目二", the subject-three flag for any
                    // other value.
                    if (bookingRecordBean.subject.equals("科目二"))
                        Constans.SUBJECT_TWO_REFRESH = true;
                    else
                        Constans.SUBJECT_THREE_REFRESH = true;
                }
            }
        }
    };

    /**
     * Given to the confirm popup as its positive action.
     */
    private View.OnClickListener cancelBookingListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            cancelBooking();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_reservation);
    }
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean exit = false;
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            goBack();
            exit = true;
        } else {
            exit = super.dispatchKeyEvent(event);
        }
        return exit;
    }

    /**
     * Sets RESULT_OK with an empty Intent only when needRefresh is true; otherwise it finishes
     * without setting a result.
     */
    final void goBack() {
        if (needRefresh) {
            Intent data = new Intent();
            setResult(Activity.RESULT_OK,data);
            finish();
        } else {
            finish();
        }
    }

    /**
     * Requests one page of ten records for mActivity.mUserInfo.id. isdialog shows a loading
     * dialog; it is true for the initial and post-cancel loads and false for pull loads.
     */
    public void initData(int page,boolean isdialog) {

        Map<String,String> parmas = new HashMap<>();
        //当前页码
        parmas.put("page",CommonUtil.encode(""+page));
        //页大小
        parmas.put("size",CommonUtil.encode("10"));
        //用户ID
        parmas.put("user_id",CommonUtil.encode(mActivity.mUserInfo.id));
        subscription = new HttpUtils().getPost("", isdialog, this)
                .myAppointment(parmas)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(appointment);
    }

    @Override
    public void initView() {
        // Must come before initData below, which reads mActivity.mUserInfo.
        mActivity = this;

        mListview = (ListViewForScrollView) findViewById(R.id.mListView);
        tvNoData = (TextView) findViewById(R.id.tv_nodata);
        mTvTitle.setText("预约记录");
        mLayoutBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });

        scrollView = (PullToRefreshScrollView) findViewById(R.id.scroll_main);
        // BOTH enables pull-down, to reload, and pull-up, to load more.
        scrollView.setMode(PullToRefreshBase.Mode.BOTH);

        // The adapter shares mList, so nitofyListView only has to mutate it and call
        // notifyDataSetChanged.
        mAdapter = new BookingRecordAdapter(mList,this);
        mAdapter.setBookingRecordAdapterListener(this);
        mListview.setAdapter(mAdapter);

        pager = 1;
        initData(pager,true);

        scrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                isRefresh=true;
                pager=1;
                // Current time as an abbreviated date and time, shown as the last-updated label.
                String label = DateUtils.formatDateTime(
                        MyReservationActivity.this,
                        System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                // Update the LastUpdatedLabel
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

                initData(pager,false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Appending mode; if the request fails, the appointment observer decrements pager
                // again.
                isRefresh=false;
                pager=pager+1;
                String label = DateUtils.formatDateTime(
                        MyReservationActivity.this,
                        System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                // Update the LastUpdatedLabel
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

                initData(pager,false);
            }
        });



    }
    /**
     *
     * 通知listView更新
     */
    public void nitofyListView(List<BookingRecordBean> mData) {
        // On refresh the list is cleared before adding, otherwise the page is appended; e.g. 10
        // shown plus a page of 10 gives 20. The empty text is shown only when the combined list is
        // empty.
        if (mData!=null){
            if (isRefresh){
                mList.clear();
            }
            mList.addAll(mData);
            mAdapter.notifyDataSetChanged();
            if (mList.size() == 0)
                tvNoData.setVisibility(View.VISIBLE);
            else
                tvNoData.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reacts only to an OK result from the evaluation screen started in onEvaBooking.
        if (resultCode == RESULT_OK && requestCode == Constans.REQUEST_CODE_EVA_COACH) {
            // Finds the row whose id matches the stored record and marks it evaluated locally,
            // without reloading from the server.
            for (BookingRecordBean bean : mList) {
                if (bean.id.equals(bookingRecordBean.id)) {
                    bean.is_evaluate = "已评价";
                    mAdapter.notifyDataSetChanged();
                    needRefresh = true;
                    if (bookingRecordBean.subject.equals("科目二"))
                        Constans.SUBJECT_TWO_REFRESH = true;
                    else
                        Constans.SUBJECT_THREE_REFRESH = true;
                    // Stops at the first match, so a duplicate id is updated only once.
                    return;
                }
            }
        }
    }

    @Override
    public void onEvaBooking(BookingRecordBean bookingRecordBean) {
        this.bookingRecordBean = bookingRecordBean;
        Intent intent = new Intent(mActivity, EvaluateCoachActivity.class);
        intent.putExtra("intent_data", bookingRecordBean.id);
        startActivityForResult(intent, Constans.REQUEST_CODE_EVA_COACH);
    }

    @Override
    public void onCancelBooking(BookingRecordBean bookingRecordBean) {
        this.bookingRecordBean = bookingRecordBean;
        String ymd = bookingRecordBean.date;
        if (!TextUtils.isEmpty(bookingRecordBean.time_hhmm) && 8==bookingRecordBean.time_hhmm.length()) {
            ymd = ymd + " " + bookingRecordBean.time_hhmm.substring(0,2) + ":" + bookingRecordBean.time_hhmm.substring(2,4) + ":00";
        } else if ("上午".equals(bookingRecordBean.time))
            ymd = ymd + " 08:00:00";
        else if ("下午".equals(bookingRecordBean.time))
            ymd = ymd + " 13:00:00";
        else if ("晚上".equals(bookingRecordBean.time))
            ymd = ymd + " 19:00:00";

        // A true result sets is_cancel24 to 1 and shows the within-24-hours warning; otherwise a
        // plain confirmation is shown and the flag is 0. Both popups use cancelBookingListener.
        if (CommonUtil.isInOneDay(ymd)) {
            is_cancel24 = 1;
            ContextTools.showNormalPop(mActivity,mListview,"在培训开始前24小时内取消预约，将会在一周内无法再次预约。","确定","点错了",cancelBookingListener,true);
        } else {
            ContextTools.showNormalPop(mActivity,mListview,"确定要取消预约吗？","确定","点错了",cancelBookingListener,true);
            is_cancel24 = 0;
        }
    }
}
