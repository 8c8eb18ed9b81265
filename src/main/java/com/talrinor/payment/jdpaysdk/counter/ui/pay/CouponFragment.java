/*
 * Coupon selection screen. It reads the shared PayData from uiData, builds a title bar with back
 * and "do not use" buttons, and lists the pay option's channels through CouponAdapter. A row tap
 * or the "do not use" button ends in requestCoupon, which sends the channel for verification with
 * a CouponCallback. The callback saves the prior selectedWay in savedCoupon before overwriting it,
 * and consumesBackPress writes savedCoupon back. Leaving by back therefore restores the selection
 * held before the last successful verification.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.pay;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.talrinor.payment.jdpaysdk.ColorRes;
import com.talrinor.payment.jdpaysdk.DrawableRes;
import com.talrinor.payment.jdpaysdk.IdRes;
import com.talrinor.payment.jdpaysdk.LayoutRes;
import com.talrinor.payment.jdpaysdk.StringRes;
import com.talrinor.payment.jdpaysdk.counter.base.BaseFragment;
import com.talrinor.payment.jdpaysdk.counter.adapter.CounterApi;
import com.talrinor.payment.jdpaysdk.counter.data.PayChannel;
import com.talrinor.payment.jdpaysdk.counter.data.PayMethod;
import com.talrinor.payment.jdpaysdk.counter.data.PayWayInfo;
import com.talrinor.payment.jdpaysdk.widget.title.CPTitleBar;

/**
 * 优惠券选择界面.
 */
public class CouponFragment extends BaseFragment
{
    
    /**优惠券列表adapter*/
    CouponAdapter couponAdapter;
    
    /**支付信息bean*/
    PayData model = null;

    /**
     * Stays null until a verification succeeds, so a back press before that sets selectedWay to
     * null.
     */
    PayWayInfo savedCoupon;

    private CPTitleBar titleBar = null;

    private ListView listView = null;
    
    /**
     * Created during field initialisation, so it holds this fragment from construction.
     */
    private AdapterView.OnItemClickListener itemClickListener = new CouponItemClickListener(this);

    /**
     * 校验选中的优惠券
     */
    void requestCoupon(PayChannel item){
        // Null or unavailable channels send nothing. The request carries the bank name, the
        // counter config, the channel's code and description, and the current details code, so the
        // pay option and its details must be non-null.
        if(item != null && item.available){
            CounterApi accountUI = new CounterApi(activity);
            accountUI.queryPayStatus(model.getPayOption().bankName, model.getCounterConfig(),
                                 item.channelCode, item.channelDesc,
                                 model.getPayOption().details.code,
                                 new CouponCallback(this, item));
        }
    }

    /**
     * 处理回退
     */
    @Override
    protected boolean consumesBackPress()
    {
        // Restores the saved selection, then leaves the decision on consuming the press to the
        // base class.
        if (model!=null && model.payState!=null) {
          model.payState.selectedWay = savedCoupon;
        }
      return super.consumesBackPress();
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState)
    {
        View contentView = inflater.inflate(LayoutRes.jdpay_pay_coupon_fragment, container, false);
        
        // The cast throws if uiData holds another type. A null uiData makes the fragment return no
        // view.
        model = (PayData)uiData;
        if (model ==null)
            return null;
        
        titleBar = (CPTitleBar) contentView.findViewById(IdRes.jdpay_pay_coupon_title);
        titleBar.getTitleTxt().setText(activity.getResources().getString(StringRes.jdpay_pay_coupon_title));
        titleBar.getTitleRightBtn().setText(activity.getResources().getString(StringRes.jdpay_pay_coupon_title_nouse));
        titleBar.getTitleRightBtn().setTextColor(activity.getResources().getColor(ColorRes.pay_txt_link));
        
        PayMethod method = model.getPayOption();
        // Without a pay option only the title texts are set. The back and disuse buttons, the
        // activity title bar and the list stay unwired.
        if(method == null){
            return contentView;
        }
        //titleBar
        titleBar.getTitleLeftImg().loadResourceImage("", DrawableRes.jdpay_icon_back);
        titleBar.getTitleLeftImg().setVisibility(View.VISIBLE);            
        titleBar.setBackClickListener(new CouponBackListener(this));
        titleBar.getTitleRightBtn().setVisibility(View.VISIBLE);
        titleBar.getTitleRightBtn().setOnClickListener(new CouponDisuseListener(this));
        activity.setTitleBar(titleBar);            
        
        //listView
        listView = (ListView) contentView.findViewById(IdRes.jdpay_pay_coupon_listview);
        // The adapter and the item listener are attached only when both details and channelList
        // exist, so couponAdapter may stay null.
        if(method.details != null && method.channelList != null){
            couponAdapter = new CouponAdapter(activity, this, method.channelList.channels, model);
            listView.setAdapter(couponAdapter);
            listView.setOnItemClickListener(itemClickListener);
        }  
        return contentView;
    }
    
    @Override
    public void onResume() {
        super.onResume();
        // Redraws the rows each time the fragment resumes, when an adapter exists.
        if(couponAdapter != null){
            couponAdapter.notifyDataSetChanged();;
        }
    }
}
