/*
 * Shows the result screen after a payment and offers a follow-up step: setting a mobile password,
 * or the smallfree flow. onCreate takes the PayData handed in as uiData and keeps its channel as
 * payInfo, and onCreateView builds the screen from them. The click listeners in this package read
 * the package-private fields and call continuePay. continuePay and onResume share the static
 * PayFlags.finishOnResume flag, so coming back from the smallfree flow closes the counter.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.pay;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sdk.core.util.StringEncoder;
import com.talrinor.payment.jdpaysdk.ColorRes;
import com.talrinor.payment.jdpaysdk.DrawableRes;
import com.talrinor.payment.jdpaysdk.IdRes;
import com.talrinor.payment.jdpaysdk.LayoutRes;
import com.talrinor.payment.jdpaysdk.PaySdkLauncher;
import com.talrinor.payment.jdpaysdk.StringRes;
import com.talrinor.payment.jdpaysdk.counter.base.BaseFragment;
import com.talrinor.payment.jdpaysdk.counter.adapter.CounterPresenter;
import com.talrinor.payment.jdpaysdk.counter.data.CounterResult;
import com.talrinor.payment.jdpaysdk.counter.data.PasswordConfig;
import com.talrinor.payment.jdpaysdk.counter.data.PayInfo;
import com.talrinor.payment.jdpaysdk.counter.protocol.CounterContext;
import com.talrinor.payment.jdpaysdk.track.Tracker;
import com.talrinor.payment.jdpaysdk.util.crypto.DesDecryptor;
import com.talrinor.payment.jdpaysdk.util.payloading.dialog.CreateSuccessDialog;
import com.talrinor.payment.jdpaysdk.widget.CPButton;
import com.talrinor.payment.jdpaysdk.widget.CPTextView;
import com.talrinor.payment.jdpaysdk.widget.LinearLayoutForListView;
import com.talrinor.payment.jdpaysdk.widget.title.CPTitleBar;

public class PaySuccessFragment extends BaseFragment {
   PayData payData;
   PayInfo payInfo;
   private PasswordConfig payDetail;
   private TextView payDesText;
   private TextView successAmountText;
   private LinearLayoutForListView orderListView;
   private OrderItemAdapter orderAdapter;
   private CPButton setPwdButton;
   private String setPwdKey = "";
   private int retryCount = 0;
   private CPTextView realNameText;
   private View.OnClickListener finishListener = new SetPwdClickListener(this);

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      Tracker.trackEvent("");
      if(this.uiData != null) {
         // uiData is cast to PayData; payInfo and payDetail stay null unless the result carries a
         // channel with a seller.
         this.payData = (PayData)this.uiData;
         if(this.payData.payResult != null && this.payData.payResult.channel != null && this.payData.payResult.channel.seller != null) {
            this.payInfo = this.payData.payResult.channel;
            this.payDetail = this.payData.payResult.channel.seller;
            this.setFragmentTag(this.payDetail.title);
            // The dialog appears only when pendingCheck is set and the channel is marked paid; its
            // fields are filled after show(), each converted to text by string concatenation.
            if(this.payData.pendingCheck && this.payData.payResult != null && this.payData.payResult.channel.paid) {
               CreateSuccessDialog createSuccessDialog = new CreateSuccessDialog(this.getActivity());
               createSuccessDialog.show();
               createSuccessDialog.titleView.setText("" + this.payData.payResult.channel.seller.title);
               createSuccessDialog.usernameView.setText("" + this.payData.payResult.channel.seller.username);
               createSuccessDialog.descView.setText("" + this.payData.payResult.channel.seller.desc);
               createSuccessDialog.setMobileButton.setText("" + this.payData.payResult.channel.seller.buttonText);
            }

            // loaded is set only on this path, so a result without a channel seller leaves it
            // unchanged.
            this.payData.payState.loaded = true;
         }
      }

   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // Same guard as onCreate: without a channel seller the fragment builds no view and returns
      // null.
      if(this.payData != null && this.payData.payResult != null && this.payData.payResult.channel != null && this.payData.payResult.channel.seller != null) {
         Tracker.trackEvent("");
         CounterPresenter processor = this.payData.counterProcessor;
         if(processor != null && processor.getPayContext() != null && processor.getPayContext().payInfo != null) {
            this.setPwdKey = StringEncoder.encode(processor.getPayContext().payInfo.seed + "");
         } else {
            this.setPwdKey = "set_pwd_info";
         }

         View view = inflater.inflate(LayoutRes.jdpay_pay_success_setmobilepwd_fragment, container, false);
         CPTitleBar mCommonTitleBar = (CPTitleBar)view.findViewById(IdRes.jdpay_paysuccess_setmobile_title);
         mCommonTitleBar.getTitleTxt().setText(this.activity.getResources().getString(StringRes.jdpay_pay_result_title));
         mCommonTitleBar.getTitleRightBtn().setText(this.getString(StringRes.finish));
         mCommonTitleBar.getTitleRightBtn().setTextColor(this.getResources().getColor(ColorRes.common_main_color));
         // 0 is View.VISIBLE; both title bar controls are shown, the left back icon leading to
         // ExitClickListener and the right finish button to FinishClickListener.
         mCommonTitleBar.getTitleRightBtn().setVisibility(0);
         mCommonTitleBar.getTitleLeftImg().setVisibility(0);
         mCommonTitleBar.getTitleLeftImg().loadResourceImage("", DrawableRes.jdpay_icon_back);
         mCommonTitleBar.getTitleLeftImg().setOnClickListener(new ExitClickListener(this));
         mCommonTitleBar.getTitleRightBtn().setOnClickListener(new FinishClickListener(this));
         CPTextView feedbackTextView = (CPTextView)view.findViewById(IdRes.jdpay_counter_success_feedback_txt);
         feedbackTextView.setOnClickListener(new FeedbackClickListener(this));
         this.realNameText = (CPTextView)view.findViewById(IdRes.jdpay_realname_authname);
         String osType;
         // The real-name line is hidden (8 is View.GONE) unless both osType and sdkVersion are
         // non-empty; otherwise it shows osType followed by the decrypted sdkVersion, which the
         // local named osType holds.
         if(TextUtils.isEmpty(this.payInfo.osType) || TextUtils.isEmpty(this.payInfo.sdkVersion)) {
            this.realNameText.setVisibility(8);
         } else {
            osType = DesDecryptor.decryptString(this.payInfo.sdkVersion, "");
            this.realNameText.setText(this.payInfo.osType + osType);
            this.realNameText.setVisibility(0);
         }

         this.payDesText = (TextView)view.findViewById(IdRes.jdpay_pay_des);
         // Order id, merchant name and the channel's options list fill the description, amount and
         // order list views.
         if(this.payInfo != null) {
            this.payDesText.setText(this.payInfo.orderId);
            this.successAmountText = (TextView)view.findViewById(IdRes.jdpay_pay_success_amount);
            this.successAmountText.setText(this.payInfo.merchantName);
            this.orderListView = (LinearLayoutForListView)view.findViewById(IdRes.order_listview);
            this.orderAdapter = new OrderItemAdapter(this.activity);
            this.orderAdapter.setData(this.payInfo.options);
            this.orderListView.setAdapter(this.orderAdapter);
         }

         this.setPwdButton = (CPButton)view.findViewById(IdRes.jdpay_paysuccess_setpwd_btn);
         // The set-password button's visibility and text are set in onResume, which runs after
         // this view is built.
         this.setPwdButton.setOnClickListener(this.finishListener);
         return view;
      } else {
         return null;
      }
   }

   /**
    * The back key does the same as the exit and finish listeners: it stores the result message as
    * payToken and finishes the CounterActivity.
    */
   @Override
   protected boolean consumesBackPress() {
      this.payData.payToken = this.payData.payResult.payResult.message;
      ((CounterActivity)this.activity).finish();
      return true;
   }

   @Override
   public void onResume() {
      super.onResume();
      // continuePay sets finishOnResume just before it starts the smallfree flow, so returning to
      // this screen afterwards closes the counter once and clears the flag; the button update
      // below still runs.
      if(com.talrinor.payment.jdpaysdk.util.PayFlags.finishOnResume) {
         ((CounterActivity)this.activity).finish();
         com.talrinor.payment.jdpaysdk.util.PayFlags.finishOnResume = false;
      }

      CounterResult result = this.payData.payResult;
      if(result != null && result.channel != null) {
         // The button shows the seller's buttonText only when the channel has a seller and is
         // repeatable; otherwise it is hidden and disabled, so SetPwdClickListener's repeatable
         // check matches what is on screen.
         if(result.channel.seller != null && result.channel.repeatable) {
            this.setPwdButton.setVisibility(0);
            this.setPwdButton.setEnabled(true);
            this.setPwdButton.setText(result.channel.seller.buttonText);
         } else if (this.setPwdButton != null) {
            this.setPwdButton.setVisibility(8);
            this.setPwdButton.setEnabled(false);
         }
      }
   }

   /**
    * Chooses the follow-up step from the seller's payType: no seller or an empty payType pushes
    * SetMobilePwdFragment, "smallfree" launches that flow through PaySdkLauncher with the seller's
    * smallFreeMode, and any other payType does nothing. Called from SetPwdClickListener.
    */
   final void continuePay() {
      PasswordConfig seller = this.payInfo.seller;
      if(seller == null) {
         this.activity.pushFragment(new SetMobilePwdFragment());
      } else if("".equals(seller.payType)) {
         Tracker.trackEvent("");
         this.activity.pushFragment(new SetMobilePwdFragment());
      } else if("smallfree".equals(seller.payType)) {
         CounterContext params = new CounterContext();
         params.tag = "";
         params.payType = this.payData.payResult.channel.seller.smallFreeMode;
         // Must be set before launching so that onResume finishes the counter when the user
         // returns.
         com.talrinor.payment.jdpaysdk.util.PayFlags.finishOnResume = true;
         PaySdkLauncher.launchSmallMoneyFreeWithParam(this.activity, params);
      }

   }
}
