/*
 * Result page shown after real-name verification succeeds. onCreateView takes the shared PayData
 * and its payResult.channel as checkInfo, and returns no view when either is missing. bindViews
 * fills the title bar, a success message, a name line and the next button from checkInfo. The
 * title-bar finish button and the next button both either close the counter or pass the pay result
 * on to CounterActivity, depending on the seller's button text. A system back press always closes
 * the counter.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.pay;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talrinor.payment.jdpaysdk.IdRes;
import com.talrinor.payment.jdpaysdk.ColorRes;
import com.talrinor.payment.jdpaysdk.LayoutRes;
import com.talrinor.payment.jdpaysdk.StringRes;
import com.talrinor.payment.jdpaysdk.counter.base.BaseFragment;
import com.talrinor.payment.jdpaysdk.counter.data.PayInfo;
import com.talrinor.payment.jdpaysdk.track.Tracker;
import com.talrinor.payment.jdpaysdk.util.crypto.DesDecryptor;
import com.talrinor.payment.jdpaysdk.widget.CPButton;
import com.talrinor.payment.jdpaysdk.widget.CPTextView;
import com.talrinor.payment.jdpaysdk.widget.title.CPTitleBar;

public class RealNameSuccessFragment extends BaseFragment {
    
    PayData counterData;
    
    /**
     * Set from payResult.channel in onCreateView; bindViews and both listeners read it without a
     * null check.
     */
    PayInfo checkInfo;
    
    private CPTitleBar titleBar;
    
    private CPTextView successText;
    
    private CPTextView nameText;
    
    private CPButton nextButton;

    private void bindViews(View fragmentView) {
        this.titleBar = ( CPTitleBar) fragmentView.findViewById(IdRes.jdpay_real_name_success_title);
        this.titleBar.getTitleTxt().setText(this.activity.getResources().getString(StringRes.jdpay_card_realname_success));
        this.titleBar.getTitleLeftImg().setVisibility(View.GONE);
        // The left icon is hidden and the right button becomes a red finish button, so the page is
        // left through that button or the back key.
        this.titleBar.getTitleRightBtn().setVisibility(View.VISIBLE);
        this.titleBar.getTitleRightBtn().setText(this.activity.getResources().getString(StringRes.finish));
        this.titleBar.getTitleRightBtn().setTextColor(this.activity.getResources().getColor(ColorRes.red));
        this.activity.setTitleBar(this.titleBar);
        this.successText = (CPTextView) fragmentView.findViewById(IdRes.jdpay_pay_realname_success_txt);
        this.nameText = (CPTextView) fragmentView.findViewById(IdRes.jdpay_pay_realname_authname_txt);
        this.nextButton = (CPButton) fragmentView.findViewById(IdRes.jdpay_real_name_btn_next);
        // The default label is used when there is no seller text or when autoPay is set; with
        // autoPay and seller text, the label is the default but a click still hands the pay result
        // on.
        if (this.checkInfo.seller == null || TextUtils.isEmpty(this.checkInfo.seller.buttonText) || this.checkInfo.autoPay) {
            this.nextButton.setText(this.activity.getResources().getString(StringRes.jdpay_counter_known));
        } else {
            this.nextButton.setText("" + this.checkInfo.seller.buttonText);
        }
        // The success line is shown only when checkInfo carries a non-empty signature.
        if (TextUtils.isEmpty(this.checkInfo.signature)) {
            this.successText.setVisibility(View.GONE);
        } else {
            this.successText.setText("" + this.checkInfo.signature);
            this.successText.setVisibility(View.VISIBLE);
        }
        // The name line needs both parts. The second part is decrypted and shown after the first,
        // its decrypted text is also stored on PayData as merchantId, and orderId is cleared.
        if (TextUtils.isEmpty(this.checkInfo.osType) || TextUtils.isEmpty(this.checkInfo.sdkVersion)) {
            this.nameText.setVisibility(View.GONE);
        } else {
            String name = DesDecryptor.decryptString(this.checkInfo.sdkVersion, "");
            this.nameText.setText(this.checkInfo.osType + name);
            this.counterData.merchantId = name;
            this.counterData.orderId = "";
            this.nameText.setVisibility(View.VISIBLE);
        }
        this.titleBar.getTitleRightBtn().setOnClickListener(new RealNameSuccessBackListener(this));
        this.nextButton.setOnClickListener(new RealNameSuccessNextListener(this));
    }

    @Override
    protected boolean consumesBackPress() {
        // Back closes the whole counter rather than returning to an earlier page.
        CounterActivity activity = (CounterActivity) this.activity;
        activity.finish();
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Tracker.onEvent("");
        View fragmentView = inflater.inflate(LayoutRes.jdpay_cardrealname_fragment, container, false);
        if (this.uiData == null) {
            return null;
        }
        this.counterData = (PayData) this.uiData;
        if (this.counterData.payResult == null || this.counterData.payResult.channel == null) {
            return null;
        }
        this.checkInfo = this.counterData.payResult.channel;
        bindViews(fragmentView);
        return fragmentView;
    }
}
