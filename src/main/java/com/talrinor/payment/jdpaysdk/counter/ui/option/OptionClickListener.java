/*
 * Handles a tap on a pay-option row: reads the OptionItem stored as the row's tag, logs a tracking
 * event, and puts the item into an Intent extra for the counter activity's PayInfoFragment. If
 * that fragment does not exist yet, it is created, pushed and handed the result through a posted
 * PostResultTask; otherwise it receives onActivityResult at once.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.option;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.evtelin.event.EventFactory;
import com.talrinor.payment.jdpaysdk.config.SdkConfig;
import com.talrinor.payment.jdpaysdk.counter.base.BaseActivity;
import com.talrinor.payment.jdpaysdk.counter.ui.pay.CounterActivity;
import com.talrinor.payment.jdpaysdk.counter.ui.pay.PayInfoFragment;
import com.talrinor.payment.jdpaysdk.track.Tracker;

class OptionClickListener implements View.OnClickListener {
	final PayOptionAdapter adapter;

	OptionClickListener(PayOptionAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		// The tag is set by PayOptionAdapter.bindViewHolder; rows blanked by resetViewHolder carry
		// no tag and no listener.
		OptionItem item = (OptionItem) v.getTag();
		if (item != null) {
			if(item.option != null){
				Tracker.onEvent(EventFactory.create(SdkConfig.fallbackUrl,
						item.option.icon));
			}
			// The adapter's context is cast to Activity, BaseActivity and CounterActivity below.
			Activity activity = (Activity) adapter.context;
			Intent data = new Intent();
			data.putExtra("payOpeionResult", item);
				// The top back-stack entry is popped unless the option is of type JDP_ADD_NEWCARD
				// or has flag set.
				if(!"JDP_ADD_NEWCARD".equals(item.option.payType) && !item.option.flag) {
					((BaseActivity) adapter.context).getSupportFragmentManager().popBackStack();
				}
					if ((((CounterActivity) adapter.context)).payFragment == null) {
						((CounterActivity) adapter.context).payFragment=new PayInfoFragment();
						PayInfoFragment infoFragment= ((CounterActivity) adapter.context).payFragment;
						((CounterActivity) activity).pushFragment((Fragment) infoFragment);
						// Delivery is posted to the adapter's handler, and PostResultTask passes
						// the result on only if the fragment is added by then.
						adapter.handler.post(new PostResultTask(OptionClickListener.this, infoFragment, data));

					} else {
						((CounterActivity) adapter.context).payFragment.onActivityResult(1, 1024, data);
					}
		}
	}
}
