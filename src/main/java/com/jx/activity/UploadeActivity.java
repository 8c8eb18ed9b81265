/*
 * Shows two lists of videos fetched for the current city, one for kemu value "2" and one for "3",
 * and lets a toggle button switch which list is visible. initView starts both requests on an I/O
 * thread and delivers each result on the main thread to its own observer, which fills the matching
 * ListView with a UoloadListAdapter. onCreate sets the layout, asks for two storage-related
 * permissions and makes the back area close the screen.
 */
package com.jx.activity;

import android.Manifest;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.ToggleButton;

import com.jx.adapter.UoloadListAdapter;
import com.jx.applocation.AppApplication;
import com.jx.bean.ResultBean;
import com.jx.bean.VideoBean;
import com.jx.http.HttpUtils;
import com.jx.utils.CommonUtil;
import com.tbruyelle.rxpermissions.RxPermissions;

import rx.Observer;
import rx.functions.Action1;
import rx.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UploadeActivity extends BaseActivity {
    @Override
    public void initView() {
        // The first list gets the kemu "2" videos and starts visible; the second gets the kemu "3"
        // videos and starts hidden, so only one list shows at a time.
        mListView = (ListView) findViewById(R.id.addlist);
        mListView3 = (ListView) findViewById(R.id.addlist3);
        mListView3.setVisibility(View.GONE);
        mBtn = (ToggleButton) findViewById(R.id.view_toggle);
        // Checked shows the second list and hides the first; unchecked restores the first. The two
        // branches always set opposite visibilities, which keeps exactly one list on screen.
        mBtn.setOnCheckedChangeListener(new ToggleButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                //ToggleButton使用监听checkedChange事件时  
                if (isChecked) {
                    mListView.setVisibility(View.GONE);
                    mListView3.setVisibility(View.VISIBLE);
                    System.out.println("女");
                } else {
                    System.out.println("男");
                    mListView.setVisibility(View.VISIBLE);
                    mListView3.setVisibility(View.GONE);
                }
            }
        });

        // Both requests send the same city and differ only in the kemu value, each passed through
        // CommonUtil.encode. The two responses can arrive in either order, because each has its
        // own observer and its own list.
        Map<String, Object> map = new HashMap<>();
        map.put("city", CommonUtil.encode(AppApplication.instance.getCity()));
        map.put("kemu", CommonUtil.encode("2"));
        // The network call runs on Schedulers.io() and the result comes back on the main thread,
        // which the observers need because they set adapters on views.
        subscription = new HttpUtils().getPost("", false, this)
                .video(map)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(videoServer2);
        Map<String, Object> map2 = new HashMap<>();
        map2.put("city", CommonUtil.encode(AppApplication.instance.getCity()));
        map2.put("kemu", CommonUtil.encode("3"));
        subscription = new HttpUtils().getPost("", false, this)
                .video(map2)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(videoServer3);
    }

    ListView mListView, mListView3;
    private ToggleButton mBtn;
    /**
     * Only a resultCode of 0 fills the first list; any other code leaves it without an adapter, so
     * it stays empty.
     */
    Observer<ResultBean<List<VideoBean>>> videoServer2 = new HttpUtils.RxObserver<ResultBean<List<VideoBean>>>() {
        @Override
        public void onSuccess(ResultBean<List<VideoBean>> entity) {
            if (entity.resultCode == 0) {
                UoloadListAdapter adapter = new UoloadListAdapter(UploadeActivity.this, entity.data);
                mListView.setAdapter(adapter);
            }
        }
    };

    /**
     * Handles the response the same way as videoServer2, but sets the adapter on the hidden second
     * list, which appears only once the toggle is checked.
     */
    Observer<ResultBean<List<VideoBean>>> videoServer3 = new HttpUtils.RxObserver<ResultBean<List<VideoBean>>>() {
        @Override
        public void onSuccess(ResultBean<List<VideoBean>> entity) {
            if (entity.resultCode == 0) {
                UoloadListAdapter adapter = new UoloadListAdapter(UploadeActivity.this, entity.data);
                mListView3.setAdapter(adapter);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_uploade);
        // Each permission is requested separately, and each subscriber receives true when it is
        // granted and false otherwise; neither branch changes what the screen does.
        RxPermissions.getInstance(this).request(Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        if (aBoolean) {
                            // 一些权限被授予

                        } else {
                            // 权限拒绝

                        }
                    }
                });
        RxPermissions.getInstance(this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        if (aBoolean) {
                            // 一些权限被授予

                        } else {
                            // 权限拒绝

                        }
                    }
                });
        // mLayoutBack is not assigned in this class, so it must be non-null by the time onCreate
        // reaches this line.
        mLayoutBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
