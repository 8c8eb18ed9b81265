/*
 * Lists the coaches of one training ground, which arrives as an OrgAddress in the starting intent,
 * and offers map, phone and chat actions for it. initView reads that ground, fills the title, sets
 * up the pull-to-refresh list and loads the first page. initData's callback passes non-empty pages
 * to notifyList, which updates mList and shows the map icon only while coaches are listed. Paging
 * uses the same page and refresh fields as the ground list: pull-down reloads page 1 and replaces
 * the rows, while pull-up adds the next page. onClick handles the back, map, phone and chat views
 * that setOnClick registers.
 */
package com.jx.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jx.adapter.CoachListAdapter;
import com.jx.bena.CoachInfo;
import com.jx.bena.OrgAddress;
import com.jx.utils.CommonUtil;
import com.jx.utils.Constans;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.meiqia.core.MQManager;
import com.meiqia.core.callback.OnInitCallback;
import com.meiqia.meiqiasdk.activity.MQConversationActivity;

import java.util.ArrayList;
import java.util.List;

public class CoachAddressListAct extends BaseActivity implements View.OnClickListener
{
    CoachListAdapter mAdapter;
    PullToRefreshListView mPullToRefreshListView;
    ImageView mIvMap;
    private TextView mTvTitleTop, mTvTitleAddress;
    private ListView mListView;
    private RelativeLayout mRelBreak, mRelPhone, mRelChat;
    /**
     * Self-reference used as the Context for dates, toasts, dialing and starting other screens.
     */
    CoachAddressListAct mAct;
    /**
     * True only after a pull-down, so notifyList clears the old rows before adding the new ones.
     */
    Boolean refresh =false;
    ArrayList<CoachInfo> mList = new ArrayList<CoachInfo>();
    /**
     * Current page, 1-based; incremented by pull-up and rolled back when that request fails.
     */
    int page =1;
     /**
      * Ground taken from the intent in initView; its id, address and name feed the request, the
      * titles and the map screen.
      */
     OrgAddress add_id;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.coach_address_list);
        // setOnClick dereferences the views that initView looks up, so initView must already have
        // run when this line executes, or these calls would fail with null views.
        setOnClick(this);
        mAct =this;
        // Initializes the chat SDK so the chat screen opened from onClick can work; both callbacks
        // ignore the result.
        MQManager.init(this, "", new OnInitCallback() {
            @Override
            public void onFailure(int arg0, String arg1)
            {

            }

            @Override
            public void onSuccess(String clientId) {

            }
        });
        MQManager.getInstance(this);
    }

    /**
     * Posts one page of 10 coaches for the ground's yard_id, city and user position. Unlike the
     * ground list, data is parsed directly as an array of CoachInfo. i_page is the requested page,
     * while page is the field.
     */
    final void initData(final int i_page)
    {

        HttpUtils httpUtils = new HttpUtils();
        RequestParams pa = new RequestParams();
        httpUtils.configRequestRetryCount(0);
        pa.addBodyParameter("city", CommonUtil.encode(Constans.CITY_NAME));
        // add_id must already be set by initView, otherwise this dereference fails.
        pa.addBodyParameter("yard_id", CommonUtil.encode(add_id.id));
        pa.addBodyParameter("page", CommonUtil.encode(i_page + ""));
        pa.addBodyParameter("size", CommonUtil.encode("10"));
        pa.addBodyParameter("userLon", CommonUtil.encode(Constans.LONGITUDE+""));
        pa.addBodyParameter("userLat", CommonUtil.encode(Constans.LATITUDE+""));
        httpUtils.send(HttpMethod.POST, com.jx.http.HttpUtils.dynamicBaseUrl() + "mobile/student/coach/loadbycityCoach", pa,
                new RequestCallBack<String>()
                {
                    @Override
                    public void onFailure(HttpException e, String s)
                    {
                        // Undoes the pull-up increment so the same page is retried next time; page
                        // 1 is never decremented.
                        if (i_page > 1) page--;
                        mPullToRefreshListView.onRefreshComplete();
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> arg0)
                    {
                        String string = CommonUtil.fromtoJson(arg0.result);
                        if (string != null)
                        {
                            JSONObject js = JSON.parseObject(string, JSONObject.class);
                            int i = js.getInteger("resultCode");
                            js.getString("resultInfo");
                            if (i == 0)
                            {
                                System.out.println(js.getString("data"));
                                List<CoachInfo> list = JSONArray.parseArray(js.getString("data"), CoachInfo.class);
                                if(list.size()!=0) {
                                    notifyList(list);
                                }else{
                                    // Only an empty first page hides the map icon. An empty later
                                    // page keeps the icon, because coaches from earlier pages are
                                    // still shown.
                                    if(i_page==1) {
                                        mIvMap.setVisibility(View.GONE);
                                    }
                                    mPullToRefreshListView.onRefreshComplete();
                                }
                            }else{
                                // Any resultCode other than 0 is handled like a network failure:
                                // page rolls back and the indicator stops.
                                if (i_page > 1) page--;
                                mPullToRefreshListView.onRefreshComplete();
                            }
                        }
                    }
                });
    }

    /**
     * Replaces or extends mList depending on refresh, then syncs the map icon with whether any
     * coach is listed.
     */
    final void notifyList(List<CoachInfo> list)
    {
        if(refresh) {
            mList.clear();
        }
        mList.addAll(list);
        // After a pull-down with rows, mList is non-empty, so the icon is shown. It is hidden only
        // when the merged list ends up empty.
        if(mList.size()!=0) {
            mIvMap.setVisibility(View.VISIBLE);
        }else{
            mIvMap.setVisibility(View.GONE);
        }
        mAdapter.notifyDataSetChanged();
        mPullToRefreshListView.onRefreshComplete();
    }

    /**
     * Registers the same listener on the back, map, phone and chat views; onClick tells them apart
     * by view id.
     */
    @Override
    public void setOnClick(final View.OnClickListener listener)
    {
        super.setOnClick(listener);
        mRelBreak.setOnClickListener(listener);
        mIvMap.setOnClickListener(listener);
        mRelPhone.setOnClickListener(listener);
        mRelChat.setOnClickListener(listener);
    }

    @Override
    public void initView()
    {
        // The key must match the one AddressListAct uses when it puts the ground into the bundle.
        add_id = (OrgAddress)getIntent().getSerializableExtra("");
        mRelBreak = (RelativeLayout) findViewById(R.id.rel_break);
        mTvTitleTop = (TextView) findViewById(R.id.tv_title);
        mTvTitleAddress = (TextView) findViewById(R.id.tv_title_address);
        mTvTitleTop.setText(add_id.address);
        mTvTitleAddress.setText(add_id.ground_name);
        mIvMap = (ImageView) findViewById(R.id.iv_map);
        mRelPhone = (RelativeLayout) findViewById(R.id.rel_phone);
        mRelChat = (RelativeLayout) findViewById(R.id.rel_chat);
        mPullToRefreshListView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
        mPullToRefreshListView.setMode(Mode.BOTH);
        mListView = mPullToRefreshListView.getRefreshableView();
        mAdapter = new CoachListAdapter(this, mList,1);
        // The adapter is set on the inner ListView returned by getRefreshableView.
        mListView.setAdapter(mAdapter);
        mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>()
        {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView)
            {
                String label = DateUtils.formatDateTime(mAct, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                refresh =true;
                page =1;
                // Pull-down always restarts from page 1, whatever page was reached before.
                initData(page);

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView)
            {
                // Advanced before the request; onFailure, or a nonzero resultCode, moves it back.
                page++;
                String label = DateUtils.formatDateTime(mAct, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                refresh =false;
                initData(page);
            }
        });
        // First request uses page 1 with refresh false, filling the empty list.
        initData(page);
        mPullToRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                Bundle bundle= new Bundle();
                // position minus 1 skips the header row the pull-to-refresh list places above the
                // items, so the id belongs to the tapped coach.
                bundle.putString("info",  mList.get(position - 1).getId());
                bundle.putInt("detail",1);
                CommonUtil.openActicity(CoachAddressListAct.this,CoachDetailActivity.class,bundle);
            }
        });
    }

    /**
     * Dispatches on view id for the four views registered by setOnClick; any other id does
     * nothing.
     */
    @Override
    public void onClick(View v)
    {
        Bundle bundle;
        switch (v.getId())
        {
            case R.id.rel_break://返回键
                mAct.finish();
                break;
            case R.id.iv_map://地图按钮
                bundle = new Bundle();
                bundle.putString("top", add_id.address);
                bundle.putString("",add_id.ground_name);
                // The map screen gets the first listed coach, so it is opened only when at least
                // one coach was loaded; otherwise a toast is shown.
                if(mList.size()!=0) {
                    bundle.putSerializable("info", mList.get(0));
                    CommonUtil.openActicity(mAct, MapAct.class, bundle);
                }else{
                    CommonUtil.showToast(mAct,"未获取到地图信息");
                }
                break;
            case R.id.rel_phone://电话
                CommonUtil.callPhone(mAct, "");
                break;
            case R.id.rel_chat://会话
                // Opens the chat SDK's conversation screen, which relies on the MQManager setup
                // done in onCreate.
                Intent intent = new Intent(mAct, MQConversationActivity.class);
                startActivity(intent);
                break;
        }
    }

}
