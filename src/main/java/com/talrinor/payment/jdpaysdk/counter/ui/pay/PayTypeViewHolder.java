/*
 * Holds the views of one PayTypeAdapter row, looked up once when the row is inflated and kept as
 * its tag so recycled rows skip findViewById.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.pay;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talrinor.payment.jdpaysdk.widget.image.CPImageView;

public class PayTypeViewHolder {
    public CPImageView logo = null;
    public TextView mainText = null;
    public TextView secondText = null;
    public ImageView tipIcon = null;
    public TextView promotionText = null;
    /**
     * Typed as View; only View methods are called on it.
     */
    public View installmentTextLayout = null;
    public TextView installmentText = null;
    public RelativeLayout commonItemLayout = null;
    public FrameLayout promotionFrame = null;

    public PayTypeViewHolder() {
    }
}
