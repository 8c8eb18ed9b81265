/*
 * Runs one subject tab of a driving-study screen, picked by the "key" argument, and fills it with
 * guide text, videos, paged news, answers, stage tasks and the user's training bookings from the
 * server. Each section is shown or hidden by what comes back. onCreateView inflates and caches the
 * layout and wires the listeners in initUI. Loading starts from onVisible or onResume through
 * initData, which sends five content requests, plus booking requests through initTraining. Every
 * observer updates views on the main thread. A pull-down refresh restarts at page 1 and ends its
 * animation only after all five content responses arrive. A pull-up only fetches the next news
 * page. The booking area follows the login state, the coach binding and learnDriveStage.
 * Cancelling a booking goes through a confirmation popup before the cancel request is sent.
 */
package com.jx.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.jx.R;
import com.jx.activity.AnswerActivity;
import com.jx.activity.AnswerDetailActivity;
import com.jx.activity.EvaluateCoachActivity;
import com.jx.activity.LightSpeechSimulationActivity;
import com.jx.activity.LoadUrlAct;
import com.jx.activity.LoginActivity;
import com.jx.activity.MainActivity;
import com.jx.activity.MyReservationActivity;
import com.jx.activity.StageTaskActivity;
import com.jx.activity.UploadeActivity;
import com.jx.activity.VideoActivity;
import com.jx.adapter.BookingRecordAdapter;
import com.jx.adapter.BookingRecordAdapter.BookingRecordAdapterListener;
import com.jx.adapter.NormalItemAdapter;
import com.jx.adapter.SimpleAnswerAdapter;
import com.jx.adapter.UploadAdapter;
import com.jx.applocation.AppApplication;
import com.jx.bean.Ansewr;
import com.jx.bean.AnsewrListBean;
import com.jx.bean.Learn;
import com.jx.bean.NormalItemBean;
import com.jx.bean.ResultBean;
import com.jx.bean.SubjectTrainData;
import com.jx.bean.TaskBean;
import com.jx.bean.VideoBean;
import com.jx.bean.train.BookingRecordBean;
import com.jx.bean.train.BookingRecordOuterBean;
import com.jx.http.HttpUtils;
import com.jx.utils.CommonUtil;
import com.jx.utils.ContextTools;
import com.jx.utils.Constans;
import com.jx.utils.LogUtil;
import com.jx.utils.SharedPreferencesUtil;
import com.jx.widget.GridViewForScrollView;
import com.jx.widget.ListViewForScrollView;
import com.jx.widget.StageTaskView;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observer;
import rx.Subscription;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LearnFragment extends BaseFragment implements
        BookingRecordAdapterListener {
    @Bind(R.id.offlin_download)
    TextView offlinDownload;
    @Bind(R.id.grid_video)
    GridViewForScrollView gridVideo;
    @Bind(R.id.lay_video)
    LinearLayout layVideo;
    @Bind(R.id.listview_news)
    ListViewForScrollView listviewNews;
    @Bind(R.id.lay_recommend)
    LinearLayout layRecommend;
    @Bind(R.id.refresh)
    PullToRefreshScrollView refresh;
    @Bind(R.id.lay_task)
    StageTaskView layTask;
    @Bind(R.id.lay_training_appointment)
    LinearLayout layTrainingAppointment;
    @Bind(R.id.reserve_num)
    TextView tvReserveNum;
    @Bind(R.id.train_num)
    TextView tvTrainNum;
    @Bind(R.id.lay_num)
    FrameLayout layNum;
    @Bind(R.id.reserve_msg)
    TextView reserveMsg;
    @Bind(R.id.list_training_record)
    ListViewForScrollView listTrainingRecord;
    @Bind(R.id.reserve_btn)
    TextView reserveBtn;
    @Bind(R.id.html_idea)
    TextView htmlIdea;
    @Bind(R.id.imv_close)
    TextView imvClose;
    @Bind(R.id.lay_attention)
    LinearLayout layAttention;
    @Bind(R.id.lay_light)
    LinearLayout layLight;
    @Bind(R.id.lay_speech)
    LinearLayout laySpeech;
    @Bind(R.id.layLightSpeech)
    LinearLayout layLightSpeech;
    @Bind(R.id.tv_answers)
    TextView tvAnswers;
    @Bind(R.id.list_answers)
    ListViewForScrollView listAnswers;
    @Bind(R.id.lay_answers)
    LinearLayout layAnswers;
    /**
     * Every request reassigns this field, so it only ever holds the most recently started request.
     */
    public Subscription subscription;
    List<VideoBean> mList = new ArrayList<VideoBean>();
    UploadAdapter mAdapter;
    MainActivity mActivity;
    /**
     * Counts content responses during a pull-down refresh. refreshComplete compares it with 4 and
     * resets it.
     */
    int refreshNum = 0;
    /**
     * True only while a pull-down refresh is running. The observers use it to choose between
     * counting the response and ending a pull-up at once.
     */
    Boolean isRefResh = false;
    /**
     * Current news page, starting at 1. A pull-up increments it, and a failed pull-up steps it
     * back.
     */
    int pager = 1;
    NormalItemAdapter mAdapterNews;
    List<NormalItemBean> mListNews = new ArrayList<>();
    //预约练车记录
    private List<BookingRecordBean> listBookingRecordBean = new ArrayList<BookingRecordBean>();
    private BookingRecordAdapter bookingRecordAdapter = null;
    BookingRecordBean bookingRecordBean = null;
    private int is_cancel24; //1=在培训开始前24小时内取消预约，将会在一周内无法再次预约。
    // 不是24小时内的预约 传 0
    String kemu;
    String reserveNum;
    String trainNum;
    /**
     * Set by refreshAppointmentView. When it is true, setAtapterData shows the reserve button
     * whatever the record count is.
     */
    boolean isCanBooking = false;
    /**
     * Whether the guide text is expanded. It starts collapsed to the fixed height set in initUI.
     */
    boolean isHtmlIdea = false;
    String CITY_NAME = "";
    List<Ansewr> ansewrList = new ArrayList<>();
    SimpleAnswerAdapter simpleAnswerAdapter;
    /**
     * Holds "科目二" or "科目三" only for subjects 2 and 3, and stays empty otherwise. It is sent as the
     * stage-task type and passed to StageTaskActivity.
     */
    String taskType = "";

    /**
     * Shows the stage tasks as a grid and counts the finished ones. For example, 5 tasks with 2
     * marked is_status_1 "1" give the header "阶段任务(2/5)", and those 2 use img_url_y. An empty list
     * hides the section. A non-zero resultCode leaves the section as it was.
     */
    Observer<ResultBean<List<TaskBean>>> taskObserver = new HttpUtils.RxObserver<ResultBean<List<TaskBean>>>() {

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            // During a pull-down, a failure still counts toward the five responses, so the refresh
            // animation can still end.
            if (isRefResh) {
                refreshNum++;
                refreshComplete();
            }
        }

        @Override
        public void onSuccess(ResultBean<List<TaskBean>> bean) {
            if (isRefResh) {
                refreshNum++;
                refreshComplete();
            }
            if (bean != null && bean.resultCode == 0) {
                if (bean.data != null && bean.data.size() > 0) {
                    List<NormalItemBean> list = new ArrayList<>();
                    int len = 0;
                    for (TaskBean item : bean.data) {
                        NormalItemBean result = null;
                        String imgUrl = item.img_url;
                        if (!TextUtils.isEmpty(item.is_status_1)) {
                            if (item.is_status_1.equals("1")) {
                                imgUrl = item.img_url_y;
                                len++;
                            }
                        }
                        result = new NormalItemBean(item.title_, imgUrl);
                        list.add(result);
                    }
                    layTask.getGridView().setAdapter(new NormalItemAdapter(list, mActivity, 0));
                    layTask.getTvTop().setText("阶段任务(" + len + "/" + bean.data.size() + ")");
                    layTask.setVisibility(View.VISIBLE);
                } else {
                    layTask.setVisibility(View.GONE);
                }
            }
        }
    };
    /**
     * Serves both the pull-down path, where it counts toward refreshComplete, and the pull-up
     * path, where it ends the animation directly.
     */
    Observer<ResultBean<List<NormalItemBean>>> newsServer = new HttpUtils.RxObserver<ResultBean<List<NormalItemBean>>>() {

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            if (isRefResh) {
                refreshNum++;
                refreshComplete();
            } else {
                LogUtil.LogE(LearnFragment.class, "refresh == null? " + (refresh == null));
                // Steps the page back so the next pull-up asks for the same page again. For
                // example, a failure on page 3 leaves pager at 2, and the next pull-up requests 3
                // again.
                if (pager > 1) {
                    pager--;
                }
                if (refresh != null) {
                    refresh.onRefreshComplete();
                }
            }
        }

        @Override
        public void onSuccess(ResultBean<List<NormalItemBean>> bean) {
            if (isRefResh) {
                refreshNum++;
                refreshComplete();
            } else {
                if (refresh != null) {
                    refresh.onRefreshComplete();
                }
            }
            LogUtil.LogE(LearnFragment.class, new Gson().toJson(bean));
            if (bean.resultCode == 0) {
                // Clears the list only on a pull-down or on page 1, so a pull-up appends the new
                // page to what is already shown.
                if (isRefResh || pager == 1) {
                    mListNews.clear();
                }
                if (bean.data != null && bean.data.size() > 0) {
                    mListNews.addAll(bean.data);
                    mAdapterNews.notifyDataSetChanged();
                    layRecommend.setVisibility(View.VISIBLE);
                } else if (mListNews.isEmpty()) {
                    mAdapterNews.notifyDataSetChanged();
                    layRecommend.setVisibility(View.GONE);
                }
            }
        }
    };
    /**
     * Replaces mList with the new list and builds a new adapter over it. gridVideo's click handler
     * reads mList, so the clicked position matches the grid.
     */
    Observer<ResultBean<List<VideoBean>>> videoServer = new HttpUtils.RxObserver<ResultBean<List<VideoBean>>>() {

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            judgeRefresh();
        }

        @Override
        public void onSuccess(ResultBean<List<VideoBean>> bean) {
            judgeRefresh();
            if (bean.resultCode == 0) {
                if (bean.data != null && bean.data.size() > 0) {
                    mList = bean.data;
                    mAdapter = new UploadAdapter(mActivity, mList);
                    gridVideo.setAdapter(mAdapter);
                    layVideo.setVisibility(View.VISIBLE);
                } else {
                    layVideo.setVisibility(View.GONE);
                }
            }
        }
    };
    Observer<ResultBean<List<Learn>>> learnServer = new HttpUtils.RxObserver<ResultBean<List<Learn>>>() {

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            judgeRefresh();
        }

        @Override
        public void onSuccess(ResultBean<List<Learn>> bean) {
            judgeRefresh();
            if (bean.resultCode == 0) {
                List<Learn> list = bean.data;
                if (list != null && list.size() != 0) {
                    // Picks the element at the position given by the subject number, so kemu "2"
                    // takes the element at index 2. Its content_h5 is set as plain text.
                    Learn item = list.get(Integer.parseInt(kemu));
                    htmlIdea.setText(item.content_h5);
                }
            }
        }
    };
    /**
     * Fills ansewrList in place because simpleAnswerAdapter was built over that same list object.
     * The listAnswers click handler also reads it by position.
     */
    Observer<ResultBean<AnsewrListBean>> AnsewrObserver = new HttpUtils.RxObserver<ResultBean<AnsewrListBean>>() {

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            judgeRefresh();
        }

        @Override
        public void onSuccess(ResultBean<AnsewrListBean> bean) {
            judgeRefresh();
            if (bean != null && bean.resultCode == 0) {
                if (bean.data != null && bean.data.elements != null) {
                    ansewrList.clear();
                    ansewrList.addAll(bean.data.elements);
                    simpleAnswerAdapter.notifyDataSetChanged();
                }
            }
        }
    };

    public LearnFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private View parentView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflates the layout only once and keeps it in parentView. Later calls reuse the same
        // view tree and the mActivity taken the first time.
        if (parentView == null) {
            mActivity = (MainActivity) getActivity();
            parentView = inflater.inflate(R.layout.fragment_learn, container, false);
            CITY_NAME = AppApplication.instance.getCity();
        }
        // A reused view can still be attached to its previous container, and Android allows only
        // one parent per view. It is detached here before being returned.
        ViewGroup p = (ViewGroup) parentView.getParent();
        if (p != null) {
            p.removeView(parentView);
        }
        // Binds on every call, because onDestroyView unbinds while parentView itself is kept.
        ButterKnife.bind(this, parentView);
        // getArguments must not be null here. A missing "key" leaves kemu null and taskType empty.
        kemu = getArguments().getString("key");
        if (kemu != null) {
            if (kemu.equals("2")) {
                taskType = "科目二";
            } else if (kemu.equals("3")) {
                taskType = "科目三";
            }
        }
        initUI();
        Log.e("dingzuoq", "onCreateView  LearnFragment");
        // Lets the next onVisible call do the first data load.
        isPrepared = true;
        return parentView;
    }

    /**
     * Touches only bound views, so it must run after ButterKnife.bind. It runs on every
     * onCreateView and sets the listeners and adapters again.
     */
    private void initUI() {
        layTask.getTvBottom().setText("查看详情");
        layTask.getTvBottom().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("taskType", taskType);
                // Both the "查看详情" text and any grid cell open StageTaskActivity with the same
                // taskType.
                CommonUtil.openActicity(mActivity, StageTaskActivity.class, bundle);
            }
        });
        layTask.getGridView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                bundle.putString("taskType", taskType);
                CommonUtil.openActicity(mActivity, StageTaskActivity.class, bundle);
            }
        });
        tvAnswers.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtil.openActicity(mActivity, AnswerActivity.class, null);
            }
        });
        layLight.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, LightSpeechSimulationActivity.class);
                // The boolean "key" extra separates the two entries to
                // LightSpeechSimulationActivity: true from layLight, false from laySpeech.
                intent.putExtra("key", true);
                startActivity(intent);
            }
        });
        laySpeech.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, LightSpeechSimulationActivity.class);
                intent.putExtra("key", false);
                startActivity(intent);
            }
        });

        // The light and speech section is hidden on the subject-2 tab only.
        if ("2".equals(kemu)) {
            layLightSpeech.setVisibility(View.GONE);
        }

        // Starts the guide text collapsed at 80dp. The imvClose handler switches between this
        // height and WRAP_CONTENT.
        htmlIdea.setLayoutParams(new LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, CommonUtil.dip2px(mActivity, 80)));
        offlinDownload.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtil.openActicity(mActivity, UploadeActivity.class, null);
            }
        });
        mAdapterNews = new NormalItemAdapter(mListNews, mActivity);
        listviewNews.setAdapter(mAdapterNews);
        listviewNews.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NormalItemBean bean = mListNews.get(position);
                String tmpUrl = bean.url;
                // Ignores items whose url is empty or "#". Otherwise Constans.url is appended to
                // the item's url before it is passed to LoadUrlAct.
                if (!TextUtils.isEmpty(tmpUrl) && !"#".equals(tmpUrl)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("tag", "share");
                    String title = tmpUrl + Constans.url;
                    bundle.putString("url", title);
                    CommonUtil.openActicity(mActivity, LoadUrlAct.class, bundle);
                }
            }
        });
        // BOTH enables pull-down, which reloads everything, and pull-up, which loads the next news
        // page.
        refresh.setMode(Mode.BOTH);
        refresh.setOnRefreshListener(new OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase<ScrollView> refreshView) {
                String label = DateUtils.formatDateTime(mActivity,
                        System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy()
                        .setLastUpdatedLabel(label);
                // Sets the flag and page before initData, so the five content observers count
                // toward refreshComplete and the news list is cleared.
                isRefResh = true;
                pager = 1;
                initData();
            }

            @Override
            public void onPullUpToRefresh(
                    com.handmark.pulltorefresh.library.PullToRefreshBase<ScrollView> refreshView) {
                // Clears the flag before the page increment, so newsServer appends the result and
                // ends this refresh on its own.
                isRefResh = false;
                String label = DateUtils.formatDateTime(mActivity,
                        System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy()
                        .setLastUpdatedLabel(label);
                pager++;
                initNews();
            }
        });
        imvClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isHtmlIdea) {
                    // Scrolls to the top before collapsing, so the shorter text does not leave the
                    // view scrolled past its content.
                    refresh.scrollTo(0, 0);
                    isHtmlIdea = false;
                    htmlIdea.setLayoutParams(new LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, CommonUtil.dip2px(mActivity, 80)));
                    imvClose.setText("展开");
                } else {
                    isHtmlIdea = true;
                    htmlIdea.setLayoutParams(new LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
                    imvClose.setText("收起");
                }

                Drawable drawable = mActivity.getResources().getDrawable(isHtmlIdea ? R.drawable.idea_top
                        : R.drawable.idea_down);
                // setCompoundDrawables draws using the drawable's bounds, so they are set to its
                // minimum size first.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                imvClose.setCompoundDrawables(null, null, drawable, null);
                imvClose.setCompoundDrawablePadding(10);
            }
        });
        gridVideo.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("key", mList.get(position));
                CommonUtil.openActicity(mActivity, VideoActivity.class, bundle);
            }
        });
        simpleAnswerAdapter = new SimpleAnswerAdapter(mActivity, ansewrList);
        listAnswers.setAdapter(simpleAnswerAdapter);
        listAnswers.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String json = new Gson().toJson(ansewrList.get(position));
                Bundle bundle = new Bundle();
                bundle.putString("key", json);
                CommonUtil.openActicity(mActivity, AnswerDetailActivity.class, bundle);
            }
        });
        // Keeps the grids and lists embedded in the pull-to-refresh scroll view from taking focus.
        // The view is then scrolled to the top.
        gridVideo.setFocusable(false);
        listviewNews.setFocusable(false);
        listAnswers.setFocusable(false);
        listTrainingRecord.setFocusable(false);
        refresh.scrollTo(0, 0);
    }

    /**
     * Same counting step the task and news observers do inline. It counts only during a pull-down
     * refresh.
     */
    final void judgeRefresh() {
        if (isRefResh) {
            refreshNum++;
            refreshComplete();
        }
    }

    /**
     * Requires bookingRecordBean and is_cancel24 to be set by onCancelBooking first. If no record
     * was chosen, nothing is sent.
     */
    final void cancelBooking() {
        if (bookingRecordBean != null) {
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("id", CommonUtil.encode(bookingRecordBean.id));
            params.put("is_cancel24", CommonUtil.encode("" + is_cancel24));
            params.put("yyyymmdd", CommonUtil.encode(bookingRecordBean.date));
            subscription = new HttpUtils().getPost(mActivity.getString(R.string.url_train_cancel_book), true, mActivity)
                    .cancelAppointment(params)
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(cancelAppointmentObserver);
        }
    }

    /**
     * Sends two requests with the same user and subject parameters. kemu_lianccl returns the
     * booking and training counts to kemuLiancclObserver, and myAppointmentNew returns the booking
     * records to appointment. subscription ends up holding the second one.
     */
    final void getTrainNumApi() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("user_id", CommonUtil.encode(mActivity.mUserInfo.id));
        params.put("kemu", CommonUtil.encode(kemu));
        subscription = new HttpUtils().getPost("", false, mActivity)
                .kemu_lianccl(params)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(kemuLiancclObserver);
        subscription = new HttpUtils().getPost("", false, mActivity)
                .myAppointmentNew(params)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(appointment);
    }

    Observer<ResultBean> cancelAppointmentObserver = new HttpUtils.RxObserver<ResultBean>() {
        @Override
        public void onError(Throwable e) {
            super.onError(e);
            mActivity.showToast(R.string.exception_data_alert);
        }

        @Override
        public void onSuccess(ResultBean bean) {
            // The server's resultInfo is shown as a toast whatever the resultCode is. Only a
            // result code of 0 sets the refresh flag and reloads.
            if (bean != null) {
                mActivity.showToast(bean.resultInfo);
                if (bean.resultCode == 0) {
                    // Any subject other than "科目二" sets the subject-three flag. getTrainNumApi
                    // then reloads the counts and records after the cancellation.
                    if (bookingRecordBean.subject.equals("科目二"))
                        Constans.SUBJECT_TWO_REFRESH = true;
                    else
                        Constans.SUBJECT_THREE_REFRESH = true;
                    getTrainNumApi();
                }
            }
        }
    };

    Observer<ResultBean<SubjectTrainData>> kemuLiancclObserver = new HttpUtils.RxObserver<ResultBean<SubjectTrainData>>() {

        @Override
        public void onError(Throwable e) {
            super.onError(e);
        }

        @Override
        public void onSuccess(ResultBean<SubjectTrainData> bean) {//getTrainNum
            if (bean != null && bean.resultCode == 0) {
                if (bean.data != null) {
                    reserveNum = bean.data.yuyue_cis;
                    trainNum = bean.data.lianche_cis;
                    setNum();
                }
            }
        }
    };

    /**
     * The red span starts at character 5 and covers the count, which assumes the formatted string
     * places the number at that offset. For example, reserveNum "12" colours characters 5 to 7. An
     * empty count is shown as "0", and its span is 5 to 6.
     */
    final void setNum() {
        layNum.setVisibility(View.VISIBLE);
        String reserveText = TextUtils.isEmpty(reserveNum) ? "0" : reserveNum;
        String str = String.format(getString(R.string.str_train_reserve_num), reserveText);
        SpannableStringBuilder ssb = new SpannableStringBuilder(str);
        ForegroundColorSpan redSpan = new ForegroundColorSpan(getResources().getColor(R.color.red99));
        ssb.setSpan(redSpan, 5, reserveText.length() + 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvReserveNum.setText(ssb);

        String trainText = TextUtils.isEmpty(trainNum) ? "0" : trainNum;
        String str2 = String.format(getString(R.string.str_train_train_num), trainText);
        SpannableStringBuilder ssb2 = new SpannableStringBuilder(str2);
        ForegroundColorSpan redSpan2 = new ForegroundColorSpan(getResources().getColor(R.color.red99));
        ssb2.setSpan(redSpan2, 5, trainText.length() + 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvTrainNum.setText(ssb2);
    }

    /*----------------预约练车-------------------------*/
    private void refreshAppointmentView() {
        switch (mActivity.mUserInfo.learnDriveStage) {
            case 0:
            case 1:
                layTrainingAppointment.setVisibility(View.VISIBLE);
                layNum.setVisibility(View.GONE);
                listTrainingRecord.setVisibility(View.GONE);
                reserveBtn.setOnClickListener(null);
                reserveBtn.setEnabled(false);
                reserveBtn.setText("预约练车");

                reserveBtn.setVisibility(View.VISIBLE);
                reserveMsg.setVisibility(View.VISIBLE);
                if (currentPagerIsKemu2()) {
                    reserveMsg.setText("通过科目一考试后才能进行科目二练车培训预约哦~");
                } else {
                    reserveMsg.setText("通过科目二考试后才能进行科目三练车培训预约哦~");
                }
                break;
            case 2:
                layNum.setVisibility(View.GONE);
                if (currentPagerIsKemu2()) {//科目二
                    isCanBooking = true;
                    layTrainingAppointment.setVisibility(View.VISIBLE);
                    reserveBtn.setOnClickListener(goToTrainListener);
                    reserveBtn.setEnabled(true);
                    reserveBtn.setText("预约练车");
                    reserveBtn.setVisibility(View.GONE);
                    // In stage 2 the counts and records are loaded only for the subject-2 tab.
                    // Stages 3 and 4 load them for both tabs.
                    getTrainNumApi();
                } else {//科目三
                    layTrainingAppointment.setVisibility(View.VISIBLE);
                    reserveMsg.setText("通过科目二考试后才能进行科目三练车培训预约哦~");
                    reserveBtn.setOnClickListener(null);
                    reserveBtn.setEnabled(false);
                    reserveBtn.setText("预约练车");
                    reserveBtn.setVisibility(View.VISIBLE);
                }
                break;
            case 3:
                layNum.setVisibility(View.GONE);
                if (currentPagerIsKemu2()) {//科目二
                    isCanBooking = false;
                    layTrainingAppointment.setVisibility(View.VISIBLE);
                    reserveBtn.setOnClickListener(readMoreListener);
                    reserveBtn.setEnabled(true);
                    reserveBtn.setText("查看更多");
                    reserveBtn.setVisibility(View.GONE);
                } else {//科目三
                    isCanBooking = true;
                    layTrainingAppointment.setVisibility(View.VISIBLE);
                    reserveBtn.setOnClickListener(goToTrainListener);
                    reserveBtn.setEnabled(true);
                    reserveBtn.setText("预约练车");
                    reserveBtn.setVisibility(View.GONE);
                }
                getTrainNumApi();
                break;
            case 4:
                isCanBooking = false;
                layTrainingAppointment.setVisibility(View.VISIBLE);
                layNum.setVisibility(View.VISIBLE);
                reserveBtn.setOnClickListener(readMoreListener);
                reserveBtn.setEnabled(true);
                reserveBtn.setText("查看更多");
                reserveBtn.setVisibility(View.GONE);
                getTrainNumApi();
                break;
            default:
                layTrainingAppointment.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * goToBindCoachListener and goToTrainListener both switch the main activity to tab 1. They
     * differ only in the case that installs them.
     */
    private View.OnClickListener goToLoginListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            CommonUtil.openActicity(mActivity, LoginActivity.class, null);
        }
    };

    private View.OnClickListener goToBindCoachListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mActivity.setTabHostCurrentTab(1);
        }
    };

    private View.OnClickListener goToTrainListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mActivity.setTabHostCurrentTab(1);
        }
    };

    private View.OnClickListener readMoreListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            CommonUtil.openActicity(mActivity, MyReservationActivity.class, null);
        }
    };

    private View.OnClickListener cancelBookingListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            cancelBooking();
        }
    };

    /**
     * Requires kemu to be non-null, since equals is called on it.
     */
    private boolean currentPagerIsKemu2() {
        boolean iskemu2 = kemu.equals("2");
        return iskemu2;
    }

    //显示功能引导页
    private void functionGuide() {
        // Shows the guide only while this flag is false and the stored pager index matches this
        // tab: index 2 for the subject-2 tab, index 3 for any other tab. This method only reads
        // the flag and never sets it.
        boolean firstRun = SharedPreferencesUtil.getInstance().getBoolean("key_function_guide_yuyue_before",
                false);
        if (!firstRun) {
            int pagerIndex = SharedPreferencesUtil.getInstance().getInt("key_question_fragment_pager_index",
                    0);
            if ((pagerIndex == 2 && currentPagerIsKemu2()) ||
                    (pagerIndex == 3 && !currentPagerIsKemu2())) {
                ContextTools.showFunctionGuide2(mActivity, parentView, 0);
            }
        }
    }

    /**
     * Picks one of three states from the stored login flag and the coach id. Not logged in shows
     * the login button. Logged in without a coach shows the bind-coach button. Logged in with a
     * coach hands off to refreshAppointmentView.
     */
    private void initTraining() {
        boolean islogin = SharedPreferencesUtil.getInstance().getBoolean("login_state", false);
        if (islogin) {
            if (!TextUtils.isEmpty(mActivity.mUserInfo.coachId)) {
                //绑定教练了
                refreshAppointmentView();
            } else {
                layTrainingAppointment.setVisibility(View.VISIBLE);
                layNum.setVisibility(View.GONE);
                reserveBtn.setText("绑定教练");
                reserveMsg.setText("当前未绑定教练，有教练后才能约车");
                reserveBtn.setOnClickListener(goToBindCoachListener);
                reserveBtn.setEnabled(true);
                reserveBtn.setVisibility(View.VISIBLE);
            }
        } else {
            layTrainingAppointment.setVisibility(View.VISIBLE);
            layNum.setVisibility(View.GONE);
            listTrainingRecord.setVisibility(View.GONE);
            reserveMsg.setText("预约培训前，请先登录");
            reserveBtn.setText("登录");
            reserveMsg.setVisibility(View.VISIBLE);
            reserveBtn.setOnClickListener(goToLoginListener);
            reserveBtn.setEnabled(true);
            reserveBtn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * At most the first three records are listed. The button shows when there are more than three
     * records, or whenever isCanBooking is set. A null or empty list shows "暂无培训预约".
     */
    final void setAtapterData(List<BookingRecordBean> list) {
        if (list != null && list.size() > 0) {
            listBookingRecordBean.clear();
            if (list.size()>3){
                reserveBtn.setVisibility(View.VISIBLE);
            }else {
                reserveBtn.setVisibility(View.GONE);
            }
            // Copies only the first three records, so a list of 5 shows 3 rows plus the visible
            // button.
            for (int i = 0; i < list.size(); i++) {
                if (i < 3) {
                    listBookingRecordBean.add(list.get(i));
                }
            }
            reserveMsg.setVisibility(View.GONE);
            listTrainingRecord.setVisibility(View.VISIBLE);
            // A new adapter is built on each update and reports evaluate and cancel taps back to
            // this fragment.
            bookingRecordAdapter = new BookingRecordAdapter(listBookingRecordBean, getActivity());
            bookingRecordAdapter.setBookingRecordAdapterListener(this);
            listTrainingRecord.setAdapter(bookingRecordAdapter);
        } else {
            listTrainingRecord.setVisibility(View.GONE);
            reserveMsg.setVisibility(View.VISIBLE);
            reserveMsg.setText("暂无培训预约");
            reserveBtn.setVisibility(View.GONE);
        }
        if (isCanBooking){
            reserveBtn.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Hands the elements to setAtapterData, which also handles a null or empty list. bean.data
     * itself must be present when resultCode is 0.
     */
    Observer<ResultBean<BookingRecordOuterBean>> appointment = new HttpUtils.RxObserver<ResultBean<BookingRecordOuterBean>>() {

        @Override
        public void onError(Throwable e) {
            super.onError(e);
        }

        @Override
        public void onSuccess(ResultBean<BookingRecordOuterBean> bean) {
            if (bean != null && bean.resultCode == 0) {
                setAtapterData(bean.data.elements);
            }
        }
    };


    /**
     * Opens the evaluation screen with the record id. onActivityResult only passes the result to
     * the superclass.
     */
    @Override
    public void onEvaBooking(BookingRecordBean bookingRecordBean) {
        Intent it = new Intent(mActivity, EvaluateCoachActivity.class);
        it.putExtra("intent_data", bookingRecordBean.id);
        startActivityForResult(it, Constans.REQUEST_CODE_EVA_COACH);
    }

    /**
     * Keeps the chosen record for cancelBooking and builds its start time as the date plus a clock
     * time. An 8-character time_hhmm uses its first four digits, so "09301130" gives " 09:30:00".
     * Otherwise 上午, 下午 and 晚上 map to 08:00, 13:00 and 19:00. Any other value leaves only the date.
     */
    @Override
    public void onCancelBooking(BookingRecordBean bookingRecordBean) {

        this.bookingRecordBean = bookingRecordBean;
        String orderTime = bookingRecordBean.date;
        if (!TextUtils.isEmpty(bookingRecordBean.time_hhmm)&&bookingRecordBean.time_hhmm.length()==8){
            orderTime +=" "+bookingRecordBean.time_hhmm.substring(0,2)+ ":" +bookingRecordBean.time_hhmm.substring(2,4)+":00";
        }else {
            if ("上午".equals(bookingRecordBean.time)) {
                orderTime += " 08:00:00";
            } else if ("下午".equals(bookingRecordBean.time)) {
                orderTime += " 13:00:00";
            } else if ("晚上".equals(bookingRecordBean.time)) {
                orderTime += " 19:00:00";
            }
        }

        // A start within one day sets is_cancel24 to 1 and shows the one-week warning. Otherwise
        // the flag is 0 and a plain confirmation is shown. Both popups take cancelBookingListener,
        // which runs cancelBooking.
        if (CommonUtil.isInOneDay(orderTime)) {
            is_cancel24 = 1;
            ContextTools.showNormalPop(mActivity, listviewNews, "在培训开始前24小时内取消预约，将会在一周内无法再次预约。", "确定", "点错了", cancelBookingListener, true);
        } else {
            ContextTools.showNormalPop(mActivity, listviewNews, "确定要取消预约吗？", "确定", "点错了", cancelBookingListener, true);
            is_cancel24 = 0;
        }
    }

    /**
     * Reloads everything without the pull-down counting, because isRefResh is false.
     */
    public void refresh() {
        isRefResh = false;
        pager = 1;
        initData();
    }

    /**
     * Ends the refresh animation only after the fifth counted response. With the learn, video,
     * news, answer and task responses, refreshNum goes from 1 to 5, and the fifth passes the check
     * and resets the counter to 0.
     */
    public void refreshComplete() {
        if (refreshNum > 4) {
            refreshNum = 0;
            if (refresh != null) {
                refresh.onRefreshComplete();
            }
        }
    }

    /**
     * Sends the learn, video, news, answer and task requests. The task request adds user_id only
     * when the stored login flag is set. Each response goes to its own observer, so they may
     * arrive in any order.
     */
    public void initData() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("city", CommonUtil.encode(AppApplication.instance.getCity()));
        params.put("learn_drive_stage", CommonUtil.encode(kemu));
        subscription = new HttpUtils().getPost("", false, mActivity).learnList(params)
                .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(learnServer);
        params = new HashMap<String, Object>();
        params.put("city", CommonUtil.encode(AppApplication.instance.getCity()));
        params.put("kemu", CommonUtil.encode(kemu));
        subscription = new HttpUtils().getPost("", false, mActivity).video(params)
                .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(videoServer);
        initNews();
        initTraining();
        params = new HashMap<String, Object>();
        params.put("page", CommonUtil.encode("1"));
        params.put("size", CommonUtil.encode("3"));
        subscription = new HttpUtils().getPost("", false, mActivity).answerList2(params).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(AnsewrObserver);

        params = new HashMap<String, Object>();
        if (SharedPreferencesUtil.getInstance().getBoolean("login_state", false))
            params.put("user_id", CommonUtil.encode(mActivity.mUserInfo.id));
        params.put("type", CommonUtil.encode(taskType));
        subscription = new HttpUtils().getPost("", false, mActivity).getTaskListMyself(params)
                .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(taskObserver);
    }

    /**
     * Asks for five news items on the current page. The type is set only for subjects "1" to "4",
     * so other values send no type.
     */
    public void initNews() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("page", CommonUtil.encode("" + pager));
        params.put("size", CommonUtil.encode("5"));
        if ("1".equals(kemu)) {
            params.put("type", CommonUtil.encode("科目一"));
        } else if ("2".equals(kemu)) {
            params.put("type", CommonUtil.encode("科目二"));
        } else if ("3".equals(kemu)) {
            params.put("type", CommonUtil.encode("科目三"));
        } else if ("4".equals(kemu)) {
            params.put("type", CommonUtil.encode("科目四"));
        }
        subscription = new HttpUtils().getPost("", false, mActivity).news(params)
                .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(newsServer);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Only the bindings are released. parentView is kept and bound again on the next onCreateView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
    
    
    /*懒加载*/
    @Override
    protected void onVisible() {
    	Log.e("dingzuoq", "onVisible    isPrepared = "+isPrepared);
        if (isPrepared) {
            isPrepared = false;
            initTraining();
            pager = 1;
            isRefResh = false;
            initData();
            if(mActivity.mUserInfo != null){
            	if(mActivity.mUserInfo.learnDriveStage == 2 || mActivity.mUserInfo.learnDriveStage == 3) {
            		functionGuide();
            	}
            }
        }
    }

	@Override
	public void onResume() {
		super.onResume();
		Log.e("dingzuoq", "onResume   onVisible = "+isVisible);
		if(isVisible) {
			isPrepared = false;
			initTraining();
			pager = 1;
			isRefResh = false;
			initData();
			if(mActivity.mUserInfo != null){
				if(mActivity.mUserInfo.learnDriveStage == 2 || mActivity.mUserInfo.learnDriveStage == 3) {
					functionGuide();
				}
			}
		}
	}
}
