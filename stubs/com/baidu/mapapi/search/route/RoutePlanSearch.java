/*
 * Stand-in for the Baidu map SDK's com.baidu.mapapi.search.route.RoutePlanSearch (not served on Maven Central; the real
 * one needs the native map engine and Baidu's servers). Route search with no map data: it answers from its inputs alone. A start and an end that both name a place (or give a position) make one route line from the one to the other, titled by those names; a missing one gives RESULT_NOT_FOUND. The answer comes on the main thread, after the call, as the real search's does.
 */
package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.core.SearchResult;

public class RoutePlanSearch {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetRoutePlanResultListener listener;
    private boolean destroyed;

    private RoutePlanSearch() {
    }

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        this.listener = listener;
    }

    public boolean drivingSearch(DrivingRoutePlanOption option) {
        final DrivingRouteResult result = new DrivingRouteResult();
        if (found(option.from, option.to, result)) {
            result.getRouteLines().add(new DrivingRouteLine(node(option.from), node(option.to)));
        }
        return post(new Runnable() {
            @Override
            public void run() {
                listener.onGetDrivingRouteResult(result);
            }
        });
    }

    public boolean walkingSearch(WalkingRoutePlanOption option) {
        final WalkingRouteResult result = new WalkingRouteResult();
        if (found(option.from, option.to, result)) {
            result.getRouteLines().add(new WalkingRouteLine(node(option.from), node(option.to)));
        }
        return post(new Runnable() {
            @Override
            public void run() {
                listener.onGetWalkingRouteResult(result);
            }
        });
    }

    public void destroy() {
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
    }

    private boolean post(final Runnable answer) {
        if (destroyed) {
            return false;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && listener != null) {
                    answer.run();
                }
            }
        });
        return true;
    }

    private static boolean found(PlanNode from, PlanNode to, SearchResult result) {
        result.error = given(from) && given(to) ? SearchResult.ERRORNO.NO_ERROR : SearchResult.ERRORNO.RESULT_NOT_FOUND;
        return result.error == SearchResult.ERRORNO.NO_ERROR;
    }

    private static boolean given(PlanNode node) {
        return node != null && (!TextUtils.isEmpty(node.getName()) || node.getLocation() != null);
    }

    private static RouteNode node(PlanNode node) {
        return new RouteNode(node.getName(), node.getLocation());
    }
}
