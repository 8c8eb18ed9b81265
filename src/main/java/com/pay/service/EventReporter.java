/*
 * Records and uploads user events. When uploading is enabled in the SDK context,
 * reportWithCallback wraps the event in an UploadRequest, serializes it to JSON into an SdkInfo's
 * bizType and sends it through the base requester. Otherwise, and always for report, the event is
 * serialized and stored through the event tracker. updateCache puts the user profile into the SDK
 * context and saves its JSON as account data.
 */
package com.pay.service;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.GsonBuilder;
import com.pay.SdkContext;
import com.pay.UserProfile;
import com.pay.model.ModelRegistrar;
import com.pay.model.SdkInfo;
import com.pay.model.UploadItem;
import com.pay.model.UploadRequest;
import com.pay.request.BaseRequester;
import com.pay.request.RequestExecutor;
import com.evtelin.sdk.db.AccountManager;
import com.evtelin.sdk.db.EventTracker;
import com.pay.util.Config;
import com.pay.util.DateUtils;
import com.pay.util.JsonUtils;
import com.pay.util.ReportConfig;
import com.pay.util.ReportSender;
import com.talrinor.core.ResultNotifier;

import java.util.ArrayList;
import java.util.Date;

/**
 * 事件上传
 *
 */
public class EventReporter extends BaseRequester
{
	// 事件信息缓存管理接口
	private EventTracker cache = null;
	// 账户数据存储管理对象接口
	private AccountManager prefs = null;
	private ReportSender sender = null;
	private ReportConfig config = null;
	private boolean enabled = true;
	private int retryCount = 0;
	private SdkInfo uploadTask;
	static
	{
		// Creating a ModelRegistrar initializes that class, whose static block maps SdkInfo to the
		// push URL before any upload from this class is sent.
		RequestExecutor.register(new ModelRegistrar());
	}

	/**
	 * 构造方法
	 */
	public EventReporter(Context context)
	{
		super(context);
		this.cache = EventTracker.getInstance(context);
		this.prefs = AccountManager.getInstance(context);
	}

	/**
	 * 更新用户信息
	 */
	public void updateCache(UserProfile profile)
	{
		SdkContext.setUserProfile(profile);
		String json = JsonUtils.toJson(profile);
		if (!TextUtils.isEmpty(json))
		{
			// Updates the stored account data when an account matching this JSON exists, otherwise
			// logs in with it; an empty JSON string is not stored.
			if (this.prefs.hasAccount(json))
				this.prefs.updateAccountData(json);
			else
				this.prefs.login(json);
		}
	}

	public void report(String evtType, String content)
	{
		UploadItem item = new UploadItem();
		item.type = evtType;
		item.content = content;
		// report stamps a formatted date-time string, while reportWithCallback stamps epoch
		// milliseconds, so stored timestamps can appear in either form.
		item.timestamp = DateUtils.now();
		String jsonstr = JsonUtils.toJson(item);
		this.cache.recordEvent(jsonstr);
	}

	/**
	 * 上传行为数据
	 */
	public void reportWithCallback(String evtType, String content, ResultNotifier<Void> callback)
	{
		// The callback is only used on this upload path; when the event is stored instead, it is
		// never called.
		if (SdkContext.isUploadEnabled())
		{
			ArrayList<UploadItem> items = new ArrayList<UploadItem>();

			UploadItem item = new UploadItem();
			item.type = evtType;
			item.content = content;
			// 生成时间
			item.timestamp = Long.toString(new Date().getTime());
			items.add(item);

			// UploadRequest extends AppInfo, so this new request also carries the app and device
			// fields read at construction.
			UploadRequest request = new UploadRequest();
			request.items = items;
			request.signature = Config.publicKeyA;

			// uploadTask is replaced on each call, so it only refers to the latest upload.
			uploadTask = new SdkInfo();
			GsonBuilder gson = new GsonBuilder();
			gson.a();
			String json = gson.create().toJson(request);
			uploadTask.bizType = json;
			// The send happens only if canSend passes, for example through the SdkInfo entry
			// registered by the static block being valid.
			sendRequest(uploadTask, callback);
		} else
		{
			UploadItem item = new UploadItem();
			item.type = evtType;
			item.content = content;
			// 生成时间
			item.timestamp = Long.toString(new Date().getTime());
			String jsonstr = JsonUtils.toJson(item);
			this.cache.recordEvent(jsonstr);
		}
	}
}
