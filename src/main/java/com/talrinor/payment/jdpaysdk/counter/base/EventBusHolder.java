/*
 * Reads SMS verification codes for one bound activity at a time. bindActivity first drops any
 * earlier registration. It then registers a highest-priority SMS_RECEIVED receiver and a content
 * observer on the SMS inbox, both given this holder, and unregister removes them again.
 * extractCode takes a code only from senders that match autoMsgList. notifyCodeReceived sends the
 * stored smsCode to the single observer set by setObserver.
 */
package com.talrinor.payment.jdpaysdk.counter.base;

import android.app.Activity;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;

import com.talrinor.payment.jdpaysdk.counter.data.ChannelDetail;

import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 短信验证码自动读取: 短信页绑定时注册短信广播和短信库监听, 读到验证码后通知观察者(验证码输入框)
 */
public class EventBusHolder extends Observable {

	/**
	 * 服务端下发的短信通道(channelCode 为发送号码), 只读这些号码发来的短信
	 */
	public static ArrayList<ChannelDetail> autoMsgList = null;

	Uri smsUri = Uri.parse("content://sms/inbox");
	String smsCode = null;
	long lastSmsTime = 0;
	boolean smsReceived = false;

	private Activity boundActivity = null;
	private SmsReceiver smsReceiver = null;
	private SmsContentObserver smsObserver = null;

	public static EventBusHolder getInstance() {
		return SmsStateHolder.state;
	}

	/**
	 * 发送号码在通道列表里时, 取短信中 4 到 8 位的数字作为验证码
	 */
	String extractCode(String from, String body) {
		if (autoMsgList == null || TextUtils.isEmpty(body)) {
			return null;
		}
		// The first channel whose code occurs in the sender decides the result; even if its body
		// holds no code, later channels are not tried.
		for (ChannelDetail channel : autoMsgList) {
			if (channel != null && !TextUtils.isEmpty(channel.channelCode) && from.contains(channel.channelCode)) {
				// Takes the first run of 4 to 8 digits that does not touch other digits: "code
				// 123456, valid 5 min" gives "123456", while a bare "1234567890" gives null.
				Matcher matcher = Pattern.compile("(?<!\\d)\\d{4,8}(?!\\d)").matcher(body);
				return matcher.find() ? matcher.group() : null;
			}
		}
		return null;
	}

	void notifyCodeReceived() {
		// Observable only notifies after setChanged, so without this call observers would receive
		// nothing.
		setChanged();
		notifyObservers(smsCode);
	}

	public synchronized void bindActivity(Activity activity) {
		unregister(boundActivity);
		boundActivity = activity;
		smsReceived = false;
		smsReceiver = new SmsReceiver(this);
		IntentFilter filter = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
		filter.setPriority(Integer.MAX_VALUE);
		activity.registerReceiver(smsReceiver, filter);
		smsObserver = new SmsContentObserver(this, new Handler());
		activity.getContentResolver().registerContentObserver(smsUri, true, smsObserver);
	}

	public synchronized void setObserver(Observer observer) {
		// Keeps exactly one observer, so a newly set input field replaces the previous one.
		deleteObservers();
		addObserver(observer);
	}

	/**
	 * 解绑时注销广播和监听; 不是当前绑定的页面时什么也不做
	 */
	public synchronized void unregister(Activity activity) {
		if (activity == null || activity != boundActivity) {
			return;
		}
		try {
			activity.unregisterReceiver(smsReceiver);
			activity.getContentResolver().unregisterContentObserver(smsObserver);
		} catch (Exception ignored) {
		}
		deleteObservers();
		boundActivity = null;
		smsReceiver = null;
		smsObserver = null;
	}
}
