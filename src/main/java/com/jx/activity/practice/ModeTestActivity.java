/*
 * Runs a timed mock exam: initView reads the subject from the intent's "kemu" extra and loads a
 * generated question list from DBUtilsSql, then after a short delay shows the first question and
 * starts a 45- or 30-minute countdown. Each page is rebuilt by showView, which inflates a fresh
 * question view, wires option listeners for true/false, single or multiple choice, and hands the
 * view to the FilpView. An answer goes through record, which updates the shared ErrorRecord list
 * and the dui/cuo counters, stores per-question counts through addOption, and then either advances
 * the pager or, once every question is answered, calls complete. complete can also be reached from
 * the timer's onFinish and from the submit choice of the back or header confirmation pop. It
 * passes the countdown text, the serialized list and the score to TestCompleteAct and then
 * finishes.
 */
package com.jx.activity.practice;

import android.annotation.SuppressLint;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.jx.activity.BaseActivity;
import com.jx.activity.R;
import com.jx.adapter.RecordAdapter;
import com.jx.bean.ErrorRecord;
import com.jx.bean.Question;
import com.jx.db.DBDataSql;
import com.jx.db.DBUtilsSql;
import com.jx.utils.CommonUtil;
import com.jx.utils.ContextTools;
import com.jx.utils.SharedPreferencesUtil;
import com.jx.widget.CustomOptionView;
import com.jx.widget.CustomOptionView.CustomOptionViewEnum;
import com.jx.widget.FilpView;
import com.jx.widget.FilpView.OnNextListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 模拟考试
 */
public class ModeTestActivity extends BaseActivity implements OnClickListener, OnNextListener {
    // 倒计时组件
    TextView tvTestTime;
    /**
     * Analysis panel of the page currently shown; it is reassigned on every showView call, so the
     * enable helpers always act on the visible page.
     */
    LinearLayout layQuestionsAnalysis;
    private TextView tvFavStatus;
    FilpView mFilpView;// 自定义滑动组件
    /**
     * Root of the question page inflated by showView; it is replaced on each page change and
     * searched by tag for option views and, in onResume, for the video.
     */
    private View view;
    /**
     * Answer-sheet popup built by windowsShow; a new instance is created on each open, and its
     * close button and grid clicks dismiss whichever instance is current.
     */
    PopupWindow mPopupWindow;
    /**
     * Confirmation popup created by showWindow; its buttons dismiss this field's current instance.
     */
    PopupWindow mClassWiondws;
    private TextView mTvTag;
    private TextView mTvTimu;
    private ImageView mIvImage;
    private LinearLayout mLinDaan;
    private TextView mTvDetail;
    private TextView mTvDui;
    private TextView mTvCuo;
    private TextView mTvPross;
    private RelativeLayout mLinBottom;

    /**
     * Set in initView to 1 for "kemu1" and 2 otherwise; it scales both the reported score (dui *
     * unitValue) and the fail check in record.
     */
    private int unitValue; // 题目一题多少分
    /**
     * Shared by showView, record, windowsShow and complete; an entry's state is 0 until answered,
     * then 1 for right or 2 for wrong, with option and uoption holding the chosen and correct
     * codes.
     */
    List<ErrorRecord> ids = new ArrayList<ErrorRecord>(); // 试题集合
    /**
     * Counts only answers given in this session; dui + cuo reaching ids.size() is what ends the
     * exam in record.
     */
    int dui = 0; // 对
    int cuo = 0; // 错
    private String uri = "";
    /**
     * True until the first onResume, which only clears it, so the video restart is skipped on the
     * initial resume.
     */
    boolean isfast = true;
    // 记录每个题的选择状态
    boolean isa = false;
    boolean isb = false;
    boolean isc = false;
    boolean isd = false;
    /**
     * Passed to the favourite and answer-count database calls; initView sets 1 for "kemu1" and 2
     * for anything else.
     */
    private int course_id = 2; // 默认是科目二
    int b = 0;
    /**
     * Subject key from the intent's "kemu" extra; a missing extra leaves it null, which falls into
     * the subject-2 settings everywhere it is compared.
     */
    String class_type;
    /**
     * Running countdown; releaseMemory cancels and clears it when the activity is destroyed.
     */
    MyCountDownTimer mc;

    /**
     * Most recently created video view; onResume locates the current page's video by its tag
     * rather than through this field.
     */
    private VideoView videoVie;

    /**
     * Binds the shared header, counter and footer views, picks subject and points per question
     * from the intent, and loads the exam list before anything is displayed.
     */
    @Override
    public void initView() {
        tvTestTime = (TextView) findViewById(R.id.tv_test_time);
        tvTestTime.setVisibility(View.VISIBLE);
        tvFavStatus = (TextView) findViewById(R.id.tv_fav);
        mTvDui = (TextView) findViewById(R.id.tv_dui);
        mTvCuo = (TextView) findViewById(R.id.tv_cuo);
        mTvPross = (TextView) findViewById(R.id.tv_prosess);
        mFilpView = (FilpView) findViewById(R.id.flip_view);
        mFilpView.setOnNextListener(this);
        mLinBottom = (RelativeLayout) findViewById(R.id.lin_bottom);
        mTvTitle.setText("模拟考试");
        mTvRightTitle.setText("交卷");
        mTvRightTitle.setVisibility(View.VISIBLE);

        // Without an intent ids stays the empty list, so showView(0) returns at once and the
        // pager's max size is 0.
        if (getIntent() != null) {
            class_type = getIntent().getStringExtra("kemu");
            if ("kemu1".equals(class_type)) {
                course_id = 1;
                unitValue = 1;
            } else {
                course_id = 2;
                unitValue = 2;
            }
            // 生成试题
            ids = DBUtilsSql.getInstance().test(this, class_type);
        }

        // The first page, pager size and timer are set up 200 ms later on the FilpView's queue,
        // which runs on the UI thread.
        mFilpView.postDelayed(new Runnable() {
            @Override
            public void run() {
                showView(0);
                mFilpView.setMaxSize(ids.size());

                if ("kemu1".equals(class_type)) {
                    // 设置倒计时
                    tvTestTime.setText("倒计时 45:00");
                    // 2700000 ms is 45 × 60 × 1000, matching the "45:00" label, with a tick every
                    // 1000 ms.
                    mc = new MyCountDownTimer(2700000, 1000);
                    mc.start();
                } else {
                    // 1800000 ms is 30 minutes; the label set right after start is replaced by the
                    // first onTick with the live value.
                    mc = new MyCountDownTimer(1800000, 1000);
                    mc.start();
                    tvTestTime.setText("倒计时 30:00");
                }

                // 提示收藏功能
                if (!SharedPreferencesUtil.getInstance().getBoolean("key_function_guide_switch", false)) {
                    SharedPreferencesUtil.getInstance().putBoolean("key_function_guide_switch", true);
                    ContextTools.showFunctionGuide(ModeTestActivity.this, mTvTitle, 0);
                }
            }
        }, 200);

    }

    /**
     * Registers one listener for the timer, favourite, counters, progress and bottom bar; it
     * dereferences fields assigned in initView, so initView must already have run.
     */
    @Override
    public void setOnClick(OnClickListener listener) {
        super.setOnClick(listener);
        tvTestTime.setOnClickListener(listener);
        tvFavStatus.setOnClickListener(listener);
        mTvDui.setOnClickListener(listener);
        mTvCuo.setOnClickListener(listener);
        mTvPross.setOnClickListener(listener);
        mLinBottom.setOnClickListener(listener);
    }

    /**
     * Every counter, progress or bottom-bar click builds a new answer sheet through windowsShow
     * before showing it, so the grid reflects the latest states.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lin_bottom:
            case R.id.tv_prosess:
            case R.id.tv_cuo:
            case R.id.tv_dui:
                windowsShow();
                mPopupWindow.setAnimationStyle(R.style.AnimBottom);
                mPopupWindow.showAtLocation(mLinBottom, Gravity.BOTTOM, 0, 0);
                break;
            // Both the header's left button and the submit title go through the confirmation pop
            // rather than leaving directly.
            case R.id.left:
            case R.id.tv_right_title:
                showBackPop();
                break;
            case R.id.tv_fav:
                // Acts on the question at the pager's current index; showView calls the same
                // helper with false each time a page is displayed.
                ContextTools.isFav(DBDataSql.getInstance().isFav(ids.get(mFilpView.getCurrentpager()).getId()), true,
                        ids.get(mFilpView.getCurrentpager()).getId(), this, tvFavStatus, course_id);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flip);
        setOnClick(this);
    }

    /**
     * The timer is cancelled before teardown so its onFinish cannot later call complete for a
     * destroyed activity.
     */
    @Override
    public void onDestroy() {
        releaseMemory();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is routed to the submit confirmation; every key ends with a false return.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showBackPop();
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // On resumes after the first, restarts the current page's video if the page has one; the
        // "videoVie" tag set in showView is how it is found.
        if (!isfast) {
            View v = view.findViewWithTag("videoVie");
            if (v != null) {
                VideoView videoVie = (VideoView) v;
                if (videoVie != null) {
                    videoVie.start();
                }
            }
        } else {
            isfast = false;
        }
    }

    private void releaseMemory() {
        // A second call does nothing because mc is already null.
        if (mc != null) {
            mc.cancel();
            mc = null;
        }
    }

    /**
     * 返回时，显示交卷提示
     */
    private void showBackPop() {
        String message = null;
        // Answered count is dui + cuo and the score is dui * unitValue; for example, 40 right and
        // 3 wrong in subject 1 reads 43 answered, 40 right, score 40.
        message = "您已经回答了" + (dui + cuo) + "题,答对" + dui + "题,考试得分" + (dui * unitValue) + "分,确定交卷?";
        // Choosing "交卷" runs continueListener, which calls complete; "继续答题" leaves the exam
        // running.
        ContextTools.showNormalPop(this, mTvCuo, message, "交卷", "继续答题",
                continueListener, true);
    }

    /**
     * CountDownTimer倒计时器类，时间到时自动交卷
     */
    class MyCountDownTimer extends CountDownTimer {

        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // "时间到" is written before complete, so that text is what complete stores under "time".
            tvTestTime.setText("时间到");
            complete();
        }

        /**
         * 每隔countDownInterval毫秒执行一次
         *
         * @param millisUntilFinished 剩余时间
         */
        @Override
        public void onTick(long millisUntilFinished) {
            // Remaining milliseconds become whole seconds split into minutes and seconds; for
            // example, 2699000 ms gives 2699 s, m = 2699 % 3600 / 60 = 44 and s = 59, shown as
            // "44:59".
            long time = millisUntilFinished / 1000;
            long h = time / 3600;
            long m = time % 3600 / 60;
            long s = time % 60;
            // Seconds are padded to two digits ("29:05"): TestCompleteAct reads the text as mm.ss.
            tvTestTime.setText(m + ":" + (s < 10 ? "0" + s : "" + s));
        }

    }

    /**
     * Passes the countdown text, the list serialized with gson, the score (dui * unitValue rather
     * than the count of right answers) and the subject key to TestCompleteAct, then finishes this
     * activity.
     */
    final void complete() {
        Bundle bundles = new Bundle();
        bundles.putString("time", tvTestTime.getText().toString());
        bundles.putString("json", gson.toJson(ids));
        bundles.putInt("dui", dui * unitValue);
        bundles.putString("kemu", class_type);
        CommonUtil.openActicity(ModeTestActivity.this, TestCompleteAct.class, bundles);
        finish();
    }

    // 显示第position题
    @SuppressLint("NewApi")
    public void showView(int position) {
        // Nothing happens for a null list or an index past the end; with 50 questions, position 50
        // returns without changing the page.
        if (ids == null) {
            return;
        }
        // 下标超出范围时不显示
        if (position > (ids.size() - 1)) {
            return;
        }
        // The pager index is set first because record and the favourite button find the current
        // question through getCurrentpager.
        mFilpView.setCurrentpager(position);
        setTvProssText(position);
        // A new page is inflated on every call, so option views and listeners from the previous
        // page are dropped along with it.
        view = LayoutInflater.from(this).inflate(R.layout.view_test_question, null);
        isa = false;
        isb = false;
        isc = false;
        isd = false;
        // The question text, options, media type and answer are loaded from the database by the
        // record's id.
        final Question question = DBUtilsSql.getInstance().questionEntry(ModeTestActivity.this, ids.get(position).getId() + "");
        // question.getOption_type()==0 判断题
        // option_type==1 单选题
        // option_type==2 多选题
        // 更新收藏状态
        ContextTools.isFav(DBDataSql.getInstance().isFav(ids.get(position).getId()), false, ids.get(position).getId(), this,
                tvFavStatus, course_id);

        mTvTag = (TextView) view.findViewById(R.id.tv_tag);
        mTvTimu = (TextView) view.findViewById(R.id.tv_timu);
        mIvImage = (ImageView) view.findViewById(R.id.iv_image);
        mLinDaan = (LinearLayout) view.findViewById(R.id.lin_daan);
        layQuestionsAnalysis = (LinearLayout) view.findViewById(R.id.lay_questions_analysis);
        layQuestionsAnalysis.setVisibility(View.GONE);
        mTvDetail = (TextView) view.findViewById(R.id.tv_detail);
        mTvTimu.setText(getString(R.string.blank) + question.getQuestion_());
        mTvDetail.setText(Html.fromHtml(question.getExplain_()));//设置分析文字

        /*
         * 加载图片和多媒体
         */
        if (question.getMedia_type() != 0) {
            // Media type 1 adds a still image and type 2 a looping video, each 150 dp high with 20
            // dp side margins, to the answer container before the options are added.
            if (question.getMedia_type() == 1) {

                mIvImage = new ImageView(this);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        CommonUtil.dip2px(ModeTestActivity.this, 150));
                lp.gravity = Gravity.CENTER;
                lp.setMargins(CommonUtil.dip2px(ModeTestActivity.this, 20), CommonUtil.dip2px(ModeTestActivity.this, 5),
                        CommonUtil.dip2px(ModeTestActivity.this, 20), CommonUtil.dip2px(ModeTestActivity.this, 8));
                mIvImage.setLayoutParams(lp);
                mLinDaan.addView(mIvImage);

                // The drawable is looked up by the name "jsxy_" plus question_id; getIdentifier
                // returns 0 when no such resource exists.
                int id = getResources().getIdentifier("jsxy_" + question.getQuestion_id(), "drawable", "com.jx.activity");
                mIvImage.setImageBitmap(CommonUtil.readBitMap(ModeTestActivity.this, id));
            } else if (question.getMedia_type() == 2) {

                videoVie = new VideoView(this);
                videoVie.setTag("videoVie");
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        CommonUtil.dip2px(ModeTestActivity.this, 150));
                lp.setMargins(CommonUtil.dip2px(ModeTestActivity.this, 20), CommonUtil.dip2px(ModeTestActivity.this, 5),
                        CommonUtil.dip2px(ModeTestActivity.this, 20), CommonUtil.dip2px(ModeTestActivity.this, 8));
                lp.gravity = Gravity.CENTER;
                videoVie.setLayoutParams(lp);
                mLinDaan.addView(videoVie);

                // The raw resource found by the same naming rule is turned into an
                // android.resource URI for the VideoView.
                uri = "android.resource://com.jx.activity/"
                        + getResources().getIdentifier("jsxy_" + question.getQuestion_id(), "raw", "com.jx.activity");
                // 设置视频路径
                videoVie.setVideoURI(Uri.parse(uri));
                videoVie.start();
                // 设置循环播放
                videoVie.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer p) {
                        p.setLooping(true);
                    }
                });
            }
        }

        // Option type 0 is true/false with two options, 1 single choice and 2 multiple choice;
        // each branch adds the option views, then either replays a stored answer or wires new
        // listeners.
        if (question.getOption_type() == 0) {
            mTvTag.setText("判断");
            ContextTools.addQuestionChildView(ModeTestActivity.this, mLinDaan, question, true, true);
            final CustomOptionView linA = (CustomOptionView) view.findViewWithTag("linA");
            final CustomOptionView linB = (CustomOptionView) view.findViewWithTag("linB");
            // A non-zero state means the question was answered earlier, so the stored choice is
            // shown and no listeners are attached, which blocks a second answer.
            if (ids.get(position).getState() != 0) {
                layQuestionsAnalysis.setVisibility(View.VISIBLE);
                // 判断题
                ContextTools.judgmentQuestionChoiceCheck(linA, linB, ids.get(position).getUoption() + "",
                        ids.get(position).getOption() + "");
            } else {
                linA.chooseType(CustomOptionViewEnum.TYPE_NORMAL);
                linB.chooseType(CustomOptionViewEnum.TYPE_NORMAL);

                // Option A is recorded as "16" and B as "32"; both options are made unclickable
                // first so a repeated tap cannot record twice.
                linA.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        linA.setClickable(false);
                        linB.setClickable(false);
                        layQuestionsAnalysis.setVisibility(View.VISIBLE);
                        // The argument order matches the stored-answer call above: correct answer
                        // first, chosen code second.
                        ContextTools.judgmentQuestionChoiceCheck(linA, linB, question.getAnswer_() + "",
                                "16");
                        record(question.getId_(), "16", question.getAnswer_() + "");
                    }
                });

                linB.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        linA.setClickable(false);
                        linB.setClickable(false);
                        layQuestionsAnalysis.setVisibility(View.VISIBLE);
                        ContextTools.judgmentQuestionChoiceCheck(linA, linB, question.getAnswer_() + "",
                                "32");
                        record(question.getId_(), "32", question.getAnswer_() + "");
                    }
                });

            }
        } else if (question.getOption_type() == 1) {
            mTvTag.setText("单选");
            ContextTools.addQuestionChildView(ModeTestActivity.this, mLinDaan, question, true, false);
            final CustomOptionView linA = (CustomOptionView) view.findViewWithTag("linA");
            final CustomOptionView linB = (CustomOptionView) view.findViewWithTag("linB");
            final CustomOptionView linC = (CustomOptionView) view.findViewWithTag("linC");
            final CustomOptionView linD = (CustomOptionView) view.findViewWithTag("linD");
            if (ids.get(position).getState() != 0) {
                // For an answered question the options are locked and the analysis shown before
                // the stored choice is replayed.
                singleChoiceEnable(linA, linB, linC, linD);
                // 已做过的题单选
                ContextTools.normalSingleChoiceCheck(ModeTestActivity.this, linA, linB, linC, linD,
                        ids.get(position).getUoption() + "", ids.get(position).getOption() + "");
            } else {
                linA.chooseType(CustomOptionViewEnum.TYPE_NORMAL);
                linB.chooseType(CustomOptionViewEnum.TYPE_NORMAL);
                linC.chooseType(CustomOptionViewEnum.TYPE_NORMAL);
                linD.chooseType(CustomOptionViewEnum.TYPE_NORMAL);

                // Single choice uses the codes "16", "32", "64" and "128" for A to D; record
                // compares the code with the answer text, so correctness is a string match.
                linA.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        singleChoiceEnable(linA, linB, linC, linD);
                        ContextTools.normalSingleChoiceCheck(ModeTestActivity.this, linA, linB, linC, linD,
                                question.getAnswer_() + "", "16");
                        record(question.getId_(), "16", question.getAnswer_() + "");
                    }
                });
                linB.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        singleChoiceEnable(linA, linB, linC, linD);
                        ContextTools.normalSingleChoiceCheck(ModeTestActivity.this, linA, linB, linC, linD,
                                question.getAnswer_() + "", "32");
                        record(question.getId_(), "32", question.getAnswer_() + "");
                    }
                });
                linC.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        singleChoiceEnable(linA, linB, linC, linD);
                        ContextTools.normalSingleChoiceCheck(ModeTestActivity.this, linA, linB, linC, linD,
                                question.getAnswer_() + "", "64");
                        record(question.getId_(), "64", question.getAnswer_() + "");
                    }
                });
                linD.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        singleChoiceEnable(linA, linB, linC, linD);
                        ContextTools.normalSingleChoiceCheck(ModeTestActivity.this, linA, linB, linC, linD,
                                question.getAnswer_() + "", "128");
                        record(question.getId_(), "128", question.getAnswer_() + "");
                    }
                });
            }
        } else if (question.getOption_type() == 2) {

            mTvTag.setText("多选");
            ContextTools.addQuestionChildView(ModeTestActivity.this, mLinDaan, question, true, false);

            // Multiple choice adds a confirm button, three quarters of the screen wide and 40 dp
            // high, centred below the options; the answer is recorded only when it is pressed.
            RelativeLayout mLinCheckDaan = new RelativeLayout(this);
            mLinCheckDaan.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            final TextView checkTrueOption = new TextView(this);
            checkTrueOption.setLayoutParams(new LinearLayout.LayoutParams((CommonUtil.getScreenWidth(this) / 4) * 3,
                    CommonUtil.dip2px(ModeTestActivity.this, 40)));
            checkTrueOption.setGravity(Gravity.CENTER);
            checkTrueOption.setBackgroundResource(R.drawable.check_ask_selector_nor);
            checkTrueOption.setText("确定答案");
            checkTrueOption.setTextColor(getResources().getColor(R.color.text_white));
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams((CommonUtil.getScreenWidth(this) / 4) * 3,
                    CommonUtil.dip2px(ModeTestActivity.this, 40));
            lp.setMargins(0, CommonUtil.dip2px(this, 20), 0, CommonUtil.dip2px(this, 6));
            lp.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            mLinCheckDaan.addView(checkTrueOption, lp);
            mLinDaan.addView(mLinCheckDaan);

            final CustomOptionView linA = (CustomOptionView) view.findViewWithTag("linA");
            final CustomOptionView linB = (CustomOptionView) view.findViewWithTag("linB");
            final CustomOptionView linC = (CustomOptionView) view.findViewWithTag("linC");
            final CustomOptionView linD = (CustomOptionView) view.findViewWithTag("linD");

            // For a revisited question the confirm button is hidden and the stored record
            // replayed.
            if (ids.get(position).getState() != 0) {
                multipleChoiceEnable(linA, linB, linC, linD, checkTrueOption);
                // 已做题目多选
                ContextTools.normalMultipleChoiceUpdata(ModeTestActivity.this, linA, linB, linC, linD, ids.get(position), true);
            } else {
                linA.chooseType(CustomOptionViewEnum.TYPE_NORMAL);
                linB.chooseType(CustomOptionViewEnum.TYPE_NORMAL);
                linC.chooseType(CustomOptionViewEnum.TYPE_NORMAL);
                linD.chooseType(CustomOptionViewEnum.TYPE_NORMAL);

                // Each tap toggles the option between selected and normal and flips its flag;
                // nothing is recorded at this point.
                linA.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isa) {
                            isa = false;
                            linA.chooseType(CustomOptionViewEnum.TYPE_NORMAL);
                        } else {
                            isa = true;
                            linA.chooseType(CustomOptionViewEnum.TYPE_SELECT);
                        }
                    }
                });
                linB.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isb) {
                            isb = false;
                            linB.chooseType(CustomOptionViewEnum.TYPE_NORMAL);
                        } else {
                            isb = true;
                            linB.chooseType(CustomOptionViewEnum.TYPE_SELECT);
                        }
                    }
                });
                linC.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isc) {
                            isc = false;
                            linC.chooseType(CustomOptionViewEnum.TYPE_NORMAL);
                        } else {
                            isc = true;
                            linC.chooseType(CustomOptionViewEnum.TYPE_SELECT);
                        }
                    }
                });
                linD.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isd) {
                            isd = false;
                            linD.chooseType(CustomOptionViewEnum.TYPE_NORMAL);
                        } else {
                            isd = true;
                            linD.chooseType(CustomOptionViewEnum.TYPE_SELECT);
                        }
                    }
                });
                // position is copied into a final local so the confirm listener can read the
                // record for this page.
                final int index = position;
                checkTrueOption.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With no option chosen a toast is shown and nothing is stored.
                        if (!isa && !isb && !isc && !isd) {
                            showToast("请选择答案");
                            return;
                        }
                        // CommonUtil combines the four flags into one option code, which record
                        // then compares with the answer text.
                        int option = CommonUtil.getOptionWithChoiceStatus(isa, isb, isc, isd);
                        ErrorRecord errorRecord = ids.get(index);
                        if (errorRecord != null) {
                            // Chosen and correct codes are written before the update call so
                            // normalMultipleChoiceUpdata can colour the options from the record.
                            errorRecord.setOption(option + "");
                            errorRecord.setUoption(question.getAnswer_() + "");
                        }
                        ContextTools.normalMultipleChoiceUpdata(ModeTestActivity.this, linA, linB, linC, linD, errorRecord,
                                true);
                        // Locks the options, clears the flags and hides the confirm button so the
                        // question cannot be submitted twice.
                        multipleChoiceEnable(linA, linB, linC, linD, checkTrueOption);
                        // 选择后答案出现
                        record(question.getId_(), option + "", question.getAnswer_() + "");
                    }
                });
            }
        }
        // The page goes to the flip view only after every listener is attached.
        mFilpView.setViewData(view);
    }

    /**
     * 交卷按钮的点击监听
     */
    private OnClickListener continueListener = new OnClickListener() {
        // Shared by showBackPop and the fail prompt in record as the action of their submit
        // choice.
        @Override
        public void onClick(View v) {
            complete();
        }
    };

    /**
     * 设置多选的是否可点击
     */
    final void multipleChoiceEnable(View linA, View linB, View linC, View linD, View checkTrueOption) {
        // Shows the analysis and locks all four options; clearing the flags keeps a finished
        // page's selection out of any later confirm check.
        layQuestionsAnalysis.setVisibility(View.VISIBLE);

        linA.setClickable(false);
        linB.setClickable(false);
        linC.setClickable(false);
        linD.setClickable(false);

        isa = false;
        isb = false;
        isc = false;
        isd = false;
        checkTrueOption.setVisibility(View.GONE);
    }

    final void singleChoiceEnable(View linA, View linB, View linC, View linD) {
        // Single-choice counterpart with no confirm button: shows the analysis and makes all four
        // options unclickable.
        layQuestionsAnalysis.setVisibility(View.VISIBLE);
        linA.setClickable(false);
        linB.setClickable(false);
        linC.setClickable(false);
        linD.setClickable(false);
    }

    /**
     * 方法说明：记录题目的答对、答错次数
     *
     * @param question_id 当前题目的ID
     * @param truecont    正确次数
     * @param errorcont   错误次数
     */
    private void addOption(int question_id, int truecont, int errorcont) {
        // The current favourite flag is read and passed along so the count update keeps it.
        int isFav = DBDataSql.getInstance().isFav(question_id);
        DBDataSql.getInstance().addOption(question_id, truecont, errorcont, isFav, course_id);
        // The error guide appears on the first wrong answer recorded, and its flag is written
        // before showing it, so it appears only once.
        if (!SharedPreferencesUtil.getInstance().getBoolean("key_function_guide_error", false) && errorcont > 0) {
            SharedPreferencesUtil.getInstance().putBoolean("key_function_guide_error", true);
            ContextTools.showFunctionGuide(this, mTvTitle, 1);
        }
    }

    /**
     * 方法说明：记录答题结果并跳到下一题，全部答完时交卷
     *
     * @param timu_id 当前题目的ID
     * @param option  点击的选项
     * @param uoption 正确的选项
     */
    public void record(int timu_id, String option, String uoption) {
        // The record updated is the one at the pager's current index, which showView set when the
        // page was displayed.
        int currentPager = mFilpView.getCurrentpager();
        if (currentPager < ids.size()) {
            ErrorRecord errorRecord = ids.get(currentPager);
            if (errorRecord != null) {
                errorRecord.setOption(option);
                errorRecord.setUoption(uoption);
                // Correctness is a plain string comparison of the chosen code with the correct
                // answer text.
                if (uoption.equals(option)) { // 选中正确
                    dui++;
                    mTvDui.setText(dui + "");
                    errorRecord.setState(1);
                    // 记录答对次数
                    addOption(timu_id, 1, 0);
                } else { // 选中错误
                    cuo++;
                    mTvCuo.setText(cuo + "");
                    errorRecord.setState(2);
                    // 记录答错次数
                    addOption(timu_id, 0, 1);
                    // Equality fires once, when the wrong-answer points reach exactly 10: the 10th
                    // wrong answer in subject 1 at 1 point each, or the 5th in subject 2 at 2
                    // points each; the user may still continue.
                    if (cuo * unitValue == 10) {
                        String message = "您已答错" + cuo + "题,考试得分" + (dui * unitValue) + "分,成绩不合格,是否继续答题？";
                        ContextTools.showNormalPop(this, mTvCuo, message, "交卷", "继续答题",
                                continueListener, true);
                    }
                }
            }
        }
        // When the answer count equals the list size the exam is submitted at once; otherwise the
        // next page is requested through nextMonth after 500 ms, during which the answer colouring
        // remains on screen.
        if (dui + cuo == ids.size()) {
            complete();
        } else {
            mFilpView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mFilpView.nextMonth();
                }
            }, 500);
        }
    }

    /**
     * 快速切换接口实现
     */
    @Override
    public void setOnNextListenner(int pos) {
        // Called by the FilpView with the new position; each page change rebuilds the page through
        // showView.
        showView(pos);
    }

    /**
     * 方法说明：交卷确认的PopupWindow弹出框
     */
    @SuppressWarnings("deprecation")
    public void showWindow(String mStr) {
        // Builds a confirmation popup with the given message, three quarters of the screen wide:
        // cancel only dismisses it, while submit dismisses it and calls complete.
        View popView = LayoutInflater.from(this).inflate(R.layout.popwindow_reback_view, null);
        TextView mTvTips = (TextView) popView.findViewById(R.id.tv_tips);
        mTvTips.setText(mStr);
        TextView mTvQuxiao = (TextView) popView.findViewById(R.id.tv_quxiao);
        TextView mTvTijiao = (TextView) popView.findViewById(R.id.tv_tijiao);
        mTvQuxiao.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                mClassWiondws.dismiss();
            }
        });
        mTvTijiao.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mClassWiondws.dismiss();
                complete();
            }
        });
        mClassWiondws = new PopupWindow(popView, CommonUtil.getScreenWidth(this) / 4 * 3,
                LinearLayout.LayoutParams.WRAP_CONTENT, true);
        mClassWiondws.setTouchable(true);
        mClassWiondws.setAnimationStyle(R.style.AnimBottom);
        // The activity window is dimmed to half opacity here, and the dismiss listener below
        // restores it to 1.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);
        mClassWiondws.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            // 为false的话,显示pupupwindow外部可点击
            }
        });
        // A background drawable is set so that touches outside the popup can dismiss it.
        mClassWiondws.setBackgroundDrawable(new BitmapDrawable());
        mClassWiondws.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
    }

    /*
     * 创建答题详情的PopupWindow
     */
    @SuppressWarnings("deprecation")
    public void windowsShow() {
        // Builds the answer sheet: copies the current right and wrong counter texts, fills a grid
        // with every question through RecordAdapter marked with the current index, and closes on
        // the close icon.
        View popView = LayoutInflater.from(this).inflate(R.layout.pop_view, null);
        GridView mGvGrid = (GridView) popView.findViewById(R.id.gv_grid);
        TextView mTvPopdui = (TextView) popView.findViewById(R.id.tv_dui);
        TextView mTvPopcuo = (TextView) popView.findViewById(R.id.tv_cuo);
        ImageView mIvColse = (ImageView) popView.findViewById(R.id.iv_close);
        mTvPopdui.setText(mTvDui.getText().toString());
        mTvPopcuo.setText(mTvCuo.getText().toString());
        mIvColse.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
        RecordAdapter adapter = new RecordAdapter(ids, this, mFilpView.getCurrentpager());
        mGvGrid.setAdapter(adapter);
        mGvGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tapped cell jumps straight to that question, answered or not, then closes the
                // sheet.
                showView(position);
                mPopupWindow.dismiss();
            }
        });
        // Full width and three fifths of the screen height; the focusable flag lets the popup take
        // input while shown.
        mPopupWindow = new PopupWindow(popView, LinearLayout.LayoutParams.MATCH_PARENT,
                CommonUtil.getScreenHeight(ModeTestActivity.this) / 5 * 3, true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setAnimationStyle(R.style.AnimBottom);
        // Dims the window to half opacity; the dismiss listener restores full opacity when the
        // sheet closes.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);
        mPopupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            // 为false的话,显示pupupwindow外部可点击
            }
        });
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });

    }

    private void setTvProssText(int currentPosition) {
        // Progress is shown 1-based; index 0 of 100 questions reads "1/100".
        int prossValue = currentPosition + 1;
        StringBuilder builder = new StringBuilder(prossValue + "").append("/").append(ids.size());
        mTvPross.setText(builder);
    }
}
