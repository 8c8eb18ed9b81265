/*
 * Tracks running request futures per Context so a screen can cancel all of its requests at once.
 * HttpClient.enqueue adds each task, and the task's done() removes it.
 */
package com.talrinor.core;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;
import java.util.concurrent.Future;

/**
 * 按页面(发请求时的 Context)记下进行中的网络请求; 页面取消加载时 cancel 停掉它的请求
 */
public class ActivityStack {

    /**
     * Weak keys let a Context that nothing else references drop its entry, along with its list.
     */
    private static final WeakHashMap<Context, List<Future<?>>> tasks = new WeakHashMap<Context, List<Future<?>>>();

    public static synchronized void add(Context context, Future<?> task) {
        List<Future<?>> list = tasks.get(context);
        if (list == null) {
            list = new ArrayList<Future<?>>();
            tasks.put(context, list);
        }
        list.add(task);
    }

    public static synchronized void remove(Context context, Future<?> task) {
        List<Future<?>> list = tasks.get(context);
        if (list != null) {
            list.remove(task);
        }
    }

    public static void cancel(Context context) {
        List<Future<?>> list;
        synchronized (ActivityStack.class) {
            // The list is detached under the lock and cancelled outside it. done() callbacks that
            // call remove then find no list, and cancel(true) interrupts running tasks without
            // holding the lock.
            list = tasks.remove(context);
        }
        if (list != null) {
            for (Future<?> task : list) {
                task.cancel(true);
            }
        }
    }
}
