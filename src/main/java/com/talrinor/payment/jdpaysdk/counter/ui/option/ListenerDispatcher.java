/*
 * Opens the pay-way screen for a chosen option by handing it to a new PayWayFragment and pushing
 * that onto the fragment's activity.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.option;

import com.talrinor.payment.jdpaysdk.counter.base.BaseFragment;
import com.talrinor.payment.jdpaysdk.counter.ui.payoption.PayOptionInfo;
import com.talrinor.payment.jdpaysdk.counter.ui.pay.PayWayFragment;

public class ListenerDispatcher {
	public static void dispatch(BaseFragment fragment, PayOptionInfo selectedOption){
		// Does nothing if the option, the fragment or its activity is null, so callers need no
		// checks of their own.
		if(selectedOption == null || fragment == null || fragment.getBaseActivity() == null){
			return;
		}
		PayWayFragment newFragment = new PayWayFragment();
		newFragment.setPayWayListener(selectedOption);
		fragment.getBaseActivity().pushFragment(newFragment);
	}
}
