/*
 * Application subclass that stores itself in a static field when constructed, so any code can
 * reach a Context through getContext. On start-up it first builds a configuration from a chain of
 * numeric and object settings and registers it globally, then enables uncaught-exception capture
 * for analytics, initializes the Baidu map SDK and asks a location helper for an immediate fix.
 */
package com.jx.application;

import android.app.Application;
import android.content.Context;

import com.a.a.a.a.b.b;
import com.a.a.b.a.h;
import com.a.a.b.d.a_2;
import com.a.a.b.d_2;
import com.a.a.b.f_2;
import com.a.a.b.g_2;
import com.baidu.mapapi.SDKInitializer;
import com.jx.util.Constans;
import com.jx.util.LocationUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

public class MyApplation   extends Application
{

	public MyApplation(){
		// Set in the constructor, before onCreate runs, so getContext returns this object once the
		// platform creates the application and null before then.
		instance=this;
	}
	public static MyApplation instance;
	public static Context getContext(){
		return instance;
	}
	
	public void initImageLoader() {
		File cacheDir = new File(Constans.IMAGE_CACHE_PATH);
		g_2 config = new  com.a.a.b.h(instance) 
				.a(480, 800) // 设置缓存图片的分辨率
				.a(480, 800, null)
				.a(3)
				.b(4)
				.a(h.FIFO)
				.a()
				.a(new com.a.a.a.b.a.b(2 * 1024 * 1024))
				.c( 2 * 1024 * 1024)
				.d(13)
				.e(50 * 1024 * 1024)
				.f(100)
				.a(new  b())
				.a(new a_2(instance))
				.a(d_2.t()).b()
				.c();
		
		f_2.a().a(config); // 全局初始化此配置
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		
		initImageLoader();
		// The map SDK is initialized after this and before the location helper is created and
		// queried.
		MobclickAgent.setCatchUncaughtExceptions(true);
		SDKInitializer.initialize(this);
		LocationUtil util = new LocationUtil(this);
		util.getLocationNow();
		
		
		 
	}
	
}
