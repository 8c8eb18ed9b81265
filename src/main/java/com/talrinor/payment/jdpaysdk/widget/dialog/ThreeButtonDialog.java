/*
 * Dialog with a title, a message and three buttons (OK, back and cancel), configured through
 * chained setters. onCreate copies the texts into the views once, so text set after the first show
 * is not displayed. Each button is bound to a fixed internal handler that reads the listener
 * fields at click time, so a later listener change still takes effect. onCreate never changes
 * button visibility, whichever setters were called.
 */
package com.talrinor.payment.jdpaysdk.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrinor.payment.jdpaysdk.ColorRes;
import com.talrinor.payment.jdpaysdk.IdRes;
import com.talrinor.payment.jdpaysdk.LayoutRes;
import com.talrinor.payment.jdpaysdk.ResourceStyles;
import com.talrinor.payment.jdpaysdk.StringRes;
import com.talrinor.payment.jdpaysdk.widget.CPButton;

public class ThreeButtonDialog extends TrackedDialog {

    private Context context = null;
    private View titleLayout = null;
    private String title3 = null;
    private TextView titleText = null;
    private CPButton okButton = null;
    private CPButton cancelButton = null;
    /**
     * Listeners given to the setters. They are package-visible so the click handlers can read them
     * when a button is pressed.
     */
    View.OnClickListener okListener = null;
    View.OnClickListener cancelListener = null;
    View.OnClickListener backListener = null;
    private LinearLayout contentLayout = null;
    private String okText = null;
    private String cancelText = null;
    private String backText = null;
    private View customView = null;
    private boolean autoDismissEnabled = true;
    private boolean hasOkButton = false;
    private boolean hasCancelButton = false;
    private boolean hasBackButton = false;
    private CPButton backButton = null;
    private TextView messageView = null;
    private String message = null;

    /**
     * 2000 ms countdown that is stopped in cancel(); nothing in this class starts it.
     */
    private CountDownTimer autoDismissTimer = new ThreeButtonAutoDismissTimer(this,2000, 2000);
    private View.OnClickListener okClickListener = new ThreeButtonOkListener(this);
    private View.OnClickListener cancelClickListener = new ThreeButtonCancelListener(this);
    private View.OnClickListener backClickListener = new ThreeButtonBackListener(this);

    /**
     * Default button texts come from string resources. They are replaced only by a non-empty text
     * passed to a setter.
     */
    public ThreeButtonDialog(Context context) {
        super(context, ResourceStyles.cp_dialog);
        this.context = context;
        okText = this.context.getString(StringRes.sure);
        cancelText = this.context.getString(StringRes.cancel);
        backText = this.context.getString(StringRes.back);
    }

    /**
     * Marks the OK button as set and stores its listener. A null or empty text keeps the current
     * text. Returns this for chaining.
     */
    public ThreeButtonDialog setOkButton(String str, View.OnClickListener onclicklistener) {
        hasOkButton = true;
        okListener = onclicklistener;
        if (!TextUtils.isEmpty(str)) {
            okText = str;
        }
        return this;
    }

    /**
     * Stores the title for onCreate and also passes it to TrackedDialog as the tracked dialog
     * name.
     */
    public ThreeButtonDialog setTitleText(String title) {
        this.title3 = title;
        setDialogTitle(title);
        return this;
    }

    public ThreeButtonDialog setCancelButton(String str,
                                             View.OnClickListener onclicklistener) {
        hasCancelButton = true;
        cancelListener = onclicklistener;
        if (!TextUtils.isEmpty(str)) {
            cancelText = str;
        }
        return this;
    }

    /**
     * Only stored here; onCreate copies it into the message view, so it must be set before the
     * first show.
     */
    public ThreeButtonDialog setMessage(String message) {
        this.message = message;
        return this;
    }
    
    public ThreeButtonDialog setBackButton(String text,
                                             View.OnClickListener onclicklistener) {
        hasBackButton = true;
        backListener = onclicklistener;
        if (!TextUtils.isEmpty(text)) {
            backText = text;
        }
        return this;
    }

    /**
     * Also stops the countdown, so it does not keep running after the dialog is cancelled.
     */
    @Override
    public void cancel() {
        super.cancel();
        if (autoDismissTimer != null) {
            autoDismissTimer.cancel();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(LayoutRes.jdpay_cp_more_btn_dialog);
        // The back key does not close the dialog.
        setCancelable(false);// 点击返回键也不能取消 不然可能比较糟糕
        titleLayout = findViewById(IdRes.title);
        // The title bar is hidden unless a non-empty title was set before onCreate.
        if (!TextUtils.isEmpty(title3)) {
            titleLayout.setVisibility(View.VISIBLE);
        } else {
            titleLayout.setVisibility(View.GONE);
        }
        titleText = (TextView) findViewById(IdRes.title_text);
        titleText.setText(title3);

        contentLayout = (LinearLayout) findViewById(IdRes.layout_view);
        messageView = (TextView) findViewById(IdRes.txt_msg);
        messageView.setText(message);

        okButton = (CPButton) findViewById(IdRes.jdpay_cpdialog_btn_ok);
        okButton.setTextColor(getContext().getResources().getColor(
                ColorRes.common_main_color));
        // Each button gets a fixed internal handler, and the listener passed to a setter is called
        // from inside that handler.
        okButton.setOnClickListener(okClickListener);
        backButton = (CPButton) findViewById(IdRes.jdpay_cpdialog_btn_back);
        backButton.setTextColor(getContext().getResources().getColor(
                ColorRes.common_main_color));
        backButton.setOnClickListener(backClickListener);
        cancelButton = (CPButton) findViewById(IdRes.jdpay_cpdialog_btn_cancel);
        cancelButton.setTextColor(getContext().getResources().getColor(
                ColorRes.common_main_color));
        cancelButton.setOnClickListener(cancelClickListener);

        okButton.setText(okText);
        backButton.setText(backText);
        cancelButton.setText(cancelText);
        Display display = ((WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Width is 80% of the screen width, truncated; a 1080-px display gives 864 px.
        params.width = (int) (display.getWidth() * 0.8);
        getWindow().setAttributes(params);
        getWindow().setGravity(Gravity.CENTER);
    }

    @Override
    public void show() {
        // Repeated show calls are ignored here so they do not reach TrackedDialog.show, which
        // would report the dialog to the host again.
        if (!isShowing()) {
            super.show();
        }
    }
}
