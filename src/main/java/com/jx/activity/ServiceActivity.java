/*
 * Shows the advisor services for the user's current city as a row of tabs above a list, plus
 * buttons that open an in-app chat or dial a service number. initView binds the views, requests
 * the service groups for AppApplication.instance.getCity() and wires the buttons. When the reply
 * arrives, myService builds one tab per group in layButton and gives each tab its list index as
 * both id and tag. buttonClick uses that index to load the group's dates into the ListView through
 * a new ServiceAdapter, and it marks only that tab as selected. The chat path asks for storage
 * permissions first and opens the chat screen only when they are granted.
 */
package com.jx.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.jx.adapter.ServiceAdapter;
import com.jx.applocation.AppApplication;
import com.jx.bean.MyServiceData;
import com.jx.bean.ResultBean;
import com.jx.http.HttpUtils;
import com.jx.utils.CommonUtil;
import com.jx.utils.LogUtil;
import com.meiqia.core.callback.OnInitCallback;
import com.meiqia.meiqiasdk.util.MQConfig;
import com.meiqia.meiqiasdk.util.MQIntentBuilder;
import com.tbruyelle.rxpermissions.RxPermissions;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ServiceActivity extends BaseActivity {
    @Bind(R.id.lay_actionbar)
    RelativeLayout layActionbar;
    @Bind(R.id.imv_user_head)
    ImageView imvUserHead;
    @Bind(R.id.tv_service)
    TextView tvService;
    @Bind(R.id.tv_phone)
    TextView tvPhone;
    @Bind(R.id.viewpager)
    ListView viewpager;
    @Bind(R.id.lay_button)
    LinearLayout layButton;
    /**
     * Tabs in display order; position i matches list entry i, and buttonClick relies on that
     * match.
     */
    List<TextView> tvList = new ArrayList<>();
    /**
     * Service groups from the last successful reply; the whole list is replaced by the response
     * data.
     */
    List<MyServiceData> list = new ArrayList<>();

    Observer<ResultBean<List<MyServiceData>>> myService
            = new HttpUtils.RxObserver<ResultBean<List<MyServiceData>>>() {
        @Override
        public void onSuccess(ResultBean<List<MyServiceData>> o) {

            LogUtil.LogE(ServiceActivity.class, new Gson().toJson(o));
            // Only resultCode 0 with a non-empty list rebuilds the tabs; otherwise any existing
            // tabs and list content stay as they were.
            if (o.resultCode == 0) {
                list = o.data;
                if (list != null && list.size() != 0) {
                    // Old tabs are removed and tvList is cleared so that ids 0..n-1 line up with
                    // the new list.
                    layButton.removeAllViewsInLayout();
                    tvList.clear();
                    for (int i = 0; i < list.size(); i++) {
                        TextView textview = new TextView(ServiceActivity.this);
                        textview.setTextAppearance(ServiceActivity.this, R.style.normalText17);
                        textview.setText(list.get(i).lable);
                        // The id equals the index i, so buttonClick can map a tapped view back to
                        // list.get(i).
                        textview.setId(i);
                        textview.setSingleLine();
                        textview.setTag(i);
                        // This is set after setTextAppearance so that the 12sp size overrides
                        // whatever size the style applies.
                        textview.setTextSize(12);
                        textview.setGravity(Gravity.CENTER);
                        textview.setBackgroundResource(R.drawable.shape_service);
                        layButton.addView(textview);
                        tvList.add(textview);
                        // getLayoutParams is read after addView, when the LinearLayout parent has
                        // supplied LinearLayout.LayoutParams; before that call it would return
                        // null.
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) textview.getLayoutParams();
                        // Each tab is 75dp by 26dp with a 15dp gap on its right; dip2px converts
                        // dp to pixels for the screen density.
                        layoutParams.setMargins(0, CommonUtil.dip2px(ServiceActivity.this, 0),
                                CommonUtil.dip2px(ServiceActivity.this, 15), 0);
                        layoutParams.width = CommonUtil.dip2px(ServiceActivity.this, 75);
                        layoutParams.height = CommonUtil.dip2px(ServiceActivity.this, 26);

                        textview.setLayoutParams(layoutParams);
                        textview.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                buttonClick(v.getId());
                            }
                        });
                    }
                    // Selects the first tab so the list shows group 0 as soon as the tabs are
                    // built.
                    buttonClick(tvList.get(0).getId());
                }
            }
        }
    };
    /**
     * 申请存储读写权限，授权后打开客服对话
     */
    final void addCameraPermissinss() {
        // Both storage permissions are requested together; granted is true only when every
        // requested permission is granted, so a single denial leads to the toast.
        RxPermissions rxPermissions = RxPermissions.getInstance(this);
        rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean granted) {
                if (granted) {

                    Intent intent = new MQIntentBuilder(ServiceActivity.this)
                            .build();
                    startActivity(intent);
                } else {
                    CommonUtil.showToast(ServiceActivity.this, "内存卡读写权限或拍照权限授权失败,您可以在应用管理里重新开启");
                }
            }
        });
    }

    /**
     * Walks every tab, loads the matching group's dates into the ListView and clears the selected
     * state of the others. An id with no matching tab leaves the adapter unchanged and unselects
     * every tab.
     */
    final void buttonClick(int id) {
        for (int i = 0; i < tvList.size(); i++) {
            TextView textView = tvList.get(i);
            if (textView.getId() == id) {
                viewpager.setAdapter(new ServiceAdapter(list.get(i).dates, ServiceActivity.this));
                textView.setSelected(true);
            } else {
                textView.setSelected(false);
            }
        }

    }

    /**
     * Initialises the chat SDK with an app key; both callbacks are empty, so neither success nor
     * failure changes anything on this screen.
     */
    private void initMq() {
        MQConfig.init(this, "YOUR_MEIQIA_APP_KEY", new OnInitCallback() {
            @Override
            public void onSuccess(String clientId) {
            }

            @Override
            public void onFailure(int code, String message) {
            }
        });
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
         initMq();
        mTvTitle.setText("我的顾问");
        setStatusBarTintResource(R.color.aqua);
        layActionbar.setBackgroundResource(R.color.aqua);
        mLayoutBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addCameraPermissinss();
            }
        });
        tvPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dials the number stored in the ser_phone_num string resource through
                // CommonUtil.callPhone.
                CommonUtil.callPhone(ServiceActivity.this, getString(R.string.ser_phone_num));
            }
        });
        // The city name is encoded and sent; the reply is observed on the main thread because
        // myService creates and adds views.
        subscription = new HttpUtils().getPost("", true,
                this).requestMyService(
                CommonUtil.encode(AppApplication.instance.getCity()))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(myService);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service);
        ButterKnife.bind(this);

    }

}
