/*
 * A LinearLayout that shows a looping loading animation with a text label. The constructors
 * inflate the layout into this view and start the loading frames. showSuccess swaps in the success
 * frame animation and success text. After the total duration of those frames, it posts
 * FinishRunnable, which messages this view's handler. finishListener is kept package-visible next
 * to that handler.
 */
package com.talrinor.payment.jdpaysdk.util.payloading;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrinor.payment.jdpaysdk.DrawableRes;
import com.talrinor.payment.jdpaysdk.IdRes;
import com.talrinor.payment.jdpaysdk.LayoutRes;
import com.talrinor.payment.jdpaysdk.StringRes;
import com.talrinor.payment.jdpaysdk.util.payloading.listener.CircleFinishListener;

/**
 * 功  能  自定义圆圈加载进度
 */
public class JDPayLoadingView extends LinearLayout {
    private final int state = 1;
    private final View rootView;
    CircleFinishListener finishListener;
    /**
     * Built with this view; FinishRunnable sends its messages here.
     */
    Handler handler = new LoadingHandler(this);

    private Context context;
    private AnimationDrawable animation;
    private ImageView imageView;
    private TextView textView;


    public JDPayLoadingView(Context context) {
        super(context);
        this.context = context;

        // Inflating with this as root attaches the layout to this view and returns this view, so
        // rootView is this view.
        rootView = LayoutInflater.from(context).inflate(LayoutRes.jdpay_circle_activity, this);
        initViews();
    }

    public JDPayLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        rootView = LayoutInflater.from(context).inflate(LayoutRes.jdpay_circle_activity, this);
        initViews();
    }

    private void initViews() {
        imageView = (ImageView) rootView.findViewById(IdRes.img_show);
        textView = (TextView) rootView.findViewById(IdRes.tv_show);
        imageView.setImageResource(DrawableRes.jd_circle_loading);
        // The cast works only if the drawable resource is an animation-list; any other type throws
        // ClassCastException.
        animation = (AnimationDrawable) imageView.getDrawable();
        animation.start();
    }

    public void showSuccess() {
        // Stops the loading frames before the image is replaced.
        animation.stop();

        imageView.setImageResource(DrawableRes.jd_circle_ok);
        animation = (AnimationDrawable) imageView.getDrawable();
        animation.start();

        int duration = 0;
        // Adds up all frame durations. For example, 10 frames of 50 ms give a 500 ms delay, so the
        // finish is signalled after the success frames have played once.
        for (int i = 0; i < animation.getNumberOfFrames(); i++) {
            duration += animation.getDuration(i);
        }

        textView.setText(StringRes.pay_ok);
        int time = duration;
        handler.postDelayed(new FinishRunnable(this), time);

    }

    public void setCircleFinishListenner(CircleFinishListener circleFinishListenner) {
        this.finishListener = circleFinishListenner;
    }
}
