/*
 * Shows how many questions the user has saved as favorites for one driving-test subject, both in
 * total and for each of four categories, and opens a practice screen for the chosen set. The
 * subject comes from the "kemu" intent extra, which initView stores in class_type, and onClick
 * reads the same field later to pick the target activity. initView fills the counts from DBDataSql
 * and DBUtilsSql. setOnClick attaches this activity to the five rows, which initView must already
 * have found. Each row click passes a title and a "sql" key in a Bundle.
 */
package com.jx.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jx.db.DBDataSql;
import com.jx.db.DBUtilsSql;
import com.jx.utils.CommonUtil;

public class FavSubjectAct extends BaseActivity implements
        android.view.View.OnClickListener {

    /**
     * The first layout opens the whole favorite list, and the other four each open one category,
     * matching mTv1..mTv4 and the keys fav2..fav5 in onClick.
     */
    private RelativeLayout mRelAllFav, mRelFav1, mRelFav2, mRelFav3, mRelFav4;
    private TextView mTv1, mTv2, mTv3, mTv4, mTvAllNum;
    /**
     * Only the exact value "kemu1" means subject 1. Anything else, including a missing extra
     * (null), is treated as subject 2 by both initView and onClick.
     */
    String class_type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fav_subject);
        // setOnClick uses the row fields that initView assigns, so it can only run after they are
        // set.
        setOnClick(this);
    }

    @Override
    public void initView() {
        mTvTitle.setText("收藏");
        mRelAllFav = (RelativeLayout) findViewById(R.id.rel_all_fav);
        mRelFav1 = (RelativeLayout) findViewById(R.id.rel_fav1);
        mRelFav2 = (RelativeLayout) findViewById(R.id.rel_fav2);
        mRelFav3 = (RelativeLayout) findViewById(R.id.rel_fav3);
        mRelFav4 = (RelativeLayout) findViewById(R.id.rel_fav4);
        mTvAllNum = (TextView) findViewById(R.id.tv_all_num);
        mTv1 = (TextView) findViewById(R.id.tv_1);
        mTv2 = (TextView) findViewById(R.id.tv_2);
        mTv3 = (TextView) findViewById(R.id.tv_3);
        mTv4 = (TextView) findViewById(R.id.tv_4);
        class_type = getIntent().getStringExtra("kemu");
        // "kemu1".equals is null-safe, so a missing extra falls to the else branch instead of
        // throwing.
        if ("kemu1".equals(class_type)) {
            // The total comes from favnum, separately from the four category lists below. Each
            // label is the size of the list favList returns for that subject number and category
            // name, so a list of 3 entries shows "3题".
            mTvAllNum.setText(DBDataSql.getInstance().favnum(1, this) + "");
            mTv1.setText(DBUtilsSql
                    .getInstance()
                    .favList(this, 1, "道路交通安全法律、法规和规章")
                    .size()
                    + "题");
            mTv2.setText(DBUtilsSql.getInstance().favList(this, 1, "交通信号")
                    .size()
                    + "题");
            mTv3.setText(DBUtilsSql
                    .getInstance()
                    .favList(this, 1, "安全行车、文明驾驶基础知识")
                    .size()
                    + "题");
            mTv4.setText(DBUtilsSql
                    .getInstance()
                    .favList(this, 1, "机动车驾驶操作相关基础知识")
                    .size()
                    + "题");
        } else {
            // These are the same counts as above, using subject number 2 with the same four
            // category names that onClick sends as titles.
            mTvAllNum.setText(DBDataSql.getInstance().favnum(2, this) + "");
            mTv1.setText(DBUtilsSql
                    .getInstance()
                    .favList(this, 2, "道路交通安全法律、法规和规章")
                    .size()
                    + "题");
            mTv2.setText(DBUtilsSql.getInstance().favList(this, 2, "交通信号")
                    .size()
                    + "题");
            mTv3.setText(DBUtilsSql
                    .getInstance()
                    .favList(this, 2, "安全行车、文明驾驶基础知识")
                    .size()
                    + "题");
            mTv4.setText(DBUtilsSql
                    .getInstance()
                    .favList(this, 2, "机动车驾驶操作相关基础知识")
                    .size()
                    + "题");
        }
    }

    @Override
    public void setOnClick(View.OnClickListener listener) {
        super.setOnClick(listener);
        mRelAllFav.setOnClickListener(listener);
        mRelFav1.setOnClickListener(listener);
        mRelFav2.setOnClickListener(listener);
        mRelFav3.setOnClickListener(listener);
        mRelFav4.setOnClickListener(listener);
    }

    @Override
    public void onClick(View v) {
        // A new Bundle is built for each click. It carries "title" for the next screen's heading
        // and "sql" naming the favorite query: fav1 for all favorites, and fav2 to fav5 for the
        // four categories in row order.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.rel_all_fav:
                bundle.putString("title", "收藏");
                bundle.putString("sql", "fav1");
                // Subject 1 practices in PracticeActivity, and every other subject value goes to
                // ShunXuLianXi4Act with the same bundle.
                if ("kemu1".equals(class_type)) {
                    CommonUtil.openActicity(this, PracticeActivity.class,
                            bundle);
                } else {
                    CommonUtil.openActicity(this,
                            ShunXuLianXi4Act.class, bundle);
                }
                break;
            case R.id.rel_fav1:
                bundle.putString("title", "道路交通安全法律、法规和规章");
                bundle.putString("sql", "fav2");
                if ("kemu1".equals(class_type)) {
                    CommonUtil.openActicity(this, PracticeActivity.class,
                            bundle);
                } else {
                    CommonUtil.openActicity(this,
                            ShunXuLianXi4Act.class, bundle);
                }
                break;
            case R.id.rel_fav2:
                bundle.putString("title", "交通信号");
                bundle.putString("sql", "fav3");
                if ("kemu1".equals(class_type)) {
                    CommonUtil.openActicity(this, PracticeActivity.class,
                            bundle);
                } else {
                    CommonUtil.openActicity(this,
                            ShunXuLianXi4Act.class, bundle);
                }
                break;
            case R.id.rel_fav3:
                bundle.putString("title", "安全行车、文明驾驶基础知识");
                bundle.putString("sql", "fav4");
                if ("kemu1".equals(class_type)) {
                    CommonUtil.openActicity(this, PracticeActivity.class,
                            bundle);
                } else {
                    CommonUtil.openActicity(this,
                            ShunXuLianXi4Act.class, bundle);
                }
                break;
            case R.id.rel_fav4:
                bundle.putString("title", "机动车驾驶操作相关基础知识");
                bundle.putString("sql", "fav5");
                if ("kemu1".equals(class_type)) {
                    CommonUtil.openActicity(this, PracticeActivity.class,
                            bundle);
                } else {
                    CommonUtil.openActicity(this,
                            ShunXuLianXi4Act.class, bundle);
                }
                break;
            // Ids that match no case do nothing, and the bundle is then dropped unused.
            case R.id.left:// 返回
                finish();
                break;
        }
    }

}
