/*
 * Runs a user-profile screen: it fills the activity's name, phone and address views from the
 * cached user info, then routes clicks to a photo picker, back navigation, or edit popups for name
 * and address. Name and address edits go through updateUserInfo as an Rx POST done on the io
 * scheduler and observed on the main thread; the observer applies the result only when resultCode
 * is 0, updating the cached info, the view and the "user_info" preference. Head-picture upload
 * uses OkHttp directly, and its callback reports back through the shared static handler with
 * message codes 0, 1 and 2. The static activity and handler are set by the constructor, so the
 * static upPhoto relies on a controller having been built first.
 */
package com.jx.controller;

import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jx.R;
import com.jx.activity.UserinfoActivity;
import com.jx.bean.ResultBean;
import com.jx.http.HttpUtils;
import com.jx.http.HttpUtils.RxObserver;
import com.jx.utils.CommonUtil;
import com.jx.utils.LogUtil;
import com.jx.utils.SelectPicturePopupWindowUtils;
import com.jx.utils.SharedPreferencesUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人信息
 * 
 */

public class UserInfoController implements View.OnClickListener {
	/**
	 * Static so the static upPhoto and its OkHttp callback can reach the screen; each new
	 * controller overwrites it.
	 */
	static UserinfoActivity mActivity;
	// 拍照上传
	private PopupWindow mCameraWindow;
	/**
	 * Created in the constructor with the no-argument Handler constructor, so it is bound to the
	 * looper of the thread that builds the controller; the upload callback posts here to get back
	 * onto that thread.
	 */
	static Handler handler = null;

	// 基于rxjava的异步数据获取
	private Subscription subscription;

	/**
	 * Registers itself as the activity's click listener before filling the views; when mUserInfo
	 * is null only the name hint is set and the phone and address views are left untouched.
	 */
	public UserInfoController(UserinfoActivity activity) {
		handler = new MyHandler();
		this.mActivity = activity;
		this.mActivity.setOnClick(this);

		if (null != mActivity.mUserInfo) {

			this.mActivity.getmTvName().setText(mActivity.mUserInfo.realname);
			this.mActivity.getmTvPhone().setText(mActivity.mUserInfo.phone);

			// The address view's hint is cleared only when an address exists, so an empty address
			// keeps whatever hint the layout gives it.
			if (!TextUtils.isEmpty(mActivity.mUserInfo.addr)) {
				this.mActivity.getmTvAddress().setText(mActivity.mUserInfo.addr);
				this.mActivity.getmTvAddress().setHint("");
			}

		} else {
			this.mActivity.getmTvName().setHint("请填写姓名");
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Both head views open the same picture picker, shown at the bottom with a 15dp offset
		// converted to pixels.
		case R.id.tv_edit_head:
		case R.id.imv_user_head:// 上传照片
			mCameraWindow = SelectPicturePopupWindowUtils.showSelectPicturePopupWindow(mActivity);
			mCameraWindow.showAtLocation(mActivity.getmTvName(), Gravity.BOTTOM, 0, CommonUtil.dip2px(mActivity, 15));
			break;
		case R.id.left:// 返回键
			mActivity.finish();
			break;
		case R.id.tv_name:// 姓名更改
			// updateName builds the popup on first use, so it must run before showAtLocation or
			// mUpdateNameWiondw would still be null.
			updateName();
			mUpdateNameWiondw.showAtLocation(mActivity.getmTvName(), Gravity.CENTER, 0, 0);
			break;
		case R.id.lay_address:// 地址修改
			updateAddressPopupWindow();
			mUpdateAddressWiondw.showAtLocation(mActivity.getmTvAddress(), Gravity.CENTER, 0, 0);
			break;
		default:
			break;
		}
	}

	class MyHandler extends Handler {
		public MyHandler() {
			super();
		}

		public MyHandler(Looper looper) {
			super(looper);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Codes: 0 means the upload failed, 1 redraws the head from mUserInfo.headPic, and 2
			// toasts the string carried in msg.obj.
			switch (msg.what) {
			case 0:// 图片上传失败
				// A failure first queues code 1, so the head view falls back to the picture stored
				// in mUserInfo, then shows the connection toast.
				handler.sendEmptyMessage(1);
				mActivity.showToast(R.string.connect_server_fault);
				break;
			case 1:
				ImageLoader.getInstance().displayImage(mActivity.mUserInfo.headPic, mActivity.getImvUserHead(),
						CommonUtil.headImageOptions(R.drawable.default_headpic));
				break;
			case 2:
				// 弹出上传成功还是失败的提示信息
				String resultInfo = (String) msg.obj;
				mActivity.showToast(resultInfo);
				break;
			}

		}
	}

	/**
	 * 头像上传
	 * 
	 * @param filename
	 * @param params
	 */
	public static void upPhoto(final String filename, Map<String, Object> params) {

		// Builds a multipart form with the image file plus the given params and posts it
		// asynchronously to the upheadpic path on the dynamic base URL, with a 50 second read
		// timeout; the result arrives later through the handler, not through a return value.
		try {
			File file = new File(filename);
			/**
			 * 构建下一个请求主体
			 */
			MultipartBody.Builder requestBodyBuilder = new MultipartBody.Builder();
			requestBodyBuilder.setType(MultipartBody.FORM);
			// The file goes in the part named "headpic" with no media type set.
			requestBodyBuilder.addFormDataPart("headpic", file.getName(), RequestBody.create(null, file));
			if (params != null) {
				for (Map.Entry<String, Object> entry : params.entrySet()) {
					// Keys and values are turned into text with String.valueOf, so each param
					// becomes a plain form field.
					requestBodyBuilder.addFormDataPart(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
				}
			}

			/**
			 * 构建请求主体
			 */
			MultipartBody webRequestBody = requestBodyBuilder.build();
			/**
			 * 构建请求体
			 */

			Request request = new Request.Builder().url(HttpUtils.dynamicBaseUrl() + "mobile/student/upheadpic").post(webRequestBody).build();
			/**
			 * 构建客户端
			 */
			OkHttpClient client = new OkHttpClient().newBuilder().readTimeout(50, TimeUnit.SECONDS).build();
			/**
			 * 创建并执行请求
			 */
			client.newCall(request).enqueue(new Callback() {
				// Runs on an OkHttp thread, so it only logs and posts code 0 instead of touching
				// views.
				@Override
				public void onFailure(Call call, IOException e) {
					LogUtil.LogE(UserInfoController.class, "onFailure ----->error");
					handler.sendEmptyMessage(0);
				}

				@Override
				public void onResponse(Call call, Response response) throws IOException {

					// A non-2xx response is closed and treated like a network failure with code 0.
					if (response.isSuccessful()) {
						String result = response.body().string();
						String data = CommonUtil.fromtoJson(result);
						// A null from fromtoJson is also treated as a failed upload.
						if (data != null) {

							try {
								JSONObject jsonObject = new JSONObject(data);
								// 服务器返回的数据
								int resultCode = jsonObject.getInt("resultCode");
								String resultInfo = jsonObject.getString("resultInfo");
								// With resultCode 0 the returned "data" becomes the new head URL
								// and the user info is saved again as JSON; any other code posts 1
								// to redraw the old picture. Either way code 2 then shows the
								// server's resultInfo.
								if (resultCode == 0) {
									// 图片上传成功时获取地址
									String headPic = jsonObject.getString("data");
									mActivity.mUserInfo.headPic = headPic;
									// 保存在 Shared or DB中
									SharedPreferencesUtil.getInstance().putString("user_info",
											mActivity.gson.toJson(mActivity.mUserInfo));
								} else {
									handler.sendEmptyMessage(1);
								}

								Message msg = new Message();
								msg.what = 2;
								msg.obj = resultInfo;
								handler.sendMessage(msg);
							} catch (JSONException e) {
								e.printStackTrace();
								handler.sendEmptyMessage(0);
							}
						} else {
							handler.sendEmptyMessage(0);
						}
					} else {
						LogUtil.LogE(UserInfoController.class, "response ----->catch");
						response.close();
						handler.sendEmptyMessage(0);
					}
				}
			});

		} catch (Exception e) {
			// Errors thrown while the request is being built are only logged; no handler message
			// is posted, so the user sees no toast.
			LogUtil.LogE(UserInfoController.class, "response ----->catch");
		}
	}

	/**
	 * Adds the encoded phone and token of the current user before delegating to the static upload.
	 */
	public void upPhoto(final String fileName) {
		Map<String, Object> params = new HashMap<>();
		params.put("phone", CommonUtil.encode(mActivity.mUserInfo.phone));
		params.put("token", CommonUtil.encode(mActivity.token));
		upPhoto(fileName, params);
	}

	// ===================修改地址=================================
	/**
	 * 用户信息修改操作
	 *
	 * @param userid
	 *            用户id
	 * @param token
	 *            令牌
	 * @param context
	 *            内容
	 * @param type
	 *            1-修改地址 2-修改用户名
	 * @param observer
	 *            观察者
	 */
	private void updateUserInfo(String userid, String token, String context, int type,
			Observer observer) {
		// Every field is passed through CommonUtil.encode; the type travels as the text "1" or "2"
		// under the key "code".
		Map<String, Object> params = new HashMap<>();
		params.put("object", CommonUtil.encode(context));
		params.put("token", CommonUtil.encode(token));
		params.put("code", CommonUtil.encode(type + ""));
		params.put("userid", CommonUtil.encode(userid));

		// Subscribing on io and observing on the main thread lets the observers update views
		// directly.
		subscription = new HttpUtils().getPost("", false, mActivity).updateUserInfo(params)
				.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
	}

	/**
	 * Hold the value being sent until the reply comes; the observers copy them into mUserInfo only
	 * when resultCode is 0.
	 */
	String mAddress = null;
	String mName = null;
	/**
	 * 修改地址
	 */
	Observer<ResultBean> updateAddressObserver = new RxObserver<ResultBean>() {
		@Override
		public void onError(Throwable e) {
			super.onError(e);
			mActivity.showToast(R.string.connect_server_fault);
		}

		@Override
		public void onSuccess(ResultBean result) {
			// On a non-zero resultCode only the server message is shown and the popup stays open,
			// so the user can edit and retry.
			if (null != result) {
				mActivity.showToast(result.resultInfo);
				if (result.resultCode == 0) {
					mActivity.mUserInfo.addr = mAddress;
					mActivity.getmTvAddress().setText(mAddress);
					// 保存在 Shared or DB中
					SharedPreferencesUtil.getInstance().putString("user_info",
							mActivity.gson.toJson(mActivity.mUserInfo));
					mUpdateAddressWiondw.dismiss();
				}
			}
		}
	};
	public void updateAddress(String text) {
		// mAddress is set before the request starts, because the observer reads it when the reply
		// arrives.
		mAddress = text;
		updateUserInfo(mActivity.mUserInfo.id, mActivity.token, text, 1, updateAddressObserver);
	}

	PopupWindow mUpdateAddressWiondw;

	/**
	 * 修改地址控件
	 *
	 */
	public void updateAddressPopupWindow() {
		// The popup is built once and then reused, so later openings keep the EditText's last
		// contents instead of reloading them from the address view.
		if (mUpdateAddressWiondw == null) {
			View conentView = LayoutInflater.from(mActivity).inflate(R.layout.update_address, null);
			// Integer math divides first: a screen width of 1080 gives 1080 / 4 * 3 = 810 pixels.
			mUpdateAddressWiondw = new PopupWindow(conentView, CommonUtil.getScreenWidth(mActivity) / 4 * 3,
					LayoutParams.WRAP_CONTENT, true);
			TextView alertDialogTitle = (TextView) conentView.findViewById(R.id.alertDialogTitle);
			alertDialogTitle.setText("修改地址");

			final EditText address = (EditText) conentView.findViewById(R.id.ll_name);
			address.setText("");
			// Clearing and then appending leaves the cursor after the current address.
			address.append(mActivity.getmTvAddress().getText().toString());
			// 修改
			TextView update = (TextView) conentView.findViewById(R.id.tv_ok);
			// 取消
			TextView cancle = (TextView) conentView.findViewById(R.id.tv_cancle);
			update.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					String text = address.getText().toString();
					// Empty input is rejected locally and never sent.
					if (!TextUtils.isEmpty(text)) {
						updateAddress(text);
					} else {
						mActivity.showToast("请输入地址");
					}
				}
			});
			cancle.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					mUpdateAddressWiondw.dismiss();
				}
			});
		}
		// Each opening dims the activity window to alpha 0.5; the dismiss listener below puts it
		// back to 1.0 on both cancel and successful save.
		mUpdateAddressWiondw.setTouchable(true);

		WindowManager.LayoutParams updateAddressParams = mActivity.getWindow().getAttributes();
		// 设置屏幕透明度
		updateAddressParams.alpha = 0.5f;
		mActivity.getWindow().setAttributes(updateAddressParams);

		mUpdateAddressWiondw.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

		mUpdateAddressWiondw.setTouchInterceptor(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return false;
			}
		});
		mUpdateAddressWiondw.setBackgroundDrawable(new BitmapDrawable());
		mUpdateAddressWiondw.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				// 推出时设回透明度
				WindowManager.LayoutParams updateAddressParams = mActivity.getWindow().getAttributes();
				updateAddressParams.alpha = 1.0f;
				mActivity.getWindow().setAttributes(updateAddressParams);
			}
		});
	}

	// ===================================================================
	public void updateName() {
		if (mUpdateNameWiondw == null) {
			// Reuses the address layout without setting its title; the width is two thirds of the
			// screen, so 1080 gives 720.
			View conentView = LayoutInflater.from(mActivity).inflate(R.layout.update_address, null);
			mUpdateNameWiondw = new PopupWindow(conentView, CommonUtil.getScreenWidth(mActivity) / 3 * 2,
					LayoutParams.WRAP_CONTENT, true);
			final EditText address = (EditText) conentView.findViewById(R.id.ll_name);
			address.setText("");
			address.append(mActivity.getmTvName().getText().toString());
			// 修改
			TextView update = (TextView) conentView.findViewById(R.id.tv_ok);
			// 取消
			TextView cancle = (TextView) conentView.findViewById(R.id.tv_cancle);
			update.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					String text = address.getText().toString();
					if (!TextUtils.isEmpty(text)) {
						// Calls the one-argument overload, which sends type 2, not this popup
						// builder.
						updateName(text);
					} else {
						mActivity.showToast("请输入名称");
					}
				}
			});
			cancle.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					mUpdateNameWiondw.dismiss();
				}
			});
		}
		// Same dimming and restore as the address popup, including the reset to 1.0 when the popup
		// is dismissed.
		mUpdateNameWiondw.setTouchable(true);

		WindowManager.LayoutParams updateAddressParams = mActivity.getWindow().getAttributes();
		// 设置屏幕透明度
		updateAddressParams.alpha = 0.5f;
		mActivity.getWindow().setAttributes(updateAddressParams);

		mUpdateNameWiondw.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

		mUpdateNameWiondw.setTouchInterceptor(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return false;
			}
		});
		mUpdateNameWiondw.setBackgroundDrawable(new BitmapDrawable());
		mUpdateNameWiondw.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				// 推出时设回透明度
				WindowManager.LayoutParams updateAddressParams = mActivity.getWindow().getAttributes();
				updateAddressParams.alpha = 1.0f;
				mActivity.getWindow().setAttributes(updateAddressParams);
			}
		});
	}

	PopupWindow mUpdateNameWiondw;

	/**
	 * 修改用户名字
	 */
	Observer<ResultBean> updateNameObserver = new RxObserver<ResultBean>() {
		@Override
		public void onError(Throwable e) {
			super.onError(e);
			mActivity.showToast(R.string.connect_server_fault);
		}

		@Override
		public void onSuccess(ResultBean result) {
			if (null != result) {
				mActivity.showToast(result.resultInfo);
				// On success the new name replaces realname in memory, on screen and in the saved
				// JSON before the popup closes.
				if (result.resultCode == 0) {
					mActivity.mUserInfo.realname = mName;
					mActivity.getmTvName().setText(mName);
					// 保存在 Shared or DB中
					SharedPreferencesUtil.getInstance().putString("user_info",
							mActivity.gson.toJson(mActivity.mUserInfo));
					mUpdateNameWiondw.dismiss();
				}
			}
		}
	};

	public void updateName(String text) {
		// mName is recorded first so updateNameObserver can apply it when the server accepts the
		// change.
		mName = text;
		updateUserInfo(mActivity.mUserInfo.id, mActivity.token, text, 2, updateNameObserver);
	}

}
