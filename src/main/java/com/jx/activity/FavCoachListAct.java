/*
 * Shows a paged list of coaches fetched from the server, with pull-down to reload and pull-up to
 * load more. The refresh listener sets the shared fields `page` and `refresh` before it calls
 * `initData`. `notifyList` reads `refresh` when the response arrives to decide whether to replace
 * or append the rows. A rejected or failed next-page request rolls `page` back, so the next pull
 * asks for the same page again. Tapping a row opens the coach detail screen for that coach's id.
 */
package com.jx.activity;

import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jx.adapter.CoachListAdapter;
import com.jx.bena.CoachInfo;
import com.jx.utils.CommonUtil;
import com.jx.utils.Constans;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class FavCoachListAct extends BaseActivity {
	private ListView mListView;

	PullToRefreshListView mPullToRefreshListView;
	CoachListAdapter mAdapter;
	/**
	 * When true, the next non-empty response replaces `mList` instead of appending to it; each
	 * pull direction sets it before its request.
	 */
	Boolean refresh = false;
/**
 * Backing list handed to the adapter; it is changed only in `notifyList`, followed by
 * `notifyDataSetChanged`.
 */
ArrayList<CoachInfo> mList = new ArrayList<CoachInfo>();
	/**
	 * 1-based number of the most recently requested page; a pull-up raises it before its request
	 * and `initData` lowers it again on failure when it is above 1.
	 */
	int page = 1 ;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_coachlist);
	}
	
	/**
	 * Posts page `p` with a fixed size of 10, plus city, phone and the stored longitude and
	 * latitude, each passed through `CommonUtil.encode`; retries are set to 0, so one failed
	 * attempt goes straight to `onFailure`.
	 */
	final void initData(int p){
		HttpUtils httpUtils = new HttpUtils();
		RequestParams params = new RequestParams() ;
		httpUtils.configRequestRetryCount(0);
		params.addBodyParameter("city", CommonUtil.encode(Constans.CITY_NAME)) ;
		params.addBodyParameter("phone", CommonUtil.encode(mUserInfo.phone)) ;
		params.addBodyParameter("page", CommonUtil.encode(p+"")) ;
		params.addBodyParameter("size", CommonUtil.encode("10")) ;
		params.addBodyParameter("userLon", CommonUtil.encode(Constans.LONGITUDE+"")) ;
		params.addBodyParameter("userLat", CommonUtil.encode(Constans.LATITUDE+"")) ;
		httpUtils.send(HttpMethod.POST, com.jx.http.HttpUtils.dynamicBaseUrl() + "mobile/student/getcoachlist", params, new RequestCallBack<String>() {
			
			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				// The raw body is converted by `CommonUtil.fromtoJson`; if that yields null,
				// nothing further happens and the spinner is not stopped here.
				String result = CommonUtil.fromtoJson(arg0.result);
				if(result!=null){
					JSONObject parseObject = JSON.parseObject(result, JSONObject.class);
					int resultCode = parseObject.getInteger("resultCode");
					parseObject.getString("resultInfo");
					if(resultCode==0){
						System.out.println(parseObject.getString("data"));
						List<CoachInfo> list = JSONArray.parseArray(parseObject.getString("data"), CoachInfo.class);
						// An empty page only stops the spinner and leaves `mList` as it was, so
						// nothing is cleared or appended.
						if(list.size()==0){
							mPullToRefreshListView.onRefreshComplete();
						}else{
							notifyList(list);
						}
						
					}else{
						// `p` is the page captured for this request; for example, a pull-up moves
						// `page` from 2 to 3, and a rejection here brings it back to 2 so the next
						// pull-up asks for 3 again; a pull-down sends `p` = 1 and so is never
						// rolled back.
						if (p > 1) page--;
						mPullToRefreshListView.onRefreshComplete();
					}
					
				}
			}
			
			@Override
			public void onFailure(HttpException arg0, String arg1) {
				if (p > 1) page--;
				mPullToRefreshListView.onRefreshComplete();
			}
		});
		
	}
	
	/**
	 * Clears first only for a pull-down, then appends; for example, a pull-down returning 10
	 * coaches leaves 10 rows, and a following pull-up returning 10 more gives 20.
	 */
	final void notifyList(List<CoachInfo> mcoachs){
		if(refresh){
			mList.clear();
		}
		mList.addAll(mcoachs) ;
		mAdapter.notifyDataSetChanged();
		mPullToRefreshListView.onRefreshComplete();
	}
	
	@Override
	public void initView() {
		mPullToRefreshListView = (PullToRefreshListView) findViewById(R.id.mlistview);
		mTvTitle.setText("");

		// `BOTH` enables the pull-down gesture (reload) and the pull-up gesture (next page).
		mPullToRefreshListView.setMode(Mode.BOTH);
		mListView = mPullToRefreshListView.getRefreshableView();
		mAdapter = new CoachListAdapter(FavCoachListAct.this,mList,1);
		mListView.setAdapter(mAdapter);

		mPullToRefreshListView.setOnRefreshListener(new OnRefreshListener2<ListView>() {
					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						// Shows the current date and time, abbreviated, as the "last updated"
						// label in the pull header.
						String label = DateUtils
								.formatDateTime(
										FavCoachListAct.this,
										System.currentTimeMillis(),
										DateUtils.FORMAT_SHOW_TIME
												| DateUtils.FORMAT_SHOW_DATE
												| DateUtils.FORMAT_ABBREV_ALL);

						refreshView.getLoadingLayoutProxy()
								.setLastUpdatedLabel(label);
						// Both fields are reset before the request so that `notifyList` replaces
						// the rows with page 1.
						refresh = true;
						page = 1 ;
						initData(page);
					}

					@Override
					public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
						// Raised before the request; `initData` undoes this when the server
						// rejects the request or the network call fails.
						page ++ ;
						String label = DateUtils.formatDateTime(
										FavCoachListAct.this,
										System.currentTimeMillis(),
										DateUtils.FORMAT_SHOW_TIME
												| DateUtils.FORMAT_SHOW_DATE
												| DateUtils.FORMAT_ABBREV_ALL);
						refreshView.getLoadingLayoutProxy()
								.setLastUpdatedLabel(label);
						refresh = false;
						initData(page);
					}
				});

		mPullToRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,int position, long id) {

						Bundle bundle = new Bundle();
						// `position` is one ahead of the `mList` index because the refreshable
						// `ListView` carries a header row at position 0, so the first coach
						// arrives as position 1.
						bundle.putString("info", mList.get(position - 1).getId());
						bundle.putInt("detail", 1);
						CommonUtil.openActicity(FavCoachListAct.this,
								CoachDetailActivity.class, bundle);
					}
				});
		// First load uses page 1 with `refresh` still false, so the rows are appended to the empty
		// list.
		initData(page);
		
		mLayoutBack.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
	}

}
