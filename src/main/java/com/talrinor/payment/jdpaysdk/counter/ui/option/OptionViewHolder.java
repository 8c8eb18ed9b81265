package com.talrinor.payment.jdpaysdk.counter.ui.option;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrinor.payment.jdpaysdk.widget.image.CPImageView;

/**
 * Caches the child views of one option row, so PayOptionAdapter looks them up once per inflated
 * view and keeps the holder in that view's tag.
 */
public class OptionViewHolder {
	 public ViewGroup itemLayout = null;
	 public CPImageView logoView = null;
	 public TextView mainText = null;
	 public TextView secondText = null;
	 public ImageView tipIcon = null;
	 public View dividerView = null;
	 public TextView promoText = null;
	 public FrameLayout promoFrame;
	public TextView needCombinText;
}
