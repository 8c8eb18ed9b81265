/*
 * Drives the theory-test tab for one subject, chosen by the "key" argument ("1" or "4"), inside a
 * MainActivity. The view is inflated once and reused. setText fills local progress from
 * SharedPreferences and the database, and initData starts four network requests (study tips, news,
 * answers, stage tasks) whose observers update the shared lists and views on the main thread. A
 * pull-down reloads all four and counts their replies through refreshNum before stopping the
 * spinner, while a pull-up pages the news list through pager. Taps open practice, exam and detail
 * activities with classType under "kemu", and the pass-subject-one button posts to the server and
 * updates the cached user.
 */
package com.jx.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.jx.R;
import com.jx.activity.AnswerActivity;
import com.jx.activity.AnswerDetailActivity;
import com.jx.activity.LoadUrlAct;
import com.jx.activity.LoginActivity;
import com.jx.activity.MainActivity;
import com.jx.activity.StageTaskActivity;
import com.jx.activity.practice.ChapterActivity;
import com.jx.activity.practice.FavSubjectActivity;
import com.jx.activity.practice.PracticeActivity;
import com.jx.activity.practice.SpecialActivity;
import com.jx.activity.practice.TestEntranceActivity;
import com.jx.activity.practice.TopicOkActivity;
import com.jx.activity.practice.WrongSubjectActivity;
import com.jx.adapter.NormalItemAdapter;
import com.jx.adapter.SimpleAnswerAdapter;
import com.jx.applocation.AppApplication;
import com.jx.bean.Ansewr;
import com.jx.bean.AnsewrListBean;
import com.jx.bean.ErrorRecord;
import com.jx.bean.Learn;
import com.jx.bean.ModeTestRecord;
import com.jx.bean.NormalItemBean;
import com.jx.bean.ResultBean;
import com.jx.bean.TaskBean;
import com.jx.db.DBDataSql;
import com.jx.http.HttpUtils;
import com.jx.utils.CommonUtil;
import com.jx.utils.ContextTools;
import com.jx.utils.Constans;
import com.jx.utils.LogUtil;
import com.jx.utils.SharedPreferencesUtil;
import com.jx.widget.CustomView1;
import com.jx.widget.ListViewForScrollView;
import com.jx.widget.StageTaskView;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QuersionFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Subject code from the "key" argument; setText, initData and initNews compare it as "1".."4",
     * and learnServer parses it as an integer list index.
     */
    String kemu = "1";
    MainActivity mActivity;
    private View parentView;
    /**
     * Passed to every practice and exam activity under "kemu"; key "4" maps to "kemu3", and any
     * other key leaves "kemu1".
     */
    private String classType = "kemu1";
    /**
     * Course id for the mock-exam records and the right-answer count: 1 for subject one, 2 for
     * subject four.
     */
    private int courseId = 1;


    /**
     * Built once with the inflated view in onCreateView and reused whenever the cached view is
     * returned again.
     */
    ViewHolder mViewHolder =null;

    private List<ErrorRecord> ids = new ArrayList<ErrorRecord>();
    /**
     * True only after a pull-down; while it is set, each response adds to refreshNum and the
     * spinner waits for all four replies.
     */
    boolean isRefResh = false;
    int refreshNum=0;
    /**
     * News page to request; every full load resets it to 1, each pull-up raises it by one, and
     * page 1 replaces the list rather than appending.
     */
    int pager=1;



    SimpleAnswerAdapter simpleAnswerAdapter;
    NormalItemAdapter mAdapterNews;

    /**
     * mAdapterNews holds this same list instance, so it is changed in place and followed by
     * notifyDataSetChanged.
     */
    List<NormalItemBean> mListNews = new ArrayList<>();
    //html是否已展开
    boolean isHtmlIdea = false;



    String CITY_NAME = "";
    /**
     * simpleAnswerAdapter holds this same instance; AnsewrObserver clears and refills it instead
     * of assigning a new list.
     */
    List<Ansewr> ansewrList = new ArrayList<>();


    /**
     * Stage name sent as the task list "type" and passed to StageTaskActivity; it stays empty for
     * keys other than "1" and "4".
     */
    String taskType = "";
    public QuersionFragment() {
        super();
    }


    /**
     * 从SharedPreferences中取得缓存的答题记录
     */
    private List<ErrorRecord> judgeNativeListData(String spkey) {
        // A missing or empty key yields this empty list, so callers can iterate without a null
        // check.
        List<ErrorRecord> nativeCacheAllDatas = new ArrayList<ErrorRecord>();
		/* 当前Sp中是否存在缓存数据 */
        String nativeCacheCountryDatas = SharedPreferencesUtil.getInstance()
                .getString(spkey, "");
        if (!TextUtils.isEmpty(nativeCacheCountryDatas)) {
            // The TypeToken keeps the generic element type so Gson builds ErrorRecord objects
            // rather than maps.
            nativeCacheAllDatas = new Gson().fromJson(nativeCacheCountryDatas,
                    new TypeToken<List<ErrorRecord>>() {
                    }.getType());

        }
        return nativeCacheAllDatas;
    }

    @Override
    public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle) {
        // Inflation and setup run only on the first call; later calls reuse parentView with its
        // listeners and adapters already in place.
        if (parentView == null) {
            mActivity = (MainActivity) getActivity();

            parentView = paramLayoutInflater.inflate(R.layout.fragment_qusetion2, paramViewGroup, false);
            CITY_NAME = AppApplication.instance.getCity();
            mViewHolder=new ViewHolder(parentView);

            // The nested lists are made non-focusable so they don't take focus when filled, which
            // would scroll the outer view down to them; scrollTo keeps the top in view.
            mViewHolder.listRecommend.setFocusable(false);
            mViewHolder.listAnswers.setFocusable(false);
            mViewHolder.refresh.scrollTo(0,0);


            // Banner text and button label are fixed to subject one; initData hides the banner on
            // any other subject.
            mViewHolder.layGoToClass2.setText("科目一考试完成后，请及时点此处按钮，以便安排教练");
            mViewHolder.layGoToClass2.getTvButton().setText("通过科一");
            // A "key" of "1" or "4" sets the subject fields together; any other non-null value
            // replaces kemu but keeps the subject-one classType, courseId 1 and an empty taskType.
            if (getArguments() != null) {
                kemu = getArguments().getString("key");
                if (kemu != null) {
                    if (kemu.equals("1")) {
                        classType = "kemu1";
                        courseId = 1;
                        taskType="科目一";
                    } else if (kemu.equals("4")) {
                        classType = "kemu3";
                        courseId = 2;
                        taskType="科目四";
                    }
                }
            }


            // Must run after the ViewHolder exists, because it wires listeners on its views.
            setOnClick(this);

            //设置HtmlTextView的初始大小
            mViewHolder.htmlIdea.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CommonUtil.dip2px(mActivity, 80)));

            // BOTH enables pull-down, a full reload, and pull-up, the next news page, through the
            // two callbacks below.
            mViewHolder.refresh.setMode(PullToRefreshBase.Mode.BOTH);
            // 上下拉刷新
            mViewHolder.refresh.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
                @Override
                public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {

                    // 下拉刷新
                    String label = DateUtils.formatDateTime(mActivity,
                            System.currentTimeMillis(),
                            DateUtils.FORMAT_SHOW_TIME
                                    | DateUtils.FORMAT_SHOW_DATE
                                    | DateUtils.FORMAT_ABBREV_ALL);
                    // 更新显示最后一次刷新的时间
                    refreshView.getLoadingLayoutProxy()
                            .setLastUpdatedLabel(label);
                    // Marks this load as a pull-down so the four observers count their replies,
                    // and pager returns to 1 so the news list is replaced, not appended.
                    isRefResh = true;
                    pager = 1;
                    initData();


                }

                @Override
                public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                    // 上拉加载更多

                    // 更新显示最后一次刷新的时间
                    isRefResh = false;
                    String label = DateUtils.formatDateTime(
                            mActivity,
                            System.currentTimeMillis(),
                            DateUtils.FORMAT_SHOW_TIME
                                    | DateUtils.FORMAT_SHOW_DATE
                                    | DateUtils.FORMAT_ABBREV_ALL);
                    refreshView.getLoadingLayoutProxy()
                            .setLastUpdatedLabel(label);
                    // Pull-up loads only the next news page and appends it. The other three
                    // requests are not repeated, and newsServer calls onRefreshComplete() itself because
                    // refreshNum is not used on this path.
                    pager = pager + 1;
                    initNews();

                }
            });



            mAdapterNews = new NormalItemAdapter(mListNews, mActivity);
            mViewHolder.listRecommend.setAdapter(mAdapterNews);

            mViewHolder.listRecommend.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // position indexes mListNews directly because the adapter shows that list in
                    // order.
                    String url = mListNews.get(position).url;
                    // Items with no link or the "#" placeholder do nothing; others open in
                    // LoadUrlAct with Constans.url appended and the "share" tag.
                    if (!TextUtils.isEmpty(url)&&!"#".equals(url)) {
                        Bundle bundle = new Bundle();
                        bundle.putString("tag", "share");
                        bundle.putString("url", url + Constans.url);
                        CommonUtil.openActicity(mActivity, LoadUrlAct.class, bundle);
                    }

                }
            });


            simpleAnswerAdapter = new SimpleAnswerAdapter(mActivity, ansewrList);
            mViewHolder.listAnswers.setAdapter(simpleAnswerAdapter);
            mViewHolder.listAnswers.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The tapped answer travels to the detail screen as a JSON string under "key".
                    String gett = new Gson().toJson(ansewrList.get(position));
                    Bundle bundle = new Bundle();
                    bundle.putString("key", gett);
                    CommonUtil.openActicity(mActivity, AnswerDetailActivity.class, bundle);
                }
            });


        }

        // A reused view may still be attached to the container from an earlier pass; it is
        // detached so it can be returned and added again.
        ViewGroup p = (ViewGroup) parentView.getParent();
        if (p != null) {
            p.removeView(parentView);
        }
        ButterKnife.bind(this, parentView);

        Log.e("dingzuoq", "onCreateView  QuersionFragment");
        // Lets the next onVisible run the first load; onVisible and onResume clear it before
        // loading, so the load runs once per view creation.
        isPrepared = true;
        return parentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the bind in onCreateView, which runs on every view creation.
        ButterKnife.unbind(this);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("dingzuoq", "onResume   onVisible = " + isVisible);
        // Reloads only when the tab is showing; clearing isPrepared also keeps an onVisible right
        // after from loading a second time.
        if (isVisible) {

            isPrepared = false;
            setText();

            pager = 1;
            isRefResh = false;
            initData();
        }


    }

    @Override
    protected void onVisible() {
        Log.e("dingzuoq", "onVisible    isPrepared = " + isPrepared);
        // Runs the first load once a view exists; clearing isPrepared keeps later visibility
        // changes from reloading until onCreateView sets it again.
        if (isPrepared) {

            isPrepared = false;
            setText();
            pager = 1;
            isRefResh = false;
            initData();
        }

    }

    private void setText() {

        // For a kemu other than "1" or "4" no key is read, and the count shows 0.
        List<ErrorRecord> result = new ArrayList<ErrorRecord>();
        if (kemu.equals("1")) {
            result = judgeNativeListData("shunxu_practice_record_list_1");
        } else if (kemu.equals("4")) {
            result = judgeNativeListData("shunxu_practice_record_list_4");
        }

        // Counts records whose state is above zero; for example, cached states 0, 2, 1 give 2 and
        // show "已做题:2题".
        int states = 0;
        for (ErrorRecord valName : result) {
            if (valName.getState() > 0) {
                states++;
            }
        }

        mViewHolder.tvHaveDo.setText("已做题:"+states+"题");


        /**
         * 模拟考试最高成绩
         */
        int highestScore = 0;
        // Highest score across the mock-exam records for this courseId; because the start value is
        // 0, no records, or only non-positive scores, show 0.
        List<ModeTestRecord> modeTestRecords = DBDataSql.getInstance().getRecordListByCourseId(courseId);
        for (ModeTestRecord modeTestRecord : modeTestRecords) {
            if (modeTestRecord.score > highestScore) {
                highestScore = modeTestRecord.score;
            }
        }
        mViewHolder.tvHighestScore.setText("最高成绩:" + highestScore + "分");
    }

    public void initData() {

        // The pass-subject-one banner shows only on the subject-one tab, and is hidden there once
        // a logged-in user's learnDriveStage is above 1, which the pass observer sets to 2.
        if (kemu.equals("1")) {
            if(SharedPreferencesUtil.getInstance().getBoolean("login_state",false)&&mActivity.mUserInfo!=null&&mActivity.mUserInfo.learnDriveStage>1){
                mViewHolder.layGoToClass2.setVisibility(View.GONE);
            }else{
                mViewHolder.layGoToClass2.setVisibility(View.VISIBLE);
            }
        }else{
            mViewHolder.layGoToClass2.setVisibility(View.GONE);
        }


        // The four requests below start together and may finish in any order; during a pull-down
        // each observer adds to refreshNum, so adding or removing a request here changes the count
        // refreshComplete waits for.
        Map<String, Object> map = new HashMap<>();
        map.put("city", CommonUtil.encode(AppApplication.instance.getCity()));
        map.put("learn_drive_stage", CommonUtil.encode(kemu));
        // City and subject select the study tips; learnServer then picks one entry by subject
        // index.
        subscription = new HttpUtils().getPost("", false, mActivity).learnList(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(learnServer);
        // News loads through the same method pull-up uses; every caller of initData has already
        // reset pager to 1.
        initNews();



        Map<String, Object> map2 = new HashMap<>();
        // Always page 1 with three items, a short preview; tvAnswers opens AnswerActivity for the
        // full list.
        map2.put("page", CommonUtil.encode("1"));
        map2.put("size", CommonUtil.encode("3"));
        subscription = new HttpUtils().getPost("", false, mActivity).answerList2(map2).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(AnsewrObserver);


        Map<String, Object> map3 = new HashMap<>();
        // user_id is sent only when logged in; otherwise the request carries just the stage type.
        if(SharedPreferencesUtil.getInstance().getBoolean("login_state",false)) {
            map3.put("user_id", CommonUtil.encode(mActivity.mUserInfo.id));
        }
        map3.put("type", CommonUtil.encode(taskType));
        // Each assignment replaces the last, so after initData the field refers only to this task
        // request's subscription.
        subscription = new HttpUtils().getPost("", false, mActivity).getTaskListMyself(map3).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(taskObserver);

    }


    public void initNews() {
        Map<String, Object> map = new HashMap<>();
        // Five items per page; for example, the third pull-up after a load sends page 4.
        map.put("page", CommonUtil.encode(""+pager));
        map.put("size", CommonUtil.encode("5"));

        // Maps the subject key to its stage name; a key outside "1" to "4" sends no type.
        if ("1".equals(kemu)) {
            map.put("type", CommonUtil.encode("科目一"));
        } else if ("2".equals(kemu)) {
            map.put("type", CommonUtil.encode("科目二"));
        } else if ("3".equals(kemu)) {
            map.put("type", CommonUtil.encode("科目三"));
        } else if ("4".equals(kemu)) {
            map.put("type", CommonUtil.encode("科目四"));
        }

        subscription = new HttpUtils().getPost("", false, mActivity).news(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(newsServer);
    }

    @Override
    public void onClick(View paramView) {

        // Practice and exam targets get classType under "kemu"; PracticeActivity serves several
        // modes, told apart by "sql" ("sx", "sj", "ok", "nooption") and its "title".
        switch (paramView.getId()) {

            case R.id.layShunxuPractice://顺序练习
            {
                Bundle bundle = new Bundle();
                bundle.putString("title", "顺序练习");
                bundle.putString("sql", "sx");
                bundle.putString("kemu", classType);
                CommonUtil.openActicity(mActivity, PracticeActivity.class, bundle);
            }
            break;
            case R.id.layModeTest://模拟考试
            {
                Bundle bundle = new Bundle();
                bundle.putString("kemu", classType);
                CommonUtil.openActicity(mActivity, TestEntranceActivity.class, bundle);
            }
            break;
            case R.id.tvSpecial://专项练习
            {
                Bundle bundle = new Bundle();
                bundle.putString("kemu", classType);
                CommonUtil.openActicity(mActivity, SpecialActivity.class, bundle);
            }
                break;
            case R.id.tvChapter://章节练习
            {
                Bundle bundle = new Bundle();
                bundle.putString("kemu", classType);
                CommonUtil.openActicity(mActivity, ChapterActivity.class, bundle);
            }
                break;
            case R.id.tvRandom://随机练习
            {
                Bundle bundle = new Bundle();
                bundle.putString("title", "随机练习");
                bundle.putString("sql", "sj");
                bundle.putString("kemu", classType);
                CommonUtil.openActicity(mActivity, PracticeActivity.class, bundle);
            }
                break;
            case R.id.tvOk://答对题
            {
                // When successnum reports 0 for this course, TopicOkActivity opens instead of
                // PracticeActivity in "ok" mode.
                if(DBDataSql.getInstance().successnum(courseId,mActivity)==0){
                    Bundle bundle = new Bundle();
                    bundle.putString("kemu", classType);
                    CommonUtil.openActicity(mActivity, TopicOkActivity.class, bundle);
                }else{
                    Bundle bundle = new Bundle();
                    bundle.putString("title", "答对题");
                    bundle.putString("sql", "ok");
                    bundle.putString("kemu", classType);
                    CommonUtil.openActicity(mActivity, PracticeActivity.class, bundle);
                }
            }
                break;
            case R.id.tvError: {

                Bundle bundle = new Bundle();
                bundle.putString("kemu", classType);
                CommonUtil.openActicity(mActivity, WrongSubjectActivity.class, bundle);
            }
            break;

            case R.id.tvFav://我的收藏
            {

                Bundle bundle = new Bundle();
                bundle.putString("kemu", classType);
                CommonUtil.openActicity(mActivity, FavSubjectActivity.class, bundle);

            }
            break;
            case R.id.tvNotDo://未做题
            {

                Bundle bundle = new Bundle();
                bundle.putString("title", "未做题");
                bundle.putString("sql", "nooption");
                bundle.putString("kemu", classType);
                CommonUtil.openActicity(mActivity, PracticeActivity.class, bundle);
            }
            break;

            case R.id.imvClose:
                // Defaults to the closed arrow; only the expanding branch switches to the open
                // one.
                int minDrawableRes = R.drawable.arrow_icon_close;

                if (isHtmlIdea) {
                    // Collapsing scrolls back to the top before shrinking the text to 80dp, the
                    // same height onCreateView sets.
                    mViewHolder.refresh.scrollTo(0, 0);
                    isHtmlIdea = false;
                    int height = CommonUtil.dip2px(mActivity, 80);
                    mViewHolder.htmlIdea.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
                    mViewHolder.imvClose.setText("展开");
                } else {
                    isHtmlIdea = true;
                    // Expanding lets the text take its full height.
                    mViewHolder.htmlIdea.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    mViewHolder.htmlIdea.setSelected(true);
                    mViewHolder.imvClose.setText("收起");
                    minDrawableRes = R.drawable.arrow_icon_open;
                }
                //设置下拉箭头
                Drawable drawable = mActivity.getResources().getDrawable(minDrawableRes);
                // setCompoundDrawables draws using the drawable's bounds, so they are set to its
                // minimum size first; without them the arrow would not show.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                mViewHolder.imvClose.setCompoundDrawables(null, null, drawable, null);
                mViewHolder.imvClose.setCompoundDrawablePadding(10);

                break;

            case R.id.tvAnswers://更多回答
                // Opens the full answer list with no extras.
                CommonUtil.openActicity(mActivity, AnswerActivity.class, null);
                break;

        }

    }

    /**
     * 刷新
     */
    public void refresh() {
        // Reloads as a normal load, not a pull-down, so replies are not counted and the news
        // observer stops the spinner itself.
        isRefResh = false;
        pager = 1;
        initData();

    }

    /**
     * 停止刷新的接口
     */
    public void refreshComplete() {
        // Each of the four initData responses, success or error, adds 1 while isRefResh is set.
        // The count passes 3 only on the fourth reply, and then it resets and calls onRefreshComplete().
        if (refreshNum > 3) {
            this.refreshNum = 0;
            mViewHolder.refresh.onRefreshComplete();
        }
    }

    /**
     * The listener argument handles the shared buttons through onClick; the task panel and pass
     * button get their own inline handlers.
     */
    public void setOnClick(View.OnClickListener listener) {



        mViewHolder.layTask.getTvBottom().setText("查看详情");
        // The details link and any task cell open the same stage task screen for taskType.
        mViewHolder.layTask.getTvBottom().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Bundle bundle = new Bundle();
                bundle.putString("taskType", taskType);
                CommonUtil.openActicity(mActivity, StageTaskActivity.class, bundle);

            }
        });

        mViewHolder.layTask.getGridView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                bundle.putString("taskType", taskType);
                CommonUtil.openActicity(mActivity, StageTaskActivity.class, bundle);
            }
        });

        mViewHolder.layGoToClass2.getTvButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged-in users must confirm in a popup whose confirm action runs passKemu1;
                // others are sent to login first.
                if (SharedPreferencesUtil.getInstance().getBoolean("login_state", false)) {
                    ContextTools.showNormalPop(mActivity, mViewHolder.layGoToClass2, "科一通过后，不能再更改学习状态。", "确定", "点错了", passKemu1Listener, true);
                } else {
                    CommonUtil.openActicity(mActivity, LoginActivity.class, null);
                }


            }
        });

        mViewHolder.imvClose.setOnClickListener(listener);
        mViewHolder.layShunxuPractice.setOnClickListener(listener);
        mViewHolder.layModeTest.setOnClickListener(listener);
        mViewHolder.tvSpecial.setOnClickListener(listener);
        mViewHolder.tvChapter.setOnClickListener(listener);
        mViewHolder.tvRandom.setOnClickListener(listener);
        mViewHolder.tvOk.setOnClickListener(listener);
        mViewHolder.tvError.setOnClickListener(listener);
        mViewHolder.tvFav.setOnClickListener(listener);
        mViewHolder.tvNotDo.setOnClickListener(listener);
        mViewHolder.tvAnswers.setOnClickListener(listener);
    }

    /**
     * 通过科一
     */
    final void passKemu1() {
        // Needs mActivity.mUserInfo to be set; it is reached from the confirm popup, which the
        // pass button shows only when login_state is true.
        Map<String, Object> map = new HashMap<>();


        map.put("user_id", CommonUtil.encode(mActivity.mUserInfo.id));


        // Passes a loading message and true, unlike the page loads, which pass "" and false; the
        // reply goes to observer.
        subscription = new HttpUtils().getPost("请求中,请稍后", true, mActivity).passKemu1(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * Handed to the confirm popup as its confirm action.
     */
    View.OnClickListener passKemu1Listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            passKemu1();
        }
    };





/************************************************************************************************/
    /**********************************http*********************************************************/
/************************************************************************************************/

    public Subscription subscription;

    /**
     * 通过科一
     */
    Observer<ResultBean> observer = new HttpUtils.RxObserver<ResultBean>() {
        @Override
        public void onSuccess(ResultBean resultBean) {
            // Result code 0 means passed; any other code shows the server's message, and code 1
            // also switches the main activity to page 0.
            if (resultBean != null) {
                if (resultBean.resultCode == 0) {

                    mViewHolder.layGoToClass2.setVisibility(View.GONE);

                    // Stage 2 makes initData hide the banner on later loads, and the updated user
                    // is written back to "user_info" so the stored copy matches.
                    mActivity.mUserInfo.learnDriveStage = 2;
                    // The fragment tagged "0" is cast to FirstFragment, and notifyView(0) and
                    // notifyView(2) update its views for the new stage.
                    Fragment fragment = mActivity.getSupportFragmentManager().findFragmentByTag("0");
                    if (fragment != null) {
                        //出现通过科一的UI
                        ((FirstFragment) fragment).notifyView(0);

                        ((FirstFragment) fragment).notifyView(2);
                    }

                    SharedPreferencesUtil.getInstance().putString("user_info",
                            mActivity.gson.toJson(mActivity.mUserInfo));
                    mActivity.showToast("恭喜通过科一");
                    // Posted with a 1000 ms delay, so the toast shows on this tab before the main
                    // activity moves to page 2.
                    mViewHolder.layGoToClass2.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mActivity.setCurrentItem(2);
                        }
                    }, 1000);
                } else {
                    mActivity.showToast(resultBean.resultInfo);
                    if (resultBean.resultCode == 1) {
                        mActivity.setCurrentItem(0);
                    }
                }
            }
        }
    };

    Observer<ResultBean<List<TaskBean>>> taskObserver = new HttpUtils.RxObserver<ResultBean<List<TaskBean>>>() {

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            // Errors count toward refreshNum as well, so a failed request still lets the pull-down
            // spinner stop.
            if (isRefResh) {
                refreshNum++;
                refreshComplete();
            }
        }

        @Override
        public void onSuccess(ResultBean<List<TaskBean>> listResultBean) {
            if (isRefResh) {
                refreshNum++;
                refreshComplete();
            }
            if (listResultBean != null && listResultBean.resultCode == 0) {
                if (listResultBean.data != null && listResultBean.data.size() > 0) {
                    List<NormalItemBean> list = new ArrayList<>();
                    int count = 0;
                    // A task whose is_status_1 is "1" counts as done and shows img_url_y instead
                    // of img_url; for example, five tasks with two done give "阶段任务(2/5)".
                    for (TaskBean taskBean : listResultBean.data) {
                        String url = taskBean.img_url;
                        if (!TextUtils.isEmpty(taskBean.is_status_1) && taskBean.is_status_1.equals("1")) {
                            url = taskBean.img_url_y;
                            count++;
                        }
                        list.add(new NormalItemBean(taskBean.title_, url));
                    }

                    // A new adapter is built on each reply, so the grid shows just the latest
                    // list.
                    mViewHolder.layTask.getGridView().setAdapter(new NormalItemAdapter(list, mActivity, 0));
                    mViewHolder.layTask.getTvTop().setText("阶段任务" + "(" + count + "/" + listResultBean.data.size() + ")");
                    mViewHolder.layTask.setVisibility(View.VISIBLE);
                }else{
                    // An empty or missing list hides the panel; a non-zero result code leaves it
                    // as it was.
                    mViewHolder.layTask.setVisibility(View.GONE);
                }
            }

        }
    };

    Observer<ResultBean<AnsewrListBean>> AnsewrObserver = new HttpUtils.RxObserver<ResultBean<AnsewrListBean>>() {
        @Override
        public void onError(Throwable e) {
            super.onError(e);
            if (isRefResh) {
                refreshNum++;
                refreshComplete();
            }
        }

        @Override
        public void onSuccess(ResultBean<AnsewrListBean> ansewrListBeanResultBean) {
            if (isRefResh) {
                refreshNum++;
                refreshComplete();
            }
            if (ansewrListBeanResultBean != null && ansewrListBeanResultBean.resultCode == 0) {
                if (ansewrListBeanResultBean.data != null) {
                    if (ansewrListBeanResultBean.data.elements != null) {
                        // Cleared and refilled in place because simpleAnswerAdapter holds this
                        // list; a null elements list keeps the previous answers.
                        ansewrList.clear();
                        ansewrList.addAll(ansewrListBeanResultBean.data.elements);
                        simpleAnswerAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    };

    Observer<ResultBean<List<Learn>>> learnServer = new HttpUtils.RxObserver<ResultBean<List<Learn>>>() {
        @Override
        public void onError(Throwable e) {
            super.onError(e);
            if (isRefResh) {
                refreshNum++;
                refreshComplete();
            }
        }

        @Override
        public void onSuccess(ResultBean<List<Learn>> listResultBean) {
            if (isRefResh) {
                refreshNum++;
                refreshComplete();
            }

            if (listResultBean.resultCode == 0) {
                List<Learn> learns = listResultBean.data;
		    	 /*干货分享*/
                int index = Integer.parseInt(kemu);
                if (learns != null && learns.size() != 0 && index < learns.size()) {
                    mViewHolder.htmlIdea.setText(learns.get(index).content_h5);
                }
            }
        }
    };





    Observer<ResultBean<List<NormalItemBean>>> newsServer = new HttpUtils.RxObserver<ResultBean<List<NormalItemBean>>>() {
        @Override
        public void onError(Throwable e) {
            super.onError(e);
            if (isRefResh) {
                refreshNum++;
                refreshComplete();
            }else{
                // Outside a pull-down the spinner is stopped at once, which ends a pull-up after
                // its single request.
                mViewHolder.refresh.onRefreshComplete();
            }
        }

        @Override
        public void onSuccess(ResultBean<List<NormalItemBean>> listResultBean) {
            if (isRefResh) {
                refreshNum++;
                refreshComplete();
            }else{
                mViewHolder.refresh.onRefreshComplete();
            }
            // Logs the full response as JSON before it is used.
            LogUtil.LogE(LearnFragment.class, new Gson().toJson(listResultBean));
            if (0 == listResultBean.resultCode) {
                // Page 1 replaces the list. Any later page is appended to the news
                // already shown.
                if (isRefResh || pager == 1) {
                    mListNews.clear();
                }
                mListNews.addAll(listResultBean.data);
                mAdapterNews.notifyDataSetChanged();
                // The recommend section shows only while the list holds at least one item.
                if(mListNews!=null&&mListNews.size()>0){
                    mViewHolder.layRecommend.setVisibility(View.VISIBLE);
                }else{
                    mViewHolder.layRecommend.setVisibility(View.GONE);
                }
            }
        }
    };

    /**
     * Holds the views bound from the inflated layout; it lives as long as parentView, so its
     * references stay valid when the view is reused.
     */
    static class ViewHolder {

        @Bind(R.id.refresh)
        PullToRefreshScrollView refresh;
        @Bind(R.id.layTask)
        StageTaskView layTask;
        @Bind(R.id.layGoToClass2)
        CustomView1 layGoToClass2;
        @Bind(R.id.imvClose)  TextView imvClose;
        @Bind(R.id.tvAnswers)  TextView tvAnswers;
        @Bind(R.id.listAnswers)  ListViewForScrollView listAnswers;
        @Bind(R.id.listRecommend) ListViewForScrollView listRecommend;

        @Bind(R.id.htmlIdea)
        TextView htmlIdea;

        @Bind(R.id.layShunxuPractice)
        LinearLayout layShunxuPractice;
        @Bind(R.id.layModeTest)
        LinearLayout layModeTest;

        @Bind(R.id.layRecommend)
        LinearLayout layRecommend;
        @Bind(R.id.layAttention)
        LinearLayout layAttention;
        @Bind(R.id.layAnswers)
        LinearLayout layAnswers;

        @Bind(R.id.tvHaveDo)
        TextView tvHaveDo;
        @Bind(R.id.tvHighestScore)
        TextView tvHighestScore;
        @Bind(R.id.tvSpecial)
        TextView tvSpecial;
        @Bind(R.id.tvChapter)
        TextView tvChapter;
        @Bind(R.id.tvRandom)
        TextView tvRandom;
        @Bind(R.id.tvOk) TextView tvOk;
        @Bind(R.id.tvError) TextView tvError;

        @Bind(R.id.tvFav)TextView tvFav;
        @Bind(R.id.tvNotDo)
        TextView tvNotDo;



        ViewHolder(View view) {
            // Binds each @Bind field above from the given view, once per ViewHolder.
            ButterKnife.bind(this, view);
        }
    }

}
