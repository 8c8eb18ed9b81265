/*
 * Builds the pay option screen. createView stores the activity, inflates the layout without
 * attaching it, and binds the title and list. The title bar shows the info's label and a back
 * arrow. setAdapter fills the ListView, but calls made before createView are ignored because
 * optionList is still null.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.payoption;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.talrinor.payment.jdpaysdk.DrawableRes;
import com.talrinor.payment.jdpaysdk.IdRes;
import com.talrinor.payment.jdpaysdk.LayoutRes;
import com.talrinor.payment.jdpaysdk.counter.base.BaseActivity;
import com.talrinor.payment.jdpaysdk.widget.title.CPTitleBar;

public class PayOptionView {
	private ListView     optionList = null ;
	private CPTitleBar   titleBar   = null ;
	/**
	 * Package-private so PayOptionBackListener can reach the activity.
	 */
	BaseActivity        activity   = null ;
	private PayOptionInfo info      = null;

	public PayOptionView(PayOptionInfo info) {
		this.info = info;
	}

	private void bindViews(View container) {
		this.titleBar = ((CPTitleBar) container.findViewById(IdRes.jdpay_payoption_title));
		this.titleBar.getTitleTxt().setText(this.info.getLabel());

		//返回
		this.titleBar.getTitleLeftImg().loadResourceImage("", DrawableRes.jdpay_icon_back);
		this.titleBar.getTitleLeftImg().setVisibility(View.VISIBLE);
		this.titleBar.setBackClickListener(new PayOptionBackListener(this));
		this.activity.setTitleBar(this.titleBar);

		this.optionList = (ListView) container.findViewById(IdRes.list_option);
	}

	public View createView(BaseActivity activity, LayoutInflater messenger, ViewGroup inflater) {
		// A null parent group is allowed. A missing activity, messenger or info returns null and
		// binds nothing.
		if ((activity == null) || (messenger == null) || (this.info == null)) return null;
		this.activity = activity;
		// Passing false keeps the inflated view detached, so the caller decides where it goes.
		View container = messenger.inflate(LayoutRes.jdpay_pay_option_fragment, inflater, false);
		bindViews(container);
		return container;
	}

	public void setAdapter(ListAdapter adapter) {
		if (this.optionList != null) {
			this.optionList.setAdapter(adapter);
		}
	}
}
