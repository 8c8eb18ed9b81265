package com.talrinor.payment.jdpaysdk.counter.ui.pay;

import java.io.Serializable;

import com.talrinor.payment.jdpaysdk.counter.base.BaseViewCallback;
import com.talrinor.payment.jdpaysdk.counter.data.ConfigInfo;
import com.talrinor.payment.jdpaysdk.counter.data.CounterResult;
import com.talrinor.payment.jdpaysdk.track.Tracker;
import com.talrinor.payment.jdpaysdk.util.CounterNavigator;
import com.talrinor.payment.jdpaysdk.util.ListUtils;
import com.talrinor.payment.jdpaysdk.widget.ToastHelper;
import com.talrinor.payment.jdpaysdk.widget.dialog.DialogPresenter;

class BirthdayPayCallback extends BaseViewCallback {
    final BirthdayPayFragment fragment0;

    BirthdayPayCallback(BirthdayPayFragment fragment0){
        this.fragment0 = fragment0;
    }
    @Override
    public void onEventDetail(int eventType, String msgTips, String msgDetail) {
        try {
            fragment0.payViewHelper.hideLoading();
        } catch (OutOfMemoryError e) {
        }
        ToastHelper.makeText(msgTips).show();
    }


    @Override
    public void onData(Object data, Serializable payInfoDesc) {
        if (!fragment0.isAdded()) {
            return;
        }
        String code = ((CounterResult)data).checkPasswordToken;
        if("JDP_CHECKPWD".equals(code)) {
            try {
                fragment0.payViewHelper.hideLoading();
            } catch (OutOfMemoryError e) {
            }
            ((CounterActivity) fragment0.activity).showPasswordFragment();
            return;
        }
        if(fragment0.payData.pendingCheck){
            fragment0.payData.checkPasswordToken = ((CounterResult)data).checkPasswordToken;
            fragment0.payData.verifyCode = ((CounterResult)data).verifyCode;
            fragment0.payData.verifyToken = ((CounterResult)data).verifyToken;
            fragment0.payData.extraData = ((CounterResult)data).extraData;
            fragment0.payData.serialNumber = ((CounterResult)data).serialNumber;
            fragment0.payData.payTypeCode = ((CounterResult)data).payTypeCode;
            fragment0.payData.payResult = (CounterResult)data;
            String payInfo = payInfoDesc!=null?payInfoDesc.toString():"";
            fragment0.payData.payInfoDesc = payInfo;
            CounterNavigator.navigate(fragment0.getActivity(),"",fragment0.payData.checkPasswordToken,true, (CounterResult)data);
            return;
        }
        try {
            fragment0.payViewHelper.showSuccess();
            fragment0.payViewHelper.setPayCallback(new PayLoadingCallback(this, data));
        } catch (OutOfMemoryError e) {
            ((CounterActivity) fragment0.activity).handlePayResultInfo((CounterResult)data);
            fragment0.payData.enabled = true;
        }
    }

    @Override
    public void onEventWithData(String event,String url,Object data) {
        if (!fragment0.isAdded()) {
            return;
        }
        try {
            fragment0.payViewHelper.hideLoading();
        } catch (OutOfMemoryError e) {
        }
        if(null!=data && data instanceof ConfigInfo && !ListUtils.isEmpty(((ConfigInfo) data).options)){
            String extraLog = ((ConfigInfo) data).extra;
            Tracker.onEvent(extraLog);
            DialogPresenter presenter = new DialogPresenter(fragment0.activity);
            presenter.setCallback(new PayDialogListener(this,presenter));
            ((CounterActivity) fragment0.activity).deliverResultToWidget(event, (ConfigInfo) data, presenter);
        } else {
            ToastHelper.makeText(event).show();
        }
    }

    @Override
    public boolean isEnabled() {
        try {
            fragment0.payViewHelper.showLoading();
        } catch (OutOfMemoryError e) {
        }
        return true;
    }

    @Override
    public void release() {
        if(!fragment0.isAdded()) {
            return;
        }
    }

    @Override
    public void onResult(Object data, Serializable resultTipText) {
        try {
            fragment0.payViewHelper.hideLoading();
        } catch (OutOfMemoryError e) {
        }
        if(null!=data && data instanceof CounterResult) {
            fragment0.payData.payResult = (CounterResult) data;
        }
        String tipsText = resultTipText!=null? resultTipText.toString():"";
        fragment0.payData.payInfoDesc = tipsText;
        fragment0.payData.payState.hasPwd = false;
        CounterActivity activity = (CounterActivity) fragment0.activity;
        activity.showSmsFragment();
    }

}
