/*
 * Shows a paged list of courses for the current city, loaded 10 at a time, with pull-down to
 * reload from page 1 and pull-up to append the next page. The refresh listener sets the shared
 * page and refresh fields before each request, and initData sends the request. When the reply
 * arrives, notifyList reads refresh to decide whether to replace or append mList. Tapping an item
 * opens its courseUrl in LoadUrlAct.
 */
package com.jx.activity;

import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jx.adapter.PersonalityAdapter;
import com.jx.bena.GeXingXueChe;
import com.jx.utils.CommonUtil;
import com.jx.utils.Constans;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.List;

public class PersonalityActivity extends BaseActivity {
    /**
     * Bound to mList, which notifyList edits before calling notifyDataSetChanged.
     */
    PersonalityAdapter mAdapter;
    ArrayList<GeXingXueChe> mList = new ArrayList<GeXingXueChe>();
    private ListView mListView;
    PullToRefreshListView mPullToRefreshListView;
    LinearLayout mLin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_free_park);
    }

    /**
     * True when the pending reply should replace mList (pull-down); false when it should be
     * appended (pull-up and the first load).
     */
    boolean refresh = false;
    /**
     * The last page requested; initData rolls it back on failure so the next pull-up asks for the
     * same page again.
     */
    int page = 1;

    @Override
    public void initView() {
        mTvTitle.setText("个性学车");
        mPullToRefreshListView = (PullToRefreshListView) findViewById(R.id.lv_lv);
        mPullToRefreshListView
                .setMode(PullToRefreshBase.Mode.BOTH);
        mListView = mPullToRefreshListView.getRefreshableView();
        mAdapter = new PersonalityAdapter(this,mList);
        mListView.setAdapter(mAdapter);
        mLin = (LinearLayout) findViewById(R.id.no_data);
        mPullToRefreshListView
                .setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

                    @Override
                    public void onPullDownToRefresh(
                            PullToRefreshBase<ListView> refreshView) {
                        String label = DateUtils.formatDateTime(
                                PersonalityActivity.this,
                                System.currentTimeMillis(),
                                DateUtils.FORMAT_SHOW_TIME
                                        | DateUtils.FORMAT_SHOW_DATE
                                        | DateUtils.FORMAT_ABBREV_ALL);

                        // Update the LastUpdatedLabel
                        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(
                                label);
                        // Pull-down restarts at page 1 and marks the reply to replace the current
                        // items.
                        refresh = true;
                        page = 1;
                        initData(page);

                    }

                    @Override
                    public void onPullUpToRefresh(
                            PullToRefreshBase<ListView> refreshView) {
                        // The page is raised before the request: from page 2 this asks for page 3,
                        // and a failure sets it back to 2.
                        page++;
                        String label = DateUtils.formatDateTime(
                                PersonalityActivity.this,
                                System.currentTimeMillis(),
                                DateUtils.FORMAT_SHOW_TIME
                                        | DateUtils.FORMAT_SHOW_DATE
                                        | DateUtils.FORMAT_ABBREV_ALL);

                        // Update the LastUpdatedLabel
                        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(
                                label);
                        // 加载更多
                        refresh = false;
                        initData(page);

                    }

                });
        // The first load uses page 1 with refresh still false, appending into the empty mList.
        initData(page);
        mPullToRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle b=new Bundle();
                // The clicked position is reduced by one to index mList, so position 0 is never
                // read as an item.
                b.putString("tag",mList.get(position-1).courseName);
                b.putString("url",mList.get(position-1).courseUrl);
                CommonUtil.openActicity(PersonalityActivity.this, LoadUrlAct.class,b);
            }
        });
        mLayoutBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PersonalityActivity.this.finish();
            }
        });
    }


    /**
     * The requested page is kept in pager, so the callbacks act on the page this request asked for
     * even if page has changed meanwhile.
     */
    final void initData(final int pager) {
        HttpUtils utils = new HttpUtils();
        RequestParams param = new RequestParams();
        utils.configRequestRetryCount(0);
        param.addBodyParameter("city", CommonUtil.encode(Constans.CITY_NAME));
        param.addBodyParameter("page", CommonUtil.encode("" + pager));
        param.addBodyParameter("size", CommonUtil.encode("10"));
        utils.send(HttpRequest.HttpMethod.POST, com.jx.http.HttpUtils.dynamicBaseUrl() + "mobile/courseUnique/list",
                param, new RequestCallBack<String>() {
                    @Override
                    public void onFailure(HttpException error, String msg) {
                        // Rolling back only above 1 keeps page at least 1; the shown items are
                        // left as they were.
                        if (pager > 1) {
                            page = pager - 1;
                        }
                        mPullToRefreshListView.onRefreshComplete();
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        String JsonInfo = CommonUtil
                                .fromtoJson(responseInfo.result);
                        if (JsonInfo != null) {
                            JSONObject jsobj = JSON.parseObject(JsonInfo,
                                    JSONObject.class);
                            int resultCode = jsobj.getInteger("resultCode");
                            String resultInfo = jsobj.getString("resultInfo");
                            if (resultCode == 0) {
                                System.out.println(jsobj.getString("data"));
                                // The data field is itself a JSON object whose elements field
                                // holds the course array.
                                JSONObject jsobj1 = JSON.parseObject(jsobj.getString("data"),
                                        JSONObject.class);
                                List<GeXingXueChe> list=JSONArray.parseArray(jsobj1
                                        .getString("elements"), GeXingXueChe.class);
                                // An empty later page just stops the refresh indicator; only an
                                // empty first page swaps the list for the no-data layout mLin.
                                if (list.size() != 0) {
                                    notifyList(list);
                                } else {
                                    // 首页无数据时显示空布局
                                    if (pager == 1) {
                                        mPullToRefreshListView.setVisibility(View.GONE);
                                        mLin.setVisibility(View.VISIBLE);
                                    }
                                    mPullToRefreshListView.onRefreshComplete();
                                }
                            } else {
                                // A nonzero resultCode shows resultInfo and stops the refresh
                                // indicator without touching mList.
                                Toast.makeText(PersonalityActivity.this, resultInfo, Toast.LENGTH_SHORT).show();
                                mPullToRefreshListView.onRefreshComplete();
                            }

                        }


                    }
                });
    }

    /**
     * Clears mList first only for a pull-down reload, then appends, notifies the adapter and stops
     * the refresh indicator.
     */
    final void notifyList(List<GeXingXueChe> list) {
        if (refresh) {
            mList.clear();
        }
        mList.addAll(list);
        mAdapter.notifyDataSetChanged();
        mPullToRefreshListView.onRefreshComplete();
    }

    /**
     * Returns a new list of eight identical "as" strings; it reads neither mList nor the server.
     */
    public List<String> list() {
        List<String> s = new ArrayList<String>();
        s.add("as");
        s.add("as");
        s.add("as");
        s.add("as");
        s.add("as");
        s.add("as");
        s.add("as");
        s.add("as");
        return s;
    }


}
