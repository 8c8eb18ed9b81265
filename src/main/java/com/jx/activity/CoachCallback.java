/*
 * Handles the coach-detail response for MyCoachDetailAct. It unwraps the body with
 * CommonUtil.fromtoJson and reads resultCode; on code 0 it parses the data object's mycoach and
 * coachevaluate fields straight into the activity's fields and views. A network failure or a
 * nonzero code only shows a toast.
 */
package com.jx.activity;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jx.adapter.MyCommentAdapter;
import com.jx.bena.CommentBena;
import com.jx.bena.MyCoach;
import com.jx.utils.CommonUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.List;

class CoachCallback extends RequestCallBack<String> {
	final MyCoachDetailAct activity;

	CoachCallback(MyCoachDetailAct myCoachDetailAct) {
		super();
		this.activity = myCoachDetailAct;
	}

	@Override
	public void onFailure(HttpException arg0, String arg1) {
		CommonUtil.showToast(activity, R.string.check_net);

	}

	@Override
	public void onSuccess(ResponseInfo<String> response) {
		// A null unwrapped body ends the callback silently: no toast, and no view changes.
		String uuid = CommonUtil.fromtoJson(response.result);
		if (uuid != null) {

			JSONObject root = JSON.parseObject(uuid, JSONObject.class);
			int resultCode = root.getInteger("resultCode");
			String resultInfo = root.getString("resultInfo");
			if (resultCode == 0) {
				System.out.println(root.getString("data"));
				JSONObject object = JSON.parseObject(root.getString("data"),
						JSONObject.class);

				activity.mCoach = JSON.parseObject(object.getString("mycoach"),
						MyCoach.class);
				if (activity.mCoach != null) {
					activity.showUi();
				} else {
					CommonUtil.showToast(activity, "网络连接异常");
					// With no coach the map link is hidden, since MapClickListener would have no
					// coach to pass on.
					activity.mTvMap.setVisibility(View.GONE);
				}
				List<CommentBena> commentBenas = JSON.parseArray(
						object.getString("coachevaluate"), CommentBena.class);
				// A null or empty comment list leaves the list without an adapter and shows the
				// no-comment text instead.
				if (commentBenas != null && commentBenas.size() != 0) {
					activity.mTvIsComment.setVisibility(View.GONE);
					MyCommentAdapter adapter = new MyCommentAdapter(activity,
							commentBenas);
					activity.mListView.setAdapter(adapter);
				} else {
					activity.mTvIsComment.setVisibility(View.VISIBLE);
				}

			} else {
				CommonUtil.showToast(activity, resultInfo);
			}

		}
	}

}
