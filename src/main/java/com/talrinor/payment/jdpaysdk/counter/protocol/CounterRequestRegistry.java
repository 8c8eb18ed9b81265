/*
 * Maps each counter request class to a CacheEntry holding its endpoint URL and response types,
 * through one static EventBus.register call per class. Registration lives in registerRequests,
 * which runs on every getInstance call and on reload, so the whole table is rebuilt each time with
 * URLs freshly read from UrlBuilder. Callers reach the lazily created singleton through
 * getInstance; the instance holds no state of its own, and onRegister has an empty body.
 */
package com.talrinor.payment.jdpaysdk.counter.protocol;

import com.network.client.protocol.CacheEntry;
import com.network.client.protocol.EventBus;
import com.network.client.protocol.EventSubscriber;
import com.talrinor.payment.jdpaysdk.common.protocol.CounterEvent;
import com.talrinor.payment.jdpaysdk.config.params.UrlBuilder;
import com.talrinor.payment.jdpaysdk.counter.base.CardSecureParams;
import com.talrinor.payment.jdpaysdk.counter.base.SecureParamsAlt;
import com.talrinor.payment.jdpaysdk.counter.data.AutoReadMsgParam;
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

/**
 * 收银台接口事件注册
 *
 */
public class CounterRequestRegistry implements EventSubscriber {
    
    /**
     * Lazily created singleton; volatile so the double-checked locking in getInstance publishes a
     * fully constructed object to other threads.
     */
    private static volatile CounterRequestRegistry instance = null;
    
    private static CounterRequestRegistry INSTANCE = new CounterRequestRegistry();
    
    /**
     * Private, so instances come only from inside this class.
     */
    private CounterRequestRegistry() {
    }
    
    /**
     * Returns the singleton, creating it on first use under the class lock, and re-registers every
     * request mapping on each call.
     */
    public static CounterRequestRegistry getInstance(){
        // The outer check skips locking once the instance exists; the inner check stops two racing
        // threads from both constructing one.
        if(instance == null){
            synchronized (CounterRequestRegistry.class) {
                if(instance == null){
                    instance = new CounterRequestRegistry();
                }
            }
        }
        // Sits outside the null checks, so the mappings are registered again even when the
        // instance already existed.
        registerRequests();
        return instance;
    }
    
    /**
     * Empty; registration is driven by getInstance and reload instead of this bus callback.
     */
    @Override
    public void onRegister(EventBus bus) {
    }
    
    /**
     * Most entries pass the URL, false, and either a single response class or a response class
     * followed by String and ConfigInfo; what the flag and extra classes mean is up to CacheEntry.
     * SetPayPasswordRequest uses the two-argument form with null, and LongPwdCheckRequest passes
     * null as its response class. PayBaseRequest and PayRequest share the "pay" endpoint.
     */
    private static void registerRequests() {
        /**
          * 支付系列
          */    
        //支付
        EventBus.register(PayBaseRequest.class,new CacheEntry(UrlBuilder.getBaseUrl("pay"), false,
                CounterResult.class, String.class, ConfigInfo.class));  
                
        //支付确认
         EventBus.register(PayConfirmRequest.class,new CacheEntry(UrlBuilder.getBaseUrl("payConfirm"), false,
         CounterResult.class, String.class, ConfigInfo.class));       
        
        //支付
        EventBus.register(PayRequest.class,new CacheEntry(UrlBuilder.getBaseUrl("pay"), false,
                CounterResult.class, String.class, ConfigInfo.class));
        
        //预支付接口
        EventBus.register(PreparePayRequest.class,new CacheEntry(UrlBuilder.getBaseUrl("preparePay"),
         false, CounterResponse.class));        

        //获取支付渠道信息
        EventBus.register(PayChannelRequest.class,new CacheEntry(UrlBuilder.getH5Url("fetchPayChannel"), false,
                PayMethodList.class));     
        //获取优惠券信息(红包)
        EventBus.register(CouponInfoRequest.class,new CacheEntry(UrlBuilder.getH5Url("fetchCouponInfo"),
                false, ChannelList.class));        
        //获取计划支付详情
        EventBus.register(PlanInfoRequest.class,new CacheEntry(UrlBuilder.getH5Url("fetchPlanInfo"), false,
                PayWayInfo.class));   
             
       //校验卡bin
       EventBus.register(CardBinVerifyRequest.class,new CacheEntry(UrlBuilder.getBaseUrl("verifyCardBin"), false,
                ExtraOrderInfo.class,String.class, ConfigInfo.class));        
       //设置支付密码
        EventBus.register(SetPayPasswordRequest.class, new CacheEntry(UrlBuilder.getH5Url("setPayPassword"),  null));

        //长密码检测接口
        EventBus.register(LongPwdCheckRequest.class, new CacheEntry(UrlBuilder.getH5Url("checkJdLongPwd"),
                false,null, String.class, ConfigInfo.class));
        //异步查询支付结果接口
        EventBus.register(AsyncQueryStatusRequest.class, new CacheEntry(UrlBuilder.getH5Url("asyncQueryStatus"),
                false,CounterResult.class, String.class,ConfigInfo.class));
        //获取红包组合支付信息
        EventBus.register(CombinInfoRequest.class, new CacheEntry(UrlBuilder.getH5Url("getCombinInfo"),
                false,CouponInfo.class));
        //查询支付方式状态
        EventBus.register(CardSecureParams.class,new CacheEntry(UrlBuilder.getH5Url("queryPayWayStatus"),
                false,PayWayStatusResult.class));
        //统一开关
        EventBus.register(SecureParamsAlt.class,new CacheEntry(UrlBuilder.getH5Url("unifiedSwitch"),
                false,PayWayStatusResult.class,String.class, ConfigInfo.class));        
        //支付方式列表
        EventBus.register(DecodableParam.class,new CacheEntry(UrlBuilder.getH5Url("showPayWayList"),
                false,PayRecordList.class));
      //修改卡信息
        EventBus.register(ModifyBankCardRequest.class,new CacheEntry(UrlBuilder.getH5Url("modifyBankCardInfo"), false, ExtraOrderInfo.class));
       //二维码支付环境检测 
		EventBus.register(QrVisitControl.class, new CacheEntry(UrlBuilder.getLocalUrl("qrVisitControl"), false, CounterEvent.class));
        /**
         * 短信阅读
         */
		EventBus.register(AutoReadMsgParam.class, new CacheEntry(UrlBuilder.getStaticUrl("autoReadMsg"),false,ChannelGroup.class));
        /**
         * 优惠券
         */
        //领取优惠券
        EventBus.register(CommonCouponRequest.class, new CacheEntry(UrlBuilder.getH5Url("fetchCommonCoupon"), false,
                CouponList.class));
    }
    
    /**
     * Re-runs registration so every entry takes the URLs UrlBuilder returns at that moment.
     */
    public void reload() {
        registerRequests();
    }
}
