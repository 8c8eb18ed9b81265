/*
 * Hosts the settings screen, holding its views in a ViewHolder and handing the rest to a
 * FragmentSettingController. On the first onCreateView it inflates the layout once, binds the
 * holder and creates the controller with this fragment; later calls return the same cached view.
 * Each onResume asks the controller to initialise the views, and onDestroy asks it to cancel
 * notifications. setOnclick lets a caller route clicks from the login text, the head image and
 * twelve rows to one listener, and both it and getViewHolder depend on onCreateView having run
 * first.
 */
package com.jx.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jx.R;
import com.jx.activity.MainActivity;
import com.jx.controller.FragmentSettingController;

public class SettingFragment extends Fragment {

    private MainActivity mActivity;

    /**
     * Returns null until the first onCreateView has created the holder.
     */
    public SettingFragment.ViewHolder getViewHolder() {
        return mViewHolder;
    }

    private SettingFragment.ViewHolder mViewHolder = null;
    private View parentView;
    FragmentSettingController mController;

    public MainActivity getmActivity() {
        return mActivity;
    }

    /**
     * onCreateView overwrites this with getActivity() when it first inflates the view.
     */
    public void setmActivity(MainActivity mActivity) {
        this.mActivity = mActivity;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (parentView == null) {
            mActivity = (MainActivity) getActivity();
            parentView = inflater.inflate(R.layout.fragment_setting, container,
                    false);
            // The holder and controller are created once along with the cached view, so they
            // survive view recreation and the holder is never unbound.
            mViewHolder = new ViewHolder(parentView);
            mController = new FragmentSettingController(this);
        }
        // Detaches the cached view from a previous container so it can be added to the new one.
        ViewGroup parent = (ViewGroup) parentView.getParent();
        if (parent != null) {
            parent.removeView(parentView);
        }
        return parentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // onDestroy can run without a view ever being created, which leaves mController null.
        if (mController != null) {
            mController.cancelNotification();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // No null check: this relies on onCreateView having created the controller before the
        // fragment resumes.
        mController.initView();
    }

    /**
     * Sets one listener on fourteen views, so the listener must tell them apart by view id;
     * layHead, tvName, tvVersion, imvVersion and layLineTopQq get no listener here.
     */
    public void setOnclick(View.OnClickListener listener) {
        mViewHolder.tvLogin.setOnClickListener(listener);
        mViewHolder.imvHead.setOnClickListener(listener);

        mViewHolder.layMyOrder.setOnClickListener(listener);
        mViewHolder.layMyEvent.setOnClickListener(listener);
        mViewHolder.layMyIous.setOnClickListener(listener);
        mViewHolder.layMyCoach.setOnClickListener(listener);
        mViewHolder.layMyReservation.setOnClickListener(listener);
        mViewHolder.layMyAdviser.setOnClickListener(listener);
        mViewHolder.layMyAgreement.setOnClickListener(listener);
        mViewHolder.layJoinQQGroup.setOnClickListener(listener);
        mViewHolder.layAbout1217.setOnClickListener(listener);
        mViewHolder.layMyCommemt.setOnClickListener(listener);
        mViewHolder.layShare.setOnClickListener(listener);
        mViewHolder.layVersion.setOnClickListener(listener);
    }

    /**
     * Public fields can be read from other packages through getViewHolder; the package-private
     * ones only from inside com.jx.fragment.
     */
    public static class ViewHolder {
        @Bind(R.id.imv_head)
        public ImageView imvHead;
        @Bind(R.id.lay_head)
        public FrameLayout layHead;
        @Bind(R.id.tv_login)
        public TextView tvLogin;
        @Bind(R.id.tv_name)
        public TextView tvName;

        @Bind(R.id.lay_my_order)
        FrameLayout layMyOrder;
        @Bind(R.id.lay_my_event)
        FrameLayout layMyEvent;
        @Bind(R.id.lay_my_ous)
        FrameLayout layMyIous;
        @Bind(R.id.lay_my_coach)
        FrameLayout layMyCoach;
        @Bind(R.id.lay_my_reservation)
        FrameLayout layMyReservation;
        @Bind(R.id.lay_my_adviser)
        FrameLayout layMyAdviser;
        @Bind(R.id.lay_my_agreement)
        FrameLayout layMyAgreement;


        @Bind(R.id.lay_join_q_q_group)
        public FrameLayout layJoinQQGroup;

        @Bind(R.id.lay_line_top_qq)
        public View layLineTopQq;



        @Bind(R.id.lay_about_1217)
        FrameLayout layAbout1217;
        @Bind(R.id.lay_my_commemt)
        FrameLayout layMyCommemt;
        @Bind(R.id.lay_share)
        FrameLayout layShare;
        @Bind(R.id.tv_version)
        public TextView tvVersion;
        @Bind(R.id.imv_version)
        public ImageView imvVersion;
        @Bind(R.id.lay_version)
        FrameLayout layVersion;

        ViewHolder(View adapterParentView) {
            ButterKnife.bind(this, adapterParentView);
        }
    }
}
