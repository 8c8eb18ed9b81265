/*
 * Builds a typed protocol request for each payment-counter call from caller data and hands it to
 * the dispatch methods inherited from NetworkClient. ResultNotifier callbacks go through
 * dispatchTask and MessageNotifier callbacks through dispatchMessage. The three send methods at
 * the end wrap the request in a ParamsRequest keyed by payExt and route the reply through
 * PayCallback, QueryCallback or ConfirmCallback. Each of those calls pollCycleResult before the
 * caller sees anything.
 */
package com.talrinor.payment.jdpaysdk.counter.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.network.client.protocol.ParamsRequest;
import com.network.client.protocol.Request;
import com.talrinor.core.ResultNotifier;
import com.talrinor.core.MessageNotifier;
import com.talrinor.core.Result;
import com.talrinor.payment.jdpaysdk.common.protocol.CounterEvent;
import com.talrinor.payment.jdpaysdk.common.protocol.CounterEventRequest;
import com.talrinor.payment.jdpaysdk.common.protocol.PayVerifyResult;
import com.talrinor.payment.jdpaysdk.common.protocol.SmsInfo;
import com.talrinor.payment.jdpaysdk.common.protocol.SmsInfoRequest;
import com.talrinor.payment.jdpaysdk.counter.data.AutoReadMessage;
import com.talrinor.payment.jdpaysdk.counter.data.AutoReadMsgParam;
import com.talrinor.payment.jdpaysdk.counter.data.BankInfo;
import com.talrinor.payment.jdpaysdk.counter.data.CardInfo;
import com.talrinor.payment.jdpaysdk.counter.data.ChannelGroup;
import com.talrinor.payment.jdpaysdk.counter.data.ChannelList;
import com.talrinor.payment.jdpaysdk.counter.data.ConfigInfo;
import com.talrinor.payment.jdpaysdk.counter.data.CounterResponse;
import com.talrinor.payment.jdpaysdk.counter.data.CounterResult;
import com.talrinor.payment.jdpaysdk.counter.data.CouponInfo;
import com.talrinor.payment.jdpaysdk.counter.data.CouponList;
import com.talrinor.payment.jdpaysdk.counter.data.DecodableParam;
import com.talrinor.payment.jdpaysdk.counter.data.ExtraOrderInfo;
import com.talrinor.payment.jdpaysdk.counter.data.PayMethodList;
import com.talrinor.payment.jdpaysdk.counter.data.PayRecordList;
import com.talrinor.payment.jdpaysdk.counter.data.PayWayInfo;
import com.talrinor.payment.jdpaysdk.counter.data.PayWayStatusResult;
import com.talrinor.payment.jdpaysdk.counter.data.QrVisitControl;
import com.talrinor.payment.jdpaysdk.counter.data.UserInfo2;
import com.talrinor.payment.jdpaysdk.front.response.CounterDataHandler;
import com.talrinor.payment.jdpaysdk.counter.protocol.AsyncQueryStatusRequest;
import com.talrinor.payment.jdpaysdk.counter.protocol.CardBinVerifyRequest;
import com.talrinor.payment.jdpaysdk.counter.protocol.CombinInfoRequest;
import com.talrinor.payment.jdpaysdk.counter.protocol.CommonCouponRequest;
import com.talrinor.payment.jdpaysdk.counter.protocol.CounterContext;
import com.talrinor.payment.jdpaysdk.counter.protocol.CounterRequestRegistry;
import com.talrinor.payment.jdpaysdk.counter.protocol.CouponInfoRequest;
import com.talrinor.payment.jdpaysdk.counter.protocol.LongPwdCheckRequest;
import com.talrinor.payment.jdpaysdk.counter.protocol.ModifyBankCardRequest;
import com.talrinor.payment.jdpaysdk.counter.protocol.PayBaseRequest;
import com.talrinor.payment.jdpaysdk.counter.protocol.PayChannelRequest;
import com.talrinor.payment.jdpaysdk.counter.protocol.PayConfirmRequest;
import com.talrinor.payment.jdpaysdk.counter.protocol.PayRequest;
import com.talrinor.payment.jdpaysdk.counter.protocol.PlanInfoRequest;
import com.talrinor.payment.jdpaysdk.counter.protocol.PreparePayRequest;
import com.talrinor.payment.jdpaysdk.counter.protocol.SetPayPasswordRequest;
import com.talrinor.payment.jdpaysdk.front.protocol.FrontRequestRegistry;
import com.talrinor.payment.jdpaysdk.config.SdkConfig;
import com.talrinor.payment.jdpaysdk.netcache.NetCacheClient;
import com.talrinor.payment.jdpaysdk.pay.core.PayManager;
import com.talrinor.payment.jdpaysdk.network.client.NetworkClient;
import com.talrinor.payment.jdpaysdk.counter.base.CardSecureParams;
import com.talrinor.payment.jdpaysdk.counter.base.SecureParamsAlt;
import com.talrinor.payment.jdpaysdk.track.Tracker;
import com.talrinor.payment.jdpaysdk.util.crypto.Md5Util;

/**
 * 支付场景网络请求
 */
public class CounterApi extends NetworkClient {

    static {
        // Runs once at class load, so every CounterApi instance shares these NetCacheClient
        // subscribers, and they are registered before any request method can run.
        NetCacheClient.registerSubscriber(CounterRequestRegistry.getInstance());
        NetCacheClient.registerSubscriber(FrontRequestRegistry.getInstance());
        NetCacheClient.registerSubscriber(PayManager.getInstance());

        // The mock protocols depend on SdkConfig.debug as it stands when the class loads; changing
        // the flag afterwards does not rerun this block.
        if(SdkConfig.debug) {
            NetCacheClient.addMockProtocol("", new CounterDataHandler(), CounterRequestRegistry.getInstance());
            NetCacheClient.addMockProtocol("", new CounterDataHandler(), PayManager.getInstance());
        }
    }

    public CounterApi(Context context) {
        super(context);
    }

    // 轮询操作
    Result<CounterResult> pollCycleResult(PayBaseRequest request, Result<CounterResult> result) {
        // Polling starts only when request, result and result.data are all present, resultCode is
        // neither -1 nor 1, and nextStep is not JDP_FINISH. Anything else is returned unchanged. A
        // timed-out poll sets resultCode to 1, so passing that result in again would not poll a
        // second time.
        if (result != null && request != null
                && result.data != null
                && result.resultCode != -1
                && result.resultCode != 1
                && !"JDP_FINISH".equals(result.data.nextStep)) {// 状态为JDP_FINISH时不再轮询

            String status = result.data.nextStep;
            String resultCode = result.data.resultCode;
            AsyncQueryStatusRequest jdpAsyncQueryRequest = new AsyncQueryStatusRequest();
            if ("JDP_CYCLE_CHECKRESULT".equals(status)) {
                // Only JDP_CYCLE_CHECKRESULT enters the loop. The first query carries
                // data.resultCode from the initial reply, and each later query carries the code
                // from the previous poll. extendInfo and payParams are copied from the original
                // request.
                jdpAsyncQueryRequest.queryStatus = resultCode;
                jdpAsyncQueryRequest.extendInfo = request.extendInfo;
                jdpAsyncQueryRequest.payParams = request.payParams;

                // Worked bound: each pass sleeps 1000 ms and then makes one synchronous
                // client.execute call. A server that keeps answering JDP_CYCLE_CHECKRESULT
                // therefore costs 20 requests and about 20 seconds on the thread running
                // dispatchData.
                int pollCount = 20;// 最多查询20次
                while (result.data != null && "JDP_CYCLE_CHECKRESULT".equals(result.data.nextStep) && pollCount > 0) {
                    try {
                        // The wait comes before the request, so even the first query is delayed a
                        // second. An interrupt is only printed; the attempt is still counted and
                        // sent.
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    pollCount--;
                    result = client.execute(jdpAsyncQueryRequest);

                    // A reply without data stops polling at once. Its resultCode is copied into
                    // the error code, and that reply, not the original, is returned.
                    if(result.data == null) {
                        Tracker.track("");
                        result.setErrorCode(result.resultCode);
                        break;
                    }

                    jdpAsyncQueryRequest.queryStatus = result.data.resultCode;
                }
                // pollCount is also 0 when the break happens on the twentieth attempt, hence the
                // data null check. The nextStep check lets a twentieth reply that finally left the
                // cycle state through unmarked.
                if (pollCount <= 0) {
                    if (result.data != null) {
                        if ("JDP_CYCLE_CHECKRESULT".equals(result.data.nextStep)) {// 轮询次数用完仍无结果，按失败处理
                            result.resultCode = 1;
                            result.setErrorCode(15);
                        }
                    }

                }
            }
        }

        return result;
    }

    /**
     * Only non-empty CardInfo fields are copied: bankCode to cipherText, cardNo to payerId,
     * cardType to mobile and holderName to nonce. data itself has no null check, so it must not be
     * null.
     */
    public void sendExtraInfo(CardInfo data, ResultNotifier<PayRecordList> callback) {
        DecodableParam request = new DecodableParam();

        if (!TextUtils.isEmpty(data.bankCode)) {
            request.cipherText = data.bankCode;
        }
        if (!TextUtils.isEmpty(data.cardNo)) {
            request.payerId = data.cardNo;
        }
        if (!TextUtils.isEmpty(data.cardType)) {
            request.mobile = data.cardType;
        }
        if (!TextUtils.isEmpty(data.holderName)) {
            request.nonce = data.holderName;
        }

        dispatchTask(request, callback);
    }

    public void queryCounterInfo(BankInfo bankInfo, ResultNotifier<CounterResponse> callback) {

        // A null bankInfo sends the request with its defaults. As in most methods below, bankName
        // fills extendInfo and bankCode fills payParams, and the optional fields are copied only
        // when non-empty.
        PreparePayRequest prepareRequest = new PreparePayRequest();
        if (bankInfo != null) {
            prepareRequest.extendInfo = bankInfo.bankName;
            prepareRequest.payParams = bankInfo.bankCode;
            if (!TextUtils.isEmpty(bankInfo.cardNo)) {
                prepareRequest.prepareId = bankInfo.cardNo;
            }
            if (!TextUtils.isEmpty(bankInfo.cardType)) {
                prepareRequest.prepareAmount = bankInfo.cardType;
            }
            if (!TextUtils.isEmpty(bankInfo.expireDate)) {
                prepareRequest.prepareCurrency = bankInfo.expireDate;
            }
            if (!TextUtils.isEmpty(bankInfo.cvv)) {
                prepareRequest.prepareExtra = bankInfo.cvv;
            }
        }

        dispatchTask(prepareRequest, callback);
    }

    public void queryOrderStatus(BankInfo bankInfo, String s, ResultNotifier<CouponInfo> callback) {

        // Unlike most methods here, bankInfo is read without a null check, so callers must pass
        // one; s becomes combinId.
        CombinInfoRequest request = new CombinInfoRequest();
        request.combinId = s;
        request.extendInfo = bankInfo.bankName;
        request.payParams = bankInfo.bankCode;

        dispatchTask(request, callback);
    }


    public void verifyCard(BankInfo bankInfo, String s, String s1, String s2, MessageNotifier<ExtraOrderInfo, String, ConfigInfo> callback) {

        // s, s1 and s2 become cardBin, cardNumber and payData, and the reply goes to a
        // MessageNotifier through dispatchMessage.
        CardBinVerifyRequest request = new CardBinVerifyRequest();
        request.cardBin = s;
        request.cardNumber = s1;
        request.payData = s2;

        if (bankInfo != null) {
            request.extendInfo = bankInfo.bankName;
            request.payParams = bankInfo.bankCode;
        }

        dispatchMessage(request, callback);
    }

    public void queryPayAuth(UserInfo2 data, ResultNotifier<CounterEvent> callback) {

        // A null UserInfo2 still sends the request, only without qrId, qrData or qrSign set here.
        QrVisitControl jrGetPayProtolXRequest = new QrVisitControl();
        if (data != null) {
            jrGetPayProtolXRequest.qrId = data.userId;
            jrGetPayProtolXRequest.qrData = data.userName;
            jrGetPayProtolXRequest.qrSign = data.userToken;
        }

        dispatchTask(jrGetPayProtolXRequest, callback);
    }

    public void queryWalletInfo(AutoReadMessage data, ResultNotifier<ChannelGroup> callback) {
        AutoReadMsgParam jrGetWeChatMsgRequest = new AutoReadMsgParam();
        if (data != null) {
            jrGetWeChatMsgRequest.dataMd5 = data.dataMd5;
            jrGetWeChatMsgRequest.osPlatform = data.osPlatform;
            jrGetWeChatMsgRequest.sdkVersion = data.sdkVersion;
        }

        dispatchTask(jrGetWeChatMsgRequest, callback);
    }

    public void submitPay(CounterContext data, ResultNotifier<PayWayStatusResult> callback) {

        // data is required. No field is checked for emptiness, so nulls are copied across as they
        // are.
        CardSecureParams request = new CardSecureParams();
        request.orderId = data.orderId;
        request.userName = data.userName;
        request.cvv = data.cvv;
        // The digest reads orderId back from the request, so it must follow that assignment;
        // randomNonce and timestamp are whatever this CardSecureParams holds.
        request.idCard = Md5Util.md5("", request.orderId + request.randomNonce + request.timestamp, "");
        request.payToken = data.payToken;
        request.cardNumber = data.cardNumber;

        dispatchTask(request, callback);
    }

    public void checkPayment(CounterContext data, final MessageNotifier<PayWayStatusResult, String, ConfigInfo> callback) {

        SecureParamsAlt request = new SecureParamsAlt();
        request.orderId = data.orderId;
        request.userName = data.userName;
        request.expiryDate = data.expireDate;
        request.mobile = data.mobile;

        // 签名内容随是否有expiryDate而不同
        if (TextUtils.isEmpty(request.expiryDate)) {
            // Example: mobile "m", orderId "o" and no expiryDate give the input "mo" followed by
            // randomNonce and timestamp; with expiryDate "e" it becomes "moe" and the same two
            // values. mobile and expiryDate must be assigned first, since they are read back from
            // the request.
            request.cardHolder = Md5Util.md5("", request.mobile + request.orderId + request.randomNonce + request.timestamp, "");
        } else {
            request.cardHolder = Md5Util.md5("", request.mobile + request.orderId + request.expiryDate + request.randomNonce + request.timestamp, "");
        }
        // These optional fields, with cvv going to bankCode, are set only from non-empty values;
        // otherwise the request keeps its own default.
        if (!TextUtils.isEmpty(data.idCard)) {
            request.idCard = data.idCard;
        }
        if (!TextUtils.isEmpty(data.password)) {
            request.password = data.password;
        }
        request.payToken = data.payToken;
        request.cardNumber = data.cardNumber;
        if (!TextUtils.isEmpty(data.cvv)) {
            request.bankCode = data.cvv;
        }
        if (!TextUtils.isEmpty(data.cvvCode)) {
            request.cvvCode = data.cvvCode;
        }

        dispatchMessage(request, callback);
    }

    public void checkPayment(SmsInfoRequest request, MessageNotifier<SmsInfo, String, ConfigInfo> callback) {
        // The raw casts turn off generic type checking for this call; the request and notifier are
        // passed through unchanged.
        dispatchMessage((Request) request, (MessageNotifier) callback);
    }

    public void checkPaymentResult(CounterEventRequest data, final ResultNotifier<CounterEvent> callback) {

        // Same raw-cast pass-through, but through dispatchTask for a ResultNotifier.
        dispatchTask((Request) data, (ResultNotifier) callback);
    }

    public void queryCardBalance(String s, BankInfo bankInfo, final ResultNotifier<ChannelList> callback) {

        CouponInfoRequest jrCardSevenBalanceRequest = new CouponInfoRequest();
        jrCardSevenBalanceRequest.payData = s;
        if (bankInfo != null) {
            jrCardSevenBalanceRequest.extendInfo = bankInfo.bankName;
            jrCardSevenBalanceRequest.payParams = bankInfo.bankCode;
        }

        dispatchTask(jrCardSevenBalanceRequest, callback);
    }

    public void queryPayStatus(String payExt, BankInfo bankInfo, String s, String s1,
                               String s2, ResultNotifier<PayWayInfo> callback) {
        // Argument order matters: s becomes planCode and s1 planNumber, while payExt fills payData
        // and s2 planExt.
        PlanInfoRequest request = new PlanInfoRequest();
        if (bankInfo != null) {
            request.extendInfo = bankInfo.bankName;
            request.payParams = bankInfo.bankCode;
        }
        request.payData = payExt;
        request.planNumber = s1;
        request.planCode = s;
        request.planExt = s2;

        dispatchTask(request, callback);
    }

    public void unbindCard(String s, String s1, MessageNotifier<Void, String, ConfigInfo> callback) {
        // s is the cardId and s1 the token; no BankInfo values are sent.
        PayVerifyResult request = new PayVerifyResult();
        request.token = s1;
        request.cardId = s;
        dispatchMessage(request, callback);
    }

    public void cancelOrder(String s, String s1, BankInfo bankInfo, ResultNotifier<Void> callback) {


        // s goes to payPasswordCode and s1 to payPasswordKey, and the BankInfo fields are
        // optional.
        SetPayPasswordRequest request = new SetPayPasswordRequest();
        request.payPasswordCode = s;
        if (bankInfo != null) {
            request.extendInfo = bankInfo.bankName;
            request.payParams = bankInfo.bankCode;
        }
        request.payPasswordKey = s1;

        dispatchTask(request, callback);
    }

    public void checkPassword(String s, String s1, BankInfo bankInfo, MessageNotifier<Void, String, ConfigInfo> callback) {

        LongPwdCheckRequest request = new LongPwdCheckRequest();
        request.longPassword = s;
        if (bankInfo != null) {
            request.extendInfo = bankInfo.bankName;
            request.payParams = bankInfo.bankCode;
        }
        request.passwordKey = s1;

        dispatchMessage(request, callback);
    }

    public void signContract(String couponAmount, String s, String s1, BankInfo bankInfo, ResultNotifier<CouponList> callback) {


        // Coupon values are set through setters: couponAmount, then s as couponId and s1 as
        // couponCode.
        CommonCouponRequest request = new CommonCouponRequest();
        request.setCouponAmount(couponAmount);
        request.setCouponId(s);
        request.setCouponCode(s1);
        if (bankInfo != null) {
            request.extendInfo = bankInfo.bankName;
            request.payParams = bankInfo.bankCode;
        }

        dispatchTask(request, callback);
    }

    public void confirmPayment(String paymentId, String paymentName, String payMode, String s1, ResultNotifier<ExtraOrderInfo> callback) {
        ModifyBankCardRequest request = new ModifyBankCardRequest();

        // paymentName and payMode fill extendInfo and payParams directly, the slots other methods
        // fill from BankInfo; s1 becomes payData.
        request.bankCardId = paymentId;
        request.extendInfo = paymentName;
        request.payParams = payMode;

        request.payData = s1;

        dispatchTask(request, callback);
    }

    public void queryBankList(BankInfo bankInfo, ResultNotifier<PayMethodList> callback) {

        PayChannelRequest jrGetPayMethodsRequest = new PayChannelRequest();
        if (bankInfo != null) {
            jrGetPayMethodsRequest.extendInfo = bankInfo.bankName;
            jrGetPayMethodsRequest.payParams = bankInfo.bankCode;
        }

        dispatchTask(jrGetPayMethodsRequest, callback);
    }

    public void sendPayRequest(PayRequest request, MessageNotifier<CounterResult, String, ConfigInfo> callback) {
        // PayCallback runs pollCycleResult on the reply before the caller's notifier sees it.
        // request must be non-null because payExt is read.
        dispatchListener(new ParamsRequest(request.payExt, request), new PayCallback(this, callback, request));
    }

    /**
     * 签名后发送请求，返回结果交由轮询处理
     */
    public void sendCheckRequest(PayBaseRequest request, MessageNotifier<CounterResult, String, ConfigInfo> callback) {

        // payMode falls back to an empty string. For example, orderNo "A1" and payMode "P" give
        // "A1P" followed by randomNonce and timestamp, and a missing payMode gives just "A1" and
        // those two values.
        String payMode = "";
        if (request != null && !TextUtils.isEmpty(request.payMode)) {
            payMode = request.payMode;
        }

        // payAmount is overwritten with the digest before sending. A null request sends nothing,
        // and the callback is never called.
        if (request != null) {
            request.payAmount = Md5Util.md5("", request.orderNo + payMode + request.randomNonce + request.timestamp, "");
            dispatchListener(new ParamsRequest(request.payExt, request), new QueryCallback(this, callback, request));
        }

    }

    public void sendConfirmRequest(PayConfirmRequest request, MessageNotifier<CounterResult, String, ConfigInfo> callback) {
        // Same path as sendPayRequest but through ConfirmCallback; request must be non-null.
        dispatchListener(new ParamsRequest(request.payExt, request), new ConfirmCallback(this, callback, request));
    }
}
