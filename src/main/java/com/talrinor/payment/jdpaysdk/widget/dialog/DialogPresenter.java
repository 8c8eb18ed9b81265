/*
 * Turns a ConfigInfo into a toast, a two-button dialog or a three-button dialog, and routes each
 * button press. Each button is bound to a small listener class that holds this presenter and one
 * ExtraOption. That listener either opens BrowserActivity or calls handleOption. handleOption
 * sends optionValue to the DialogCallback when one is set, and otherwise to handleAction. The
 * callback is read while a dialog is built, so setCallback must come before showDialog.
 */
package com.talrinor.payment.jdpaysdk.widget.dialog;

import android.text.TextUtils;

import com.talrinor.payment.jdpaysdk.counter.base.BaseActivity;
import com.talrinor.payment.jdpaysdk.counter.base.DialogCallback;
import com.talrinor.payment.jdpaysdk.counter.data.ConfigInfo;
import com.talrinor.payment.jdpaysdk.counter.data.ExtraOption;
import com.talrinor.payment.jdpaysdk.util.ListUtils;
import com.talrinor.payment.jdpaysdk.widget.ToastHelper;

import java.util.List;

/**
 * Dialog任务处理者
 * 
 */
public class DialogPresenter {

    /**
     * The activity that owns the dialogs. Listeners use it to start BrowserActivity, and
     * handleAction finishes it on "FINISH". It stays null if the constructor gets null.
     */
    BaseActivity activity = null;
    DialogCallback callback = null;

    public DialogPresenter(BaseActivity activity) {
        if (activity != null) {
            this.activity = activity;
        }
    }

    /**
     * 生成带有两个按钮的对话框
     * @param extraOptions 通道数据信息
     * @return Dialog 生成好的Dialog
     */
    private TwoButtonDialog createTwoButtonDialog(List<ExtraOption> extraOptions) {
        TwoButtonDialog dialog = new TwoButtonDialog(activity);
        dialog.setOnDismissListener(new TwoButtonDismissListener(this));
        // onShown is reported here, while the dialog is being built and before show() is called.
        if (callback != null) {
            callback.onShown();
        }
        // One option fills only the OK button. Two options put the first on cancel and the second
        // on OK. Any other count sets no button, so the dialog dismisses itself after 2000 ms.
        if (extraOptions.size() == 1) {
            ExtraOption e1 = extraOptions.get(0);
            if (e1 != null) {
                dialog.setOkButton(e1.optionKey, new SingleOptionActionListener(this, e1));
            }
        } else if (extraOptions.size() == 2) {
            ExtraOption e1 = extraOptions.get(0);
            ExtraOption e2 = extraOptions.get(1);
            if (e2 != null) {
                dialog.setOkButton(e2.optionKey, new DualOptionActionListener(this, e2));
            }
            if (e1 != null) {
                dialog.setCancelButton(e1.optionKey, new DualOptionCancelListener(this, e1));
            }
        }
        return dialog;
    }

    /**
     * 处理选项对应的动作,有回调时交给回调处理
     * @param option 选项
     */
    void handleOption(ExtraOption option) {
        // A null option does nothing. When a callback is set, the presenter never runs
        // handleAction itself.
        if (option != null) {
            if (callback != null) {
                callback.onCommand(option.optionValue);
            } else {
                handleAction(option.optionValue);
            }
        }
    }
    
    /**
     * 生成带有三个按钮的对话框
     * @param extraOptions 通道数据信息
     * @return Dialog 生成好的Dialog
     */
    private ThreeButtonDialog createThreeButtonDialog(List<ExtraOption> extraOptions) {
        ThreeButtonDialog dialog = new ThreeButtonDialog(activity);
        dialog.setOnDismissListener(new ThreeButtonDismissListener(this));
        if (callback != null) {
            callback.onShown();
        }
        // Options map by position. With three, index 0 is cancel, 1 is the back button and 2 is
        // OK. With two, index 0 is cancel and 1 is OK. A null entry leaves its button with the
        // default text and no listener.
        if (extraOptions.size() == 1) {
            ExtraOption e1 = extraOptions.get(0);
            if (e1 != null) {
                dialog.setOkButton(e1.optionKey, new UrlOrActionListener(this, e1));
            }
        } else if (extraOptions.size() == 2) {
            ExtraOption e1 = extraOptions.get(0);
            ExtraOption e2 = extraOptions.get(1);
            if (e2 != null) {
                dialog.setOkButton(e2.optionKey, new UrlOrActionListenerAlt(this, e2));
            }
            if (e1 != null) {
                dialog.setCancelButton(e1.optionKey, new ActionClickListener(this, e1));
            }
        } else if (extraOptions.size() == 3) {
            ExtraOption e3 = extraOptions.get(2);
            ExtraOption e2 = extraOptions.get(1);
            ExtraOption e1 = extraOptions.get(0);
            if (e3 != null) {
                dialog.setOkButton(e3.optionKey, new UrlOrActionListenerSecond(this, e3));
            }
            if (e2 != null) {
                dialog.setBackButton(e2.optionKey, new TripleOptionMiddleListener(this, e2));

            }
            if (e1 != null) {
                dialog.setCancelButton(e1.optionKey, new TripleOptionCancelListener(this, e1));
            }
        }
        return dialog;
    }

    /**
     * 展示对话框
     * @param result 通道相关信息
     */
    public void showDialog(ConfigInfo result) {
        // A null result shows nothing at all.
        if (result != null) {
            if (ListUtils.isEmpty(result.options)) {
                // With no options a toast is shown instead of a dialog. It shows the version text
                // if that is non-empty, and appId otherwise.
                ToastHelper.makeText(TextUtils.isEmpty(result.version) ? result.appId : result.version).show();
            } else {
                // Exactly three options choose the three-button dialog. Every other non-empty
                // count, including four or more, goes to the two-button dialog.
                if (result.options.size() == 3) {
                    // version becomes the title, which is also the tracked dialog name, and appId
                    // becomes the message.
                    createThreeButtonDialog(result.options).setTitleText(result.version).setMessage(result.appId)
                            .show();
                } else {
                    createTwoButtonDialog(result.options).setTitleText(result.version).setMessage(result.appId).show();

                }

            }
        }
    }

    /**
     * Set the callback before showDialog so that onShown is reported and actions go to it.
     */
    public void setCallback(DialogCallback callback) {
        this.callback = callback;
    }


    /**
     * 处理对话框的点击事件
     * @param s 动作标识,"NONE"不处理,"FINISH"关闭页面,其他内容以toast展示
     */
    public void handleAction(String s) {
        // Example: null, "" and "NONE" are ignored, "FINISH" closes the activity, and "Card
        // expired" is shown as a toast.
        if (!TextUtils.isEmpty(s) && !"NONE".equals(s)) {
            if ("FINISH".equals(s)) {
                activity.finish();
            } else {
                ToastHelper.makeText(s).show();
            }
        }
    }

}
