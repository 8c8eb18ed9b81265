/*
 * Shows one of two states chosen from the user's learnDriveStage and lets the user report a pass
 * through passKemu1. The stage stored on the activity's mUserInfo decides, through setData,
 * whether the pass button or the training-group panel appears. Tapping the pass button posts the
 * encoded user id. On success the stage becomes 2, the views are redrawn if bound, and the user is
 * saved to shared preferences.
 */
package com.jx.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jx.R;
import com.jx.activity.MainActivity;
import com.jx.bean.ResultBean;
import com.jx.http.HttpUtils;
import com.jx.utils.CommonUtil;
import com.jx.utils.SharedPreferencesUtil;
import com.jx.utils.ToastTools;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.Subscription;

import java.util.HashMap;
import java.util.Map;

public class BindingCoachFragment1217 extends Fragment implements View.OnClickListener {

    @Bind(R.id.imvTop)
    ImageView imvTop;
    @Bind(R.id.tvPrompt)
    TextView tvPrompt;
    @Bind(R.id.tvPass1)
    TextView tvPass1;
    @Bind(R.id.layTrainingGroupPhone)
    LinearLayout layTrainingGroupPhone;

    MainActivity mActivity;

    private Subscription subscription;
    private View parentView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflates once and reuses the view afterwards; the host must be a MainActivity.
        if (parentView == null) {
            mActivity = (MainActivity) getActivity();
            parentView = inflater.inflate(R.layout.fragment_binding_coach_1217, container, false);
        }
        //缓存的rootView需要判断是否已经被加过parent，如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
        ViewGroup parent = (ViewGroup) parentView.getParent();
        if (parent != null) {
            parent.removeView(parentView);
        }
        // Rebound on each call because onDestroyView unbinds while the root view stays cached.
        ButterKnife.bind(this, parentView);

        tvPass1.setOnClickListener(this);
        initData();
        return parentView;
    }

    private void initData() {

        // With no user loaded, the views keep their layout defaults.
        if (mActivity.mUserInfo != null) {
            setData(mActivity.mUserInfo.learnDriveStage);
        }
    }

    final void setData(int type) {

        // Stages of 1 and below, including 0 and negatives, show the pass button and code_pass_1
        // art; 2, for example, shows code_learning and the training-group panel.
        boolean visible = type <= 1 ? true : false;
        imvTop.setImageResource(visible ? R.drawable.code_pass_1 : R.drawable.code_learning);
        tvPrompt.setText(mActivity.getString(visible ? R.string.code_pass_1 : R.string.code_learning));
        tvPass1.setVisibility(visible ? View.VISIBLE : View.GONE);
        layTrainingGroupPhone.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvPass1:
                //通过科目1
                Map<String, Object> map = new HashMap<>();
                // mUserInfo must be non-null here, although initData tolerates null.
                map.put("user_id", CommonUtil.encode(mActivity.mUserInfo.id));
                // Runs on an io thread and reports to observer on the main thread.
                subscription = new HttpUtils().getPost("请求中,请稍后", true, mActivity).passKemu1(map)
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
                break;
        }
    }


    Observer<ResultBean> observer =
            new HttpUtils.RxObserver<ResultBean>() {

                @Override
                public void onSuccess(ResultBean response) {
                    if (response != null) {
                        // Success moves the user to stage 2 and redraws the views while they are bound. The updated
                        // user is then stored under "user_info" so the saved copy matches.
                        if (response.resultCode == 0) {
                            mActivity.mUserInfo.learnDriveStage = 2;
                            // If unbound, the new stage is still picked up by initData when the
                            // view is next created.
                            if (imvTop != null) {
                                setData(mActivity.mUserInfo.learnDriveStage);
                            }
                            //保存用户信息到本地
                            SharedPreferencesUtil.getInstance().putString("user_info",
                                    mActivity.gson.toJson(mActivity.mUserInfo));
                        }
                        // The server message is shown for every non-null response, whether it
                        // succeeded or not.
                        ToastTools.showToast(mActivity, response.resultInfo);
                    }
                }
            };
}
