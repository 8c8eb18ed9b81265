/*
 * Shows the practice home for class type "kemu1": four entry images and a centre image launch
 * practice screens, and four panels show the counts of correct, wrong, favourite and not-yet-done
 * questions and open the matching lists. The counts are read from DBDataSql and DBUtilsSql on the
 * main thread by mHandler. That handler is fed by one-shot Timer tasks that fire one second after
 * the view is first created and one second after every resume. The inflated view is cached in
 * parentView, so later onCreateView calls reuse it, and the fragment is its own click listener for
 * all nine clickable views.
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
import com.jx.activity.Class1TestAct;
import com.jx.activity.FavSubjectAct;
import com.jx.activity.MainActivity;
import com.jx.activity.PracticeActivity;
import com.jx.activity.practice.SpecialActivity;
import com.jx.activity.SuccessOptionAct;
import com.jx.activity.TopicNoAct;
import com.jx.activity.TopicOkAct;
import com.jx.db.DBDataSql;
import com.jx.db.DBUtilsSql;
import com.jx.utils.CommonUtil;

import java.util.Timer;
import java.util.TimerTask;

public class Class1Fragment extends Fragment implements View.OnClickListener{

    /**
     * Inflated once and reused whenever the fragment's view is recreated; its null check also
     * guards the one-time setup.
     */
    private View parentView;
    /**
     * Cast from getActivity(), so the fragment must be hosted by a MainActivity or the cast
     * throws.
     */
    MainActivity mActivity;
    private ImageView mIvTop;
    private ImageView mIvBottom;
    private ImageView mIvLift;
    private ImageView mIvRight;
    private ImageView mIvImage;
    private ImageView mIvCenter;
    private RelativeLayout mRelOk;
    private RelativeLayout mRelNg;
    private RelativeLayout mRelFav;
    private RelativeLayout mRelNo;
    TextView mTvOk,mTvNg,mTvFav,mTvNo;


        /**
         * Created on the thread that constructs the fragment, so messages sent from the Timer's
         * background thread are handled there, where the TextViews may be updated.
         */
        Handler mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {

                switch (msg.what) {
                    case 1:


                        // "" + count turns the number into text, so setText(CharSequence) is
                        // called rather than setText(int), which would treat the number as a
                        // string resource id.
                        mTvOk.setText("" + DBDataSql.getInstance().successnum(1, mActivity));//正确数
                        mTvNg.setText("" +DBDataSql.getInstance().errornum(1, mActivity));//错误数
                        mTvFav.setText("" +DBDataSql.getInstance().favnum(1, mActivity));//收藏数
                        // The not-done count is the total "kemu1" question count minus nonum(1);
                        // for example, 1000 questions with nonum 260 shows 740.
                        mTvNo.setText("" + (DBUtilsSql.getInstance().questionNum(mActivity, "kemu1") - DBDataSql.getInstance().nonum(1, mActivity)));//未做数

                        break;
                    default:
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
        // Setup runs only on the first call; later calls keep the cached view and its listeners.
        if (parentView == null) {
            mActivity = (MainActivity) getActivity();
            parentView = inflater.inflate(R.layout.fragment_class1, container, false);
            mIvTop = (ImageView) parentView.findViewById(R.id.iv_top);
            mIvLift = (ImageView) parentView.findViewById(R.id.iv_left);
            mIvRight = (ImageView) parentView.findViewById(R.id.iv_right);
            mIvBottom = (ImageView) parentView.findViewById(R.id.iv_bottom);
            mIvCenter=(ImageView) parentView.findViewById(R.id.iv_center);
            mRelOk=(RelativeLayout)parentView.findViewById(R.id.rel_ok);
            mRelNg=(RelativeLayout)parentView.findViewById(R.id.rel_ng);
            mRelFav=(RelativeLayout)parentView.findViewById(R.id.rel_fav);
            mRelNo=(RelativeLayout)parentView.findViewById(R.id.rel_no);
            mTvOk=(TextView) parentView.findViewById(R.id.tv_ok);
            mTvNg=(TextView) parentView.findViewById(R.id.tv_ng);
            mTvFav=(TextView) parentView.findViewById(R.id.tv_fav);
            mTvNo=(TextView) parentView.findViewById(R.id.tv_no);
            // Each refresh uses a fresh Timer, and the task cancels its own timer after one run so
            // the background thread ends.
            final Timer timer=new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    mHandler.sendEmptyMessage(1);
                    timer.cancel();
                }
            },1000);
            setOnClick(this);

        }
        // A view can have only one parent, so the cached view is detached from any earlier
        // container before it is returned for reattachment.
        ViewGroup parent = (ViewGroup) parentView.getParent();
        if (parent != null) {
            parent.removeView(parentView);
        }
        return parentView;
    }


    @Override
    public void onResume() {
        super.onResume();
        // The counts are refreshed every time the fragment resumes, for example after returning
        // from a practice screen. On first display, both this timer and the one in onCreateView
        // fire.
        final Timer timer=new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                mHandler.sendEmptyMessage(1);
                timer.cancel();
            }
        },1000);
    }

    /**
     * Relies on onCreateView having found the views first; an earlier call would hit null fields.
     */
    public void setOnClick(View.OnClickListener onClick) {
        mIvTop.setOnClickListener(onClick);
        mIvLift.setOnClickListener(onClick);
        mIvRight.setOnClickListener(onClick);
        mIvBottom.setOnClickListener(onClick);
        mIvCenter.setOnClickListener(onClick);
        mRelOk.setOnClickListener(onClick);
        mRelNg.setOnClickListener(onClick);
        mRelFav.setOnClickListener(onClick);
        mRelNo.setOnClickListener(onClick);
    }

    @Override
    public void onClick(View v) {
        // A new Bundle per tap; each case fills only the keys its target screen reads.
        Bundle bundle=new Bundle();
        switch (v.getId()) {
            case R.id.iv_top:
                bundle.putString("title","顺序练习");
                bundle.putString("sql","sx");
                CommonUtil.openActicity(mActivity, PracticeActivity.class,bundle);
                break;
            case R.id.iv_left:
                bundle.putString("kemu","kemu1");
                CommonUtil.openActicity(mActivity, SpecialActivity.class,bundle);
                break;
            case R.id.iv_right://科目一章节练习
                bundle.putString("kemu","kemu1");
                CommonUtil.openActicity(mActivity, ChapterAct.class,bundle);
                break;
            case R.id.iv_bottom:
                bundle.putString("title","随机练习");
                bundle.putString("sql","sj");
                CommonUtil.openActicity(mActivity, PracticeActivity.class,bundle);
                break;
            case R.id.iv_center:
                // The exam screen is opened with null extras.
                CommonUtil.openActicity(mActivity, Class1TestAct.class,null);
                break;
            case R.id.rel_ok:
                //已做对题目
                if (DBDataSql.getInstance().successnum(1,mActivity)==0){
                    bundle.putString("kemu","kemu1");
                    CommonUtil.openActicity(mActivity, TopicOkAct.class,bundle);
                }else{
                    bundle.putString("title","答对题");
                    bundle.putString("sql","kemu1");
                   CommonUtil.openActicity(mActivity,SuccessOptionAct.class,bundle);
                }

                break;
            case R.id.rel_no:
                //未做
                bundle.putString("title","未做题");
                // Unlike the other panels, this one sends a "nooption" selector to
                // PracticeActivity rather than a "kemu" extra to a list screen.
                bundle.putString("sql","nooption");
                CommonUtil.openActicity(mActivity, PracticeActivity.class,bundle);
                break;
            case R.id.rel_ng:
                //错题
                bundle.putString("kemu","kemu1");
                CommonUtil.openActicity(mActivity, TopicNoAct.class,bundle);
                break;
            case R.id.rel_fav:
                //收藏
                bundle.putString("kemu","kemu1");
                CommonUtil.openActicity(mActivity, FavSubjectAct.class,bundle);
                break;
        }
    }



}
