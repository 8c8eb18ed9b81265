/*
 * Shows the cities fetched from the server in a grid and saves the tapped one as the current city.
 * initView binds the views and builds the adapter over mList, marking the application's current
 * city. It then starts the request, and the observer appends the results to mList and refreshes
 * the adapter. A tap writes the chosen label to Constans.CITY_NAME and to the application, returns
 * RESULT_OK and closes the screen.
 */
package com.jx.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jx.adapter.OpenCityAdapter;
import com.jx.applocation.AppApplication;
import com.jx.bean.OpenCity;
import com.jx.bean.ResultBean;
import com.jx.http.HttpUtils;
import com.jx.utils.Constans;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.Observer;

import java.util.ArrayList;
import java.util.List;

/***
 * 选择城市
 */
public class CityActivity extends BaseActivity {
    @Bind(R.id.grid_city)
    GridView gridCity;
    /**
     * The adapter shares this list, so items added here appear once notifyDataSetChanged is
     * called.
     */
    List<OpenCity> mList = new ArrayList<>();
    OpenCityAdapter openCityAdapter = null;

    private void getCityList() {
        // The result comes back on the main thread, which the observer needs because it updates
        // the adapter and shows toasts.
        subscription = new HttpUtils().getPost(getString(R.string.url_jx), true, this).openCityList().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    Observer<ResultBean<List<OpenCity>>> observer = new HttpUtils.RxObserver<ResultBean<List<OpenCity>>>() {

        @Override
        public void onError(Throwable throwable) {
            super.onError(throwable);
            showToast(R.string.error_net);
        }

        @Override
        public void onSuccess(ResultBean<List<OpenCity>> resultBean) {
            if (resultBean != null) {
                if (resultBean.resultCode == 0) {
                    if (resultBean.data != null) {
                        // Adds to the list without clearing it first. When resultCode is 0 but
                        // data is null, the grid is left unchanged.
                        mList.addAll(resultBean.data);
                        openCityAdapter.notifyDataSetChanged();
                    }
                } else {
                    showToast(resultBean.resultInfo);
                }
            }
        }
    };

    @Override
    public void initView() {
        // The views are bound here, so gridCity can be used only from this point on.
        ButterKnife.bind(this);
        mTvTitle.setText("选择城市");
        mLayoutBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The adapter has to exist before getCityList is called at the end of this method, because
        // onSuccess calls notifyDataSetChanged on it.
        openCityAdapter = new OpenCityAdapter(this, mList, AppApplication.instance.getCity());
        gridCity.setAdapter(openCityAdapter);
        gridCity.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes mList directly because the adapter was built over that same
                // list.
                Constans.CITY_NAME = mList.get(position).label;
                AppApplication.instance.setCity(mList.get(position).label);
                setResult(RESULT_OK);
                finish();
            }
        });
        getCityList();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city);
    }
}
