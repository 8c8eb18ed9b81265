/*
 * A full-screen dialog around a JDPayLoadingView, kept as a single static instance. showLoading
 * creates the dialog on its first call and shows it, then dismisses it at once if SdkConfig
 * reports the SDK disabled. dismissLoading closes the dialog and clears the instance, so the next
 * show builds a new one. onCreate picks the normal or full layout using the static fullScreen
 * flag, stores the loading view statically and sizes the window to the display below the status
 * bar. showSuccess and setFinishListener act on that static view, so a dialog must have been shown
 * first.
 */
package com.talrinor.payment.jdpaysdk.util.payloading.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.talrinor.payment.jdpaysdk.IdRes;
import com.talrinor.payment.jdpaysdk.LayoutRes;
import com.talrinor.payment.jdpaysdk.ResourceStyles;
import com.talrinor.payment.jdpaysdk.StringRes;
import com.talrinor.payment.jdpaysdk.config.SdkConfig;
import com.talrinor.payment.jdpaysdk.util.payloading.JDPayLoadingView;
import com.talrinor.payment.jdpaysdk.util.payloading.listener.CircleFinishListener;
import com.talrinor.payment.jdpaysdk.widget.ToastHelper;

/**
 * 功  能 Loading 对话框
 */
public class LoadingDialog extends Dialog {
    private View contentView;
    private ImageView backButton;
    /**
     * Set in initContent each time a new dialog is first shown; null until then.
     */
    private static JDPayLoadingView loadingView;
    /**
     * Read in initContent, so it must be set before showLoading creates and shows a new instance.
     */
    public static boolean fullScreen = false;
    Context context;
    private LinearLayout titleLayout;

    private LoadingDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    private static LoadingDialog instance;

    private LoadingDialog(Context context) {
        // Always uses the full-screen dialog theme.
        this(context, ResourceStyles.Dialog_Fullscreen);
    }

    /**
     * Shares the class lock with showLoading. finally clears instance even if dismiss throws.
     */
    public static synchronized void dismissLoading() {
        try {
            if (instance != null && instance.isShowing()) {
                instance.dismiss();
            }
        } catch (Exception e) {
        } finally {
            instance = null;
        }
    }

    public static synchronized void showLoading(Context context) {
        // Reuses an existing instance, which keeps its first context; a later context is used only
        // for the toast.
        if (instance == null) {
            instance = new LoadingDialog(context);
        }
        instance.show();
        // 无网络
        if (!SdkConfig.isSdkEnabled()) {
            ToastHelper.makeText(context.getString(StringRes.error_net_unconnect)).show();
            instance.dismiss();
        }
    }

    private void adjustWindowSize(ViewGroup.LayoutParams params) {
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);

        Rect frame = new Rect();
        ((Activity) context).getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        // The context must be an Activity. Example: a 1920-pixel display with frame.top 72 gives a
        // window height of 1848.
        params.height = dm.heightPixels - frame.top;
        params.width = dm.widthPixels;

        ViewGroup.LayoutParams layoutParams = titleLayout.getLayoutParams();
        // Takes the same frame.top off the title bar height that was taken off the window.
        layoutParams.height -= frame.top;
        titleLayout.setLayoutParams(layoutParams);
    }

    public static void setFinishListener(CircleFinishListener result) {
        // Throws NullPointerException if no dialog has been shown yet.
        loadingView.setCircleFinishListenner(result);
    }

    public static void showSuccess() {
        loadingView.showSuccess();
    }

    private void initContent() {

        // Any exception here is swallowed, which can leave the dialog only partly built.
        try {
            if (!fullScreen) {
                contentView = LayoutInflater.from(context).inflate(LayoutRes.jdpay_loading, null);
            } else {
                contentView = LayoutInflater.from(context).inflate(LayoutRes.jdpay_loading_full, null);
            }
            loadingView = (JDPayLoadingView) contentView.findViewById(IdRes.jdpay_loading);
            backButton = (ImageView) contentView.findViewById(IdRes.img_back);
            titleLayout = (LinearLayout) contentView.findViewById(IdRes.title_layout);

            backButton.setOnClickListener(new BackClickListener(this));

            setContentView(contentView);
            // Passes the window's own attributes object, which adjustWindowSize changes in place.
            adjustWindowSize(getWindow().getAttributes());
            setCancelable(false);
        } catch (Exception e) {
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContent();
    }
}
