/*
 * Lets the user look up a coach by phone number and either open that coach's details or, when the
 * lookup fails, switch to a panel for inviting that number. Clicks dispatch to search or
 * invitation. Each posts encoded phone numbers through HttpUtils on an io thread and hands the
 * result to an observer field on the main thread. The isSearch flag chooses which panel initView
 * shows, and it survives view re-creation because the inflated root is cached in parentView.
 */
package com.jx.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jx.R;
import com.jx.activity.MainActivity;
import com.jx.activity.MyCoachActivity;
import com.jx.bean.CoachInfo;
import com.jx.bean.ResultBean;
import com.jx.http.HttpUtils;
import com.jx.utils.CommonUtil;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.Subscription;

import java.util.HashMap;
import java.util.Map;

public class BindingCoachFragment extends Fragment implements View.OnClickListener {

    @Bind(R.id.etPhone)
    EditText etPhone;
    @Bind(R.id.tvSearchCoach)
    TextView tvSearchCoach;
    @Bind(R.id.laySearchCoach)
    LinearLayout laySearchCoach;
    @Bind(R.id.imvTop)
    ImageView imvTop;
    @Bind(R.id.tvInvitationCoach)
    TextView tvInvitationCoach;
    @Bind(R.id.layNoCoach)
    LinearLayout layNoCoach;
    @Bind(R.id.tvSearchAgain)
    TextView tvSearchAgain;
    /**
     * true shows the search panel and false the no-coach panel; tvSearchAgain resets it to true.
     */
    boolean isSearch = true;

    CoachInfo mCoachInfo = null;
    MainActivity mActivity;

    /**
     * Holds only the latest request, since each new search or invitation overwrites it.
     */
    private Subscription subscription;
    private View parentView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflates once and reuses the cached view later; the host must be a MainActivity or the
        // cast fails.
        if (parentView == null) {
            mActivity = (MainActivity) getActivity();
            parentView = inflater.inflate(R.layout.fragment_binding_coach, container, false);
        }
        //缓存的rootView需要判断是否已经被加过parent，如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
        ViewGroup parent = (ViewGroup) parentView.getParent();
        if (parent != null) {
            parent.removeView(parentView);
        }
        // Runs on every call because onDestroyView unbinds the fields even though the cached view
        // is kept.
        ButterKnife.bind(this, parentView);
        // Restores the panel isSearch selects, e.g. the no-coach panel if the last search failed
        // while the view was gone.
        initView(isSearch);

        return parentView;
    }

    /**
     * Exactly one panel is visible: true shows laySearchCoach and hides layNoCoach, false does the
     * reverse; listeners are set again on each call.
     */
    final void initView(boolean isVisible) {

        tvSearchAgain.setOnClickListener(this);
        tvInvitationCoach.setOnClickListener(this);
        tvSearchCoach.setOnClickListener(this);
        laySearchCoach.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        layNoCoach.setVisibility(isVisible ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    private void invitation() {

        String phone = etPhone.getText().toString();
        // An invalid number is ignored here without the toast that search shows.
        if (CommonUtil.isMobileNO(phone)) {

            Map<String, Object> map = new HashMap<>();
            // Sends the signed-in user's phone and the coach's, each passed through
            // CommonUtil.encode; mUserInfo must be non-null.
            map.put("user_phone", CommonUtil.encode(mActivity.mUserInfo.phone));
            map.put("coach_phone", CommonUtil.encode(phone));
            subscription = new HttpUtils().getPost("请求中,请稍后", true, mActivity).invitationCoach(map)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(invitationObserver);
        }
    }

    private void search() {

        String phone = etPhone.getText().toString();
        if (CommonUtil.isMobileNO(phone)) {

            Map<String, Object> map = new HashMap<>();
            map.put("coach_phone", CommonUtil.encode(phone));
            subscription = new HttpUtils().getPost("请求中,请稍后", true, mActivity).findCoach(map)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(coachInfoServer);
        } else {
            mActivity.showToast("请输入正确的手机号码");
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvSearchCoach:
                search();
                break;
            case R.id.tvInvitationCoach:
                invitation();
                break;
            case R.id.tvSearchAgain:
                etPhone.setText("");
                mCoachInfo = null;
                isSearch = true;
                initView(isSearch);
                break;
        }
    }

    /**
     * On resultCode 0 the coach goes as JSON under "intent_data" to MyCoachActivity; any other
     * code switches to the no-coach panel.
     */
    Observer<ResultBean<CoachInfo>> coachInfoServer =
            new HttpUtils.RxObserver<ResultBean<CoachInfo>>() {
                @Override
                public void onError(Throwable throwable) {
                    super.onError(throwable);
                    // Errors only show a toast, and isSearch and the panels stay as they were.
                    CommonUtil.showToast(mActivity, mActivity.getString(R.string.error_server));
                }

                @Override
                public void onSuccess(ResultBean<CoachInfo> response) {
                    if (response != null) {
                        if (response.resultCode == 0) {

                            mCoachInfo = response.data;
                            Intent intent = new Intent(mActivity, MyCoachActivity.class);
                            intent.putExtra("intent_data", mActivity.gson.toJson(mCoachInfo));
                            startActivity(intent);
                        } else {
                            isSearch = false;
                            // The callback may arrive after onDestroyView has nulled the fields;
                            // then only isSearch changes, and onCreateView shows the panel later.
                            if (laySearchCoach != null) {
                                initView(isSearch);
                            }
                        }
                    }
                }
            };

    Observer<ResultBean> invitationObserver =
            new HttpUtils.RxObserver<ResultBean>() {
                @Override
                public void onError(Throwable throwable) {
                    super.onError(throwable);
                    CommonUtil.showToast(mActivity, mActivity.getString(R.string.error_server));
                }

                @Override
                public void onSuccess(ResultBean response) {
                    if (response!= null) {
                        // Shows the server's message whatever the result code.
                        CommonUtil.showToast(mActivity, response.resultInfo);
                    }
                }
            };
}
