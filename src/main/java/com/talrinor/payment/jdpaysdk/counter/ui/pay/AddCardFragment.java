/*
 * Add-bank-card page of the payment counter. onCreateView takes the shared PayData from uiData,
 * the card-holder info from the SDK helper and the shipping MerchantInfo, then builds a
 * BankCardInputPage whose next button runs submitAddCard through AddCardClickListener.
 * submitAddCard sends the entered number and name for verification with AddCardCallback, which on
 * success fills the PayData and moves on to PayFragment. A back press on the root page asks for
 * confirmation through a two-button dialog; deeper in the stack it refreshes the pay context
 * first.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.pay;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talrinor.payment.jdpaysdk.StringRes;
import com.talrinor.payment.jdpaysdk.config.SdkConfig;
import com.talrinor.payment.jdpaysdk.counter.base.BaseFragment;
import com.talrinor.payment.jdpaysdk.counter.adapter.CounterApi;
import com.talrinor.payment.jdpaysdk.counter.data.IdCard;
import com.talrinor.payment.jdpaysdk.counter.data.MerchantInfo;
import com.talrinor.payment.jdpaysdk.counter.data.PayMethod;
import com.talrinor.payment.jdpaysdk.track.Tracker;
import com.talrinor.payment.jdpaysdk.widget.ToastHelper;
import com.talrinor.payment.jdpaysdk.widget.dialog.TwoButtonDialog;

public class AddCardFragment extends BaseFragment {
    /**
     * Shared with the callbacks: AddCardCallback writes the current pay way, type and id into it.
     */
    PayData counterData = null;
    
    BankCardInputPage cardView = null;
    
    /**
     * Set and cleared by AddCardClickListener around each submitAddCard call.
     */
    boolean submitting = false;
    
    private MerchantInfo cardChannel = null;
    
    IdCard cardInfo = null;
    
    /**
     * Updated by AddCardCallback from the entered name and passed on to PayFragment.
     */
    String mobileNum = null;
    
    private View.OnClickListener addCardClickListener = new AddCardClickListener(
        this);
    
    final void submitAddCard() {
        String cardNo = cardView.getCardNumber();
        String cardName = cardView.getName();
        
        PayMethod cardType = null;
        // Any link in this config chain may be null; a null link leaves cardType null, which ends
        // in the toast below.
        if (counterData != null && counterData.counterProcessor != null
            && counterData.counterProcessor.getPayConfig() != null) {
            cardType = counterData.counterProcessor.getPayConfig().findMethod(
                "JDP_ADD_NEWCARD");
        }
        // An empty card number or name also stops here, before any request or loading indicator.
        if (counterData == null || cardType == null
            || TextUtils.isEmpty(cardNo) || TextUtils.isEmpty(cardName)) {
            ToastHelper.makeText("").show();
            return;
        }
        CounterApi api = new CounterApi(activity);
        api.verifyCard(counterData.getCounterConfig(), cardNo, cardName,
            cardType.channelId, new AddCardCallback(this, cardNo));
    }
    
    private boolean showCancelDialog() {
        TwoButtonDialog dialog = new TwoButtonDialog(activity);
        dialog.setDialogTitle("0540");
        dialog.setMessage(getResources().getString(
            StringRes.jdpay_pay_combination_by_cancel_dialog_title));
        dialog.setCancelable(false);
        // The OK button only closes the dialog and keeps this page open; the cancel button ends
        // the payment through CancelPayClickListener.
        dialog.setOkButton(getResources().getString(
            StringRes.jdpay_pay_combination_by_cancel_dialog_sure),
            new CancelDialogDismissListener(this, dialog));
        dialog.setCancelButton(getResources().getString(
            StringRes.jdpay_pay_combination_by_cancel_dialog_cancel),
            new CancelPayClickListener(this));
        cardView.hideKeyBoard();
        dialog.show();
        // Always true, so a back press on the root page is consumed and the page stays until the
        // user picks a button.
        return true;
    }
    
    @Override
    protected boolean consumesBackPress() {
        // Only the root page asks before leaving the counter
        if (activity.getSupportFragmentManager().getBackStackEntryCount() == 0) {
            return showCancelDialog();
        }
        else {
            // Above other pages, the pay context is refreshed and then the base class decides
            // whether the back press is consumed.
            counterData.refreshPayContext();
        }
        return super.consumesBackPress();
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View addCardView = null;
        // uiData is expected to carry the PayData; counterData is dereferenced below without a
        // further check.
        if (uiData != null) {
            counterData = (PayData) uiData;
        }
        if (SdkConfig.getSdkHelper() != null) {
            cardInfo = SdkConfig.getSdkHelper().order;
        }
        if (counterData.payState != null) {
            cardChannel = counterData.payState.shipping;
        }
        String title = activity.getResources().getString(
            StringRes.jdpay_counter_add_bankcard);
        cardView = new BankCardInputPage(cardInfo, cardChannel, title);
        Tracker.onEvent("");
        addCardView = cardView.createView(activity, inflater, container);
        // If the page cannot build its view, the listener and focus steps are skipped and no view
        // is returned.
        if (addCardView == null) {
            return null;
        }
        cardView.setNextClickListener(addCardClickListener);
        cardView.focusNameInput();
        return addCardView;
    }
    
    @Override
    public void onResume() {
        super.onResume();
        // AddCardCallback sets currentPayWay after a successful verification; coming back to this
        // page clears it.
        counterData.currentPayWay = null;
        // cancelled works once: the card input is reset and the flag is cleared, so later resumes
        // keep the input.
        if (counterData.cancelled) {
            cardView.resetCardInput();
            counterData.cancelled = false;
        }
        cardView.setRestoring(true);
    }
}
