/*
 * Hosts the verification flow. onCreate loads the serialized BasePayData extra, uses its pay info
 * as the shared freeRequest, and starts risk encryption with showQueryDialog. submitPay and
 * verifyPayment send requests through CounterApi, each with its own callback. model.passwordMode
 * holds the outcome code, and finish() packs it with payTypes into a JSON PayResult returned under
 * result code 3000.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.free;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.talrinor.core.Identifiable;
import com.talrinor.payment.jdpaysdk.IdRes;
import com.talrinor.payment.jdpaysdk.LayoutRes;
import com.talrinor.payment.jdpaysdk.StringRes;
import com.talrinor.payment.jdpaysdk.counter.base.BaseActivity;
import com.talrinor.payment.jdpaysdk.counter.base.BasePayData;
import com.talrinor.payment.jdpaysdk.counter.adapter.CounterApi;
import com.talrinor.payment.jdpaysdk.counter.data.CardInfo;
import com.talrinor.payment.jdpaysdk.counter.data.PayRecordList;
import com.talrinor.payment.jdpaysdk.counter.data.PayResult;
import com.talrinor.payment.jdpaysdk.counter.data.PayType;
import com.talrinor.payment.jdpaysdk.counter.data.PayWayStatusResult;
import com.talrinor.payment.jdpaysdk.counter.protocol.CounterContext;
import com.talrinor.payment.jdpaysdk.counter.ui.pay.PayData;
import com.talrinor.payment.jdpaysdk.track.Tracker;
import com.talrinor.payment.jdpaysdk.util.JsonUtil;
import com.talrinor.payment.jdpaysdk.util.ListUtils;
import com.talrinor.payment.jdpaysdk.widget.CPSecurityKeyBoard;

import java.util.ArrayList;
import java.util.List;

public class SmallMoneyFreeActivity extends BaseActivity {

    /**
     * Public fields let fragments and callbacks in this package read and fill them directly.
     */
    public ViewGroup container;
    public CPSecurityKeyBoard keyBoard;
    public PayData model = null;
    /**
     * Sent as the result's details in finish() and may be null.
     */
    public List<PayType> payTypes = null;
    /**
     * Replaced in initParams by the pay info, which may be null, hence the null checks before use.
     */
    public CounterContext freeRequest = new CounterContext();

    /**
     * Copies every record of the response into a PayType; only the "smallfree"
     * record keeps its flags, all others get them cleared.
     */
    List<PayType> setTitleListener(PayRecordList response) {
        List<PayType> list = new ArrayList<PayType>();
        // Null or empty records give an empty, non-null list.
        if (!ListUtils.isEmpty(response.records)) {
            for (int i = 0; i < response.records.size(); i++) {
                PayType payType = new PayType();
                // Empty strings are not copied, so PayType keeps its own default for that field.
                if (!TextUtils.isEmpty(response.records.get(i).payType)) {
                    payType.payType = response.records.get(i).payType;
                }
                if (!TextUtils.isEmpty(response.records.get(i).title)) {
                    payType.title = response.records.get(i).title;
                }
                if (!TextUtils.isEmpty(response.records.get(i).label)) {
                    payType.label = response.records.get(i).label;
                }
                if (!TextUtils.isEmpty(response.records.get(i).remark)) {
                    payType.remark = response.records.get(i).remark;
                }
                if (!TextUtils.isEmpty(response.records.get(i).subTitle)) {
                    payType.subTitle = response.records.get(i).subTitle;
                }
                if (!TextUtils.isEmpty(response.records.get(i).detail)) {
                    payType.detail = response.records.get(i).detail;
                }
                // For example, records [smallfree selected, card selected] give [selected true,
                // selected false]: only the smallfree entry keeps its server flags.
                if ("smallfree".equals(response.records.get(i).payType)) {
                    payType.selected = response.records.get(i).selected;
                    payType.checked = response.records.get(i).checked;
                    payType.enabled = response.records.get(i).enabled;
                    payType.available = response.records.get(i).available;
                    payType.verify = response.records.get(i).verify;
                } else {
                    payType.selected = false;
                    payType.checked = false;
                    payType.enabled = false;
                    payType.available = false;
                    payType.verify = false;
                }
                list.add(payType);
            }
        }
        return list;
    }

    /**
     * Each missing piece sets JDP_PAY_FAIL and finishes. Otherwise the request goes out as payType
     * "smallfree" with the password as its secret, and ActivityPayCallback handles the reply.
     */
    final void submitPay(String Password) {
        if (model.basePayData == null) {
            model.passwordMode = "JDP_PAY_FAIL";
            this.finish();
            return;
        }

        if (freeRequest == null) {
            model.passwordMode = "JDP_PAY_FAIL";
            this.finish();
            return;
        }

        freeRequest.payType = "smallfree";
        freeRequest.secret = Password;
        CounterApi api = new CounterApi(this);
        api.submitPay(freeRequest, new ActivityPayCallback(this));
    }

    /**
     * Copies the card fields from the pay info into a CardInfo and places the verify code in
     * holderName. A missing payload or pay info ends with JDP_QUERY_FAIL.
     */
    final void verifyPayment(String verifyCode) {
        if (model.basePayData == null) {
            model.passwordMode = "JDP_QUERY_FAIL";
            this.finish();
            return;
        }

        CounterContext param = model.basePayData.getPayInfo();
        if (param == null) {
            model.passwordMode = "JDP_QUERY_FAIL";
            this.finish();
            return;
        }

        CardInfo extraRequest = new CardInfo();
        extraRequest.bankCode = param.bankCode;
        extraRequest.cardType = param.cardType;
        extraRequest.cardNo = param.cardNo;
        extraRequest.holderName = verifyCode;

        CounterApi api = new CounterApi(this);
        api.sendExtraInfo(extraRequest, new ActivityQueryCallback(this));
    }

    private void initParams() {
        Intent myIntent = this.getIntent();
        // Requires the intent to carry a BasePayData under this key, since getPayInfo is called on
        // the result without a check.
        this.model.basePayData = (BasePayData) myIntent.getSerializableExtra("jdpay_small_free_Param");
        this.freeRequest = this.model.basePayData.getPayInfo();
    }

    @Override
    protected Identifiable createUiData() {
        return new PayData();
    }

    /**
     * ActivityRiskCallback receives the result. If encryptData throws, the outcome is set to
     * JDP_QUERY_FAIL and the activity finishes.
     */
    public synchronized void showQueryDialog(String token) {
        try {
            String title = getResources().getString(StringRes.app_name);
            riskManager.encryptData(SmallMoneyFreeActivity.this, title, "",
                    token, new ActivityRiskCallback(this));
        } catch (Exception e) {
            model.passwordMode = "JDP_QUERY_FAIL";
            this.finish();
            Tracker.log("");
        }
    }

    /**
     * Every exit path runs through here, so the caller always gets a PayResult carrying the
     * current passwordMode and payTypes.
     */
    @Override
    public void finish() {
        Intent result = new Intent();
        PayResult payResult = new PayResult();
        payResult.cancelCode = null;
        payResult.resultMessage = model.passwordMode;
        payResult.details = payTypes;
        result.putExtra("jdpay_Result", JsonUtil.toJson(payResult, PayResult.class));
        setResult(3000, result);
        super.finish();
    }

    /**
     * Returns null when the payload, its pay params or their extra is missing. The fragment then
     * shows no view.
     */
    public PayWayStatusResult getSmallFreeInfo() {

        if (model.basePayData == null) {
            return null;
        }
        if (model.basePayData.getPayParams() == null) {
            return null;
        }
        if (model.basePayData.getPayParams().extra == null) {
            return null;
        }
        return model.basePayData.getPayParams().extra;
    }

    @Override
    public void onBackPressed() {
        // Back is ignored while enabled is false during a request. Otherwise the outcome is marked
        // JDP_PAY_FAIL before the default handling.
        if (model.enabled) {
            model.passwordMode = "JDP_PAY_FAIL";
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The model must be set before initParams, which writes basePayData into it.
        this.model = (PayData) this.uiData;
        if (this.model == null) {
            this.finish();
        } else {
            initParams();
            // The content view is set before findViewById. The keyboard is initialised before use,
            // and encryption starts only after the screen exists.
            setContentView(LayoutRes.jdpay_pay_small_free_activity);
            this.container = (ViewGroup) findViewById(IdRes.jdpay_fragment_container);
            this.keyBoard = (CPSecurityKeyBoard) findViewById(IdRes.security_keyboard);
            this.keyBoard.init(this);

            showQueryDialog("TDSDK_TYPE_PAYVERIFY_QUERY");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
