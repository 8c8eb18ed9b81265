/*
 * Fragment that lists the available pay methods for selection. A PayOptionInfo must be set through
 * setPayWayListener before the view is created. onCreateView then builds a PayOptionView from it
 * and fills its adapter with one OptionItem per pay method, marking as selected each method whose
 * payType equals the info's title. Back press goes to PayInfoFragment.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.pay;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talrinor.payment.jdpaysdk.counter.base.BaseFragment;
import com.talrinor.payment.jdpaysdk.counter.data.CounterResponse;
import com.talrinor.payment.jdpaysdk.counter.data.PayMethod;
import com.talrinor.payment.jdpaysdk.counter.ui.option.OptionItem;
import com.talrinor.payment.jdpaysdk.counter.ui.option.PayOptionAdapter;
import com.talrinor.payment.jdpaysdk.counter.ui.payoption.PayOptionInfo;
import com.talrinor.payment.jdpaysdk.counter.ui.payoption.PayOptionView;
import com.talrinor.payment.jdpaysdk.track.Tracker;

import java.util.ArrayList;

public class PayWayFragment extends BaseFragment {
    protected PayOptionView payWayView;
    /**
     * Stays null until setPayWayListener receives a non-null value; passing null keeps the earlier
     * value.
     */
    private PayOptionInfo payWayListener = null;

    /**
     * Returns null when the info has no counter response, and the adapter then receives that null
     * list.
     */
    private ArrayList<OptionItem> buildPayWayItems() {
        CounterResponse pay_way_view = payWayListener.getInfo();
        String paySelectType = payWayListener.title;
        if (pay_way_view == null) {
            return null;
        }
        ArrayList<OptionItem> payWayItems = new ArrayList<>();
        for (PayMethod pay_way : pay_way_view.payMethods) {
            OptionItem item = new OptionItem();
            item.option = pay_way;
            // Matching uses string equality on payType. With an empty title nothing is selected;
            // several methods sharing the title's payType would all be selected.
            if (!TextUtils.isEmpty(paySelectType) && paySelectType.equals(pay_way.payType)) {
                item.selected = true;
            }
            payWayItems.add(item);
        }
        return payWayItems;
    }

    public void setPayWayListener(PayOptionInfo payWay) {
        if (payWay != null) {
            this.payWayListener = payWay;
        }
    }

    @Override
    protected boolean consumesBackPress() {
        // The back press is always consumed, so the default back handling never runs here.
        this.activity.popToFragment(PayInfoFragment.class);
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Tracker.trackEvent("");
        // Without a listener no view is created at all.
        if (this.payWayListener == null) {
            return null;
        }
        this.payWayView = new PayOptionView(this.payWayListener);
        View currentView = this.payWayView.createView(this.activity, inflater, container);
        this.payWayView.setAdapter(new PayOptionAdapter(this.activity, buildPayWayItems()));
        return currentView;
    }
}
