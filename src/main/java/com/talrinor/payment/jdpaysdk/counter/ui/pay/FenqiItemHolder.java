/*
 * Holder for the views of one list row. Its public fields start null and are set by the code that
 * builds the row.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.pay;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrinor.payment.jdpaysdk.widget.image.CPImageView;

public class FenqiItemHolder {

    public ViewGroup itemLayout = null;

    public CPImageView logo = null;

    public TextView mainText = null;

    public TextView secondText = null;

    public ImageView tipIcon = null;

    public View divider = null;
    
    public TextView promotionText = null;

}
