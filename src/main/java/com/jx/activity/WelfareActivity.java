/*
 * Lists student welfare items for the current city in a ListView, with a text view for the empty
 * state. initView looks up the views and styles the list dividers. onResume sends the request
 * every time the screen returns to the foreground, so the list is reloaded after coming back from
 * another screen. welfareServer replaces the list and its adapter when the result is non-empty and
 * shows the empty text otherwise.
 */
package com.jx.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jx.adapter.WelfareAdapter;
import com.jx.applocation.AppApplication;
import com.jx.bean.Bannerbean;
import com.jx.bean.ResultBean;
import com.jx.http.HttpUtils;
import com.jx.utils.CommonUtil;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WelfareActivity extends BaseActivity {
    ListView mListview;
    TextView mTvNo;
    WelfareAdapter mAdapter;
    List<Bannerbean> mListWelfare = new ArrayList<>();

    Observer<ResultBean<List<Bannerbean>>> welfareServer = new HttpUtils.RxObserver<ResultBean<List<Bannerbean>>>() {
        @Override
        public void onSuccess(ResultBean<List<Bannerbean>> entity) {
            // A non-zero resultCode changes nothing on screen. With code 0, null or empty data
            // shows mTvNo; a non-empty list replaces mListWelfare, gets a fresh adapter and hides
            // mTvNo.
            if (entity.resultCode == 0) {
                List<Bannerbean> listWelfare = entity.data;
                if (listWelfare != null && listWelfare.size() > 0) {
                    mListWelfare = listWelfare;
                    mAdapter = new WelfareAdapter(mListWelfare, WelfareActivity.this);
                    mListview.setAdapter(mAdapter);
                    mTvNo.setVisibility(View.GONE);
                } else {
                    mTvNo.setVisibility(View.VISIBLE);
                }
            }
        }
    };

    @Override
    public void initView() {
        mTvTitle.setText("学员福利");
        mLayoutBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mListview = (ListView) findViewById(R.id.listview);
        // Dividers use the color_f8f8f8 drawable at 10 dp, which dip2px converts to pixels for
        // this screen's density.
        mListview.setDivider(getResources().getDrawable(R.drawable.color_f8f8f8));
        mListview.setDividerHeight(CommonUtil.dip2px(this, 10));
        mTvNo = (TextView) findViewById(R.id.tv_no);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subject);
    }

    @Override
    public void onResume() {
        super.onResume();
        Map<String, Object> map = new HashMap<>();
        map.put("city", CommonUtil.encode(AppApplication.instance.getCity()));
        // user_id is sent only when a user is present; without one, the request carries only the
        // city.
        if (mUserInfo != null) {
            map.put("user_id", CommonUtil.encode(mUserInfo.id));
        }
        // The response lands on the main thread and uses mListview and mTvNo, so initView must
        // have assigned them before it arrives.
        subscription = new HttpUtils().getPost("", true, this).welfare(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(welfareServer);
    }

}
