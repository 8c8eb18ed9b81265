/*
 * Fragment that reads PayData from uiData and shows a list built by CombinationFenqiAdapter. The
 * list comes from the first coupon channel that carries fenqiDetail. A title bar and a remark line
 * filled from the current pay option's tip sit above it. onResume refreshes the adapter whenever
 * one was made.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.pay;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.talrinor.payment.jdpaysdk.DrawableRes;
import com.talrinor.payment.jdpaysdk.IdRes;
import com.talrinor.payment.jdpaysdk.LayoutRes;
import com.talrinor.payment.jdpaysdk.StringRes;
import com.talrinor.payment.jdpaysdk.counter.base.BaseFragment;
import com.talrinor.payment.jdpaysdk.counter.data.PayChannel2;
import com.talrinor.payment.jdpaysdk.counter.data.PayMethod;
import com.talrinor.payment.jdpaysdk.counter.data.PayWayDetail;
import com.talrinor.payment.jdpaysdk.widget.title.CPTitleBar;

public class FenqiFragment extends BaseFragment {

  private ListView listView = null;

  private CombinationFenqiAdapter adapter;

  private PayData payData = null;

  private PayState fenqiState;

  private CPTitleBar titleBar = null;

  private TextView remarkText = null;
  
  private PayWayDetail fenqiInfo = null;

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View rootView = inflater.inflate(LayoutRes.jdpay_pay_fenqi_fragment,container, false);

    // A null uiData yields no view at all.
    payData = (PayData) uiData;
    if (payData == null)
      return null;

    titleBar = (CPTitleBar) rootView.findViewById(IdRes.jdpay_pay_fenqi_title);
    titleBar.getTitleTxt().setText(activity.getResources().getString(StringRes.jdpay_pay_fenqi_title));
    remarkText = (TextView) rootView.findViewById(IdRes.jdpay_pay_fenqi_baitiao_remark);
    // The bar goes to the activity here, so the title shows even if the method stops at the option
    // check below.
    activity.setTitleBar(titleBar);

    PayMethod option = payData.getPayOption();
    // Without a pay option the page keeps the title and remark view but gets no back icon, tip
    // text or list.
    if (option == null)
      return rootView;

    remarkText.setText(option.tip);

    titleBar.getTitleLeftImg().loadResourceImage("", DrawableRes.jdpay_icon_back);
    titleBar.getTitleLeftImg().setVisibility(View.VISIBLE);
    titleBar.setBackClickListener(new FenqiBackListener(this));
    // Set again so the activity holds the bar after the back icon and listener are in place.
    activity.setTitleBar(titleBar);


    listView = (ListView) rootView.findViewById(IdRes.jdpay_pay_fenqi_listview);
    fenqiState = payData.payState;

    // Missing payOptions or coupons return null, throwing away the inflated view even though its
    // title bar was already given to the activity.
    if ( payData != null
      && payData.payOptions != null && payData.payOptions.coupons != null) {
      // The first matching channel wins: for coupons [no detail, A, B] the list is built from A.
      for(PayChannel2 channel : payData.payOptions.coupons) {
        if (channel.fenqiDetail != null)  {
          fenqiInfo = channel.fenqiDetail;
          break;
        }
      }
      // With no such channel the list stays empty and onResume skips the refresh.
      if (fenqiInfo != null) {
        adapter = new CombinationFenqiAdapter(activity, fenqiInfo, payData);
        listView.setAdapter(adapter);

      }

    } else {
      return null;
    }


    return rootView;
  }

  @Override public void onResume() {
    super.onResume();
    // Rebinds rows from the current data each time the page comes back.
    if (adapter != null)
      adapter.notifyDataSetChanged();
  }
}
