/*
 * Shows a practice menu whose tiles each show a question count read from DBUtilsSql.majorNum,
 * chosen by the "kemu" intent extra. onCreate sets the layout and creates a SpecialView for the
 * activity. initView binds the views, then for "kemu1" shows two groups of tiles and hides a
 * third, and for any other value does the opposite and reuses some tiles under new titles.
 * setOnClick hands one shared listener to every clickable tile, so that listener must tell clicks
 * apart by view. Binding has to happen before setOnClick, because both that method and initView
 * touch the bound fields.
 */
package com.jx.activity.practice;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jx.R;
import com.jx.activity.BaseActivity;
import com.jx.db.DBUtilsSql;

public class SpecialActivity extends BaseActivity {
    @Bind(R.id.tv_error_prone)
    TextView tvErrorProne;
    @Bind(R.id.tv_text_question)
    TextView tvTextQuestion;
    @Bind(R.id.tv_image_question)
    TextView tvImageQuestion;
    @Bind(R.id.tv_judge_question)
    TextView tvJudgeQuestion;
    @Bind(R.id.tv_radio_question)
    TextView tvRadioQuestion;
    @Bind(R.id.lay_time)
    FrameLayout layTime;
    @Bind(R.id.lay_xinhaodeng)
    FrameLayout layXinhaodeng;
    @Bind(R.id.lay_distance)
    FrameLayout layDistance;
    @Bind(R.id.lay_jifen)
    FrameLayout layJifen;
    @Bind(R.id.lay_fakuan)
    FrameLayout layFakuan;
    @Bind(R.id.lay_jiujia)
    FrameLayout layJiujia;
    @Bind(R.id.lay_speed)
    FrameLayout laySpeed;
    @Bind(R.id.lay_dengguang)
    FrameLayout layDengguang;
    @Bind(R.id.lay_biaoxian)
    FrameLayout layBiaoxian;
    @Bind(R.id.lay_yibiao)
    FrameLayout layYibiao;
    @Bind(R.id.lay_biaozhi)
    FrameLayout layBiaozhi;
    @Bind(R.id.lay_zhuangzhi)
    FrameLayout layZhuangzhi;
    @Bind(R.id.lay_shoushi)
    FrameLayout layShoushi;
    @Bind(R.id.lay_lukuang)
    FrameLayout layLukuang;
    @Bind(R.id.tv_time_num)
    TextView tvTimeNum;
    @Bind(R.id.tv_xinhaodeng_num)
    TextView tvXinhaodengNum;
    @Bind(R.id.tv_distance_num)
    TextView tvDistanceNum;
    @Bind(R.id.tv_jifen_num)
    TextView tvJifenNum;
    @Bind(R.id.tv_fakuan_num)
    TextView tvFakuanNum;
    @Bind(R.id.tv_jiujia_num)
    TextView tvJiujiaNum;
    @Bind(R.id.tv_speed_num)
    TextView tvSpeedNum;
    @Bind(R.id.tv_dengguang_num)
    TextView tvDengguangNum;
    @Bind(R.id.tv_biaoxian_num)
    TextView tvBiaoxianNum;
    @Bind(R.id.tv_yibiao_num)
    TextView tvYibiaoNum;
    @Bind(R.id.tv_biaozhi_num)
    TextView tvBiaozhiNum;
    @Bind(R.id.tv_zhuangzhi_num)
    TextView tvZhuangzhiNum;
    @Bind(R.id.tv_shoushi_num)
    TextView tvShoushiNum;
    @Bind(R.id.tv_lukuang_num)
    TextView tvLukuangNum;
    @Bind(R.id.tv_multipleChoice)
    TextView tvMultipleChoice;
    @Bind(R.id.tv_animation)
    TextView tvAnimation;
    @Bind(R.id.mLinD)
    LinearLayout mLinD;
    @Bind(R.id.mLin_2)
    LinearLayout mLin2;
    @Bind(R.id.mLin_1)
    LinearLayout mLin1;
    @Bind(R.id.tv_time_title)
    TextView tvTimeTitle;
    @Bind(R.id.tv_jifen_title)
    TextView tvJifenTitle;
    @Bind(R.id.tv_yibiao_title)
    TextView tvYibiaoTitle;
    @Bind(R.id.tv_fakuan_title)
    TextView tvFakuanTitle;

    /**
     * Holds the raw "kemu" extra after initView; it stays null if the intent lacks the extra, and
     * that case takes the non-kemu1 branch.
     */
    String class_type;

    /**
     * Returns whatever initView or setClass_type last stored; before initView runs it is null
     * unless set through the setter.
     */
    public String getClass_type() {
        return class_type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind runs in initView, since binding looks up
        // every required view in it and throws on the first one missing.
        setContentView(R.layout.activity_special);
        // The new object is not stored in any field of this activity.
        new SpecialView(this);
    }

    @Override
    public void initView() {
        // Fills all 42 @Bind fields; every later line in this class that uses one of them depends
        // on this call having succeeded.
        ButterKnife.bind(this);
        mTvTitle.setText("专项练习");
        // Read fresh each time initView runs, replacing any value passed to setClass_type earlier.
        class_type = getIntent().getStringExtra("kemu");
        // Comparing from the literal side means a null extra gives false here instead of throwing,
        // so a missing or unknown subject gets the second layout.
        if ("kemu1".equals(class_type)) {//判断是不是科目一
            mLinD.setVisibility(View.GONE);
            mLin2.setVisibility(View.VISIBLE);
            mLin1.setVisibility(View.VISIBLE);
            // Each count is the size of the result majorNum returns for subject "kemu1" and one
            // category code. Prepending "" turns the int into a String, which matters because
            // TextView.setText(int) would treat the number as a string resource id. All 14 count
            // views are filled on this path.
            tvTimeNum.setText("" + DBUtilsSql.getInstance().majorNum(this, "kemu1", 28).size());
            tvXinhaodengNum.setText("" + DBUtilsSql.getInstance().majorNum(this, "kemu1", 35).size());
            tvDistanceNum.setText("" + DBUtilsSql.getInstance().majorNum(this, "kemu1", 30).size());
            tvJifenNum.setText("" + DBUtilsSql.getInstance().majorNum(this, "kemu1", 36).size());
            tvFakuanNum.setText("" + DBUtilsSql.getInstance().majorNum(this, "kemu1", 31).size());
            tvJiujiaNum.setText("" + DBUtilsSql.getInstance().majorNum(this, "kemu1", 37).size());
            tvSpeedNum.setText("" + DBUtilsSql.getInstance().majorNum(this, "kemu1", 32).size());
            tvDengguangNum.setText("" + DBUtilsSql.getInstance().majorNum(this, "kemu1", 39).size());
            tvBiaoxianNum.setText("" + DBUtilsSql.getInstance().majorNum(this, "kemu1", 38).size());
            tvYibiaoNum.setText("" + DBUtilsSql.getInstance().majorNum(this, "kemu1", 44).size());
            tvBiaozhiNum.setText("" + DBUtilsSql.getInstance().majorNum(this, "kemu1", 33).size());
            tvZhuangzhiNum.setText("" + DBUtilsSql.getInstance().majorNum(this, "kemu1", 40).size());
            tvShoushiNum.setText("" + DBUtilsSql.getInstance().majorNum(this, "kemu1", 34).size());
            tvLukuangNum.setText("" + DBUtilsSql.getInstance().majorNum(this, "kemu1", 41).size());
        } else {
            // Only 10 count views are filled on this path; tvBiaozhiNum, tvZhuangzhiNum,
            // tvShoushiNum and tvLukuangNum keep their layout text.
            mLinD.setVisibility(View.VISIBLE);
            mLin2.setVisibility(View.GONE);
            mLin1.setVisibility(View.GONE);
            // Four tiles are reused under new titles and get counts for the codes that the kemu1
            // branch sends to the matching tiles. For example, tvTimeNum gets code 33 here, the
            // code kemu1 uses for tvBiaozhiNum, and its title becomes 标志. Likewise Jifen gets 40
            // (装置), Yibiao gets 34 (手势) and Fakuan gets 41 (路况).
            tvTimeTitle.setText("标志");
            tvJifenTitle.setText("装置");
            tvYibiaoTitle.setText("手势");
            tvFakuanTitle.setText("路况");
            tvTimeNum.setText("" + DBUtilsSql.getInstance().majorNum(this, "kemu3", 33).size());
            // These six tiles use the same category codes as in the kemu1 branch (35, 30, 37, 32,
            // 39, 38), only with subject "kemu3".
            tvXinhaodengNum.setText("" + DBUtilsSql.getInstance().majorNum(this, "kemu3", 35).size());
            tvDistanceNum.setText("" + DBUtilsSql.getInstance().majorNum(this, "kemu3", 30).size());
            tvJifenNum.setText("" + DBUtilsSql.getInstance().majorNum(this, "kemu3", 40).size());
            tvFakuanNum.setText("" + DBUtilsSql.getInstance().majorNum(this, "kemu3", 41).size());
            tvJiujiaNum.setText("" + DBUtilsSql.getInstance().majorNum(this, "kemu3", 37).size());
            tvSpeedNum.setText("" + DBUtilsSql.getInstance().majorNum(this, "kemu3", 32).size());
            tvDengguangNum.setText("" + DBUtilsSql.getInstance().majorNum(this, "kemu3", 39).size());
            tvBiaoxianNum.setText("" + DBUtilsSql.getInstance().majorNum(this, "kemu3", 38).size());
            tvYibiaoNum.setText("" + DBUtilsSql.getInstance().majorNum(this, "kemu3", 34).size());
        }
    }

    /**
     * initView overwrites this with the intent extra, so a value set earlier does not last past
     * that call.
     */
    public void setClass_type(String class_type) {
        this.class_type = class_type;
    }

    @Override
    public void setOnClick(View.OnClickListener listener) {
        // The base class handles its own views first; the rest of this method assumes initView has
        // already bound these fields, since a null field would throw here.
        super.setOnClick(listener);
        // The same listener object receives clicks from all 21 views registered below, so it must
        // branch on the clicked view to know which practice was chosen.
        tvErrorProne.setOnClickListener(listener);
        tvTextQuestion.setOnClickListener(listener);
        tvImageQuestion.setOnClickListener(listener);
        tvJudgeQuestion.setOnClickListener(listener);
        tvRadioQuestion.setOnClickListener(listener);
        layTime.setOnClickListener(listener);
        layXinhaodeng.setOnClickListener(listener);
        layDistance.setOnClickListener(listener);
        layJifen.setOnClickListener(listener);
        layFakuan.setOnClickListener(listener);
        layJiujia.setOnClickListener(listener);
        laySpeed.setOnClickListener(listener);
        layDengguang.setOnClickListener(listener);
        layBiaoxian.setOnClickListener(listener);
        layYibiao.setOnClickListener(listener);
        layBiaozhi.setOnClickListener(listener);
        layZhuangzhi.setOnClickListener(listener);
        layShoushi.setOnClickListener(listener);
        layLukuang.setOnClickListener(listener);
        tvMultipleChoice.setOnClickListener(listener);//多选题
        tvAnimation.setOnClickListener(listener);//动画
    }
}
