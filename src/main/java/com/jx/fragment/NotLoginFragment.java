/*
 * Shows the logged-out screen: a login link that opens LoginActivity, and a course panel filled
 * from a network request for the app's current city. The root view is inflated once and reused
 * each time the framework asks for a view, so onCreateView rebinds views and restarts the request
 * on every call. The courseServer observer fills the panel on the main thread and hides it on
 * error, a non-zero result code or an empty list. The request is cancelled in onDestroyView before
 * the views are unbound, and the callbacks check layCourse for null because unbinding clears it.
 */
package com.jx.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.location.LocationClient;
import com.jx.R;
import com.jx.activity.LoadUrlAct;
import com.jx.activity.LoginActivity;
import com.jx.activity.MainActivity;
import com.jx.adapter.CourseAdapter;
import com.jx.applocation.AppApplication;
import com.jx.bean.Course;
import com.jx.bean.ResultBean;
import com.jx.http.HttpUtils;
import com.jx.utils.CommonUtil;
import com.jx.utils.LogUtil;
import com.jx.widget.ListViewForScrollView;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 未登录
 *
 */
public class NotLoginFragment extends Fragment implements View.OnClickListener {

    @Bind(R.id.lay_course)
    LinearLayout layCourse;
    @Bind(R.id.tv_login)
    TextView tvLogin;
    @Bind(R.id.list_course)
    ListViewForScrollView listCourse;
    MainActivity mActivity;
    private View parentView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view and activity are captured only on the first call; later calls reuse the cached
        // view.
        if (parentView == null) {
            mActivity = (MainActivity) getActivity();
            parentView = inflater.inflate(R.layout.fragment_no_login, container,
                    false);
        }
        // A cached view may still belong to the previous container, and Android refuses to add a
        // child that already has a parent, so it is detached first.
        ViewGroup parent = (ViewGroup) parentView.getParent();
        if (parent != null) {
            parent.removeView(parentView);
        }
        // Rebinding is needed on every call because onDestroyView unbinds the fields.
        ButterKnife.bind(this, parentView);
        tvLogin.setOnClickListener(this);
        listCourse.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Bundle bundle = new Bundle();
                // The position indexes mListCourse, which holds at most one course, so the row
                // opens that course's lesson detail URL.
                bundle.putString("url", mListCourse.get(i).course_lessonDetail);
                CommonUtil.openActicity(mActivity, LoadUrlAct.class, bundle);
            }
        });
        // A new request starts each time a view is created, and its Subscription is kept so
        // onDestroyView can cancel it.
        subscription = new HttpUtils().getPost("", false, mActivity)
                .requestCourse(CommonUtil.encode(AppApplication.instance.getCity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(courseServer);
        return parentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_login:
                CommonUtil.openActicity(mActivity, LoginActivity.class, null);
                break;

            default:
                break;
        }

    }

    private Subscription subscription;

    private LocationClient mLocClient;


    /**
     * Holds at most one course: onSuccess clears it and adds only the first returned item.
     */
    List<Course> mListCourse = new ArrayList<Course>();

    Observer<ResultBean<List<Course>>> courseServer = new HttpUtils.RxObserver<ResultBean<List<Course>>>() {
        @Override
        public void onError(Throwable throwable) {
            super.onError(throwable);
            // layCourse is null once the views are unbound, so the panel is hidden only while the
            // view exists.
            if(layCourse!= null){
                layCourse.setVisibility(View.GONE);
            }
        }

        @Override
        public void onSuccess(ResultBean<List<Course>> listResultBean) {
            LogUtil.LogE(NotLoginFragment.class,"ddddddddddddd");
            // A missing result, missing data or unbound view returns without changing the panel's
            // visibility.
            if (listResultBean == null || listResultBean.data == null || layCourse == null) {
                return;
            } else {
                // Only result code 0 counts as success; any other code hides the panel.
                if (listResultBean.resultCode == 0) {
                    if (listResultBean.data.size() == 0) {
                        layCourse.setVisibility(View.GONE);
                    } else {
                        mListCourse.clear();
                        // Only the first course is shown: a response with five courses leaves one
                        // entry in the list.
                        mListCourse.add(listResultBean.data.get(0));
                        CourseAdapter mAdapter = new CourseAdapter(mListCourse, mActivity,false);
                        listCourse.setAdapter(mAdapter);
                        layCourse.setVisibility(View.VISIBLE);
                    }
                } else {
                    layCourse.setVisibility(View.GONE);
                }
            }
        }
    };
}
