/*
 * Dialog with a title, a message and up to two buttons, configured through chained setters and
 * laid out once in onCreate. refreshButtons shows only the buttons whose setters were called and
 * picks their backgrounds. With no button at all, it hides the button bar, enables the back key
 * and starts a 2000 ms AutoDismissTimer that dismisses the dialog. Click handlers read the
 * listener fields at click time and then dismiss.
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
import com.talrinor.payment.jdpaysdk.DrawableRes;
import com.talrinor.payment.jdpaysdk.IdRes;
import com.talrinor.payment.jdpaysdk.LayoutRes;
import com.talrinor.payment.jdpaysdk.ResourceStyles;
import com.talrinor.payment.jdpaysdk.StringRes;
import com.talrinor.payment.jdpaysdk.widget.CPButton;

/**
 * 带有确定和取消按钮的dialog,没有按钮时自动消失
 */

public class TwoButtonDialog extends TrackedDialog {

    private Context context = null;

    private TextView titleText = null;
    private String title2 = null;
    private String message = null;
    private View titleLayout = null;
    private CPButton okButton = null;
    private CPButton cancelButton = null;
    private LinearLayout contentLayout = null;
    private String okText = null;
    private String cancelText = null;
    private View customView = null;
    /**
     * Package-visible so TwoButtonOkListener and TwoButtonCancelListener can call them on click. A
     * null listener means the click only dismisses.
     */
    View.OnClickListener okListener = null;
    View.OnClickListener cancelListener = null;
    /**
     * Never changed in this class, so a dialog with no buttons always dismisses itself.
     */
    private boolean autoDismissEnabled = true;
    private TextView messageView = null;
    private boolean hasOkButton = false;
    private boolean hasCancelButton = false;
    /**
     * Started only from refreshButtons when no button is set, and stopped by cancel().
     */
    private CountDownTimer autoDismissTimer = new AutoDismissTimer(this,2000, 2000);
    private View.OnClickListener okClickListener = new TwoButtonOkListener(this);
    private View.OnClickListener cancelClickListener = new TwoButtonCancelListener(this);

    public TwoButtonDialog(Context context) {
        super(context, ResourceStyles.cp_dialog);
        this.context = context;
        okText = this.context.getString(StringRes.sure);
        cancelText = this.context.getString(StringRes.cancel);
    }

    /**
     * Called once from onCreate, after the views are found; calling it earlier would hit null
     * buttons.
     */
    private void refreshButtons() {
        if (customView != null) {
            contentLayout.removeAllViews();
            contentLayout.addView(customView);
        }
        View splider = findViewById(IdRes.view_splider);
        cancelButton.setText(cancelText);
        // Example: with both buttons set, cancel gets the left background, OK the right one, and
        // the divider is visible. With only one set, that button gets the bottom background and
        // the divider is hidden.
        if (hasCancelButton) {
            cancelButton.setVisibility(View.VISIBLE);
            cancelButton.setBackgroundResource(hasOkButton ? DrawableRes.cp_btn_left_light_bg :
                DrawableRes.cp_btn_bottom_light_bg);
            splider.setVisibility(hasOkButton ? View.VISIBLE : View.GONE);
        } else {
            cancelButton.setVisibility(View.GONE);
        }
        okButton.setText(okText);
        if (hasOkButton) {
            okButton.setVisibility(View.VISIBLE);
            okButton.setBackgroundResource(hasCancelButton ? DrawableRes.cp_btn_right_light_bg :
                DrawableRes.cp_btn_bottom_light_bg);
            splider.setVisibility(hasCancelButton ? View.VISIBLE : View.GONE);
        } else {
            okButton.setVisibility(View.GONE);
        }
        // With neither button there is nothing to tap, so the dialog closes itself after 2000 ms
        // and the back key is enabled.
        if (!hasCancelButton && !hasOkButton) {
            if (autoDismissEnabled) {
                autoDismissTimer.start();
                // 添加该语句后返回键才生效
                setCancelable(true);
            }
            View btnLayout = findViewById(IdRes.btn_layout);
            btnLayout.setVisibility(View.GONE);
        }
    }


    /**
     * Marks OK as present and stores its listener. A null or empty text keeps the resource
     * default. Call it before the first show, since refreshButtons reads the flags only in
     * onCreate.
     */
    public TwoButtonDialog setOkButton(String text, View.OnClickListener l) {
        hasOkButton = true;
        okListener = l;
        if (!TextUtils.isEmpty(text)) {
            okText = text;
        }
        return this;
    }

    /**
     * Stores the title for onCreate and hands it to TrackedDialog as the name used for tracking.
     */
    public TwoButtonDialog setTitleText(String title) {
        this.title2 = title;
        setDialogTitle(title);
        return this;
    }
    public TwoButtonDialog setCancelButton(String text, View.OnClickListener l) {
        hasCancelButton = true;
        cancelListener = l;
        if (!TextUtils.isEmpty(text)) {
            cancelText = text;
        }
        return this;
    }

    /**
     * Only stored here; onCreate copies it into the message view.
     */
    public TwoButtonDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    @Override
    public void cancel() {
        // Stops the countdown so a cancelled dialog does not keep a timer running.
        // AutoDismissTimer also checks isShowing before dismissing.
        super.cancel();
        if (autoDismissTimer != null) {
            autoDismissTimer.cancel();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(LayoutRes.jdpay_cp_dialog);
        // Must come before refreshButtons, which turns cancelable back on when no button is set.
        setCancelable(false);//点击返回键也不能取消  不然可能比较糟糕
        titleLayout = findViewById(IdRes.title);
        if (! TextUtils.isEmpty(title2)) {
            titleLayout.setVisibility(View.VISIBLE);
        } else {
            titleLayout.setVisibility(View.GONE);
        }
        titleText = (TextView) findViewById(IdRes.title_text);
        titleText.setText(title2);

        contentLayout = (LinearLayout) findViewById(IdRes.layout_view);

        messageView = (TextView) findViewById(IdRes.txt_msg);
        messageView.setText(message);

        cancelButton = (CPButton) findViewById(IdRes.jdpay_cpdialog_btn_cancel);
        cancelButton.setTextColor(getContext().getResources()
                .getColor(ColorRes.common_main_color));
        cancelButton.setOnClickListener(cancelClickListener);
        okButton = (CPButton) findViewById(IdRes.jdpay_cpdialog_btn_ok);
        okButton.setTextColor(getContext().getResources().getColor(ColorRes.common_main_color));
        okButton.setOnClickListener(okClickListener);

        // Runs after both buttons and their handlers are bound, since it reads those fields.
        refreshButtons();
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Width is 80% of the display width, truncated; 1080 px gives 864 px.
        params.width = (int) (display.getWidth() * 0.8);
        getWindow().setAttributes(params);
        getWindow().setGravity(Gravity.CENTER);
    }

    @Override
    public void show() {
        // Repeated show calls are ignored while the dialog is showing, so the host is told only
        // once.
        if (!isShowing()) {
            super.show();
        }
    }

}
