/*
 * Reviews wrongly answered questions, one per page, from a JSON list of ErrorRecord passed in the
 * "json" extra. showView builds each page: it inflates a fresh item layout, loads the Question
 * from DBUtilsSql, and adds an image or looping video. It then builds the answer options through
 * ContextTools, marks the stored user choice against the correct one, and hands the page to
 * FilpView. FilpView reports page changes back through setOnNextListenner, which calls showView
 * again. Tapping the counters opens a popup grid of every record for jumping to one, and the
 * window is dimmed while the popup is open. course_id, taken from the "kemu" extra, is passed with
 * every favourite lookup.
 */
package com.jx.activity.practice;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.google.gson.reflect.TypeToken;
import com.jx.activity.BaseActivity;
import com.jx.activity.R;
import com.jx.adapter.RecordAdapter;
import com.jx.bean.ErrorRecord;
import com.jx.bean.Question;
import com.jx.db.DBDataSql;
import com.jx.db.DBUtilsSql;
import com.jx.utils.CommonUtil;
import com.jx.utils.ContextTools;
import com.jx.widget.CustomOptionView;
import com.jx.widget.FilpView;

import java.util.ArrayList;
import java.util.List;

public class ErrorOptionAct extends BaseActivity implements View.OnClickListener, FilpView.OnNextListener {


    private RelativeLayout mLinBottom;
    private TextView mTvPross, mTvDui, mTvCuo, mTvTag, mTvTimu;
    private LinearLayout mLinDaan, layQuestionsAnalysis;
    private ImageView mIvImage;
    private VideoView videoVie;
    private TextView mTvDetail;
    private TextView tvFavStatus;
    PopupWindow mPopupWindow;
    private FilpView mFilpView;
    private View view;
    // answerRecord
    private List<ErrorRecord> ids = new ArrayList<ErrorRecord>();
    private String uri = "";
    /**
     * Set to 1 when the subject extra is "kemu1" and to 2 for anything else, including a missing
     * extra.
     */
    private int course_id;   //辅助判断正反科目

    /**
     * Dereferences tvFavStatus and the counter views, so initView must already have assigned them
     * or these calls fail on null.
     */
    @Override
    public void setOnClick(View.OnClickListener onClick) {
        super.setOnClick(onClick);
        tvFavStatus.setOnClickListener(onClick);
        mTvDui.setOnClickListener(onClick);
        mTvCuo.setOnClickListener(onClick);
        mTvPross.setOnClickListener(onClick);
        mLinBottom.setOnClickListener(onClick);
    }

    /**
     * Runs from onDestroy before super.onDestroy. After it, ids is null, so any later showView
     * call returns at its first check.
     */
    private void releaseMemory() {
        tvFavStatus = null;
        mTvDui = null;
        mTvCuo = null;
        mTvPross = null;
        mTvTag = null;
        mTvTimu = null;
        mIvImage = null;
        videoVie = null;
        mLinDaan = null;
        mLinBottom = null;
        layQuestionsAnalysis = null;
        mTvDetail = null;
        view = null;
        mPopupWindow = null;
        uri = null;
        ids = null;
    }

    /**
     * Shows a 1-based position over the total, so index 0 of 12 records reads "1/12".
     */
    private void setTvProssText(int index) {
        StringBuilder builder = new StringBuilder(String.valueOf(index + 1));
        builder.append("/").append(ids.size());
        mTvPross.setText(builder);
    }

    @Override
    public void initView() {
        mTvTitle.setText("错题回顾");
        tvFavStatus = (TextView) findViewById(R.id.tv_fav_status);
        mTvDui = (TextView) findViewById(R.id.tv_dui);
        mTvCuo = (TextView) findViewById(R.id.tv_cuo);
        mTvPross = (TextView) findViewById(R.id.tv_pross);
        mFilpView = (FilpView) findViewById(R.id.flipView);
        mFilpView.setOnNextListener(this);
        mLinBottom = (RelativeLayout) findViewById(R.id.lin_bottom);
        Intent intent = getIntent();
        if (intent != null) {
            // Gson builds the record list from the extra's JSON text. The first page is shown
            // before FilpView learns the page count.
            ids = gson.fromJson(intent.getStringExtra("json"), new TypeToken<List<ErrorRecord>>() {
            }.getType());
            showView(0);
            mFilpView.setMaxSize(ids.size());
            // Every record here is a wrong answer, so the wrong-answer counter is simply the list
            // size.
            mTvCuo.setText(ids.size()+"");
            if("kemu1".equals(intent.getStringExtra("kemu"))){
                course_id =1;
            }else{
                course_id =2;
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left:
                finish();
                break;
            case R.id.tv_fav_status:
                // Uses the record on FilpView's current page and passes true, where showView
                // passes false for the same call when it only refreshes the star.
                ContextTools.isFav(DBDataSql.getInstance().isFav(ids.get(mFilpView.getCurrentpager()).getId()), true, ids.get(mFilpView.getCurrentpager()).getId(), this, tvFavStatus,course_id);
                break;
            case R.id.tv_dui:
            case R.id.tv_cuo:
            case R.id.tv_pross:
                // windowsShow builds a new PopupWindow on every tap, which is why it must run
                // before the animation is set and the popup is shown at the bottom of mLinBottom.
                windowsShow();
                mPopupWindow.setAnimationStyle(R.style.PopupAnimation);
                mPopupWindow.showAtLocation(mLinBottom, Gravity.BOTTOM, 0, 0);
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_errorview);
        setOnClick(this);
    }

    @Override
    public void onDestroy() {
        releaseMemory();
        super.onDestroy();
    }

    /**
     * True only until the first onResume, so the video is not restarted when the screen first
     * opens.
     */
    boolean isfast = true;

    @Override
    public void onResume() {// 首次进入时不重新播放视频
        super.onResume();
        if (!isfast) {
            // view holds the most recently built page, so only that page's video, found by its
            // "videoVie" tag, is restarted after a return to the screen.
            View tag = (View) view.findViewWithTag("videoVie");
            if (tag != null) {
                VideoView videoView = (VideoView) tag;
                if (videoView != null) {
                    videoView.start();
                }
            }
        } else
            isfast = false;
    }

    @Override
    public void setOnNextListenner(int pager) {
        this.showView(pager);
    }

    @SuppressLint("NewApi")
    public void showView(final int index) {
        // Indexes past the end are ignored; for 5 records, index 5 returns here without changing
        // the page.
        if (ids == null || index > ids.size() - 1)
            return;
        mFilpView.setCurrentpager(index);
        setTvProssText(index);
        // Each call inflates a new page, and the tag, title, answer and analysis fields are
        // repointed at that page's views.
        view = LayoutInflater.from(this).inflate(R.layout.item_simulation, null);
        Question question = DBUtilsSql.getInstance().questionEntry(this, ids.get(index).getId() + "");

        ContextTools.isFav(DBDataSql.getInstance().isFav(ids.get(index).getId()), false, ids.get(index).getId(), this, tvFavStatus,course_id);
        mTvTag = (TextView) view.findViewById(R.id.tv_exam_tag);
        mTvTimu = (TextView) view.findViewById(R.id.tv_exam_timu);
        mLinDaan = (LinearLayout) view.findViewById(R.id.lin_daan);
        layQuestionsAnalysis = (LinearLayout) view.findViewById(R.id.lay_questions_analysis);
        // The analysis section is always shown here, because this screen is for review rather than
        // answering.
        layQuestionsAnalysis.setVisibility(View.VISIBLE);
        mTvDetail = (TextView) view.findViewById(R.id.tv_detail);
        mTvTimu.setText(getString(R.string.title) + question.getQuestion_());
        mTvDetail.setText(Html.fromHtml(question.getExplain_()));
        if (question.getMedia_type() != 0) {
            // Media type 1 is an image and 2 is a video. Any other nonzero value adds no media.
            if (question.getMedia_type() == 1) {// 图片
                mIvImage = new ImageView(this);
                LinearLayout.LayoutParams mParam = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, CommonUtil.dip2px(this, 150));
                mParam.gravity = Gravity.CENTER;
                mParam.setMargins(CommonUtil.dip2px(this, 20), CommonUtil.dip2px(this, 5),
                        CommonUtil.dip2px(this, 20), CommonUtil.dip2px(this, 8));
                mIvImage.setLayoutParams(mParam);
                mLinDaan.addView(mIvImage);
                // The drawable is looked up by name, so question id 105 needs a drawable called
                // "jsxy_105"; getIdentifier returns 0 when no such resource exists.
                int resId = getResources().getIdentifier("jsxy_" + question.getQuestion_id(),
                        "drawable", "com.jx.activity");
                mIvImage.setImageBitmap(CommonUtil.readBitMap(this, resId));
            } else if (question.getMedia_type() == 2) {// 视频
                videoVie = new VideoView(this);
                videoVie.setTag("videoVie");
                LinearLayout.LayoutParams mParam = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, CommonUtil.dip2px(this, 150));
                mParam.gravity = Gravity.CENTER;
                mParam.setMargins(CommonUtil.dip2px(this, 20), CommonUtil.dip2px(this, 5),
                        CommonUtil.dip2px(this, 20), CommonUtil.dip2px(this, 8));
                videoVie.setLayoutParams(mParam);
                mLinDaan.addView(videoVie);

                // The URI ends with the integer id of raw resource "jsxy_" plus the question id.
                uri = "android.resource://com.jx.activity/"
                        + getResources().getIdentifier("jsxy_" + question.getQuestion_id(), "raw",
                        "com.jx.activity");
                videoVie.setVideoURI(Uri.parse(uri));
                // Playback starts at once, and looping is switched on only when the player reports
                // it is prepared.
                videoVie.start();
                videoVie.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mediaplayer) {
                        mediaplayer.setLooping(true);
                    }
                });
            }
        }
        // Option type 0 builds only the A and B rows; its last argument to addQuestionChildView is
        // true, where types 1 and 2 pass false.
        if (question.getOption_type() == 0) {// 判断
            mTvTag.setText("判断");
            ContextTools.addQuestionChildView(this, mLinDaan, question, false, true);
            // The stored user option and the correct option are both turned into strings before
            // being compared by ContextTools.
            ContextTools.judgmentQuestionChoiceCheck(
                    (CustomOptionView) view.findViewWithTag("linA"),
                    (CustomOptionView) view.findViewWithTag("linB"), ids.get(index).getUoption() + "",
                    ids.get(index).getOption() + "");
        } else if (question.getOption_type() == 1) {// 单选
            mTvTag.setText("单选");
            ContextTools.addQuestionChildView(this, mLinDaan, question, false, false);
            ContextTools.normalSingleChoiceCheck(
                    this,
                    (CustomOptionView) view.findViewWithTag("linA"),
                    (CustomOptionView) view.findViewWithTag("linB"),
                    (CustomOptionView) view.findViewWithTag("linC"),
                    (CustomOptionView) view.findViewWithTag("linD"),
                    ids.get(index).getUoption() + "",
                    ids.get(index).getOption() + "");
        } else if (question.getOption_type() == 2) {// 多选
            mTvTag.setText("多选");
            ContextTools.addQuestionChildView(this, mLinDaan, question, false, false);

            // The multiple-choice check receives the whole ErrorRecord rather than the two option
            // strings used by the other two types.
            ContextTools.normalMultipleChoiceUpdata(
                    this,
                    (CustomOptionView) view.findViewWithTag("linA"),
                    (CustomOptionView) view.findViewWithTag("linB"),
                    (CustomOptionView) view.findViewWithTag("linC"),
                    (CustomOptionView) view.findViewWithTag("linD"), ids.get(index), true);

        }
        mFilpView.setViewData(view);
    }

    public void windowsShow() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.window_simulation_exam_record, null);
        GridView mGridView = (GridView) contentView.findViewById(R.id.gridView);
        ((TextView) contentView.findViewById(R.id.tv_dui)).setText(mTvDui.getText().toString());
        ((TextView) contentView.findViewById(R.id.tv_cuo)).setText(mTvCuo.getText().toString());
        contentView.findViewById(R.id.img_close).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        mPopupWindow.dismiss();
                    }
                });
        // The adapter receives the current page, and a grid tap jumps straight to that record's
        // page before the popup closes.
        mGridView.setAdapter(new RecordAdapter(ids, this, mFilpView.getCurrentpager()));
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                showView(position);
                mPopupWindow.dismiss();
            }
        });
        // 设置PopupWindow的View
        mPopupWindow = new PopupWindow(contentView, LayoutParams.MATCH_PARENT,
                CommonUtil.getScreenHeight(this) / 5 * 3, true);
        // 设置PopupWindow的触摸属性
        mPopupWindow.setTouchable(true);
        mPopupWindow.setAnimationStyle(R.style.PopupAnimation);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Dims the whole activity window while the popup is open. The dismiss listener below
        // restores full opacity.
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);
        mPopupWindow.setTouchInterceptor(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Returning false leaves every touch to the popup's normal handling.
                return false;
            }
        });
        // 设置PopupWindow的背景
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1.0f;
                getWindow().setAttributes(lp);
            }
        });
    }
}
