/*
 * Validates payment and small-amount-free requests, showing a toast for missing input, and opens
 * CounterActivity or SmallMoneyFreeActivity for a result. Both launch paths share the static
 * launching flag and the one-second debounceTimer: a launch sets the flag and restarts the timer,
 * so calls repeated within that window are ignored. launchSmallMoneyFreeWithParam reaches its
 * activity through launchSmallMoneyFree, and launchPayment through startActivityGuarded.
 */
package com.talrinor.payment.jdpaysdk;

import android.app.Activity;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.Toast;

import com.support.log.config.LogConfig;
import com.talrinor.core.module.ModuleInfo;
import com.talrinor.payment.jdpaysdk.config.SdkConfig;
import com.talrinor.payment.jdpaysdk.counter.base.BaseActivity;
import com.talrinor.payment.jdpaysdk.counter.adapter.CounterBaseHolder;
import com.talrinor.payment.jdpaysdk.counter.adapter.CounterPresenter;
import com.talrinor.payment.jdpaysdk.counter.protocol.CounterContext;
import com.talrinor.payment.jdpaysdk.counter.ui.free.SmallMoneyFreeActivity;
import com.talrinor.payment.jdpaysdk.counter.ui.pay.CounterActivity;
import com.talrinor.payment.jdpaysdk.pay.core.PayManager;
import com.talrinor.payment.jdpaysdk.pay.core.PayRequest;
import com.talrinor.payment.jdpaysdk.track.Tracker;
import com.talrinor.payment.jdpaysdk.util.JsonUtil;
import com.talrinor.payment.jdpaysdk.widget.ToastHelper;

public class PaySdkLauncher {
    private static CountDownTimer debounceTimer;
    private static boolean sdkReady = false;
    private static int launchCount = 0;
    /**
     * Set only by launchSmallMoneyFreeWithParam, even when its activity is null; launchPayment
     * leaves it unchanged.
     */
    public static String bizType = null;
    public static boolean debugMode = false;
    public static boolean loggingEnabled = false;
    public static boolean sdkStarted = false;
    /**
     * While true, startActivityGuarded and launchSmallMoneyFree do nothing. debounceTimer sets it
     * back to false when it finishes.
     */
    static boolean launching = false;

    static {
        // Both arguments are 1000 ms, the total length and the tick interval, so each launch
        // blocks further launches for about one second.
        PaySdkLauncher.debounceTimer = new ResetCountDownTimer(1000L, 1000L);
    }

    /**
     * Ignores the call while a launch is in progress. With no network on a BaseActivity it only
     * shows a toast and leaves the flag unset, so a retry can go ahead.
     */
    private static void startActivityGuarded(final Activity activity, final Intent intent, final int requestCode) {
        // Runs before the launching check, so an ignored call still updates LogConfig.debug.
        LogConfig.debug = com.talrinor.payment.jdpaysdk.config.SdkConfig.isEmulator();
        if (!PaySdkLauncher.launching) {
            // Only BaseActivity subclasses get the network check; any other activity launches
            // without it.
            if (activity instanceof BaseActivity && !((BaseActivity) activity).checkNetworkAvailable()) {
                Toast.makeText(activity, activity.getString(StringRes.error_net_unconnect), Toast.LENGTH_SHORT).show();
            } else {
                // Each launch that goes ahead stores the application context and registers a new
                // ModuleInfo with the Tracker before the activity starts.
                SdkConfig.appContext = activity.getApplicationContext();
                Tracker.register(new ModuleInfo());
                PaySdkLauncher.launching = true;
                // Cancelling first makes start begin a full one-second window from now.
                PaySdkLauncher.debounceTimer.cancel();
                PaySdkLauncher.debounceTimer.start();
                activity.startActivityForResult(intent, requestCode);
            }
        }
    }

    /**
     * Checks the flag first, then silently returns for a null activity or holder; unlike
     * startActivityGuarded it uses ToastHelper for the network message and neither sets
     * SdkConfig.appContext nor registers the Tracker.
     */
    public static void launchSmallMoneyFree(final Activity activity, final CounterBaseHolder counterFreeHolder) {
        if (!PaySdkLauncher.launching) {
            LogConfig.debug = com.talrinor.payment.jdpaysdk.config.SdkConfig.isEmulator();
            if (counterFreeHolder != null && activity != null) {
                if (activity instanceof BaseActivity && !((BaseActivity) activity).checkNetworkAvailable()) {
                    ToastHelper.makeText(activity.getString(StringRes.error_net_unconnect)).show();
                } else {
                    final Intent intent = new Intent(activity, SmallMoneyFreeActivity.class);
                    intent.putExtra("jdpay_small_free_Param", counterFreeHolder);
                    PaySdkLauncher.launching = true;
                    PaySdkLauncher.debounceTimer.cancel();
                    PaySdkLauncher.debounceTimer.start();
                    // Request code 3000 lets the caller's onActivityResult tell this result apart
                    // from the payment flow's 100.
                    activity.startActivityForResult(intent, 3000);
                }
            }
        }
    }

    /**
     * context is read without a null check, so it must be non-null whenever activity is non-null;
     * an empty bizId or merchant shows a toast and stops the launch.
     */
    public static void launchSmallMoneyFreeWithParam(final Activity activity, final CounterContext context) {
        PaySdkLauncher.bizType = "JDPAY_SMALL_FREE";
        LogConfig.debug = com.talrinor.payment.jdpaysdk.config.SdkConfig.isEmulator();
        if (activity != null) {
            if (TextUtils.isEmpty(context.bizId)) {
                Toast.makeText(activity.getApplicationContext(), "bizId不能为空", Toast.LENGTH_SHORT).show();
                return;
            }
            if (TextUtils.isEmpty(context.merchant)) {
                Toast.makeText(activity.getApplicationContext(), "bizId不能为空", Toast.LENGTH_SHORT).show();
                return;
            }
            com.talrinor.payment.jdpaysdk.config.SdkConfig.appContext = activity.getApplicationContext();
            PaySdkLauncher.launchSmallMoneyFree(activity, new CounterBaseHolder(context));
        }
    }

    public static void launchPayment(final Activity activity, final PayRequest param) {
        // Runs PayManager's reset and sets sdkStarted before any check, so both happen even for a
        // null activity or a rejected request.
        PayManager.getInstance().reset();
        PaySdkLauncher.sdkStarted = true;
        if (activity != null) {
            // Checks run in order null param, empty merchant, empty orderId; the first failure
            // shows a toast and returns.
            if (param == null) {
                Toast.makeText(activity.getApplicationContext(), "支付参数为空", Toast.LENGTH_SHORT).show();
                return;
            }
            if (TextUtils.isEmpty(param.merchant)) {
                Toast.makeText(activity.getApplicationContext(), "商户ID(merchant)为空", Toast.LENGTH_SHORT).show();
                return;
            }
            if (TextUtils.isEmpty(param.orderId)) {
                Toast.makeText(activity.getApplicationContext(), "交易单号(orderId)为空", Toast.LENGTH_SHORT).show();
                return;
            }
            LogConfig.debug = com.talrinor.payment.jdpaysdk.config.SdkConfig.isEmulator();
            // When debug is on, the whole request serialized to JSON appears in a toast.
            if (LogConfig.debug) {
                Toast.makeText(activity.getApplicationContext(), "openPay:" + JsonUtil.toJson(param, PayRequest.class), Toast.LENGTH_SHORT).show();
            }
            final Intent intent = new Intent();
            intent.setClass(activity, CounterActivity.class);
            intent.putExtra("jdpay_Processer", new CounterPresenter(param));
            PaySdkLauncher.startActivityGuarded(activity, intent, 100);
        }
    }

}
