/*
 * A non-cancelable dialog whose context must be a CounterActivity. On first show it inflates its
 * layout and exposes the username, title and description views for callers to fill. The button
 * area shows only when the activity's pay result sets showButton, and a feedback link is wired
 * only when feedbackUrl is non-empty. The public view fields stay null until onCreate has run.
 * Clicks go to DismissClickListener, PayTypeClickListener and FeedbackClickListener, which read
 * this dialog's context and counterActivity.
 */
package com.talrinor.payment.jdpaysdk.util.payloading.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrinor.payment.jdpaysdk.IdRes;
import com.talrinor.payment.jdpaysdk.LayoutRes;
import com.talrinor.payment.jdpaysdk.StringRes;
import com.talrinor.payment.jdpaysdk.counter.ui.pay.CounterActivity;
import com.talrinor.payment.jdpaysdk.widget.CPButton;
import com.talrinor.payment.jdpaysdk.widget.CPTextView;

public class CreateSuccessDialog extends Dialog {
    private View contentView;
    Context context;
    CounterActivity counterActivity;
    private ImageView backView;
    public TextView titleView;
    public TextView descView;
    private FrameLayout buttonLayout;
    public CPButton setMobileButton;
    private CPTextView feedbackView;

    public TextView usernameView;

    public CreateSuccessDialog(Context context) {
        super(context);
        this.context = context;
        // The cast happens here, so a context that is not a CounterActivity fails at construction,
        // not at show time.
        counterActivity = (CounterActivity) context;
    }

    private void initContent() {
        contentView = LayoutInflater.from(context).inflate(LayoutRes.jdpay_new_user_create_success, null);
        usernameView = (TextView) contentView.findViewById(IdRes.username);
        backView = (ImageView) contentView.findViewById(IdRes.img_back);
        backView.setOnClickListener(new DismissClickListener(this));
        titleView = (TextView) contentView.findViewById(IdRes.title);
        descView = (TextView) contentView.findViewById(IdRes.send_to_user);
        buttonLayout = (FrameLayout) contentView.findViewById(IdRes.layout_show_button);
        setMobileButton = (CPButton) contentView.findViewById(IdRes.btn_set_mobile);
        feedbackView = (CPTextView)contentView.findViewById(IdRes.jdpay_open_feedback);
        // The listener is attached even when the button area is hidden below.
        setMobileButton.setOnClickListener(new PayTypeClickListener(this));



        // Checks each link of the chain for null; any null, or a false showButton, hides the
        // button area.
        if (((CounterActivity) context).model != null && ((CounterActivity) context).model.payResult != null
                && ((CounterActivity) context).model.payResult.resultInfo != null
                && ((CounterActivity) context).model.payResult.resultInfo.showButton) {
            buttonLayout.setVisibility(View.VISIBLE);
        } else {
            buttonLayout.setVisibility(View.GONE);
        }
        // Text and click listener are set only for a non-empty URL. Otherwise feedbackView keeps
        // its layout text and gets no listener.
        if(((CounterActivity)context).model!=null&&((CounterActivity)context).model.payResult!=null
            &&((CounterActivity)context).model.payResult.resultInfo!=null&& (!TextUtils.isEmpty(((CounterActivity)context).model.payResult.resultInfo.feedbackUrl))){
            feedbackView.setText(context.getResources().getString(StringRes.jdpay_feedback));
            feedbackView.setOnClickListener(new FeedbackClickListener(this));
        }

        // Must come before setContentView, or Android throws AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(contentView);
        // The back key and outside touches do not close the dialog; only the back image and the
        // set-up button do.
        setCancelable(false);
    }


    /**
     * Lets the click listeners close the dialog without first checking whether it is showing.
     */
    public void dismissIfShowing() {
        if(isShowing()){
            dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Builds the content once, on the dialog's first show.
        initContent();
    }
}
