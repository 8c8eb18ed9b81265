/*
 * Process-wide Application that exposes itself through a static instance and sets up shared
 * services at startup. onCreate runs in a fixed order. In non-release builds it first lets a
 * content provider override the HttpUtils base and H5 addresses. It then initializes ImageLoader,
 * the Baidu map SDK, Umeng crash catching and the crash handler, and requests a location. The city
 * field is shared mutable state read and written through getCity and setCity, and the memory
 * callbacks only log.
 */
package com.jx.applocation;

import android.app.Application;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.baidu.mapapi.SDKInitializer;
import com.jx.http.HttpUtils;
import com.jx.utils.CrashHandler;
import com.jx.utils.LocationUtil;
import com.jx.utils.LogUtil;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.umeng.analytics.MobclickAgent;

public class AppApplication extends Application {
	/**
	 * Assigned in the constructor, so it is null until the system constructs the Application;
	 * getContext returns this same reference.
	 */
	public static AppApplication instance;
	/**
	 * Starts as an empty string; setCity can replace it with any value, including null.
	 */
	public String city = "";

	public AppApplication() {
		instance = this; // 静态变量
	}

	/**
	 * Reads the provider's rows in order and takes the first one whose selected column is 1 and
	 * whose url is non-empty; that url becomes both the test and the online base. A selected row
	 * with an empty url is skipped. If the cursor is null or no row qualifies, HttpUtils keeps its
	 * defaults.
	 */
	private void changeServerHostFromProvider() {
		Uri uri = Uri.parse("content://com.xc1217.contentprovider.myprovider/student");
		Cursor cursor = getContentResolver().query(uri, null, null, null, null);
		if (cursor != null) {
			while (cursor.moveToNext()) {
				String url = cursor.getString(cursor.getColumnIndex("url"));
				int isSelected = cursor.getInt(cursor.getColumnIndex("selected"));
				if (isSelected == 1) {
					//选择
					if(!TextUtils.isEmpty(url)){
						HttpUtils.BASE_URL_TEST = url;
						HttpUtils.BASE_URL_ONLINE = url;
						// The H5 address follows the chosen base: a url containing the fixed
						// service host sets both H5 fields to the mobile site, and any other url
						// sets both to the test site.
						if(url.contains("http://appservice.example:8080")){
							HttpUtils.WAP_H5_ONLINE = "http://m.example/";
							HttpUtils.WAP_H5_TEST = "http://m.example/";
						}else{
							HttpUtils.WAP_H5_ONLINE = "http://test.example/";
							HttpUtils.WAP_H5_TEST = "http://test.example/";
						}
						// Stops at the first match so later selected rows cannot override it; the
						// cursor is still closed below.
						break;
					}
				}
			}
			cursor.close();
		}
	}

	public static Context getContext() {
		return instance;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getDeviceId_2() {
		TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		return tm.getDeviceId();
	}

	/**
	 * Builds the global ImageLoader configuration. It uses three worker threads at one below
	 * normal priority taking tasks first-in first-out, and in-memory images decoded to at most
	 * 480x800 with only one size kept per image. The disk cache holds up to 50 MB or 100 files,
	 * named by URI hash code. This must run before any displayImage call, such as in
	 * WelfareAdapter.getView.
	 */
	public void initImageLoader() {
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(instance)
				.memoryCacheExtraOptions(480, 800)
				// width, height
				.diskCacheExtraOptions(480, 800, null)
				.threadPoolSize(3)
				// 线程池内加载的数量
				.threadPriority(Thread.NORM_PRIORITY - 1)
				.tasksProcessingOrder(QueueProcessingType.FIFO)
				.denyCacheImageMultipleSizesInMemory()
				.memoryCache(new LruMemoryCache(2 * 1024 * 1024)) // 2 Mb
				.memoryCacheSize(2 * 1024 * 1024)
				.memoryCacheSizePercentage(13)
				.diskCacheSize(50 * 1024 * 1024)
				.diskCacheFileCount(100) // 缓存的文件数量
				.diskCacheFileNameGenerator(new HashCodeFileNameGenerator()) // 将保存的时候的URI名称用HASHCODE加密
				.imageDownloader(new BaseImageDownloader(instance))
				.defaultDisplayImageOptions(DisplayImageOptions.createSimple())
				.writeDebugLogs()
				.build();
		ImageLoader.getInstance().init(config);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Runs before everything else in startup so the provider's host is already in HttpUtils
		// when any later code reads it; release builds skip it and keep the built-in addresses.
		if (AppEnvHelper.currentEnv() == AppEnvEnum.DEBUG) {
			changeServerHostFromProvider();
		}
		initImageLoader();
		SDKInitializer.initialize(this);
		MobclickAgent.setCatchUncaughtExceptions(true);
		CrashHandler.getInstance().init(this);
		// Requested after SDKInitializer.initialize above, so the map SDK is set up before the
		// first location request.
		LocationUtil.getInstance().getLocationNow();
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
		LogUtil.LogD(AppApplication.class, "================onLowMemory");
	}

	/**
	 * 系统内存紧张时调用，按级别输出日志
	 */
	@Override
	public void onTrimMemory(int level) {
		super.onTrimMemory(level);
		LogUtil.LogD(AppApplication.class, "================onTrimMemory level = " + level);
		// Every level is only logged; nothing is released here, and levels not listed fall through
		// silently.
		switch (level) {
			case TRIM_MEMORY_RUNNING_MODERATE:
				// 内存不足(后台进程超过5个)，并且该进程优先级比较高，需要清理内存.
				// 你的应用正在运行，并且不会被杀死，但设备已经处于低内存状态，并且开始杀死LRU缓存里的内存,4.1增加
				LogUtil.LogD(AppApplication.class, "内存不足(后台进程超过5个)，并且该进程优先级比较高，需要清理内存。你的应用正在运行，并且不会被杀死，但设备已经处于低内存状态，并且开始杀死LRU缓存里的内存,4.1增加");
				break;
			case TRIM_MEMORY_RUNNING_LOW:
				// 内存不足(后台进程不足5个)，并且该进程优先级比较高，需要清理内存，
				// 你的应用正在运行，并且不会被杀死，但设备处于内存更低的状态，所以你应该释放无用资源以提高系统性能(直接影响app性能),4.1增加
				LogUtil.LogD(AppApplication.class, "内存不足(后台进程不足5个)，并且该进程优先级比较高，需要清理内存， 你的应用正在运行，并且不会被杀死，但设备处于内存更低的状态，所以你应该释放无用资源以提高系统性能(直接影响app性能),4.1增加");
				break;
			case TRIM_MEMORY_RUNNING_CRITICAL:
				// 内存不足(后台进程不足3个)，并且该进程优先级比较高，需要清理内存。你的应用还在运行，但系统已经杀死了LRU缓存里的大多数进程，所以你应该在此时释放所有非关键的资源。如果系统无法回收足够的内存，它会清理掉所有LRU缓存，并且开始杀死之前优先保持的进程，像那些运行着service的。4.1增加
				LogUtil.LogD(AppApplication.class, "内存不足(后台进程不足3个)，并且该进程优先级比较高，需要清理内存。你的应用还在运行，但系统已经杀死了LRU缓存里的大多数进程，所以你应该在此时释放所有非关键的资源。如果系统无法回收足够的内存，它会清理掉所有LRU缓存，并且开始杀死之前优先保持的进程，像那些运行着service的。4.1增加");
				break;
			case TRIM_MEMORY_UI_HIDDEN:
				// 内存不足，并且该进程的UI已经不可见了
				LogUtil.LogD(AppApplication.class, "内存不足，并且该进程的UI已经不可见了,4.0增加");
				break;
			case TRIM_MEMORY_BACKGROUND:
				// 内存不足，并且该进程是后台进程,4.0增加。系统运行在低内存状态，并且你的进程已经接近LRU列表的顶端(即将被清理).虽然你的app进程还没有很高的被杀死风险，系统可能已经清理LRU里的进程，你应该释放那些容易被恢复的资源，如此可以让你的进程留在缓存里，并且当用户回到app时快速恢复.
				LogUtil.LogD(AppApplication.class, "内存不足，并且该进程是后台进程,4.0增加。系统运行在低内存状态，并且你的进程已经接近LRU列表的顶端(即将被清理).虽然你的app进程还没有很高的被杀死风险，系统可能已经清理LRU里的进程，你应该释放那些容易被恢复的资源，如此可以让你的进程留在缓存里，并且当用户回到app时快速恢复.");
				break;
			case TRIM_MEMORY_MODERATE:
				// 内存不足，并且该进程在后台进程列表的中部,4.0增加。系统运行在低内存状态，你的进程在LRU列表中间附近。如果系统变得内存紧张，可能会导致你的进程被杀死
				LogUtil.LogD(AppApplication.class, "内存不足，并且该进程在后台进程列表的中部,4.0增加。系统运行在低内存状态，你的进程在LRU列表中间附近。如果系统变得内存紧张，可能会导致你的进程被杀死");
				break;
			case TRIM_MEMORY_COMPLETE:
				// 内存不足，并且该进程在后台进程列表最后一个，马上就要被清理,4.0增加
				// 系统运行在低内存状态，如果系统没有恢复内存，你的进程是首先被杀死的进程之一。你应该释放所有不重要的资源来恢复你的app状态。
				LogUtil.LogD(AppApplication.class, "内存不足，并且该进程在后台进程列表最后一个，马上就要被清理,4.0增加。系统运行在低内存状态，如果系统没有恢复内存，你的进程是首先被杀死的进程之一。你应该释放所有不重要的资源来恢复你的app状态。");
				break;
		}
	}
}
