/*
 * Shows the tasks of one stage, chosen by the taskType extra, and lets a logged-in user tick them
 * off. Each onResume reloads the list through getData into the list the adapter shares and
 * refreshes the completed count. A checkbox change reaches onTaskAdapterClick, which either sends
 * the new status through changeStatus or sends the user to login. After a successful status update
 * the list is fetched again with isLoading false.
 */
package com.jx.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jx.adapter.StageTaskAdapter;
import com.jx.bean.ResultBean;
import com.jx.bean.TaskBean;
import com.jx.http.HttpUtils;
import com.jx.utils.CommonUtil;
import com.jx.utils.SharedPreferencesUtil;
import com.jx.widget.ListViewForScrollView;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StageTaskActivity extends BaseActivity implements
        StageTaskAdapter.TaskAdapterListener {
    /**
     * The same list instance is handed to the adapter, so it is refilled in place rather than
     * replaced.
     */
    List<TaskBean> list = new ArrayList<TaskBean>();
    private String taskType = "";
    StageTaskAdapter stageTaskAdapter = null;
    /**
     * Set by onTaskAdapterClick together with buttonView; changeStatus reads both when sending,
     * and observer reads the button's checked state again when the reply comes.
     */
    private TaskBean taskBean;
    CompoundButton buttonView;
    @Bind(R.id.tv_status)
    TextView tvStatus;
    @Bind(R.id.list_task)
    ListViewForScrollView listTask;
    @Bind(R.id.tv_no_data)
    TextView tvNoData;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stage_task);
    }

    /**
     * isLoading is passed as getPost's second argument, true on resume and false for the refresh
     * after a status change; user_id is sent only when logged in.
     */
    void getData(final boolean isLoading) {
        HttpUtils httpUtils;
        Map<String, Object> map = new HashMap<String, Object>();
        if (SharedPreferencesUtil.getInstance().getBoolean(
                "login_state", false)) {
            map.put("user_id", CommonUtil.encode(mUserInfo.id));
        }
        map.put("type", CommonUtil.encode(taskType));
        httpUtils = new HttpUtils();
        subscription = httpUtils.getPost("", isLoading, StageTaskActivity.this).getTaskListMyself(map).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(taskObserver);
    }

    Observer<ResultBean<List<TaskBean>>> taskObserver = new HttpUtils.RxObserver<ResultBean<List<TaskBean>>>() {

        @Override
        public void onSuccess(ResultBean<List<TaskBean>> bean) {
            if (bean != null) {
                if (bean.resultCode == 0) {
                    // A missing or empty list shows the no-data text in place of the counter.
                    if (bean.data != null && bean.data.size() > 0) {
                        list.clear();
                        list.addAll(bean.data);
                        stageTaskAdapter.notifyDataSetChanged();
                        initSum();

                        tvStatus.setVisibility(View.VISIBLE);
                        tvNoData.setVisibility(View.GONE);
                    } else {
                        tvStatus.setVisibility(View.GONE);
                        tvNoData.setVisibility(View.VISIBLE);
                    }
                } else {
                    showToast(bean.resultInfo);
                }

            }

        }

    };

    /**
     * 统计已完成的任务数
     */
    final void initSum() {
        // Counts tasks whose is_status_1 is "1"; for example 5 tasks with 2 marked show 已完成: 2/5.
        if (list != null) {
            int sum = 0;
            for (TaskBean task : list) {
                if (!TextUtils.isEmpty(task.is_status_1)
                        && task.is_status_1.equals("1")) {
                    sum++;
                }
            }
            tvStatus.setText("已完成: " + sum + "/" + list.size());
        }
    }
    @Override
    public void initView() {
        // Binding first fills tvStatus, listTask and tvNoData, which the lines below use.
        ButterKnife.bind(this);
        mTvTitle.setText("阶段任务");
        mLayoutBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                StageTaskActivity.this.finish();
            }
        });
        stageTaskAdapter = new StageTaskAdapter(StageTaskActivity.this, list);
        listTask.setAdapter(stageTaskAdapter);
        stageTaskAdapter.setTaskAdapterListener(this);
        Intent motorcadeIntent = getIntent();
        if (motorcadeIntent != null) {
            // taskType stays empty only when there is no intent; an intent without the extra gives
            // null.
            taskType = motorcadeIntent.getStringExtra("taskType");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        getData(true);
    }

    @Override
    public void onTaskAdapterClick(TaskBean task,
                                   CompoundButton buttonView) {
        // Both the stored flag and loaded user info are required; otherwise the box is unchecked
        // again and the login screen opens 200 ms after the toast.
        if (SharedPreferencesUtil.getInstance().getBoolean("login_state",
                false) && mUserInfo != null) {
            taskBean = task;
            this.buttonView = buttonView;
            changeStatus();
        } else {
            buttonView.setChecked(false);
            showToast("请登录后操作");
            listTask.postDelayed(new Runnable() {

                @Override
                public void run() {
                    CommonUtil.openActicity(StageTaskActivity.this, LoginActivity.class, null);
                }
            }, 200);
        }
    }

    private void changeStatus() {
        HttpUtils httpUtils;
        Map<String, Object> map = new HashMap<String, Object>();
        if (SharedPreferencesUtil.getInstance().getBoolean(
                "login_state", false)) {
            map.put("user_id", CommonUtil.encode(mUserInfo.id));
        }
        map.put("task_id", CommonUtil.encode(taskBean.id_));
        map.put("student_task_id",
                CommonUtil.encode(taskBean.task_student_id));
        // The status sent follows the checkbox as the user left it: "1" when checked, "0" when
        // unchecked.
        map.put("status",
                CommonUtil.encode(buttonView.isChecked() ? "1" : "0"));

        httpUtils = new HttpUtils();
        subscription = httpUtils.getPost("", true, StageTaskActivity.this).task_update_status(map).subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    Observer<ResultBean> observer = new HttpUtils.RxObserver<ResultBean>() {
        @Override
        public void onSuccess(ResultBean bean) {
            if (bean != null) {
                if (bean.resultCode == 0) {
                    // Praise is shown only for checking a task; either way the list reloads, which
                    // also updates the completed count.
                    if (buttonView.isChecked()) {
                        StageTaskActivity.this.showToast("完成了一个任务，棒棒哒！");
                    }
                    getData(false);
                } else {
                    showToast(bean.resultInfo);
                }
            }
        }

    };
}
