/*
 * Shows a paged list of training grounds for the current city and opens a coach list for the one
 * the user taps. initView sets up the pull-to-refresh list and sends the first request. initData
 * posts the query, and its callback hands each non-empty page to notifyList, which updates mList
 * and the adapter. The fields page and refresh are shared between the pull gestures and the
 * callbacks: they decide which page is asked for and whether the result replaces the rows or is
 * added to them.
 */
package com.jx.activity;

import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jx.adapter.AddressAdapter;
import com.jx.bena.OrgAddress;
import com.jx.utils.CommonUtil;
import com.jx.utils.Constans;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.util.ArrayList;
import java.util.List;

public class AddressListAct extends BaseActivity
{
	private ListView mListView;
	private AddressAdapter mAdapter;
	private RelativeLayout mRelBreak;
	PullToRefreshListView mPullToRefreshListView;
	private TextView mTvTitle;
	/**
	 * Backing list shared with the adapter; notifyList appends to it or replaces it, and item
	 * clicks index into it.
	 */
	ArrayList<OrgAddress> mList = new ArrayList<OrgAddress>();
	/**
	 * Page number of the latest request, starting at 1; pull-up increments it before requesting,
	 * and failures roll it back.
	 */
	int page = 1;
	/**
	 * Set by the pull gesture: true makes notifyList clear mList before adding, so a pull-down
	 * replaces the rows instead of appending.
	 */
	Boolean refresh =false;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.address_list_act);
	}

	/**
	 * Posts the query for one page of 10 entries with the current city and user position; the
	 * response's data.elements array becomes a list of OrgAddress objects. The parameter shadows
	 * the field, so inside the callback page is the requested page, while AddressListAct.this.page
	 * is the field.
	 */
	final void initData(int page)
	{
		HttpUtils httpUtils = new HttpUtils();
		RequestParams pa = new RequestParams();
		// With retries off, a single failed attempt goes straight to onFailure.
		httpUtils.configRequestRetryCount(0);
		pa.addBodyParameter("city", CommonUtil.encode(Constans.CITY_NAME));
		pa.addBodyParameter("page", CommonUtil.encode(page + ""));
		pa.addBodyParameter("size", CommonUtil.encode("10"));
		pa.addBodyParameter("userLon", CommonUtil.encode(Constans.LONGITUDE+""));
		pa.addBodyParameter("userLat", CommonUtil.encode(Constans.LATITUDE+""));
		httpUtils.send(HttpMethod.POST, com.jx.http.HttpUtils.dynamicBaseUrl() + "mobile/student/coach/loadbyyard", pa,
				new RequestCallBack<String>()
				{
					@Override
					public void onFailure(HttpException e, String s)
					{
						// Rolls the field back so the next pull-up asks for the same page again: a
						// failed page 3 leaves page at 2, and the next pull-up requests 3. Page 1
						// is never decremented, so the count stays at 1 or more.
						if (page > 1) AddressListAct.this.page--;
						mPullToRefreshListView.onRefreshComplete();
					}

					@Override
					public void onSuccess(ResponseInfo<String> arg0)
					{
						String string = CommonUtil.fromtoJson(arg0.result);
						if (string != null)
						{
							JSONObject js = JSON.parseObject(string, JSONObject.class);
							// A resultCode of 0 is the only value treated as success; any other
							// code is handled like a failure.
							int i = js.getInteger("resultCode");
							js.getString("resultInfo");
							if (i == 0)
							{
								System.out.println(js.getString("data"));
								JSONObject jsSon = JSON.parseObject(js.getString("data"), JSONObject.class);
								List<OrgAddress> list = JSONArray.parseArray(jsSon.getString("elements"), OrgAddress.class);
								// An empty page changes nothing in the list and only stops the
								// refresh indicator.
								if(list.size()!=0) {
									notifyList(list);
								}else{
									mPullToRefreshListView.onRefreshComplete();
								}
							}else{
								if (page > 1) AddressListAct.this.page--;
								mPullToRefreshListView.onRefreshComplete();
							}
						}
					}
				});
	}
	/**
	 * Merges one loaded page into mList, tells the adapter, then ends the refresh indicator.
	 */
	final void notifyList( List<OrgAddress> list){
		if(refresh) {
			mList.clear();
		}
		mList.addAll(list);
		mAdapter.notifyDataSetChanged();
		mPullToRefreshListView.onRefreshComplete();
	}

	@Override
	public void initView()
	{

		mRelBreak = (RelativeLayout) findViewById(R.id.rel_break);
		mTvTitle = (TextView) findViewById(R.id.tv_title);
		mPullToRefreshListView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
		// BOTH enables pull-down for a fresh first page and pull-up for the next page.
		mPullToRefreshListView.setMode(Mode.BOTH);
		mListView = mPullToRefreshListView.getRefreshableView();
		mAdapter = new AddressAdapter(this, mList);
		mPullToRefreshListView.setAdapter(mAdapter);
		mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>()
		{
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView)
			{
				String label = DateUtils.formatDateTime(AddressListAct.this, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
				refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
				// Resets to page 1 and marks the result as a replacement of the current rows.
				refresh =true;
				page =1;
				initData(page);

			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView)
			{
				// Incremented before the request so the call asks for the following page; refresh
				// false makes the result append.
				page++;
				String label = DateUtils.formatDateTime(AddressListAct.this, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
				refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
				refresh =false;
				initData(page);
			}
		});
		// First load: page is 1 and refresh is false, so the rows are appended to the still empty
		// list.
		initData(page);
		mLayoutBack.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				finish();
			}
		});
		mPullToRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				Bundle bundle= new Bundle();
				// Positions count the header row that the pull-to-refresh list adds above the
				// items, so the first item arrives as 1 and is shifted back to index 0. The key
				// matches the one CoachAddressListAct reads from its intent.
				bundle.putSerializable("",  mList.get(position - 1));
				CommonUtil.openActicity(AddressListAct.this,CoachAddressListAct.class,bundle);
			}
		});
	}



}
