/*
 * Shows error info to the user: with no options it shows a toast, otherwise a two-button dialog
 * whose buttons map to the options. Button clicks reach dispatchAction, which passes the option's
 * value to the registered DialogCallback if one is set. Without a callback the value goes to
 * handleCommand, which finishes the activity on FINISH, ignores NONE or empty text, and shows any
 * other text as a toast. The callback also gets onShown when a dialog is built and onDismissed
 * through ControllerDismissListener.
 */
package com.talrinor.payment.jdpaysdk.counter.base;

import android.text.TextUtils;

import com.talrinor.payment.jdpaysdk.counter.data.ConfigInfo;
import com.talrinor.payment.jdpaysdk.counter.data.ExtraOption;
import com.talrinor.payment.jdpaysdk.util.ListUtils;
import com.talrinor.payment.jdpaysdk.widget.ToastHelper;
import com.talrinor.payment.jdpaysdk.widget.dialog.TwoButtonDialog;

import java.util.List;

/**
 * 错误信息处理
 *
 */
public class CashierMessageController {

    BaseActivity activity = null;
    DialogCallback callback = null;


    public CashierMessageController(BaseActivity activity) {
        if (activity != null) {
            this.activity = activity;
        }
    }

    /**
     * With one option it becomes the OK button, and with two the second is OK and the first is
     * Cancel. Any other count leaves the buttons unset here.
     */
    private TwoButtonDialog buildDialog(List<ExtraOption> options) {
        TwoButtonDialog dialog = new TwoButtonDialog(activity);
        dialog.setOnDismissListener(new ControllerDismissListener(this));
        // onShown fires during building, before showErrorResult calls show.
        if (callback != null) {
            callback.onShown();
        }

        if (options.size() == 1) {
            ExtraOption option = options.get(0);
            if(option != null) {
                dialog.setOkButton(option.optionKey, new SingleOptionClickListener(this, option));
            }
        } else if (options.size() == 2) {

            ExtraOption params = options.get(0);
            ExtraOption extraOption = options.get(1);
            if(extraOption != null) {
                dialog.setOkButton(extraOption.optionKey, new SecondOptionClickListener(this, extraOption));
            }

            if(params != null) {
                dialog.setCancelButton(params.optionKey, new RetryClickListener(this, params));
            }

        }

        return dialog;
    }

    void dispatchAction(ExtraOption option) {

        if (option != null) {
            if (callback != null) {
                callback.onCommand(option.optionValue);
            } else {
                handleCommand(option.optionValue);
            }
        }
    }


    public void showErrorResult(ConfigInfo info) {

        if (info != null) {
            if (ListUtils.isEmpty(info.options)) {
                // The toast uses version and falls back to appId when version is empty.
                ToastHelper.makeText(TextUtils.isEmpty(info.version)?info.appId: info.version).show();
            } else {
                /**
                 * 返回错误处理
                 */
                buildDialog(info.options).setTitleText(info.version).setMessage(info.appId).show();
            }
        }
    }


    public void setCallback(DialogCallback callback) {
        this.callback = callback;
    }


    public void handleCommand(String command) {
        if (!TextUtils.isEmpty(command) && !"NONE".equals(command)) {
            if ("FINISH".equals(command)) {
                activity.finish();
            } else {
                ToastHelper.makeText(command).show();
            }
        }
    }
}
