/*
 * Shows the learn-to-drive stages as a list fetched from the server for the user's city and
 * current stage. onCreate reads the stage from the user info and calls getData, which posts the
 * request off the main thread; learnServer receives the reply on the main thread, replaces the
 * list and sets a new adapter. A tap on the first or last row opens a popup that dims the screen
 * and shows that item's title and text. A tap on a row in between opens StageTaskActivity with a
 * subject label. The list field is shared by the response handler and the click handler, so row
 * positions index the data the adapter was built from.
 */
package com.jx.activity;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jx.adapter.LearningProcessAdapter;
import com.jx.applocation.AppApplication;
import com.jx.bean.Learn;
import com.jx.bean.ResultBean;
import com.jx.http.HttpUtils;
import com.jx.utils.CommonUtil;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 学车流程
 */
public class LearningProcessActivity extends BaseActivity {

    @Bind(R.id.list_process)
    ListView listProcess;
    /**
     * Replaced as a whole by the server result, and indexed by row position in the click handler,
     * so it must be the same list the adapter was given.
     */
    List<Learn> list = new ArrayList<>();
    LearningProcessAdapter learningProcessAdapter = null;
    /**
     * Stays -1 when there is no user info; it is sent with the request and passed to the adapter.
     */
    int learnDriveStage = -1;

    /**
     * Both parameters go through CommonUtil.encode before sending; the stage is sent as its
     * decimal string, for example "-1" for a user without info.
     */
    private void getData() {
        Map<String, Object> map = new HashMap<>();
        map.put("city", CommonUtil.encode(AppApplication.instance.getCity()));
        map.put("learn_drive_stage", CommonUtil.encode(learnDriveStage + ""));
        // The request runs on the io scheduler and learnServer gets the result on the main thread,
        // where views may be touched; the subscription is kept in the inherited field.
        subscription = new HttpUtils().getPost("", true, this).learnList(map).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(learnServer);
    }

    @Override
    public void initView() {
        // Binding must come before listProcess is used below, because only the generated binder
        // fills that field.
        ButterKnife.bind(this);
        mTvTitle.setText("学车流程");
        mLayoutBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        listProcess.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // With six rows, positions 0 and 5 open the popup and 1 to 4 open stage tasks; a
                // row after position 4 that is not the last one sends an empty taskType.
                if (i == 0 || i == list.size() - 1) {
                    showWiondws(list.get(i));
                } else {
                    String taskType = "";
                    if (i == 1) {
                        taskType = "科目一";
                    } else if (i == 2) {
                        taskType = "科目二";
                    } else if (i == 3) {
                        taskType = "科目三";
                    } else if (i == 4) {
                        taskType = "科目四";
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("taskType", taskType);
                    CommonUtil.openActicity(LearningProcessActivity.this, StageTaskActivity.class,bundle);
                }

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_learningprocess);
        // learnDriveStage must be set before getData, because the request sends it.
        if (mUserInfo != null) {
            learnDriveStage = mUserInfo.learnDriveStage;
        }
        getData();
    }

    /**
     * Created during construction, so it already exists when onCreate calls getData.
     */
    Observer<ResultBean<List<Learn>>> learnServer = new HttpUtils.RxObserver<ResultBean<List<Learn>>>() {
        @Override
        public void onError(Throwable e) {
            super.onError(e);
            showToast(R.string.loading_error_text);
        }

        @Override
        public void onSuccess(ResultBean<List<Learn>> bean) {
            if (bean != null) {
                // Only code 0 counts as success; any other code shows the server's resultInfo, and
                // a null bean is dropped without a message.
                if (bean.resultCode == 0) {
                    list = bean.data;
                    // If the server sends null data, no adapter is set.
                    if (list != null) {
                        learningProcessAdapter = new LearningProcessAdapter(list, LearningProcessActivity.this, learnDriveStage);
                        listProcess.setAdapter(learningProcessAdapter);
                    }
                } else {
                    showToast(bean.resultInfo);
                }
            }
        }
    };

    public void showWiondws(Learn learn) {
        LayoutInflater inflater = LayoutInflater.from(LearningProcessActivity.this);
        View viewPopupwindow = inflater.inflate(R.layout.activity_learningprocess_webview, null);
        TextView tvTitle = (TextView) viewPopupwindow.findViewById(R.id.tv_title);
        TextView tvDescribe = (TextView) viewPopupwindow.findViewById(R.id.tv_describe);
        tvTitle.setText(learn.title_);
        // content_h5 is set as plain text and is not rendered as HTML.
        tvDescribe.setText(learn.content_h5);
        // Width is six sevenths of the screen, computed with whole numbers: a 1080 px screen gives
        // 1080/7 = 154, then 154*6 = 924. The last argument makes the popup focusable.
        PopupWindow popupWindow = new PopupWindow(viewPopupwindow, CommonUtil.getScreenWidth(this) / 7 * 6, WindowManager.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setAnimationStyle(R.style.center_dialog);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Dims the whole activity window while the popup is open; the dismiss listener sets alpha
        // back to 1.
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
        // The list only supplies the window token here; Gravity.CENTER with zero offsets centres
        // the popup in the window.
        popupWindow.showAtLocation(listProcess, Gravity.CENTER, 0, 0);
    }
}
