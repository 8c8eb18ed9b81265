/*
 * Lists the practice chapters for one exam subject, picked by the "kemu" intent extra, and opens a
 * practice screen for the chapter that is tapped. initView sets the chapter titles and fills each
 * row with the question count that DBUtilsSql.lawNum returns for that chapter id. onCreate
 * inflates the layout and then registers this activity as the click listener on every row. onClick
 * reads the same class_type to choose both the SQL query and the target screen, so each chapter id
 * appears twice: once in initView's count call and once in onClick's query.
 */
package com.jx.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jx.db.DBUtilsSql;
import com.jx.utils.CommonUtil;

public class ChapterAct extends BaseActivity implements View.OnClickListener {
    private RelativeLayout mRelRoad;
    private TextView mTvRoad;
    private RelativeLayout mRelTraffic;
    private TextView mTvTraffic;
    private RelativeLayout mRelSecurity;
    private TextView mTvSecurity;
    private RelativeLayout mRelOperation;
    private TextView mTvOperation;
    /**
     * The fifth to seventh rows and their count and title views are only filled and shown in the
     * non-"kemu1" layout.
     */
    private TextView mTvNum5;
    private TextView mTvNum6;
    private TextView mTvNum7;
    private TextView mTvTitle1;
    private TextView mTvTitle2;
    private TextView mTvTitle3;
    private TextView mTvTitle4;
    private TextView mTvTitle5;
    private TextView mTvTitle6;
    private TextView mTvTitle7;
    private RelativeLayout mRel5;
    private RelativeLayout mRel6;
    private RelativeLayout mRel7;
    /**
     * Holds the "kemu" intent extra; it is read once in initView and again on every click in
     * onClick.
     */
    private String class_type;

    @Override
    public void initView() {
        mTvTitle.setText("章节练习");
        // Every view field is looked up here, so setOnClick and onClick depend on initView having
        // run first; otherwise the rows are null and registering listeners fails.
        mRelRoad = (RelativeLayout) findViewById(R.id.rel_road);
        mTvRoad = (TextView) findViewById(R.id.tv_road);
        mRelTraffic = (RelativeLayout) findViewById(R.id.rel_traffic);
        mTvTraffic = (TextView) findViewById(R.id.tv_traffic);
        mRelSecurity = (RelativeLayout) findViewById(R.id.rel_security);
        mTvSecurity = (TextView) findViewById(R.id.tv_security);
        mRelOperation = (RelativeLayout) findViewById(R.id.rel_operation);
        mTvOperation = (TextView) findViewById(R.id.tv_operation);

        mTvTitle1 = (TextView) findViewById(R.id.tv_title1);
        mTvTitle2 = (TextView) findViewById(R.id.tv_title2);
        mTvTitle3 = (TextView) findViewById(R.id.tv_title3);
        mTvTitle4 = (TextView) findViewById(R.id.tv_title4);
        mTvTitle5 = (TextView) findViewById(R.id.tv_title5);
        mTvTitle6 = (TextView) findViewById(R.id.tv_title6);
        mTvTitle7 = (TextView) findViewById(R.id.tv_title7);
        mTvNum7 = (TextView) findViewById(R.id.tv_num7);
        mTvNum6 = (TextView) findViewById(R.id.tv_num6);
        mTvNum5 = (TextView) findViewById(R.id.tv_num5);
        mRel5 = (RelativeLayout) findViewById(R.id.rel_5);
        mRel6 = (RelativeLayout) findViewById(R.id.rel_6);
        mRel7 = (RelativeLayout) findViewById(R.id.rel_7);
        // If the extra is missing, class_type is null, "kemu1".equals(null) is false, and the
        // screen falls into the seven-chapter "kemu3" branch below.
        class_type = getIntent().getStringExtra("kemu");
        // "kemu1" shows four rows backed by chapter ids 121–124; any other value shows seven rows
        // backed by ids 127–133.
        if ("kemu1".equals(class_type)) {
            // Rows five to seven are set to GONE rather than INVISIBLE, so they also give up their
            // layout space.
            mRel5.setVisibility(View.GONE);
            mRel6.setVisibility(View.GONE);
            mRel7.setVisibility(View.GONE);
            mTvTitle1.setText("道路交通安全法律、法规和规章");
            mTvTitle2.setText("交通信号");
            mTvTitle3.setText("安全行车、文明驾驶基础知识");
            mTvTitle4.setText("机动车驾驶操作相关基础知识");
            // The number lawNum returns for the subject and chapter id is shown with a "题" suffix;
            // for example, chapter 121 of "kemu1" fills the first row's count.
            mTvRoad.setText(DBUtilsSql.getInstance().lawNum(this, "kemu1", 121) + "题");
            mTvTraffic.setText(DBUtilsSql.getInstance().lawNum(this, "kemu1", 122) + "题");
            mTvSecurity.setText(DBUtilsSql.getInstance().lawNum(this, "kemu1", 123) + "题");
            mTvOperation.setText(DBUtilsSql.getInstance().lawNum(this, "kemu1", 124) + "题");
        } else {
            mRel5.setVisibility(View.VISIBLE);
            mRel6.setVisibility(View.VISIBLE);
            mRel7.setVisibility(View.VISIBLE);
            mTvTitle1.setText("违法行为综合判断与案例分析");
            mTvTitle2.setText("安全行车常识");
            mTvTitle3.setText("常见交通标志、标线和交通手势辨别");
            mTvTitle4.setText("驾驶职业道德和文明驾驶常识");
            mTvTitle5.setText("恶劣气候和复杂道路条件下驾驶常识");
            mTvTitle6.setText("紧急情况下避险常识");
            mTvTitle7.setText("交通事故救护及常见危化品处置常识");
            // The same four row views are reused here but bound to chapter ids 127–130; the extra
            // rows get 131–133.
            mTvRoad.setText(DBUtilsSql.getInstance().lawNum(this, "kemu3", 127) + "题");
            mTvTraffic.setText(DBUtilsSql.getInstance().lawNum(this, "kemu3", 128) + "题");
            mTvSecurity.setText(DBUtilsSql.getInstance().lawNum(this, "kemu3", 129) + "题");
            mTvOperation.setText(DBUtilsSql.getInstance().lawNum(this, "kemu3", 130) + "题");
            mTvNum5.setText(DBUtilsSql.getInstance().lawNum(this, "kemu3", 131) + "题");
            mTvNum6.setText(DBUtilsSql.getInstance().lawNum(this, "kemu3", 132) + "题");
            mTvNum7.setText(DBUtilsSql.getInstance().lawNum(this, "kemu3", 133) + "题");
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_chapter);
        // Runs after setContentView because the listeners are attached to views that only exist
        // once the layout is inflated.
        setOnClick(this);
    }

    @Override
    public void setOnClick(View.OnClickListener listener) {
        super.setOnClick(listener);
        mRelRoad.setOnClickListener(listener);
        mRelTraffic.setOnClickListener(listener);
        mRelSecurity.setOnClickListener(listener);
        mRelOperation.setOnClickListener(listener);
        mRel5.setOnClickListener(listener);
        mRel6.setOnClickListener(listener);
        mRel7.setOnClickListener(listener);
    }

    @Override
    public void onClick(View v) {
        // Each chapter row builds a Bundle with a "title" and a "sql" key and hands it to
        // CommonUtil.openActicity; the "sql" text selects question ids whose chapter_id matches
        // the chaper row with the given id_.
        switch (v.getId()) {
            case R.id.rel_road:
                // "kemu1" chapters open PracticeActivity, while the others open ShunXuLianXi4Act;
                // the Bundle keys are the same for both targets.
                if ("kemu1".equals(class_type)) {
                    Bundle road1 = new Bundle();
                    road1.putString("title", "道路交通安全法律、法规和规章");
                    // The id_ value here must match the number passed to lawNum for this row, so
                    // that the count shown matches the questions that get loaded.
                    road1.putString("sql", "select id_ from xc_exam_question where chapter_id in (select chapter_ from xc_exam_chaper where id_='121')");
                    CommonUtil.openActicity(this, PracticeActivity.class, road1);
                } else {
                    Bundle road1 = new Bundle();
                    road1.putString("title", "违法行为综合判断与案例分析");
                    road1.putString("sql", "select id_ from xc_exam_question where chapter_id in (select chapter_ from xc_exam_chaper where id_='127')");
                    // Uses chapter 127, the first "kemu3" id, paired with the "kemu3" count shown
                    // for this row in initView.
                    CommonUtil.openActicity(this, ShunXuLianXi4Act.class, road1);
                }
                break;
            case R.id.rel_traffic:
                if ("kemu1".equals(class_type)) {
                    Bundle car = new Bundle();
                    car.putString("title", "交通信号");
                    car.putString("sql", "select id_ from xc_exam_question where chapter_id in (select chapter_ from xc_exam_chaper where id_='122')");
                    CommonUtil.openActicity(this, PracticeActivity.class, car);
                } else {
                    Bundle road1 = new Bundle();
                    road1.putString("title", "安全行车常识");
                    road1.putString("sql", "select id_ from xc_exam_question where chapter_id in (select chapter_ from xc_exam_chaper where id_='128')");
                    CommonUtil.openActicity(this, ShunXuLianXi4Act.class, road1);
                }
                break;
            case R.id.rel_security:
                if ("kemu1".equals(class_type)) {
                    Bundle apply1 = new Bundle();
                    apply1.putString("title", "安全行车、文明驾驶基础知识");
                    apply1.putString("sql", "select id_ from xc_exam_question where chapter_id in (select chapter_ from xc_exam_chaper where id_='123')");
                    CommonUtil.openActicity(this, PracticeActivity.class, apply1);
                } else {
                    Bundle apply1 = new Bundle();
                    apply1.putString("title", "常见交通标志、标线和交通手势辨别");
                    apply1.putString("sql", "select id_ from xc_exam_question where chapter_id in (select chapter_ from xc_exam_chaper where id_='129')");
                    CommonUtil.openActicity(this, ShunXuLianXi4Act.class, apply1);
                }
                break;
            case R.id.rel_operation:
                if ("kemu1".equals(class_type)) {
                    Bundle person1 = new Bundle();
                    person1.putString("title", "机动车驾驶操作相关基础知识");
                    person1.putString("sql", "select id_ from xc_exam_question where chapter_id in (select chapter_ from xc_exam_chaper where id_='124')");
                    CommonUtil.openActicity(this, PracticeActivity.class, person1);
                } else {
                    Bundle person1 = new Bundle();
                    person1.putString("title", "驾驶职业道德和文明驾驶常识");
                    person1.putString("sql", "select id_ from xc_exam_question where chapter_id in (select chapter_ from xc_exam_chaper where id_='130')");
                    CommonUtil.openActicity(this, ShunXuLianXi4Act.class, person1);
                }
                break;
            case R.id.rel_5:
                if ("kemu1".equals(class_type)) {
                    // These rows are hidden for "kemu1" and have no chapter for it, so a click
                    // returns without opening anything.
                    return;
                } else {
                    Bundle apply1 = new Bundle();
                    apply1.putString("title", "恶劣气候和复杂道路条件下驾驶常识");
                    apply1.putString("sql", "select id_ from xc_exam_question where chapter_id in (select chapter_ from xc_exam_chaper where id_='131')");
                    CommonUtil.openActicity(this, ShunXuLianXi4Act.class, apply1);
                }
                break;
            case R.id.rel_6:
                if ("kemu1".equals(class_type)) {
                    return;
                } else {
                    Bundle apply1 = new Bundle();
                    apply1.putString("title", "紧急情况下避险常识");
                    apply1.putString("sql", "select id_ from xc_exam_question where chapter_id in (select chapter_ from xc_exam_chaper where id_='132')");
                    CommonUtil.openActicity(this, ShunXuLianXi4Act.class, apply1);
                }
                break;
            case R.id.rel_7:
                if ("kemu1".equals(class_type)) {
                    return;
                } else {
                    Bundle apply1 = new Bundle();
                    apply1.putString("title", "交通事故救护及常见危化品处置常识");
                    apply1.putString("sql", "select id_ from xc_exam_question where chapter_id in (select chapter_ from xc_exam_chaper where id_='133')");
                    CommonUtil.openActicity(this, ShunXuLianXi4Act.class, apply1);
                }
                break;
            // Handles a view with id left if its clicks reach this listener; it closes the screen.
            case R.id.left:
                finish();
                break;
            default:
                break;
        }

    }
}
