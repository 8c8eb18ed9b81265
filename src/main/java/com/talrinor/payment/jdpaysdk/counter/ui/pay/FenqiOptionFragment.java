/*
 * Fragment that shows a FenqiAdapter list under a title bar and the current pay option's tip.
 * Which rows appear depends on payData.payState. With enableNext set they come from the option's
 * details; otherwise they come from the state's cardInfo plans. On back press it sets enableNext
 * to true and clears payType before the base class decides.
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
import com.talrinor.payment.jdpaysdk.counter.data.PayMethod;
import com.talrinor.payment.jdpaysdk.widget.title.CPTitleBar;

public class FenqiOptionFragment extends BaseFragment {

  private ListView listView = null;

  private FenqiAdapter adapter;

  private PayData payData = null;

  private PayState fenqiState;

  private CPTitleBar titleBar = null;

  private TextView remarkText = null;

  @Override protected boolean consumesBackPress() {

    // The reset runs whatever the base returns, and it needs payData, so onCreateView must have
    // run with a non-null uiData.
    payData.payState.enableNext = true;
    payData.payState.payType = "";
    return super.consumesBackPress();
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View rootView = inflater.inflate(LayoutRes.jdpay_pay_fenqi_fragment,container, false);

    // A null uiData yields no view.
    payData = (PayData) uiData;
    if (payData == null)
      return null;

    titleBar = (CPTitleBar) rootView.findViewById(IdRes.jdpay_pay_fenqi_title);
    titleBar.getTitleTxt().setText(activity.getResources().getString(StringRes.jdpay_pay_fenqi_title));
    remarkText = (TextView) rootView.findViewById(IdRes.jdpay_pay_fenqi_baitiao_remark);
    activity.setTitleBar(titleBar);

    PayMethod option = payData.getPayOption();
    // Without a pay option the page shows only the title and remark view, with no back icon or
    // list.
    if (option == null)
      return rootView;

    remarkText.setText(option.tip);

    titleBar.getTitleLeftImg().loadResourceImage("", DrawableRes.jdpay_icon_back);
    titleBar.getTitleLeftImg().setVisibility(View.VISIBLE);
    titleBar.setBackClickListener(new FenqiOptionBackListener(this));
    activity.setTitleBar(titleBar);


    listView = (ListView) rootView.findViewById(IdRes.jdpay_pay_fenqi_listview);
    fenqiState = payData.payState;

    // For example, enableNext true with null details leaves the list empty. enableNext false uses
    // cardInfo plans only when both cardInfo and plans exist.
    if (fenqiState.enableNext) {
      if (option.details != null) {
        adapter = new FenqiAdapter(activity,  option.details, payData);
        listView.setAdapter(adapter);
      }

    } else if (fenqiState.cardInfo != null
        && fenqiState.cardInfo.plans != null) {
      adapter = new FenqiAdapter(activity,  fenqiState.cardInfo.plans, payData);
      listView.setAdapter(adapter);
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
