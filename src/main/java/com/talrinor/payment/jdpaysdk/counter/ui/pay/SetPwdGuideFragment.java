/*
 * Guide screen shown after a payment that invites the user to set a trade password. It is filled
 * from the PasswordConfig at payResult.channel.seller. onCreateView picks a full-screen or
 * half-screen layout from payState.fullLayout and wires the skip button, the confirm button and
 * the clickable description to three listener classes. The confirm path calls either
 * submitSmallFree, which sets SmallFreeState.launched and launches the small-amount-free flow, or
 * navigateNext. onResume checks that flag and finishes the activity once the user returns, then
 * resets it.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.pay;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talrinor.payment.jdpaysdk.IdRes;
import com.talrinor.payment.jdpaysdk.LayoutRes;
import com.talrinor.payment.jdpaysdk.PaySdkLauncher;
import com.talrinor.payment.jdpaysdk.StringRes;
import com.talrinor.payment.jdpaysdk.ColorRes;
import com.talrinor.payment.jdpaysdk.counter.base.BaseFragment;
import com.talrinor.payment.jdpaysdk.counter.data.PasswordConfig;
import com.talrinor.payment.jdpaysdk.counter.data.PayInfo;
import com.talrinor.payment.jdpaysdk.counter.adapter.CounterBaseHolder;
import com.talrinor.payment.jdpaysdk.counter.protocol.CounterContext;
import com.talrinor.payment.jdpaysdk.util.SmallFreeState;
import com.talrinor.payment.jdpaysdk.widget.CPButton;
import com.talrinor.payment.jdpaysdk.widget.image.CPImageView;
import com.talrinor.payment.jdpaysdk.widget.title.CPTitleBar;

/** 设置交易密码引导页面
 */
public class SetPwdGuideFragment extends BaseFragment {
	
	private PayData model;
    /**
     * Read directly by the listener classes. It is set only in onCreateView, once the
     * payResult.channel.seller chain is present.
     */
    PayInfo counterData;
    /**引导页信息*/
    private PasswordConfig guideInfo;
    
    /**底部确定按钮*/
    private CPButton payButton;
    /**描述信息*/
    private TextView remarkView;
    
    private TextView descView;
    
    private CPImageView logoView;

    
   
    private View.OnClickListener payClickListener = new SetPwdGuideButtonListener(this);
    
    private View.OnClickListener descClickListener = new SetPwdGuideUrlListener(this);
    
    
    @Override
    protected boolean consumesBackPress() {
        // Always returns true, unlike CouponFragment, which defers to the base class.
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = null;
        // Returns no view when uiData, payResult, channel or seller is null.
        if (uiData==null ) return contentView;
        this.model = (PayData) uiData;
        if (model.payResult==null || model.payResult.channel == null || model.payResult.channel.seller == null) return contentView;
        
        counterData = model.payResult.channel;
        guideInfo = counterData.seller;
        if (model.payState.fullLayout) {
            contentView = inflater.inflate(LayoutRes.jdpay_pay_success_setmobilepwd_guide_fullscreen_fragment, container, false);   
        } else {
            contentView = inflater.inflate(LayoutRes.jdpay_pay_success_setmobilepwd_guide_halfscreen_fragment, container, false);
        }  

        CPTitleBar titleBar = (CPTitleBar) contentView.findViewById(IdRes.jdpay_pay_mobile_set_guid_title);
        titleBar.getTitleTxt().setText(guideInfo.title);
        //顶部跳过文字
        if(TextUtils.isEmpty(guideInfo.laterText)){
        	guideInfo.laterText=activity.getResources().getString(StringRes.jdpay_set_pwd_later);
        }
        titleBar.getTitleRightBtn().setText(guideInfo.laterText);
        titleBar.getTitleRightBtn().setTextColor(this.getResources().getColor(ColorRes.jdpay_txt_secondary));
        titleBar.getTitleRightBtn().setVisibility(View.VISIBLE);
        titleBar.getTitleRightBtn().setOnClickListener(new SetPwdGuideCloseListener(this));
        activity.setTitleBar(titleBar);
        
        //确定按钮
        payButton = ((CPButton) contentView.findViewById(IdRes.jdpay_paysuccess_setpwd_guid_btn));
        payButton.setText(guideInfo.buttonText);
        payButton.setOnClickListener(this.payClickListener);
        
        //描述信息
        remarkView = (TextView)contentView.findViewById(IdRes.jdpay_paysuccess_setpwd_guid_remark);
        remarkView.setText(guideInfo.remark);
        
        //介绍
        descView =(TextView)contentView.findViewById(IdRes.jdpay_paysuccess_setpwd_guid_desc);
        descView.setText(guideInfo.description);
        descView.setOnClickListener(this.descClickListener);
        
        //logo
        logoView = (CPImageView) contentView.findViewById(IdRes.jdpay_paysuccess_setpwd_guid_logo);
        logoView.setImageUrl(guideInfo.logoUrl);
        // The description is coloured like a link only when a URL exists, and
        // SetPwdGuideUrlListener opens it under the same condition.
        if(!TextUtils.isEmpty(counterData.seller.url)){
        	descView.setTextColor(activity.getResources().getColor(ColorRes.base_start_color_pressed));
        }
        
        return contentView;
    }
    
    /**
     * With an empty sessionToken nothing is launched and the flag stays unset. The flag is set
     * before launching so that onResume can close the counter once the user comes back.
     */
    final void submitSmallFree(){
        CounterContext context = new CounterContext();
        context.extraInfo = "";
        if(!TextUtils.isEmpty(counterData.seller.sessionToken)){
        	context.token = counterData.seller.sessionToken;
        SmallFreeState.launched = true;
        PaySdkLauncher.launchSmallMoneyFree(activity, new CounterBaseHolder(context));
        }
    }
    
    final void navigateNext(){
        PasswordConfig seller = counterData.seller;
        // Acts only when seller.type matches. seller.mode then chooses RealNameSuccessFragment,
        // after copying seller.token into payState.tokenHolder, or SetMobilePwdFragment.
        if (seller!=null && "".equals(seller.type)){
            if ("".equals(seller.mode)) {
                model.payState.tokenHolder.token = seller.token;
                activity.pushFragment(new RealNameSuccessFragment());
            }else{
                activity.pushFragment( new SetMobilePwdFragment());
            }
        }
    }
    
    /**
     * 已跳转免密流程时关闭收银台
     */
    @Override
    public void onResume() {
    	super.onResume();
    	// The activity must be a CounterActivity. Clearing the class-level flag after finishing
    	// keeps later resumes from closing again.
    	if(SmallFreeState.launched){
    		((CounterActivity) activity).finish();
            SmallFreeState.launched = false;
    	}
    }
}
