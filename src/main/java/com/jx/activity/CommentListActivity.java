/*
 * Shows a coach's student reviews in a pull-to-refresh list and loads them 10 at a time with POST
 * requests. Pulling down sets refresh and restarts at page 1, so the reply replaces the list.
 * Pulling up moves to the next page, and the reply is appended. The coach id comes from the
 * "order_is" intent extra.
 */
package com.jx.activity;

import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jx.adapter.MyCommentAdapter;
import com.jx.bena.CommentBena;
import com.jx.utils.CommonUtil;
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

public class CommentListActivity extends BaseActivity {

	private String id;
	PullToRefreshListView mPullToRefreshListView;
	private MyCommentAdapter mAdapter;
	private ListView mListView;
	/**
	 * Decides in notifyList whether the loaded page replaces the list or is appended to it.
	 */
	Boolean refresh = false;
	private ArrayList<CommentBena> mList = new ArrayList<>();
	/**
	 * The last page requested, starting at 1.
	 */
	int page = 1;

	/**
	 * 通知列表更新
	 * 
	 * @param list 新加载的评价
	 */
	final void notifyList(final List<CommentBena> list) {
		// A pull-down reload clears the old rows first, so an empty first page leaves the list
		// empty.
		if (refresh) {
			mList.clear();
		}
		mList.addAll(list);
		mAdapter.notifyDataSetChanged();
		mPullToRefreshListView.onRefreshComplete();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_comment_list);
	}

	@Override
	public void initView() {
		id = getIntent().getStringExtra("order_is");
		mPullToRefreshListView = (PullToRefreshListView) findViewById(R.id.lv_comment);
		mTvTitle.setText("学员评价");
		mPullToRefreshListView.setMode(Mode.BOTH);
		mListView = mPullToRefreshListView.getRefreshableView();
		mAdapter = new MyCommentAdapter(this, mList);
		mListView.setAdapter(mAdapter);

		mPullToRefreshListView
				.setOnRefreshListener(new OnRefreshListener2<ListView>() {
					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						String label = DateUtils.formatDateTime(
								CommentListActivity.this,
								System.currentTimeMillis(),
								DateUtils.FORMAT_SHOW_DATE
										| DateUtils.FORMAT_SHOW_TIME
										| DateUtils.FORMAT_ABBREV_ALL);
						// 显示最后更新的时间
						refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(
								label);
						// Reset before the request so the reply replaces the list rather than
						// appending to it.
						refresh = true;
						page = 1;
						showComment(page);
					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						// The page is raised before the request; onFailure undoes this for
						// load-more requests.
						page++;
						String label = DateUtils.formatDateTime(
								CommentListActivity.this,
								System.currentTimeMillis(),
								DateUtils.FORMAT_SHOW_DATE
										| DateUtils.FORMAT_SHOW_TIME
										| DateUtils.FORMAT_ABBREV_ALL);
						// 显示最后更新的时间
						refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(
								label);
						refresh = false;
						showComment(page);
					}
				});

		// The first load uses page 1 with refresh still false, so the results are appended to the
		// empty list.
		showComment(page);
		mLayoutBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();

			}
		});

	}

	public void showComment(int page) {
		HttpUtils httpUtils = new HttpUtils();
		RequestParams params1 = new RequestParams();
		// Retries are off, so one failed attempt goes straight to onFailure.
		httpUtils.configRequestRetryCount(0);
		params1.addBodyParameter("coach_id", CommonUtil.encode(id));
		// Each page holds 10 items, and every value is passed through CommonUtil.encode.
		params1.addBodyParameter("page", CommonUtil.encode(page + ""));
		params1.addBodyParameter("size", CommonUtil.encode("10"));
		params1.addBodyParameter("token", CommonUtil.encode(token));
		httpUtils.send(HttpMethod.POST,
				com.jx.http.HttpUtils.dynamicBaseUrl() + "mobile/student/coach_evaluate",
				params1, new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException error, String msg) {
						// The parameter named page hides the field, so the field is reached
						// through CommentListActivity.this. When a load-more fails on page 3, the
						// field drops back to 2, and the next pull-up asks for page 3 again.
						if (!refresh && CommentListActivity.this.page > 1) {
							CommentListActivity.this.page--;
						}
						mPullToRefreshListView.onRefreshComplete();
						CommonUtil.showToast(CommentListActivity.this, "网络请求失败");
					}

					@Override
					public void onSuccess(ResponseInfo<String> info) {
						// The body goes through CommonUtil.fromtoJson before parsing, and a null
						// result skips all further handling.
						String fromtoJson = CommonUtil.fromtoJson(info.result);
						if (fromtoJson != null) {
							JSONObject parseObject = JSON.parseObject(
									fromtoJson, JSONObject.class);
							int resultCode = parseObject
									.getInteger("resultCode");
							parseObject.getString("resultInfo");
							// Only resultCode 0 counts as success; the rows are the "elements"
							// array inside "data".
							if (resultCode == 0) {
								String string = parseObject
										.getString("data");
								System.out.println(string);
								JSONObject parseObject2 = JSON.parseObject(
										string, JSONObject.class);
								List<CommentBena> asArrayList = JSONArray
										.parseArray(
												parseObject2
														.getString("elements"),
												CommentBena.class);
								// An empty load-more page only stops the spinner, while an empty
								// refresh still goes through notifyList so the old rows are
								// cleared.
								if (asArrayList.size() != 0 || refresh) {
									notifyList(asArrayList);
								} else {
									mPullToRefreshListView.onRefreshComplete();
								}
							} else {
								mPullToRefreshListView.onRefreshComplete();
							}
						}
					}
				});
	}

}
