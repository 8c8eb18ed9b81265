/*
 * Shows a practice menu for the "kemu3" question set and a row of four answer-count tiles. The
 * view is inflated once and cached in parentView, then returned again on later onCreateView calls.
 * The counts are refreshed by a one-shot Timer that posts message 1 to mHandler about a second
 * later, both at creation and on every resume. mHandler reads the counts from DBDataSql and
 * DBUtilsSql and writes them into the four TextViews. onClick maps each tapped view to an activity
 * plus Bundle extras and opens it through CommonUtil.openActicity.
 */
package com.jx.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jx.R;
import com.jx.activity.ChapterAct;
import com.jx.activity.Class4TestAct;
import com.jx.activity.FavSubjectAct;
import com.jx.activity.MainActivity;
import com.jx.activity.ShunXuLianXi4Act;
import com.jx.activity.practice.SpecialActivity;
import com.jx.activity.SuccessOptionAct;
import com.jx.activity.TopicNoAct;
import com.jx.activity.TopicOkAct;
import com.jx.db.DBDataSql;
import com.jx.db.DBUtilsSql;
import com.jx.utils.CommonUtil;

import java.util.Timer;
import java.util.TimerTask;

public class Class4Fragment extends Fragment implements View.OnClickListener {
    private View parentView;
    private ImageView mIvTop;
    private ImageView mIvLift;
    private ImageView mIvRight;
    private ImageView mIvBottom;
    private ImageView mIvCenter;
    private RelativeLayout mRelOk;
    private RelativeLayout mRelNg;
    private RelativeLayout mRelFav;
    private RelativeLayout mRelNo;
    TextView mTvOk;
    TextView mTvNg;
    TextView mTvFav;
    TextView mTvNo;
    MainActivity mActivity;

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment, so
     * handleMessage runs there instead of on the Timer thread, which is why the TextViews are only
     * touched here.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Appending "" turns the int into a String, so setText(CharSequence) is used;
                    // setText(int) would treat the count as a resource id.
                    mTvOk.setText(DBDataSql.getInstance().successnum(2, mActivity) + "");
                    mTvNg.setText(DBDataSql.getInstance().errornum(2, mActivity) + "");
                    mTvFav.setText(DBDataSql.getInstance().favnum(2, mActivity) + "");
                    // The untouched count is the total for "kemu3" minus nonum; for example, 1000
                    // questions with nonum 300 shows 700.
                    int num = DBUtilsSql.getInstance().questionNum(mActivity, "kemu3") - DBDataSql.getInstance().nonum(2, mActivity);
                    mTvNo.setText(num + "");
                    break;
            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views are looked up and the timer scheduled only on the first call; later calls reuse
        // the cached tree and skip this block.
        if (null == parentView) {
            // The cast requires the host to be MainActivity, otherwise it throws
            // ClassCastException.
            mActivity = (MainActivity) getActivity();
            parentView = inflater.inflate(R.layout.act_fragment_class4, container, false);
            mIvTop = (ImageView) parentView.findViewById(R.id.iv_top);
            mIvLift = (ImageView) parentView.findViewById(R.id.iv_lift);
            mIvRight = (ImageView) parentView.findViewById(R.id.iv_right);
            mIvBottom = (ImageView) parentView.findViewById(R.id.iv_bottom);
            mIvCenter = (ImageView) parentView.findViewById(R.id.iv_center);
            mRelOk = (RelativeLayout) parentView.findViewById(R.id.rel_ok);
            mRelNg = (RelativeLayout) parentView.findViewById(R.id.rel_ng);
            mRelFav = (RelativeLayout) parentView.findViewById(R.id.rel_fav);
            mRelNo = (RelativeLayout) parentView.findViewById(R.id.rel_no);
            mTvOk = (TextView) parentView.findViewById(R.id.tv_ok);
            mTvNg = (TextView) parentView.findViewById(R.id.tv_ng);
            mTvFav = (TextView) parentView.findViewById(R.id.tv_fav);
            mTvNo = (TextView) parentView.findViewById(R.id.tv_no);
            final Timer timer = new Timer();
            //1秒后刷新一次统计数字
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    mHandler.sendEmptyMessage(1);
                    // Cancelling after the single run ends the Timer's background thread, since
                    // each call creates a new Timer.
                    timer.cancel();
                }
            }, 1000);
            // Must follow every findViewById above, because setOnClick dereferences all nine
            // views.
            setOnClick(this);
        }
        // A View can have only one parent, so the cached tree is detached from its old container
        // before it is returned; otherwise adding it again throws IllegalStateException.
        ViewGroup parent = (ViewGroup) parentView.getParent();
        if (null != parent) {
            parent.removeView(parentView);
        }
        return parentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Schedules another delayed refresh on every resume, so counts changed in the launched
        // activities show on return; on first display this and onCreateView each schedule one,
        // giving two refreshes.
        final Timer timer = new Timer();
        //1秒后刷新一次统计数字
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                mHandler.sendEmptyMessage(1);
                timer.cancel();
            }
        }, 1000);
    }

    /**
     * Public so another listener can replace this fragment; call it only after onCreateView has
     * bound the views.
     */
    public void setOnClick(View.OnClickListener onClickListener) {
        mIvTop.setOnClickListener(onClickListener);
        mIvLift.setOnClickListener(onClickListener);
        mIvRight.setOnClickListener(onClickListener);
        mIvBottom.setOnClickListener(onClickListener);
        mIvCenter.setOnClickListener(onClickListener);
        mRelOk.setOnClickListener(onClickListener);
        mRelNg.setOnClickListener(onClickListener);
        mRelFav.setOnClickListener(onClickListener);
        mRelNo.setOnClickListener(onClickListener);
    }

    @Override
    public void onClick(View v) {
        Bundle bundle;
        switch (v.getId()) {
            case R.id.iv_top:
                bundle = new Bundle();
                // iv_top, iv_bottom and rel_no all open ShunXuLianXi4Act and differ only in the
                // "title" and "sql" extras ("sx", "sj", "nooption").
                bundle.putString("title", "顺序练习");
                bundle.putString("sql", "sx");
                CommonUtil.openActicity(mActivity, ShunXuLianXi4Act.class, bundle);
                break;
            case R.id.iv_lift:
                bundle = new Bundle();
                bundle.putString("kemu", "kemu3");
                CommonUtil.openActicity(mActivity, SpecialActivity.class, bundle);
                break;
            case R.id.iv_right:
                bundle = new Bundle();
                bundle.putString("kemu", "kemu3");
                CommonUtil.openActicity(mActivity, ChapterAct.class, bundle);
                break;
            case R.id.iv_bottom:
                bundle = new Bundle();
                bundle.putString("title", "随机练习");
                bundle.putString("sql", "sj");
                CommonUtil.openActicity(mActivity, ShunXuLianXi4Act.class, bundle);
                break;
            case R.id.iv_center:
                // The exam screen is opened with a null Bundle, so it gets no extras.
                CommonUtil.openActicity(mActivity, Class4TestAct.class, null);
                break;
            case R.id.rel_ok:
                // With zero correct answers, TopicOkAct gets a "kemu" extra; otherwise
                // SuccessOptionAct gets "kemu3" under the "sql" key instead.
                if (DBDataSql.getInstance().successnum(2, mActivity) == 0) {
                    bundle = new Bundle();
                    bundle.putString("kemu", "kemu3");
                    CommonUtil.openActicity(mActivity, TopicOkAct.class, bundle);
                } else {
                    bundle = new Bundle();
                    bundle.putString("title", "答对题");
                    bundle.putString("sql", "kemu3");
                    CommonUtil.openActicity(mActivity, SuccessOptionAct.class, bundle);
                }
                break;
            case R.id.rel_ng:
                bundle = new Bundle();
                bundle.putString("kemu", "kemu3");
                CommonUtil.openActicity(mActivity, TopicNoAct.class, bundle);
                break;
            case R.id.rel_fav:
                bundle = new Bundle();
                bundle.putString("kemu", "kemu3");
                CommonUtil.openActicity(mActivity, FavSubjectAct.class, bundle);
                break;
            case R.id.rel_no:
                bundle = new Bundle();
                bundle.putString("title", "未做题");
                bundle.putString("sql", "nooption");
                CommonUtil.openActicity(mActivity, ShunXuLianXi4Act.class, bundle);
                break;
            default:
                break;
        }
    }
}
