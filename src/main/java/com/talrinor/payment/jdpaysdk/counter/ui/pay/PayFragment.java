/*
 * Fragment that shows a card-information page and submits a payment from it. setPayArgs must be
 * given non-null order and ID-card data before the view is created, because onCreateView builds
 * CardInfoPage from those fields. startPay re-arms mCanRiskCallback, posts a PollMessageRunnable
 * to run after 3000 ms, and asks the activity's risk manager to encrypt data. PayHandler calls
 * requestPay for the first message it handles after that and clears the flag, so later messages
 * are ignored. requestPay fills a PayBaseRequest from the page, model, selected method and counter
 * config, then sends it through the counter processor.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.pay;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talrinor.payment.jdpaysdk.R;
import com.talrinor.payment.jdpaysdk.StringRes;
import com.talrinor.payment.jdpaysdk.counter.base.BaseFragment;
import com.talrinor.payment.jdpaysdk.counter.data.IdCard;
import com.talrinor.payment.jdpaysdk.counter.data.OrderInfo;
import com.talrinor.payment.jdpaysdk.counter.data.PayMethod;
import com.talrinor.payment.jdpaysdk.counter.protocol.PayBaseRequest;
import com.talrinor.payment.jdpaysdk.track.Tracker;
import com.talrinor.payment.jdpaysdk.widget.ToastHelper;

public class PayFragment extends BaseFragment {

    /**
     * Model taken from uiData in onCreateView; null until then.
     */
    PayData payData = null;

    private OrderInfo orderInfo = null;

    /**
     * Built in onCreateView; while it is null, requestPay returns early with a toast.
     */
    CardInfoPage cardInfoPage = null;

    private IdCard idCard = null;

    private String payType = null;

    private String cardInfo = null;

    private View.OnClickListener mSubmitClick;
    private View.OnClickListener mNextClick;

    private final int pay_with_message = 1;
    private final int pay_with_null_message = 2;
    private final int pay_with_null_message_empty = 3;

    /**
     * PayHandler passes this to requestPay when it handles a message with what = 1.
     */
    String pendingMessage = "";

    Message message = new Message();

    /**
     * Armed by startPay and cleared by PayHandler after its first requestPay, so each startPay
     * leads to at most one payment request through the handler.
     */
    boolean mCanRiskCallback = true;


    Handler handler = new PayHandler(this);


    public PayFragment() {
        mSubmitClick = new BackPressListener(this);
        mNextClick = new PayTypeClickListener(this);
    }

    /**
     * The message becomes payScene; a null or empty value sends payScene as null.
     */
    void requestPay(String message) {
        PayMethod payMethod = findSelectedPayInfo();
        // Any missing piece aborts with a toast before anything is tracked or sent.
        if (payData == null || cardInfoPage == null || payData.getPayContext() == null || payMethod == null || payData.getCounterConfig() == null) {
            ToastHelper.makeText("").show();
            return;
        }
        Tracker.track("");
        // With no order info from setPayArgs nothing is sent, although the tracking event above
        // has already fired.
        if (orderInfo != null) {

            // Validation runs first; the collected data is then stored as currentOrderInfo, which
            // copySummary reads below.
            cardInfoPage.checkEmptyFields();
            OrderInfo collectedInfo = cardInfoPage.collectPayData();
            payData.currentOrderInfo = collectedInfo;
            PayBaseRequest request =  new PayBaseRequest();
            if (TextUtils.isEmpty(message)) {
                request.payScene = null;
            }
            else {
                request.payScene = message;
            }
            // A small-free option sends an empty payMode; any other option sends null.
            if (payData != null && payData.isSmallFreeOption()) {
                request.payMode = "";
            } else {
                request.payMode = null;
            }
            request.paySession=payData.currentOrderInfo.copySummary();

            // orderNo takes the model's currentPayType, while payType below takes
            // currentPayWay.orderNo, so currentPayWay must be non-null by then.
            request.orderNo = payData.currentPayType;

            // payDesc carries the method's message only when the method's payType is not the empty
            // string.
            if (!"".equals(payMethod.payType)) {
                request.payDesc = payMethod.message;
            } else {
                request.payDesc = null;
            }
            request.orderToken = payMethod.name;

            request.payType=payData.currentPayWay.orderNo;
            request.payExt=payMethod.iconUrl;
            request.primaryConfig=payData.getCounterConfig().bankCode;
            request.secondaryConfig=payData.getCounterConfig().bankName;
            // Results come back through a PayCallbackAdapter wrapping this fragment.
            payData.counterProcessor.pay(activity, request, new PayCallbackAdapter(this));
        }
    }

    // Falls back to the pay context's method when no method matches the current pay type.
    private PayMethod findSelectedPayInfo() {
        // Takes the first configured method whose payType equals currentPayType. For example, with
        // methods A and B and currentPayType B, the result is B. currentPayType must be non-null,
        // since equals is called on it.
        PayMethod result = null;
        if (payData != null && payData.counterProcessor != null && payData.counterProcessor.getPayConfig() != null && payData.counterProcessor.getPayConfig().payMethods != null) {

            for (PayMethod info : payData.counterProcessor.getPayConfig().payMethods) {
                if (payData.currentPayType.equals(info.payType)) {
                    result = info;
                    break;
                }
            }
        }

        if (result == null && payData != null && payData.getPayContext() != null) {
            result = payData.getPayContext().payMethod;
        }

        return result;
    }

    /**
     * Stores the values used to build the page in onCreateView. If orderInfo or idCard is null, it
     * returns false with a toast and keeps the earlier values; payType, cardInfo and title may be
     * null.
     */
    public boolean setPayArgs(OrderInfo orderInfo, IdCard idCard, String payType, String cardInfo, String title) {
        boolean success = false;
        if (orderInfo == null || idCard == null) {
            ToastHelper.makeText("").show();
        } else {
            this.orderInfo = orderInfo;
            this.idCard = idCard;
            this.payType = payType;
            this.cardInfo = cardInfo;
            this.titleText = title;
            success = true;
        }
        return success;
    }

    /**
     * Synchronized, so concurrent calls cannot interleave re-arming the flag with posting. An
     * exception is only tracked.
     */
    public synchronized void  startPay(String message) {
        mCanRiskCallback = true;


        try {
            // Posted before the risk call, so it is already queued even if encryptData throws.
            handler.postDelayed(new PollMessageRunnable(this), 3000);

            activity.riskManager.encryptData(activity, getResources().getString(StringRes.app_name), "", message, new PayFragmentRiskCallback(this));
        } catch (Exception e) {
            Tracker.track("");
        }
    }

    /**
     * Resets the pay state on the activity before returning the base back-press decision.
     */
    @Override
    protected boolean consumesBackPress() {
        ((CounterActivity) activity).resetPayState();
        return super.consumesBackPress();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (uiData != null) {
            // onResume writes to payData, so uiData must supply it before the fragment resumes.
            payData = (PayData) uiData;
        }

        activity = getBaseActivity();

        String btnLabel = activity.getResources().getString(R.string.next);
        // The page is built from the fields stored by setPayArgs plus the localized "next" label.
        cardInfoPage = new CardInfoPage(orderInfo, idCard, titleText, payType, cardInfo, btnLabel);

        Tracker.track("");
        View rootView = cardInfoPage.createView(this.activity, inflater, container);
        // mSubmitClick is a BackPressListener and mNextClick a PayTypeClickListener, both created
        // in the constructor with this fragment.
        cardInfoPage.setSubmitClickListener(mSubmitClick);
        cardInfoPage.setNextClickListener(mNextClick);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cleared on every resume, so requestPay always stores freshly collected page data.
        payData.currentOrderInfo = null;
    }


}
