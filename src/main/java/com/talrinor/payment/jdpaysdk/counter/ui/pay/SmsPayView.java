/*
 * Builds and drives the SMS verification step of payment, in a full or half layout chosen by
 * payState.fullLayout. createView must run first: it stores the activity and calls bindViews,
 * which wires the check code input to the security keyboard, the confirm button and an event bus
 * observer that fills in the code. The loading area then goes through showLoading, then
 * showSuccess or execute. The length of the success animation decides when SuccessMessageTask and
 * SmsMessageHandler deliver onCircleFinish(true), and resetLoading returns the area to the idle
 * shield icon.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.pay;

import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.talrinor.payment.jdpaysdk.IdRes;
import com.talrinor.payment.jdpaysdk.DrawableRes;
import com.talrinor.payment.jdpaysdk.LayoutRes;
import com.talrinor.payment.jdpaysdk.StringRes;
import com.talrinor.payment.jdpaysdk.counter.base.BaseActivity;
import com.talrinor.payment.jdpaysdk.counter.base.EventBusHolder;
import com.talrinor.payment.jdpaysdk.util.payloading.listener.CircleFinishListener;
import com.talrinor.payment.jdpaysdk.widget.CPButton;
import com.talrinor.payment.jdpaysdk.widget.CPSecurityKeyBoard;
import com.talrinor.payment.jdpaysdk.widget.CPSmsCheckCode;
import com.talrinor.payment.jdpaysdk.widget.CPTextView;
import com.talrinor.payment.jdpaysdk.widget.KeyBoardMode;
import com.talrinor.payment.jdpaysdk.widget.image.CPImageView;
import com.talrinor.payment.jdpaysdk.widget.title.CPTitleBar;

public class SmsPayView {
   /**
    * checkCodeView and sureButton are read by CheckCodeObserver and ScrollProcessor; all three of
    * these fields stay null until bindViews runs.
    */
   protected CPSmsCheckCode checkCodeView = null;
   protected CPSecurityKeyBoard securityKeyBoard;
   protected CPButton sureButton = null;
   private ScrollView scrollView;
   private CPTitleBar titleBar = null;
   private TextView amountText;
   private TextView targetDesText = null;
   private CPImageView loadingImage;
   private TextView loadingText;
   private CPTextView shouldPayText;
   private CPTextView shouldPayDescText;
   private AnimationDrawable loadingAnimation;
   protected View inputView;
   /**
    * SmsMessageHandler calls this when the success animation ends; set it through
    * setLoadingCallback or execute before showSuccess.
    */
   CircleFinishListener loadingCallback;
   protected View successLayout = null;
   BaseActivity activity = null;
   private final int type = 1;
   private SmsPayView parentView = null;
   private PayData payData = null;
   /**
    * Created with Handler's no-argument constructor, so it binds to the Looper of the thread that
    * constructs this view, which must have one; showSuccess and SuccessMessageTask both post to
    * it.
    */
   Handler handler = new SmsMessageHandler(this);

   public SmsPayView(PayData payData) {
      this.payData = payData;
   }

   /**
    * Needs activity already set, since both branches init the keyboard with it and the title bar
    * is registered on it. The full layout fills the amount, order and price-note fields and hands
    * the scroll view to the activity. The half layout binds only the title bar, success layout,
    * keyboard and input view, and leaves the other fields null.
    */
   private void bindViews(View root) {
      this.loadingImage = (CPImageView)root.findViewById(IdRes.jdpay_cardinfo_img_pay);
      this.loadingText = (TextView)root.findViewById(IdRes.jdpay_cardinfo_txt_pay);
      this.loadingImage.loadResourceImage("", DrawableRes.jdpay_shield_white_icon);
      if(this.payData.payState.fullLayout) {
         this.targetDesText = (TextView)root.findViewById(IdRes.payment_target_des);
         this.titleBar = (CPTitleBar)root.findViewById(IdRes.jdpay_sms_full_title);
         this.titleBar.getTitleLeftImg().setVisibility(0);
         this.titleBar.getTitleLeftImg().loadResourceImage("", DrawableRes.jdpay_icon_back);
         this.amountText = (TextView)root.findViewById(IdRes.jdpay_txt_pay_amount);
         // The order line starts hidden and is shown only when the channel has a non-empty
         // orderId.
         this.targetDesText.setVisibility(8);
         if(this.payData.payResult != null && this.payData.payResult.channel != null) {
            this.amountText.setText(this.payData.payResult.channel.merchantName);
            if(this.payData.payResult.channel != null && !TextUtils.isEmpty(this.payData.payResult.channel.orderId)) {
               this.targetDesText.setText(this.payData.payResult.channel.orderId);
               this.targetDesText.setVisibility(0);
            }
         }

         this.securityKeyBoard = (CPSecurityKeyBoard)root.findViewById(IdRes.security_keyboard);
         this.securityKeyBoard.init(this.activity);
         this.scrollView = (ScrollView)root.findViewById(IdRes.jdpay_counter_full_sms_scrollview);
         this.activity.setScrollView(this.scrollView);
         this.inputView = root.findViewById(IdRes.jdpay_paysms_full_input_view);
         this.successLayout = root.findViewById(IdRes.jdpay_success_layout);
         this.shouldPayText = (CPTextView)root.findViewById(IdRes.txt_sms_shouldpay);
         this.shouldPayDescText = (CPTextView)root.findViewById(IdRes.txt_sms_shouldPayDesc);
         if(this.payData.payResult != null && this.payData.payResult.channel != null) {
            // Each of the remark and extra views is hidden when its text is empty.
            if(!TextUtils.isEmpty(this.payData.payResult.channel.remark)) {
               this.shouldPayText.setVisibility(0);
               // 16 = Paint.STRIKE_THRU_TEXT_FLAG
               this.shouldPayText.getPaint().setFlags(16);
               this.shouldPayText.setText(this.payData.payResult.channel.remark);
            } else {
               this.shouldPayText.setVisibility(8);
            }

            if(!TextUtils.isEmpty(this.payData.payResult.channel.extra)) {
               this.shouldPayDescText.setVisibility(0);
               this.shouldPayDescText.setText(this.payData.payResult.channel.extra);
            } else {
               this.shouldPayDescText.setVisibility(8);
            }
         }
      } else {
         this.titleBar = (CPTitleBar)root.findViewById(IdRes.jdpay_sms_half_title);
         this.titleBar.getTitleLeftImg().setVisibility(0);
         this.titleBar.getTitleLeftImg().loadResourceImage("", DrawableRes.jdpay_icon_back);
         // 0 makes the half-layout title bar background transparent.
         this.titleBar.getTitleLayout().setBackgroundColor(0);
         this.successLayout = root.findViewById(IdRes.jdpay_success_layout);
         this.securityKeyBoard = (CPSecurityKeyBoard)root.findViewById(IdRes.security_keyboard);
         this.securityKeyBoard.init(this.activity);
         this.inputView = root.findViewById(IdRes.jdpay_paysms_half_input_view);
      }

      this.titleBar.getTitleTxt().setText(this.activity.getResources().getString(StringRes.jdpay_sms_title));
      this.activity.setTitleBar(this.titleBar);
      this.titleBar.getTitleLeftImg().setOnClickListener(new SmsPayBackListener(this));
      // bindCheckCode must come before the following lines, which all use checkCodeView; the
      // keyboard then types into its edit field in NUMBER mode, and that field takes focus.
      this.bindCheckCode((ViewGroup)root);
      this.securityKeyBoard.registerEditText(this.checkCodeView.getCheckCodeInput().getEdit(), KeyBoardMode.NUMBER);
      this.checkCodeView.getCheckCodeInput().getEdit().requestFocus();
      this.sureButton = (CPButton)root.findViewById(IdRes.jdpay_sms_sure_btn);
      this.sureButton.setAutoPerformClick(false);
      this.sureButton.addVerifier(this.checkCodeView.getCheckCodeInput());
      this.securityKeyBoard.setOnKeyBordFinishLisener(new SmsPayKeyboardFinishListener(this));
      // The observer is installed on the shared EventBusHolder instance bound to this activity, so
      // later notifications land in this view's check code field.
      EventBusHolder.getInstance().bindActivity(this.activity);
      EventBusHolder.getInstance().setObserver(new CheckCodeObserver(this));
      this.checkCodeView.getCheckCodeInput().setParentScrollProcessor(new ScrollProcessor(this));
   }

   private void bindCheckCode(ViewGroup parent) {
      this.checkCodeView = (CPSmsCheckCode)parent.findViewById(IdRes.cp_checkcode_sms);
      this.checkCodeView.getCheckCodeInput().setHint(this.payData.payInfoDesc);
      this.checkCodeView.getCheckCodeInput().setKeyText("");
   }

   /**
    * Returns null and binds nothing when activity, inflater or payData is null, which leaves every
    * view field null for the later methods.
    */
   public View createView(BaseActivity activity, LayoutInflater inflater, ViewGroup container) {
      ViewGroup smsView = null;
      if(activity != null && inflater != null && this.payData != null) {
         this.activity = activity;
         if(this.payData.payState.fullLayout) {
            smsView = (ViewGroup)inflater.inflate(LayoutRes.jdpay_counter_sms_fragment, container, false);
         } else {
            smsView = (ViewGroup)inflater.inflate(LayoutRes.jdpay_counter_sms_half_fragment, container, false);
         }

         this.bindViews((View)smsView);
      }

      return (View)smsView;
   }

   /**
    * Needs bindViews to have run. It swaps the shield for the loading animation and keeps that
    * animation in loadingAnimation, which showSuccess and resetLoading later stop.
    */
   public void showLoading() {
      this.loadingImage.setImageResource(DrawableRes.jd_button_loading);
      this.loadingAnimation = (AnimationDrawable)this.loadingImage.getDrawable();
      this.loadingAnimation.start();
      this.loadingText.setText(StringRes.pay_loading);
   }

   public void setSureClickListener(View.OnClickListener listener) {
      if(this.sureButton != null) {
         this.sureButton.setOnClickListener(listener);
      }

   }

   public void setLoadingCallback(CircleFinishListener cb) {
      this.loadingCallback = cb;
   }

   /**
    * Expects loadingAnimation to have been set by showLoading. The delay is the sum of the success
    * animation's frame durations, so one full pass ends before the callback fires: frames of 100,
    * 100 and 200 ms give a 400 ms delay.
    */
   public void showSuccess() {
      this.loadingAnimation.stop();
      this.loadingImage.setImageResource(DrawableRes.jd_button_ok);
      this.loadingAnimation = (AnimationDrawable)this.loadingImage.getDrawable();
      this.loadingAnimation.start();
      int duration = 0;

      for(int i = 0; i < this.loadingAnimation.getNumberOfFrames(); ++i) {
         duration += this.loadingAnimation.getDuration(i);
      }

      this.loadingText.setText(StringRes.pay_ok);
      this.handler.postDelayed(new SuccessMessageTask(this), (long)duration);
   }

   /**
    * 播放支付成功动画, 结束后回调 cb
    */
   public void execute(CircleFinishListener cb) {
      // The callback is stored first because the delayed task posted by showSuccess reads it.
      setLoadingCallback(cb);
      showSuccess();
   }

   /**
    * Like setSureClickListener, this is ignored until bindViews has found the view.
    */
   public void setCheckCodeClickListener(View.OnClickListener clicklistener) {
      if(this.checkCodeView != null) {
         this.checkCodeView.setOnClickListener(clicklistener);
      }

   }

   /**
    * When no animation is held, the current drawable is cast to AnimationDrawable. If that cast or
    * stop throws, the catch drops the reference and still restores the shield icon and confirm
    * text.
    */
   public void resetLoading() {
      try {
         if(this.loadingAnimation == null) {
            this.loadingAnimation = (AnimationDrawable)this.loadingImage.getDrawable();
         }

         this.loadingAnimation.stop();
         this.loadingImage.setImageResource(DrawableRes.jdpay_shield_white_icon);
         this.loadingText.setText(StringRes.jdpay_common_confirm_pay);
      } catch (Exception e) {
         this.loadingAnimation = null;
         this.loadingImage.setImageResource(DrawableRes.jdpay_shield_white_icon);
         this.loadingText.setText(StringRes.jdpay_common_confirm_pay);
      }

   }

   /**
    * Does nothing until bindViews has found the check code view.
    */
   public void clearCheckCode() {
      if(this.checkCodeView != null) {
         this.checkCodeView.clear();
      }

   }
}
