/*
 * Keeps the single application object reachable from anywhere through a static field that the
 * constructor sets. Its onCreate, in order, configures an image-loading setup, initializes the map
 * SDK, turns on uncaught-exception capture in the analytics agent and asks LocationUtil for an
 * immediate location. The memory callbacks only write debug log lines and release nothing.
 */
package com.jx.manager;

import android.app.Application;
import android.content.Context;

import com.a.a.a.a.b.b_2;
import com.a.a.b.d.a_2;
import com.a.a.b.d_2;
import com.a.a.b.g_2;
import com.a.a.b.h;
import com.a.a.b.j;
import com.baidu.mapapi.SDKInitializer;
import com.jx.utils.LocationUtil;
import com.jx.utils.LogUtil;
import com.umeng.analytics.MobclickAgent;

/**
 * 功能描述：Application 实例化
 */
public class AppApplication extends Application {

    /**
     * Assigned in the constructor, so it is non-null once the framework has created the
     * application object; code that runs earlier reads null.
     */
    public static AppApplication instance;

    public AppApplication() {
        instance = this;
    }

    /**
     * Returns the same object as instance, typed as a Context, so it carries the same
     * null-before-construction rule.
     */
    public static Context  getContext() {
        return instance;
    }

    /**
     * 配置图片加载
     */
    public void initImageLoader() {
        // The builder is created from the application instance; the numeric arguments include 2 *
        // 1024 * 1024 = 2097152 bytes in two places and 50 * 1024 * 1024 = 52428800 bytes.
        h config = new j(instance).a(480, 800)
                .a(480, 800, null).a(3).b(4)
                .a(com.a.a.b.a.h.FIFO)
                .a().a(new com.a.a.a.b.a.b_2(2 * 1024 * 1024)).c(2 * 1024 * 1024)
                .d(13)
                .e(50 * 1024 * 1024).f(100)
                .a(new b_2()).a(new a_2(instance))
                .a(d_2.t()).b().c();
        // The chain above finishes building the configuration before it is passed on here in a
        // single call.
        g_2.a().a(config);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        this.initImageLoader();
        SDKInitializer.initialize(this);
        MobclickAgent.setCatchUncaughtExceptions(true);// 捕获错误日志
        // The LocationUtil is held only in a local variable, so after getLocationNow returns, this
        // class keeps no reference to it.
        LocationUtil util = new LocationUtil(this);
        util.getLocationNow();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        LogUtil.LogD(AppApplication.class, "================onLowMemory");
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        LogUtil.LogD(AppApplication.class, "================onTrimMemory level = "+level);
        // The generic log line above is written for every level, and each matched case adds one
        // more log line. A level with no matching case gets only the generic line.
        switch (level){
            case TRIM_MEMORY_RUNNING_MODERATE:
                LogUtil.LogD(AppApplication.class, "内存不足(后台进程超过5个)，并且该进程优先级比较高，需要清理内存。你的应用正在运行，并且不会被杀死，但设备已经处于低内存状态，并且开始杀死LRU缓存里的内存,4.1增加");
                break;

            case TRIM_MEMORY_RUNNING_LOW:
                LogUtil.LogD(AppApplication.class, "内存不足(后台进程不足5个)，并且该进程优先级比较高，需要清理内存， 你的应用正在运行，并且不会被杀死，但设备处于内存更低的状态，所以你应该释放无用资源以提高系统性能(直接影响app性能),4.1增加");
                break;

            case TRIM_MEMORY_RUNNING_CRITICAL:
                LogUtil.LogD(AppApplication.class, "内存不足(后台进程不足3个)，并且该进程优先级比较高，需要清理内存。你的应用还在运行，但系统已经杀死了LRU缓存里的大多数进程，所以你应该在此时释放所有非关键的资源。如果系统无法回收足够的内存，它会清理掉所有LRU缓存，并且开始杀死之前优先保持的进程，像那些运行着service的。4.1增加");
                break;

            case TRIM_MEMORY_UI_HIDDEN:
                LogUtil.LogD(AppApplication.class, "内存不足，并且该进程的UI已经不可见了,4.0增加");
                break;

            case TRIM_MEMORY_BACKGROUND:
                LogUtil.LogD(AppApplication.class, "内存不足，并且该进程是后台进程,4.0增加。系统运行在低内存状态，并且你的进程已经接近LRU列表的顶端(即将被清理).虽然你的app进程还没有很高的被杀死风险，系统可能已经清理LRU里的进程，你应该释放那些容易被恢复的资源，如此可以让你的进程留在缓存里，并且当用户回到app时快速恢复.");
                break;

            case TRIM_MEMORY_MODERATE:
                LogUtil.LogD(AppApplication.class, "内存不足，并且该进程在后台进程列表的中部,4.0增加。系统运行在低内存状态，你的进程在LRU列表中间附近。如果系统变得内存紧张，可能会导致你的进程被杀死");
                break;

            case TRIM_MEMORY_COMPLETE:
                LogUtil.LogD(AppApplication.class, "内存不足，并且该进程在后台进程列表最后一个，马上就要被清理,4.0增加。系统运行在低内存状态，如果系统没有恢复内存，你的进程是首先被杀死的进程之一。你应该释放所有不重要的资源来恢复你的app状态。");
                break;
        }
    }
}
