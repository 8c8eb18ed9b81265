/*
 * Lists the user's orders five per page in a pull-to-refresh list. Pulling down resets to page 1
 * and marks the load as a refresh, so notifyPull replaces mList; pulling up advances page and
 * appends. getData takes the phone from the logged-in user or from stored preferences and posts it
 * with page, size and token. On a failed pull-up it steps page back, so the same page is requested
 * again. When the activity is started with the tag extra set, back navigation opens MainActivity
 * instead of finishing.
 */
package com.jx.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jx.adapter.OrderListAdapter;
import com.jx.bena.OrderInfo;
import com.jx.utils.CommonUtil;
import com.jx.utils.Constans;
import com.jx.utils.LoadAnimationUtils;
import com.jx.utils.SharedPreferencesUtil;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.util.ArrayList;
import java.util.List;

public class OrderListActivity extends BaseActivity {
   private ListView mListView ;
   PullToRefreshListView mPullToRefreshListView ;
   private OrderListAdapter adapter ;
   LoadAnimationUtils mUtils ; 
   /**
    * Number of the last page requested, starting at 1; a failed pull-up decrements it again.
    */
   int page = 1 ;
   Handler handler = new Handler();
   /**
    * True while the current load should replace mList rather than append to it; pull-down and
    * reset set it, pull-up clears it.
    */
   Boolean refresh =  false ;
   ArrayList<OrderInfo> mList = new ArrayList<OrderInfo>();
   /**
    * Read from the launching Intent's tag extra and defaults to false.
    */
   boolean IsFinish = false ;
	@Override
	public void initView() {
		mTvTitle.setText("订单查询");
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_list) ;
		Intent intent = getIntent() ;
		if(intent!=null){
			IsFinish = intent.getBooleanExtra("tag", false);
		}
		mUtils = new LoadAnimationUtils(this);
		super.findViewById(R.id.mImbBack).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(IsFinish){
					CommonUtil.openActicity(OrderListActivity.this, MainActivity.class, null);
				}else{
					finish() ;
				}
			}
		});
		adapter = new OrderListAdapter(this, mList);
		mPullToRefreshListView = (PullToRefreshListView) findViewById(R.id.mPullToRefreshListView);
		// Mode BOTH enables both the pull-down refresh gesture and the pull-up load-more gesture.
		mPullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
		mListView = mPullToRefreshListView.getRefreshableView();
		mListView.setAdapter(adapter);

		// 下拉刷新、上拉加载更多
		mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> mPullToRefreshBase) {
				String label = DateUtils.formatDateTime(OrderListActivity.this, System.currentTimeMillis(),
						DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_ABBREV_ALL);
				mPullToRefreshBase.getLoadingLayoutProxy().setLastUpdatedLabel(label);
				refresh = true ;
				page = 1 ;
				getData(page) ;

			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> mPullToRefreshBase) {
				// page advances before the request; the failure paths undo this because refresh is
				// false here.
				page++;

				String label = DateUtils.formatDateTime(OrderListActivity.this, System.currentTimeMillis(),
						DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_ABBREV_ALL);
				mPullToRefreshBase.getLoadingLayoutProxy().setLastUpdatedLabel(label);
				refresh = false ;
				getData(page) ;
			}

		});
		// The first load runs with refresh false; mList is still empty, so appending fills it.
		getData(page) ;
		mPullToRefreshListView.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> parent, View mView,
					int pos, long id) {
			   Bundle mBundle = new Bundle();
			   // One is subtracted from the clicked position before indexing mList, treating
			   // position 0 as the list's header row; the order number is passed on as id.
			   mBundle.putString("id", mList.get(pos-1).getOrder_no());
			   CommonUtil.openActicity(OrderListActivity.this, OrderDetailActivity.class, mBundle);
			}
			
		});
	}
	/**
	 * 比较两个日期：0 表示早于，1 表示相同，2 表示晚于
	 * @param date1
	 * @param date2
	 * @param split
	 * @return
	 */
	 private int compareDate(String date1, String date2, String split) {
        // Compares part by part and stops at the first unequal part, e.g. "3-5-1" and "3-6-0"
        // split on "-" have equal first parts, then 5 < 6, so 0. Both strings need at least two
        // numeric parts, or the parsing or indexing throws; two equal parts and no third give 1.
        String[] strs1 = date1.split(split);
        String[] strs2 = date2.split(split);
        int first = compare(strs1[0], strs2[0]);
        if (first == 0) {
            return 0;
        } else if (first == 2) {
            return 2;
        }
        int second = compare(strs1[1], strs2[1]);
        if (second == 0) {
            return 0;
        } else if (second == 2) {
            return 2;
        }
        // A third part is compared only when date1 has one, and date2 must then have one too.
        if (strs1.length > 2) {
            return compare(strs1[2], strs2[2]);
        }

        return 1;
    }

    /**
     * Parses both strings as decimal ints and returns 0, 1 or 2 for less, equal or greater;
     * non-numeric input throws NumberFormatException.
     */
    private int compare(String str1, String str2) {
        System.out.println(str1 +"--"+str2);
        int s1 =Integer.parseInt(str1);
        int s2 =Integer.parseInt(str2);
        if (s1 < s2) {
            return 0;
        } else if (s1 == s2) {
            return 1;
        }
        return 2;
    }
	/**
	 * Reloads from page 1 and replaces the list; cancelYuejian calls it after a cancellation
	 * succeeds.
	 */
	final void reset() {
		page = 1 ;
		refresh = true ;
		getData(page) ;
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back event is consumed here; repeats from a held key go to the default
		// handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			if(IsFinish){
				CommonUtil.openActicity(OrderListActivity.this, MainActivity.class, null);
			}else{
				finish() ;
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * The parameter shadows the field, so the failure paths adjust the field through
	 * OrderListActivity.this.page.
	 */
	public void getData(int page){
		boolean login_state = SharedPreferencesUtil.getInstance(this).getBoolean("login_state", false);
		String userPhone = "" ;
		if(login_state){
			userPhone = mUserInfo.phone ;
		}else{
			userPhone = SharedPreferencesUtil.getInstance(this).getString(Constans.PHONE, "");
		}
		// Without a phone no request is sent, but the refresh indicator is still stopped through
		// the handler so the pull gesture does not keep spinning.
		if(!TextUtils.isEmpty(userPhone)){
			HttpUtils mHttpUtils = new HttpUtils() ;
			mUtils.showProcessAnimation() ;
			RequestParams mRequestParams = new RequestParams() ;
			mHttpUtils.configRequestRetryCount(0) ;//设置重复次数为0
			mRequestParams.addBodyParameter("phone", CommonUtil.encode(userPhone)) ;
			mRequestParams.addBodyParameter("page", CommonUtil.encode(String.valueOf(page)));
			mRequestParams.addBodyParameter("size", CommonUtil.encode("5"));
			mRequestParams.addBodyParameter("token", CommonUtil.encode(token));
			mHttpUtils.send(HttpMethod.POST, com.jx.http.HttpUtils.dynamicBaseUrl() + "mobile/student/listjyorder", mRequestParams,new RequestCallBack<String>(){

				@Override
				public void onFailure(HttpException arg0, String arg1) {
					mUtils.closeProcessAnimation() ;
					// Only a pull-up rolls page back, since a refresh always asks for page 1.
					if(!refresh) OrderListActivity.this.page-- ;
					CommonUtil.showToast(OrderListActivity.this, "网络请求失败");
					mPullToRefreshListView.onRefreshComplete();
				}

				@Override
				public void onSuccess(ResponseInfo<String> arg0) {
					 mUtils.closeProcessAnimation() ;
					String json = CommonUtil.fromtoJson(arg0.result);
					if(json!=null){
						final JSONObject mObject = JSON.parseObject(json, JSONObject.class);
						int code = mObject.getInteger("resultCode");
						String msg = mObject.getString("resultInfo");
						if(code==0){
							// notifyPull is posted to the handler created with this activity
							// rather than run directly inside the callback.
							handler.post(new Runnable(){

								@Override
								public void run() {
									notifyPull(mObject.getString("data"));
								}
								
							});
						}else{
							// For a non-zero resultCode nothing is shown, but page is rolled back
							// and the indicator is stopped.
							if(!refresh) OrderListActivity.this.page-- ;
							mPullToRefreshListView.onRefreshComplete();
						}
					}else{
						if(!refresh) OrderListActivity.this.page-- ;
						CommonUtil.showToast(OrderListActivity.this, "网络请求失败");
						mPullToRefreshListView.onRefreshComplete();
					}
				}
		
			});
		}else{
			handler.post(new Runnable(){
				@Override
				public void run() {
					mPullToRefreshListView.onRefreshComplete();
				}
			});
		}
	}
	/**
	 * 取消约见
	 */
	public void cancelYuejian(String id){
		// Posts the appointment id to cancelappoint; resultCode 0 reloads the list from page 1 and
		// shows a success toast, while other codes show nothing.
		HttpUtils mHttpUtils = new HttpUtils() ;
	    RequestParams mRequestParams = new RequestParams() ;
		mHttpUtils.configRequestRetryCount(0) ;//设置重复次数为0
		mRequestParams.addBodyParameter("id", CommonUtil.encode(id)) ;
		mHttpUtils.send(HttpMethod.POST, com.jx.http.HttpUtils.dynamicBaseUrl() + "mobile/common/cancelappoint", mRequestParams,new RequestCallBack<String>(){

			@Override
			public void onFailure(HttpException arg0, String arg1) {
				CommonUtil.showToast(OrderListActivity.this, "网络请求失败");
			}

			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				String json = CommonUtil.fromtoJson(arg0.result);
				if(json!=null){
					JSONObject mObject = JSON.parseObject(json, JSONObject.class);
					int code = mObject.getInteger("resultCode");
					String msg = mObject.getString("resultInfo");
					if(code==0){
						reset() ;
						CommonUtil.showToast(OrderListActivity.this, "取消成功");
					}
				}else{
					CommonUtil.showToast(OrderListActivity.this, "网络请求失败");
				}
			}
	
		});
	}
	public void notifyPull(String json){
		// Expects data to hold an order object whose elements array parses to OrderInfo items; on
		// a refresh the old items are cleared first, otherwise the new page is appended.
		JSONObject mObject = JSON.parseObject(json, JSONObject.class);
		JSONObject data = JSON.parseObject(mObject.getString("order"), JSONObject.class);
		List<OrderInfo> childs = JSONArray.parseArray(data.getString("elements"), OrderInfo.class);
		if (refresh) {
			mList.clear();
		}
		mList.addAll(childs);
		adapter.notifyDataSetChanged();
		mPullToRefreshListView.onRefreshComplete();
	}
	/**
	 * 客服电话
	 */
	public void kefu(){
		// ACTION_CALL places the call directly without opening the dialer, which on Android needs
		// the CALL_PHONE permission.
		startActivity(new Intent(Intent.ACTION_CALL , Uri.parse("tel:4000000000")));
	}
}
