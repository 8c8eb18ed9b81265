/*
 * Provides the home page screen, whose content is filled by HomeFragmentController rather than by
 * the fragment itself. The layout is inflated once and cached in parentView, and its child views
 * are handed out through the getters. The controller's initView runs on every onResume and on each
 * swipe-to-refresh, so the data is reloaded each time the page comes back. Clicks are not handled
 * here: setOnClick attaches one caller-supplied listener to every clickable tile and label.
 */
package com.jx.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jx.R;
import com.jx.activity.MainActivity;
import com.jx.controller.HomeFragmentController;
import com.jx.utils.Constans;
import com.jx.utils.UILImageLoader;
import com.jx.widget.CircleFlowIndicator;
import com.jx.widget.ListViewForScrollView;
import com.jx.widget.ViewFlow;
import com.meiqia.core.b.g;
import com.meiqia.meiqiasdk.f.u;

public class HomePagerFragment extends Fragment {
    private View parentView;
    private ViewFlow mViewFlow;
    private CircleFlowIndicator mCircleFlowIndicator;
    private TextView mTvCity;
    private ListViewForScrollView mListView;
    private TextView mTvAllClass;

    private RelativeLayout mRelIm;
    private RelativeLayout mRemPhone;
    private RelativeLayout mRemCoach;
    private RelativeLayout mRemAddress;
    private TextView mRemMe;
    private TextView mRemService;
    private TextView mRemLearn;
    private TextView mRemBx;
    private TextView mRemBm;
    private TextView mRemLearnCar;
    private TextView mRemXy;
    private TextView mRemQuestion;
    private TextView mTvAddressNum;
    private LinearLayout mIncA;
    private SwipeRefreshLayout swipeLayout;
    private MainActivity mActivity;
    HomeFragmentController mController;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Only the first call inflates, binds views and builds the controller; later calls return
        // the cached tree.
        if (null == parentView) {
            mActivity = (MainActivity) getActivity();
            // Inside the first-inflation branch, so it runs once per fragment instance and not on
            // each view recreation.
            u.a(mActivity, "YOUR_MEIQIA_APP_KEY", new UILImageLoader(), new g() {
                @Override
                public void onSuccess(String clientId) {

                }

                @Override
                public void onFailure(int code, String message) {

                }
            });

            //获取布局的首页
            parentView = inflater.inflate(R.layout.fragment_homepager, container, false);
            //添加引用
            mViewFlow = (ViewFlow) parentView.findViewById(R.id.viewflow);
            mCircleFlowIndicator = (CircleFlowIndicator) parentView.findViewById(R.id.viewflowindic);
            mTvCity = (TextView) parentView.findViewById(R.id.tv_city);
            mListView = (ListViewForScrollView) parentView.findViewById(R.id.lv);
            mTvAllClass = (TextView) parentView.findViewById(R.id.tv_all_class);
            mRelIm = (RelativeLayout) parentView.findViewById(R.id.rem_im);
            mRemPhone = (RelativeLayout) parentView.findViewById(R.id.rem_phone);
            mRemCoach = (RelativeLayout) parentView.findViewById(R.id.rem_coach);
            mRemAddress = (RelativeLayout) parentView.findViewById(R.id.rem_address);
            mRemMe = (TextView) parentView.findViewById(R.id.tv_rem_me);
            mRemService = (TextView) parentView.findViewById(R.id.tv_rem_service);
            mRemLearn = (TextView) parentView.findViewById(R.id.tv_rem_learn);
            mRemBx = (TextView) parentView.findViewById(R.id.tv_rem_bx);
            mRemBm = (TextView) parentView.findViewById(R.id.tv_rem_bm);
            mRemLearnCar = (TextView) parentView.findViewById(R.id.tv_rem_learn_car);
            mRemXy = (TextView) parentView.findViewById(R.id.tv_rem_xy);
            mRemQuestion = (TextView) parentView.findViewById(R.id.tv_rem_question);
            mTvAddressNum = (TextView) parentView.findViewById(R.id.tv_address_num);
            mIncA = (LinearLayout) parentView.findViewById(R.id.inc_a);

            // Created after every lookup, so any getter it calls returns a bound view, and before
            // the swipe listener that dereferences mController.
            mController = new HomeFragmentController(this);

            swipeLayout = (SwipeRefreshLayout) parentView.findViewById(R.id.swipe_container);
            // This listener never calls setRefreshing(false); the layout is exposed through
            // getSwipeLayout, so ending the spinner is left to code holding it.
            swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    mController.initView();
                }
            });
        }

        // Detaches the cached view from its previous container, since a View may have only one
        // parent.
        ViewGroup parent = (ViewGroup) parentView.getParent();
        if (parent != null) {
            parent.removeView(parentView);
        }
        return parentView;
    }

    @Override
    public void onResume() {
        // Runs after onCreateView in the fragment lifecycle, so mTvCity and mController are set.
        // The city label is re-read from Constans.CITY_NAME on each resume so a change made
        // elsewhere shows on return.
        super.onResume();
        mTvCity.setText(Constans.CITY_NAME);
        // The first data load happens here, not at creation.
        mController.initView();
    }

    /**
     * Wires fourteen views to one listener; mTvAddressNum and mIncA get none. Valid only after
     * onCreateView, or the fields are null.
     */
    public void setOnClick(View.OnClickListener onClickListener) {
        mRelIm.setOnClickListener(onClickListener);
        mRemPhone.setOnClickListener(onClickListener);
        mRemCoach.setOnClickListener(onClickListener);
        mRemAddress.setOnClickListener(onClickListener);
        mRemMe.setOnClickListener(onClickListener);
        mRemService.setOnClickListener(onClickListener);
        mRemLearn.setOnClickListener(onClickListener);
        mRemBx.setOnClickListener(onClickListener);
        mRemBm.setOnClickListener(onClickListener);
        mRemLearnCar.setOnClickListener(onClickListener);
        mRemXy.setOnClickListener(onClickListener);
        mRemQuestion.setOnClickListener(onClickListener);
        mTvAllClass.setOnClickListener(onClickListener);
        mTvCity.setOnClickListener(onClickListener);
    }

    /**
     * The getters return the cached views, and each is null until the first onCreateView has run.
     */
    public View getParentView() {
        return parentView;
    }

    public ViewFlow getmViewFlow() {
        return mViewFlow;
    }

    public CircleFlowIndicator getmCircleFlowIndicator() {
        return mCircleFlowIndicator;
    }

    public TextView getmTvCity() {
        return mTvCity;
    }

    public ListViewForScrollView getmListView() {
        return mListView;
    }

    public TextView getmTvAllClass() {
        return mTvAllClass;
    }

    public RelativeLayout getmRelIm() {
        return mRelIm;
    }

    public RelativeLayout getmRemPhone() {
        return mRemPhone;
    }

    public RelativeLayout getmRemCoach() {
        return mRemCoach;
    }

    public RelativeLayout getmRemAddress() {
        return mRemAddress;
    }

    public TextView getmRemMe() {
        return mRemMe;
    }

    public TextView getmRemService() {
        return mRemService;
    }

    public TextView getmRemLearn() {
        return mRemLearn;
    }

    public TextView getmRemBx() {
        return mRemBx;
    }

    public TextView getmRemBm() {
        return mRemBm;
    }

    public TextView getmRemLearnCar() {
        return mRemLearnCar;
    }

    public TextView getmRemXy() {
        return mRemXy;
    }

    public TextView getmRemQuestion() {
        return mRemQuestion;
    }

    public TextView getmTvAddressNum() {
        return mTvAddressNum;
    }

    /**
     * Set in onCreateView, so it is null if read before the view is created.
     */
    public MainActivity getmActivity() {
        return mActivity;
    }

    public LinearLayout getmIncA() {
        return mIncA;
    }

    public SwipeRefreshLayout getSwipeLayout() {
        return swipeLayout;
    }
}
