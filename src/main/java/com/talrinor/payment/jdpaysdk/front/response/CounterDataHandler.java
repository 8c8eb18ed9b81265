/*
 * Stands in for the counter's payment service. mockResponse looks at each request's runtime type
 * and the shared order state, then answers through buildResponse, or returns null when no branch
 * matches. A counter event request must come first, because it stores the order id and merchant in
 * static fields that every later branch reads; until then the order id is null. The static paid
 * flag decides between unpaid, partial and successful answers, and outside this class it can be
 * set only through setPaid; partPaidOrder remembers the order whose combination payment is half
 * done. Each parse method deserializes a JSON string with Gson when given one and otherwise
 * assembles sample objects from the create helpers. mockResponse always passes null, and every
 * helper call builds new instances, so a branch can change its copy freely.
 */
package com.talrinor.payment.jdpaysdk.front.response;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.network.client.mock.MockProtocol;
import com.network.client.protocol.Request;
import com.talrinor.payment.jdpaysdk.common.protocol.CounterEvent;
import com.talrinor.payment.jdpaysdk.common.protocol.CounterEventRequest;
import com.talrinor.payment.jdpaysdk.counter.data.ReceiptItem;
import com.talrinor.payment.jdpaysdk.counter.data.ChannelInfo;
import com.talrinor.payment.jdpaysdk.counter.data.ChannelList;
import com.talrinor.payment.jdpaysdk.counter.data.CounterResponse;
import com.talrinor.payment.jdpaysdk.counter.data.CounterResult;
import com.talrinor.payment.jdpaysdk.counter.data.CouponInfo;
import com.talrinor.payment.jdpaysdk.config.SdkConfig;
import com.talrinor.payment.jdpaysdk.counter.data.ConfigInfo;
import com.talrinor.payment.jdpaysdk.counter.data.CouponData;
import com.talrinor.payment.jdpaysdk.counter.data.CouponItem;
import com.talrinor.payment.jdpaysdk.counter.data.Discount;
import com.talrinor.payment.jdpaysdk.counter.data.ExtraInfo;
import com.talrinor.payment.jdpaysdk.counter.data.ExtraOrderInfo;
import com.talrinor.payment.jdpaysdk.counter.data.ExtraOption;
import com.talrinor.payment.jdpaysdk.counter.data.IdCard;
import com.talrinor.payment.jdpaysdk.counter.data.MerchantInfo;
import com.talrinor.payment.jdpaysdk.counter.data.OrderInfo;
import com.talrinor.payment.jdpaysdk.counter.data.PasswordConfig;
import com.talrinor.payment.jdpaysdk.counter.data.PayChannel;
import com.talrinor.payment.jdpaysdk.counter.data.PayChannel2;
import com.talrinor.payment.jdpaysdk.counter.data.PayInfo;
import com.talrinor.payment.jdpaysdk.counter.data.PayMethod;
import com.talrinor.payment.jdpaysdk.counter.data.PayMethodList;
import com.talrinor.payment.jdpaysdk.counter.data.PayOption;
import com.talrinor.payment.jdpaysdk.counter.data.PayResult;
import com.talrinor.payment.jdpaysdk.counter.data.PayWayDetail;
import com.talrinor.payment.jdpaysdk.counter.data.PayWayInfo;
import com.talrinor.payment.jdpaysdk.counter.data.PaymentInfo;
import com.talrinor.payment.jdpaysdk.counter.data.PromoInfo;
import com.talrinor.payment.jdpaysdk.counter.data.ReceiptGroup;
import com.talrinor.payment.jdpaysdk.counter.protocol.AsyncQueryStatusRequest;
import com.talrinor.payment.jdpaysdk.counter.protocol.CardBinVerifyRequest;
import com.talrinor.payment.jdpaysdk.counter.protocol.CombinInfoRequest;
import com.talrinor.payment.jdpaysdk.counter.protocol.CouponInfoRequest;
import com.talrinor.payment.jdpaysdk.counter.protocol.LongPwdCheckRequest;
import com.talrinor.payment.jdpaysdk.counter.protocol.PayBaseRequest;
import com.talrinor.payment.jdpaysdk.counter.protocol.PayChannelRequest;
import com.talrinor.payment.jdpaysdk.counter.protocol.PayRequest;
import com.talrinor.payment.jdpaysdk.counter.protocol.PlanInfoRequest;
import com.talrinor.payment.jdpaysdk.counter.protocol.PreparePayRequest;
import com.talrinor.payment.jdpaysdk.counter.protocol.SetPayPasswordRequest;
import com.talrinor.payment.jdpaysdk.front.entity.CardInfo;
import com.talrinor.payment.jdpaysdk.front.entity.CashierInfo;
import com.talrinor.payment.jdpaysdk.front.entity.PayChannelInfo;
import com.talrinor.payment.jdpaysdk.front.protocol.CardRequest;
import com.talrinor.payment.jdpaysdk.front.protocol.PayChannelsRequest;
import com.talrinor.payment.jdpaysdk.front.protocol.PayPageRequestAlt;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds mock responses for counter requests; without JSON input each parser returns fixed sample data.
 * <p>
 * 支付服务替身的规则(答复由请求所带内容算出):
 * <ul>
 * <li>交易单号开头的大写字母指出该订单付款时还要过的一步校验: SMS 短信验证码(InputSMS), BIRTH 生日(InputBirthDay),
 * PHONE 手机号(InputPhoneNum), CARD 新卡卡号(InputBankCardNum); 其他单号没有这一步.</li>
 * <li>有校验步骤的订单, 收银台事件答复下一步 TOSELECTPAYCHANNEL(由服务端的下一步带路), 否则 TOPAYINDEX.</li>
 * <li>支付请求没有带该步骤的输入(短信码 smsCode, 生日 encryptedPin, 11 位手机号 payWay.mobile, 新卡卡号 payType, 即卡 bin 校验答复的 orderNo)时,
 * 答复 code 0, 下一步为该步骤(附该单的提示), 未成功; 带了的, 与没有校验步骤的订单一样: 未支付(code 1 及错误对话框:
 * "订单…未支付", 关闭收银台或重设密码), 除非测试调用了 setPaid(true).</li>
 * <li>已支付时, 支付与结果查询答复支付成功; 单号开头为 SETPWD 或 CHECKPWD 的订单答复支付成功并要求支付后的密码流程(needBackFlow):
 * SETPWD 还没有支付密码(needPassword, 引导设置, 实名已通过), CHECKPWD 先校验长密码再设置短密码;
 * 单号开头为 BANK 的订单答复支付成功并要求在浏览器里打开银行页(isBrowser, isOpenUrl, 页址带单号).</li>
 * <li>收银台信息带帮助页和找回密码页的地址, 在服务地址 SdkConfig.serviceUrl 下(page).</li>
 * </ul>
 */
public class CounterDataHandler extends MockProtocol {

    /**
     * 支付是否已完成. 收银台的支付服务在这里只有这个替身: 它总是答复未支付, 只有测试自己的调用
     * 可以把它设为已支付
     */
    private static volatile boolean paid = false;
    /**
     * 商户最近一次发起支付的交易单号(收银台事件请求带来), 应答里的订单信息由它构造
     */
    private static String orderId;
    /**
     * Set together with orderId by each counter event and sent back as that event's signature; no
     * other branch reads it.
     */
    private static String merchant;
    /**
     * 组合支付已付了第一部分(余额)的订单; 再付时付的是其余部分
     */
    private static String partPaidOrder;

    /**
     * 订单要过的校验步骤(服务端的下一步名), 由交易单号开头的大写字母定; 没有时为 null
     */
    static String checkStep(String orderId) {
        // Keeps only the leading run of capital letters: "SMS123" gives "SMS", while "sms1" and a
        // null id both give "" and so no step. Capitals that run on, as in "SMSX1", give "SMSX",
        // which also has no step.
        String letters = orderId == null ? "" : orderId.replaceAll("[^A-Z].*$", "");
        switch (letters) {
            case "SMS":
                return "InputSMS";
            case "BIRTH":
                return "InputBirthDay";
            case "PHONE":
                return "InputPhoneNum";
            case "CARD":
                return "InputBankCardNum";
            default:
                return null;
        }
    }

    /**
     * 支付请求是否带了该步骤要的输入
     */
    static boolean carriesInput(String step, PayBaseRequest request) {
        // A switch on a null string throws, so callers pass only a non-null step from checkStep,
        // as mockResponse does. The default branch serves InputBankCardNum.
        switch (step) {
            case "InputSMS":
                // Only a PayRequest carries smsCode, so no other PayBaseRequest can satisfy the
                // SMS step.
                return request instanceof PayRequest && !TextUtils.isEmpty(((PayRequest) request).smsCode);
            case "InputBirthDay":
                return !TextUtils.isEmpty(request.encryptedPin);
            case "InputPhoneNum":
                // Needs exactly eleven digits: 12345678901 passes, while a ten-digit number or one
                // with a + prefix fails.
                return request.payWay != null && request.payWay.mobile != null && request.payWay.mobile.matches("\\d{11}");
            default:
                return !TextUtils.isEmpty(request.payType);
        }
    }

    /**
     * paid is static and volatile, so a value set here by a test thread applies to every handler
     * instance and is seen by the thread that answers requests.
     */
    public static void setPaid(boolean value) {
        paid = value;
    }

    /**
     * The checks below run in a fixed order, and the first one that applies gives the answer:
     * counter event, missing check-step input, paid password flow, paid bank page, paid first part
     * of a combination, paid success, unpaid failure, and last a chain keyed only on request type.
     * Moving a check changes which answer a request gets. For example, an SMS order with no
     * smsCode still gets its check step after setPaid(true), because that test comes before every
     * paid branch.
     */
    @Override
    public String mockResponse(Request request) {
        String result = null;
        if (request instanceof CounterEventRequest) {
            // Each counter event overwrites the shared order id and merchant, so every later
            // answer, from any handler instance, refers to the most recent event. Before the first
            // event orderId is null, and the messages then read 订单null未支付.
            orderId = ((CounterEventRequest) request).orderId;
            merchant = ((CounterEventRequest) request).merchant;
            CounterEvent event = new CounterEvent();
            // Example: orderId "SMS1" maps to InputSMS and so gets TOSELECTPAYCHANNEL. "SETPWD1"
            // and "BANK7" have no check step and get TOPAYINDEX.
            event.nextStep = checkStep(orderId) == null ? "TOPAYINDEX" : "TOSELECTPAYCHANNEL";
            event.token = orderId;
            event.signature = merchant;
            return buildResponse(0, "ok", event);
        }
        String step = checkStep(orderId);
        // Only PayBaseRequest requests are held back by the step. A status query, or any other
        // type, passes on to the checks below even while the input is missing.
        if (step != null && request instanceof PayBaseRequest && !carriesInput(step, (PayBaseRequest) request)) {
            CounterResult next = new CounterResult();
            next.nextStep = step;
            next.tradeNo = orderId;
            next.channel = new PayInfo();
            next.channel.orderId = orderId;
            // For orderId "BIRTH2" the tip reads 订单BIRTH2需要校验: InputBirthDay, and nextStep names
            // the same step.
            next.channel.tip = "订单" + orderId + "需要校验: " + step;
            return buildResponse(0, "ok", next);
        }
        // Same leading-capitals cut as in checkStep: "CHECKPWD01" gives "CHECKPWD", while
        // "CHECKPWDX" gives "CHECKPWDX" and matches neither password prefix.
        String letters = orderId == null ? "" : orderId.replaceAll("[^A-Z].*$", "");
        // This branch comes before the combination check, so SETPWD and CHECKPWD orders never go
        // through the partial payment step.
        if (paid && request instanceof PayBaseRequest && (letters.equals("SETPWD") || letters.equals("CHECKPWD"))) {
            CounterResult done = parseCounterResult(null);
            done.success = true;
            done.channel.needBackFlow = true;
            // seller here is the PasswordConfig that parseCounterResult builds last, whose only
            // preset field is passwordType. needPassword ends up true for SETPWD and false for
            // CHECKPWD.
            done.channel.seller.type = "";
            done.channel.seller.needPassword = letters.equals("SETPWD");
            done.channel.seller.mode = "";
            done.channel.secure = true;
            return buildResponse(0, "支付成功", done);
        }
        if (paid && request instanceof PayBaseRequest && letters.equals("BANK")) {
            CounterResult done = parseCounterResult(null);
            done.success = true;
            done.channel.isBrowser = true;
            done.channel.isOpenUrl = true;
            done.channel.browserType = "2";
            // The page address is a fixed prefix followed by the order id, so order BANK7 opens
            // the path /bank/BANK7.
            done.channel.browserUrl = "http://m.pay.example/bank/" + orderId;
            return buildResponse(0, "支付成功", done);
        }
        // A non-empty payWay.zipCode marks a combination payment; a null payWay never qualifies.
        // Trace for order X: the first paid request stores X in partPaidOrder and answers success
        // false with the selected part marked paid. A second request for X fails the inequality
        // and falls through to the full success branch. A request for another order Y starts the
        // cycle again and replaces X.
        if (paid && request instanceof PayBaseRequest && ((PayBaseRequest) request).payWay != null
                && !TextUtils.isEmpty(((PayBaseRequest) request).payWay.zipCode) && !TextUtils.equals(orderId, partPaidOrder)) {
            // 组合支付: 第一部分付了, 其余部分待付
            partPaidOrder = orderId;
            CounterResult part = parseCounterResult(null);
            part.success = false;
            // cardInfo.summary comes from parseCouponInfo(null), so the part marked paid is the
            // balance channel built for "yue".
            part.cardInfo.summary.selected.paid = true;
            return buildResponse(0, "支付成功", part);
        }
        // PayChannelsRequest is not part of this test, so when paid it skips to the type chain
        // below and gets parseCounterResult data with code 0.
        if (paid && (request instanceof PayBaseRequest || request instanceof AsyncQueryStatusRequest)) {
            // 已支付: 支付与结果查询都答复支付成功
            CounterResult done = parseCounterResult(null);
            done.success = true;
            return buildResponse(0, "支付成功", done);
        }
        // Unpaid answers carry code 1 and no data. The same message text is passed both as the
        // response message and into unpaidInfo, where it becomes the dialog content.
        if (!paid && (request instanceof PayBaseRequest || request instanceof PayChannelsRequest
                || request instanceof AsyncQueryStatusRequest)) {
            // 未支付: 支付与结果查询都答复失败
            return buildResponse(1, "订单" + orderId + "未支付", null, unpaidInfo("订单" + orderId + "未支付"));
        }
        // Past the state checks, the first instanceof that matches decides the answer, so a
        // request class extending one listed earlier gets the earlier answer. A type that matches
        // nothing leaves result null.
        if (request instanceof PayPageRequestAlt) {
            result = buildResponse(0, "ok", parseCashierInfo(null));
        } else if (request instanceof PreparePayRequest) {
            result = buildResponse(0, "ok", parseCounterResponse(null));
        } else if (request instanceof PayChannelRequest) {
            result = buildResponse(0, "ok", parsePayMethodList(null));
        } else if (request instanceof CouponInfoRequest) {
            result = buildResponse(0, "ok", parseChannelList(null));
        } else if (request instanceof PlanInfoRequest) {
            result = buildResponse(0, "ok", parsePayWayInfo(null));
        } else if (request instanceof CardBinVerifyRequest) {
            // 卡 bin 校验: 收银台读 ExtraOrderInfo(新卡的订单信息与卡号)
            ExtraOrderInfo card = new ExtraOrderInfo();
            // createOrderInfo returns a new OrderInfo on each call, so overwriting its protocol
            // text and link here affects only this response. orderNo echoes the request's cardBin.
            card.order = createOrderInfo();
            card.orderNo = ((CardBinVerifyRequest) request).cardBin;
            card.order.protocolText = "《快捷支付服务协议》";
            card.order.protocolUrl = "http://m.pay.example/protocol/quickpay.html";
            result = buildResponse(0, "ok", card);
        } else if (request instanceof CardRequest) {
            result = buildResponse(0, "ok", parseCardInfo((String)null));
        } else if (request instanceof PayRequest) {
            result = buildResponse(0, "ok", parseCounterResult(null));
        } else if (request instanceof PayBaseRequest) {
            result = buildResponse(0, "ok", parseCounterResult(null));
        } else if (request instanceof PayChannelsRequest) {
            result = buildResponse(0, "ok", parseCounterResult(null));
        } else if (request instanceof SetPayPasswordRequest) {
            // Setting a pay password answers code 0 with no data.
            result = buildResponse(0, "ok", null);
        } else if (request instanceof AsyncQueryStatusRequest) {
            result = buildResponse(0, "支付成功", parseCounterResult(null));
        } else if (request instanceof LongPwdCheckRequest) {
            // Any long password check gets the lock guidance from parseConfigInfo; nothing in the
            // request is read beyond its type.
            result = buildResponse(0, "jiaoyan成功", parseConfigInfo(null));
        } else if (request instanceof CombinInfoRequest) {
            result = buildResponse(0, "chengsu", parseCouponInfo(null));
        }
        return result;
    }

    /**
     * A non-null json string is deserialized with Gson. A null one yields seven sample methods, the
     * last the credit method that a combination channel names, and the list keeps the order in which
     * they are added here.
     */
    private PayMethodList parsePayMethodList(String json) {
        if (json != null) {
            // A new Gson is made per call, and every parse method follows the same pattern, so
            // none of them keeps parser state between calls.
            Gson gson = new Gson();
            return gson.fromJson(json, PayMethodList.class);
        } else {
            PayMethodList payMethodList = new PayMethodList();
            // Each createPayMethod call makes a new object. "jiaotongyinhang" comes back with
            // enabled false and "tianjiayinhangka" comes back unselected, while the other entries
            // here are enabled.
            payMethodList.methods.add(createPayMethod("jiaotongyinhang"));
            payMethodList.methods.add(createPayMethod("gongshangyinhang"));
            payMethodList.methods.add(createPayMethod("tianjiayinhangka"));
            payMethodList.methods.add(createPayMethod("jiansheyinhang"));
            payMethodList.methods.add(createPayMethod("yue"));
            payMethodList.methods.add(createPayMethod("xiaojinku"));
            payMethodList.methods.add(createPayMethod("baitiao"));

            return payMethodList;
        }
    }

    /**
     * 支付服务的网页(帮助, 找回支付密码)在服务地址 SdkConfig.serviceUrl 下
     */
    static String page(String name) {
        // No separator is added: the result is serviceUrl followed directly by pay/, the name and
        // .html. So page("help") ends in pay/help.html, and a serviceUrl without a trailing slash
        // runs straight into "pay".
        return SdkConfig.serviceUrl + "pay/" + name + ".html";
    }

    /**
     * 未支付的答复: 提示该单未支付(对话框的内容), 可关闭收银台或重设支付密码(在浏览器页里打开)
     */
    private ConfigInfo unpaidInfo(String message) {
        ConfigInfo configInfo = new ConfigInfo();
        // The dialog text travels in appId. The two options follow in this order, and only the
        // reset option is checked.
        configInfo.appId = message;
        configInfo.options = new ArrayList<>();
        ExtraOption close = new ExtraOption();
        close.optionValue = "CLOSECOUNTER";
        close.optionKey = "关闭收银台";
        configInfo.options.add(close);
        ExtraOption reset = new ExtraOption();
        reset.checked = true;
        // The reset option's value is the password page address from page, not an action code like
        // CLOSECOUNTER.
        reset.optionValue = page("password");
        reset.optionKey = "重设密码";
        configInfo.options.add(reset);
        return configInfo;
    }

    /**
     * A non-null json string is deserialized with Gson. With null, it builds the long-password
     * lock guidance: appId holds the dialog text and version a guide label. It adds two options,
     * return to the success page and the checked password-reset page.
     */
    private ConfigInfo parseConfigInfo(String json) {
        if (json != null) {
            Gson gson = new Gson();
            return gson.fromJson(json, ConfigInfo.class);
        } else {
            ConfigInfo configInfo = new ConfigInfo();
            configInfo.appId = "长密码锁定";
            List<ExtraOption> options = new ArrayList<>();
            ExtraOption option1 = new ExtraOption();
            option1.optionValue = "TOSUCCESSPAGE";
            option1.optionKey = "返回成功页";
            options.add(option1);
            ExtraOption option2 = new ExtraOption();
            option2.checked = true;
            option2.optionValue = page("password");
            option2.optionKey = "重设密码";
            options.add(option2);
            configInfo.options = options;
            configInfo.version = "失败引导";
            return configInfo;
        }
    }

    /**
     * Fixed flags for the counter response's coupon field: needVerify true, needSign false.
     */
    private ExtraInfo createExtraInfo() {
        ExtraInfo extraInfo = new ExtraInfo();
        extraInfo.needVerify = true;
        extraInfo.needSign = false;
        return extraInfo;
    }

    /**
     * A non-null json string is deserialized with Gson. With null, the result is a new ChannelList
     * with none of its fields set by this method.
     */
    private ChannelList parseChannelList(String json) {
        if (json != null) {
            Gson gson = new Gson();
            return gson.fromJson(json, ChannelList.class);
        } else {
            ChannelList channelList = new ChannelList();
            List<PayChannel> discountList = new ArrayList<>();
            discountList.add(createPayChannel());
            return channelList;
        }
    }

    /**
     * With null, it returns a new result whose final state is: nextStep JDP_FINISH, tradeNo the
     * shared orderId, and payResult with cancelCode JDP_PAY_SUCCESS. cardInfo has two receipt
     * items and the coupon summary, tradeTag is set, and success is false. channel is the PayInfo
     * assigned last, with repeatable, orderId text, amount ￥101.00, four options and a seller that
     * has only passwordType preset. Callers that report success set success to true themselves.
     */
    private CounterResult parseCounterResult(String json) {
        if (json != null) {
            Gson gson = new Gson();
            return gson.fromJson(json, CounterResult.class);
        } else {
            CounterResult counterResult = new CounterResult();
            counterResult.nextStep = "JDP_FINISH";
            // tradeNo reads the static orderId at call time, so it is null before any counter
            // event.
            counterResult.tradeNo = orderId;
            PayResult payResult = new PayResult();
            payResult.cancelCode = "JDP_PAY_SUCCESS";
            counterResult.payResult = payResult;
            counterResult.channel = new PayInfo();
            counterResult.channel.amount = "￥99.00";
            counterResult.channel.merchantName = "使用工行(5589)的银行卡";
            counterResult.channel.orderId = "向示例商城支付";
            counterResult.channel.repeatable = true;

            counterResult.channel.seller = new PasswordConfig();
            counterResult.channel.seller.passwordType = "pcPwd";
            counterResult.channel.seller.passwordToken = "fdfdf";
            counterResult.channel.seller.passwordField = "pwd";

            counterResult.channel.seller.title = "开启短密码";
            counterResult.channel.seller.subtitle = "支付更方便";
            counterResult.channel.seller.resultText = "支付结果";
            counterResult.channel.seller.skipText = "暂不开启";
            counterResult.channel.seller.enableText = "去开启";
            counterResult.channel.seller.helpUrl = "www.baidu.com";
            counterResult.channel.seller.iconUrl = "http://m.pay.example/basic/img/bank/CMB.png";
            counterResult.channel.seller.enabled = true;

            ConfigInfo configInfo = new ConfigInfo();
            configInfo.appId = "您输入的短密码错误";
            List<ExtraOption> options = new ArrayList<>();
            ExtraOption option1 = new ExtraOption();
            option1.optionValue = "CLOSECOUNTER";
            option1.optionKey = "关闭收银台";
            options.add(option1);
            ExtraOption option2 = new ExtraOption();
            option2.optionValue = "COMPLETEBANKCARD";
            option2.optionKey = "完善银行卡信息";
            options.add(option2);
            configInfo.options = options;

            PaymentInfo cardInfo = new PaymentInfo();
            List<ReceiptItem> items = new ArrayList<>();
            // Two separate items with the same content, one per createReceiptItem call.
            items.add(createReceiptItem());
            items.add(createReceiptItem());

            ReceiptGroup receiptGroup = new ReceiptGroup();
            receiptGroup.items = items;
            receiptGroup.groupName = "请您在24小时内支付完成";
            receiptGroup.groupCode = "继续支付24.4元文案";
            cardInfo.receipt = receiptGroup;
            // summary is the combination info from parseCouponInfo, so cardInfo.summary.selected
            // is the "yue" channel that mockResponse marks paid for a partial payment.
            cardInfo.summary = parseCouponInfo(null);
            counterResult.cardInfo = cardInfo;


            counterResult.success = true;
            counterResult.nextStep = "JDP_FINISH";
            PayResult payResult2 = new PayResult();
            payResult2.cancelCode = "JDP_PAY_SUCCESS";
            counterResult.payResult = payResult;
            counterResult.tradeTag = "qianyuehaole";
            counterResult.channel = new PayInfo();
            counterResult.channel.repeatable = true;
            counterResult.channel.orderId = "成功在示例商城购物";
            counterResult.channel.amount = "￥101.00";

            counterResult.channel.seller = new PasswordConfig();
            counterResult.channel.seller.passwordType = "pcPwd";


            // PayInfo is new here, so options is whatever its own initializer leaves; this check
            // lets the loop work whether that is null or a list.
            if (counterResult.channel.options == null) {
                counterResult.channel.options = new ArrayList<>();
            }
            // Four identical options are appended, so the list holds four entries when it starts
            // empty or null.
            for (int i = 0; i < 4; i++) {
                PayOption payOption = new PayOption();
                payOption.optionValue = "购买成功,概不退货";
                payOption.optionKey = "加肥加大";
                counterResult.channel.options.add(payOption);
            }
            // Left false here. The success branches of mockResponse set it to true, and the
            // partial payment branch sets it false again.
            counterResult.success = false;

            return counterResult;
        }
    }

    /**
     * Builds a discount channel whose bankList holds the codes 1, 3 and 6; its url and icon fields
     * carry display text.
     */
    private PayChannel createPayChannel() {
        PayChannel discountChannel = new PayChannel();
        List<String> bankList = new ArrayList<>();
        bankList.add("1");
        bankList.add("3");
        bankList.add("6");
        discountChannel.available = true;
        discountChannel.channelCode = "youhui";
        discountChannel.channelUrl = "满一百元减136元";
        discountChannel.channelIcon = "有效期：2016.01.28-2016.04.01";
        discountChannel.bankList = bankList;
        return discountChannel;
    }

    /**
     * A non-null json string is deserialized with Gson. With null, the balance ("yue") pays the
     * selected part and the other combination channels pay the rest; couponId names the first.
     */
    private CouponInfo parseCouponInfo(String json) {
        if (json != null) {
            Gson gson = new Gson();
            return gson.fromJson(json, CouponInfo.class);
        } else {
            CouponInfo couponInfo = new CouponInfo();
            // selected and the coupons list come from separate createCombinChannel calls, so
            // marking the selected channel paid leaves the entries in coupons untouched.
            couponInfo.selected = createCombinChannel("yue");
            couponInfo.coupons = combinChannels();
            couponInfo.couponId = "combinChannelInfo1";
            couponInfo.message = "可选组合支付";

            return couponInfo ;
        }
    }

    /**
     * Builds three new channels in this order: baitiao, xiaojinku, zhongxinyinhang. Both
     * parseCouponInfo and parseCounterResponse call it, and each gets its own list.
     */
    private List<PayChannel2> combinChannels() {
        List<PayChannel2> coupons = new ArrayList<>();
        coupons.add(createCombinChannel("baitiao"));
        coupons.add(createCombinChannel("xiaojinku"));
        coupons.add(createCombinChannel("zhongxinyinhang"));
        return coupons;
    }

    /**
     * itemHint is set to an icon address, and every item is highlighted.
     */
    private ReceiptItem createReceiptItem() {
        ReceiptItem receiptItem = new ReceiptItem();
        receiptItem.itemName = "余额支付2.4元";
        receiptItem.itemValue = "支付成功";
        receiptItem.highlighted = true;
        receiptItem.itemHint = "http://m.pay.example/basic/img/bank/CMB.png";
        return receiptItem;
    }

    /**
     * Any type except "tianjiayinhangka", null included, gives the generic entry with channelCode
     * "123". Both variants come back selected, visible and available.
     */
    private PayChannelInfo createPayChannelInfo(String type) {
        PayChannelInfo payChannelInfo;
        if ("tianjiayinhangka".equals(type)) {
            payChannelInfo = new PayChannelInfo();
            payChannelInfo.channelCode = "JDP_ADD_NEWCARD";
            payChannelInfo.selected = true;
            payChannelInfo.extraId = "123";
            payChannelInfo.visible = true;
            payChannelInfo.title = "添加银行卡";
            payChannelInfo.tip = "只能是本人的银行卡";
            payChannelInfo.iconUrl = "http://m.pay.example/basic/img/bank/CCB.png";
            payChannelInfo.available = true;
        } else {
            payChannelInfo = new PayChannelInfo();
            payChannelInfo.channelCode = "123";
            payChannelInfo.selected = true;
            payChannelInfo.extraId = "123";
            payChannelInfo.visible = true;
            payChannelInfo.title = "支付方式";
            payChannelInfo.tip = "特别好的";
            payChannelInfo.iconUrl = "http://m.pay.example/basic/img/bank/CCB.png";
            payChannelInfo.available = true;
        }
        return payChannelInfo;
    }

    private CashierInfo parseCashierInfo(String json) {
        if (json != null) {
            Gson gson = new Gson();
            return gson.fromJson(json, CashierInfo.class);
        } else {
            CashierInfo cashierInfo = new CashierInfo();
            List<PayChannelInfo> payChannels = new ArrayList<>();
            payChannels.add(createPayChannelInfo(null));
            // The second entry starts as a generic one and only its channelCode is replaced. The
            // list therefore holds a generic entry, the topChannelId entry and the add-card entry,
            // all three selected.
            PayChannelInfo topChannel = createPayChannelInfo(null);
            topChannel.channelCode = "topChannelId";
            payChannels.add(topChannel);
            payChannels.add(createPayChannelInfo("tianjiayinhangka"));
            cashierInfo.channels = payChannels;
            cashierInfo.idCard = createIdCard();
            return cashierInfo;
        }
    }

    private PayWayInfo parsePayWayInfo(String json) {
        if (json != null) {
            Gson gson = new Gson();
            return gson.fromJson(json, PayWayInfo.class);
        } else {
            // The installment detail comes from createPayWayDetail; title and icon carry display
            // text.
            PayWayInfo payWayInfo = new PayWayInfo();
            PayWayDetail payWay = createPayWayDetail();
            payWayInfo.payWay = payWay;
            payWayInfo.title = "baitiao_9988元";
            payWayInfo.icon = "已减去一万美金";
            return payWayInfo;
        }
    }

    /**
     * Five installment options with codes 1, 3, 6, 12 and 24 and matching rule labels; only the
     * first has a discountId, which is an icon address. Each call builds new objects, so
     * parsePayWayInfo and the baitiao and yue combination channels never share a list.
     */
    private PayWayDetail createPayWayDetail() {
        PayWayDetail  payWayDetail = new PayWayDetail();
        payWayDetail.code = "1";
        payWayDetail.items =new ArrayList<>();
        payWayDetail.name = "分期信息";
        Discount discount1 = new Discount();
        discount1.discountId = "http://m.pay.example/basic/img/bank/CMB.png";
        discount1.discountAmount = "30天免息";
        discount1.discountCode = "1";
        discount1.discountDesc = "30天内1次还清免服务费呦呦呦";
        discount1.discountRule = "30天";

        Discount discount2 = new Discount();
        discount2.discountAmount = "3*263.5元";
        discount2.discountCode = "3";
        discount2.discountDesc = "含分期服务费4.20元，费率0.5%";
        discount2.discountRule = "3期";

        Discount discount3 = new Discount();;
        discount3.discountAmount = "6*263.5元";
        discount3.discountCode = "6";
        discount3.discountDesc = "含分期服务费4.20元，费率0.88%";
        discount3.discountRule = "6期";

        Discount discount4 = new Discount();;
        discount4.discountAmount = "12*263.5元";
        discount4.discountCode = "12";
        discount4.discountDesc = "含分期服务费4.20元，费率1.00%";
        discount4.discountRule = "12期";

        Discount discount5 = new Discount();;
        discount5.discountAmount = "24*263.5元";
        discount5.discountCode = "24";
        discount5.discountDesc = "含分期服务费4.20元，费率1.5%";
        discount5.discountRule = "24期";

        payWayDetail.items.add(discount1);
        payWayDetail.items.add(discount2);
        payWayDetail.items.add(discount3);
        payWayDetail.items.add(discount4);
        payWayDetail.items.add(discount5);
        return payWayDetail;
    }

    /**
     * Recognises four types; any other type returns null. The ifs test distinct strings, so at
     * most one fills the channel, and the shared tail below runs only when one did.
     */
    private PayChannel2 createCombinChannel(String type) {

        PayChannel2 channel = null;
        if ("zhongxinyinhang".equals(type)) {
            channel = new PayChannel2();
            channel.id = "id";
            channel.enabled = true;
            channel.canUse = true;
            channel.recommended = true;
            channel.subTitle = "单日限额1万,单笔限额5万";
            channel.title = "中信银行";
            channel.amountText = "￥699.50";
            channel.notice = "银行优惠￥5";
            channel.price = "￥695.90";
            channel.promotion = "立减5元";
            channel.fenqiDetail = null;
            channel.selected = false;
            channel.channelCode = "token";
        }

        if ("baitiao".equals(type)) {
            channel = new PayChannel2();
            channel.id = "combinChannelInfo1";
            channel.enabled = true;
            channel.canUse = true;
            channel.recommended = true;
            channel.subTitle = "可用额度6000.00";
            channel.title = "示例信用";
            channel.amountText = "￥699.50";
            channel.notice = "立减5元";
            channel.price = "￥689.50";
            channel.promotion = "示例支付首单立减5元";
            channel.fenqiDetail = createPayWayDetail();
            channel.selected = false;
            channel.channelCode = "090";
        }

        if ("xiaojinku".equals(type)) {
            channel = new PayChannel2();
            channel.id = "combinChannelInfo2";
            channel.enabled = true;
            channel.canUse = true;
            channel.recommended = false;
            channel.subTitle = "可用余额￥133.00";
            channel.title = "示例理财";
            channel.amountText = "￥61.50";
            channel.notice = "已优惠￥5.00元";
            channel.price = "￥69.50";
            channel.promotion = "示例支付首单立减5元";
            channel.fenqiDetail = null;
            channel.selected = false;
            channel.channelCode = "091";
        }

        if ("yue".equals(type)) {
            channel = new PayChannel2();
            channel.id = "yu";
            channel.enabled = true;
            channel.canUse = true;
            channel.recommended = true;
            channel.subTitle = "单日限额1万,单笔限额5万";
            channel.title = "余额";
            channel.amountText = "￥9.50";
            channel.notice = "银行优惠￥5";
            channel.price = "￥95.90";
            channel.promotion = "立减5元";
            channel.fenqiDetail = createPayWayDetail();
            channel.selected = false;
            channel.channelCode = "0901111";
        }
        // Trace for "xiaojinku": text is 示例理财支付, buttonText is 确认支付￥69.50, bizInfo.channelId is
        // combinChannelInfo2, and payMethod is the "xiaojinku" method. "zhongxinyinhang" has no
        // createPayMethod branch, so its payMethod holds only defaults.
        if (channel != null) {
            // 组合页读的文案, 渠道的 id 与同名的支付方式
            channel.text = channel.title + "支付";
            channel.buttonText = "确认支付" + channel.price;
            channel.bizInfo = new ChannelInfo();
            channel.bizInfo.channelId = channel.id;
            channel.payMethod = createPayMethod(type);
        }
        return channel;
    }

    /**
     * Returns a new masked identity on each call. Cashier info, the counter response account and
     * the order info promotion each get their own copy.
     */
    private IdCard createIdCard() {
        IdCard idCard = new IdCard();
        idCard.idNo = "123456********7890";
        idCard.holderName = "*建国";
        idCard.idType = "身份证";
        idCard.masked = true;
        idCard.required = false;
        idCard.foreign = false;
        idCard.verified = false;
        idCard.needName = true;
        idCard.nameEditable = true;
        return idCard;
    }

    private CounterResponse parseCounterResponse(String json) {
        if (json != null) {
            Gson gson = new Gson();
            return gson.fromJson(json, CounterResponse.class);
        } else {
            // payTypeCode is read from its own "baitiao" PayMethod, so it equals "JDP_BAITIAO". That
            // PayMethod is a different instance from the "baitiao" entry inside payMethods.
            CounterResponse counterResponse = new CounterResponse();
            PayMethod baitiao = createPayMethod("baitiao");
            counterResponse.payTypeCode = baitiao.payType;
            // serialNumber is the shared orderId, which is null before any counter event.
            counterResponse.serialNumber = orderId;
            counterResponse.payMethods = createPayMethods();
            counterResponse.account = createIdCard();
            counterResponse.coupon = createExtraInfo();

            counterResponse.bankInfo = new PromoInfo();
            counterResponse.bankInfo.promoAmount = "￥2.33";
            counterResponse.bankInfo.promoName = "11111";
            counterResponse.bankInfo.promoId = "向示例商城支付";
            counterResponse.bankInfo.promoRule = "zzt";
            counterResponse.bankInfo.promoDesc = "立减5000元";
            counterResponse.shipping = new MerchantInfo();
            counterResponse.shipping.merchantName = "http://m.pay.example/basic/img/bank/CCB.png";
            // Both addresses come from page, so they follow SdkConfig.serviceUrl; merchantName is
            // filled with an icon address.
            counterResponse.shipping.helpUrl = page("help");
            counterResponse.shipping.url = page("password");
            counterResponse.needConfirm = true;
            // A fresh combination list, separate from the one in parseCouponInfo's result.
            counterResponse.channels = combinChannels();
            return counterResponse;
        }

    }

    /**
     * Returns a new OrderInfo on each call, with fixed sample fields and its own identity card.
     * The card bin branch overwrites its protocol fields, while parseCardInfo uses it unchanged.
     */
    private OrderInfo createOrderInfo() {
        OrderInfo orderInfo = new OrderInfo();
        orderInfo.repeatable = true;
        orderInfo.accountId = "CREDIT";
        orderInfo.tradeNo = "12312312312312312312123";
        orderInfo.amount = "bankCardNumMask";
        orderInfo.orderId = "icbc";
        orderInfo.userName = "工商银行";
        orderInfo.promotion = createIdCard();
        return orderInfo;
    }

    /**
     * The four methods keep this order. The third type matches no branch in createPayMethod, so
     * that entry holds only default values; the last is the add-card method.
     */
    private List<PayMethod> createPayMethods() {
        List<PayMethod> payChannels = new ArrayList<>();
        PayMethod baitiao = createPayMethod("baitiao");
        payChannels.add(baitiao);
        PayMethod yue = createPayMethod("yue");
        payChannels.add(yue);
        PayMethod icbc = createPayMethod("yinhangka");
        payChannels.add(icbc);
        PayMethod addCard = createPayMethod("tianjiayinhangka");
        payChannels.add(addCard);
        return payChannels;
    }

    /**
     * Always returns a fresh PayMethod. A type that matches no branch below comes back with only
     * the PayMethod defaults, and createPayMethods passes one such type, "yinhangka".
     * The branches are independent ifs on distinct strings, so at most one of them
     * runs per call.
     */
    @NonNull
    private PayMethod createPayMethod(String type) {
        PayMethod payMethod = new PayMethod();
        if ("baitiao".equals(type)){
            // The baitiao method gets two coupon channels and five installment options. The second
            // channel's bank list adds code 12 to 1, 3 and 6.
            PayChannel discountChannel = new PayChannel();
            List<String> bankList = new ArrayList<>();
            bankList.add("1");
            bankList.add("3");
            bankList.add("6");
            discountChannel.bankList = bankList;
            discountChannel.channelName = "额外信息";
            discountChannel.available = true;
            discountChannel.channelCode = "coupon1";
            discountChannel.channelUrl = "满一百元减10元";
            discountChannel.channelIcon = "有效期：2016.01.28-2016.04.01";

            PayChannel discountChannel2 = new PayChannel();
            discountChannel2.available = true;
            discountChannel2.channelCode = "coupon2";
            discountChannel2.channelUrl = "满一百元减1312元";
            discountChannel2.channelIcon = "有效期：2016.01.28-2016.04.01";
            List<String> bankList2 = new ArrayList<>();
            bankList2.add("1");
            bankList2.add("3");
            bankList2.add("6");
            bankList2.add("12");
            discountChannel2.bankList = bankList2;

            List<PayChannel> discountList = new ArrayList<>();
            discountList.add(discountChannel);
            discountList.add(discountChannel2);
            Discount discount1 = new Discount();
            discount1.discountId = "http://static.images.example/finance/payment/sdk/icon/1.0.0/css/i/BTBFQ.png";
            discount1.discountAmount = "30天免息";
            // The first two installment options are marked not discounted, and the 6, 12 and 24
            // period ones discounted.
            discount1.discounted = false;
            discount1.discountRule = "30天";
            discount1.discountCode = "1";
            discount1.discountDesc = "30天内1次还清免服务费呦呦呦";

            Discount discount2 = new Discount();
            discount2.discountAmount = "3*263.5元";
            discount2.discountId = "http://static.images.example/finance/payment/sdk/icon/1.0.0/css/i/BTFQ3.png";
            discount2.discounted = false;
            discount2.discountCode = "3";
            discount2.discountDesc = "含分期服务费4.20元，费率0.5%";
            discount2.discountRule = "3期";

            Discount discount3 = new Discount();
            discount3.discountAmount = "6*263.5元";
            discount3.discounted = true;
            discount3.discountId = "http://static.images.example/finance/payment/sdk/icon/1.0.0/css/i/BTFQ6.png";
            discount3.discountCode = "6";
            discount3.discountDesc = "含分期服务费4.20元，费率0.88%";
            discount3.discountRule = "6期";

            Discount discount4 = new Discount();;
            discount4.discountAmount = "12*263.5元";
            discount4.discounted = true;
            discount4.discountId = "http://static.images.example/finance/payment/sdk/icon/1.0.0/css/i/BTFQ12.png";
            discount4.discountCode = "12";
            discount4.discountDesc = "含分期服务费4.20元，费率1.00%";
            discount4.discountRule = "12期";

            Discount discount5 = new Discount();;
            discount5.discountAmount = "24*263.5元";
            discount5.discounted = true;
            discount5.discountCode = "24";
            discount5.discountDesc = "含分期服务费4.20元，费率1.5%";
            discount5.discountId = "http://static.images.example/finance/payment/sdk/icon/1.0.0/css/i/BTFQ24.png";
            discount5.discountRule = "24期";
            List<Discount> dicshoun2 = new ArrayList<>();
            dicshoun2.add(discount1);
            dicshoun2.add(discount2);
            dicshoun2.add(discount3);
            dicshoun2.add(discount4);
            dicshoun2.add(discount5);

            payMethod.enabled = true;
            payMethod.title = "http://m.pay.example/basic/img/bank/CMB.png";
            payMethod.channelList = new ChannelInfo();
            payMethod.channelList.channelId = "优惠信息";
            payMethod.iconUrl = "/baitao";
            payMethod.method = "原价120.00";
            payMethod.type = "银行优惠5元";
            payMethod.channelList.channels = discountList;
            // channelName copies the second coupon channel's code, so it reads coupon2.
            payMethod.channelList.channelName = discountChannel2.channelCode;
            payMethod.icon = "示例信用";
            payMethod.payType = "JDP_BAITIAO";
            payMethod.selected = true;
            payMethod.flag = false;
            payMethod.defaultVisible = true;

            payMethod.details = new PayWayDetail();
            payMethod.details.code = "1";
            payMethod.details.items = dicshoun2;
            payMethod.details.name = "分期信息";
            payMethod.tip = "示例信用，放心花呗,您的额度为88,8899元";
        }
        if ("yue".equals(type)){
            payMethod.enabled = true;
            payMethod.icon = "示例余额";
            payMethod.tip = "可用余额2000.45元";
            payMethod.payType = "YUE";
            payMethod.message = "haha";
            payMethod.flag = true;
            payMethod.description = "需要组合";
            payMethod.title = "http://m.pay.example/basic/img/bank/CMB.png";
            payMethod.subtitle = "示例账号";
            payMethod.hint = "*明华0";
            payMethod.method = "原价190.00";
        }
        if ("jiansheyinhang".equals(type)) {
            // This method gets its own OrderInfo with only repeatable and accountId set, not the
            // fuller one from createOrderInfo.
            payMethod.payType = "jiansheyinhang";
            payMethod.selected = true;
            payMethod.enabled = true;
            payMethod.icon = "建设银行储蓄卡(尾号5520)";
            payMethod.tip = "单笔限额50000元";
            payMethod.message = "heihei";
            payMethod.subtitle = "示例账号";
            payMethod.hint = "*明华";
            payMethod.method = "原价160.00";
            payMethod.title = "http://m.pay.example/basic/img/bank/CCB.png";
            OrderInfo orderInfo = new OrderInfo();
            orderInfo.repeatable = true;
            orderInfo.accountId = "CREDIT";
            payMethod.order = orderInfo;
        }

        // Unlike the bank card entries, the add-card method is built unselected.
        if ("tianjiayinhangka".equals(type)) {
            payMethod.enabled = true;
            payMethod.payType = "JDP_ADD_NEWCARD";
            payMethod.icon = "添加银行卡";
            payMethod.selected = false;
            payMethod.defaultVisible = true;
        }

        // This is the only branch that sets enabled to false.
        if ("jiaotongyinhang".equals(type)) {
            new PayMethod();
            payMethod.enabled = false;
            payMethod.payType = "jiaotongyinhang";
            payMethod.icon = "交通银行信用卡(尾号8843)";
            payMethod.tip = "非实体商品不可用";
            payMethod.selected = true;
            payMethod.subtitle = "示例账号";
            payMethod.hint = "*明华";
            payMethod.method = "原价120.00";
            payMethod.title = "http://m.pay.example/basic/img/bank/BCM.png";
            payMethod.iconUrl = "jiaotong";
        }

        if ("gongshangyinhang".equals(type)) {
            payMethod.enabled = true;
            // payType is "24" here, while the other two bank branches reuse their type name as
            // payType.
            payMethod.payType = "24";
            payMethod.icon = "工商银行银行信用卡(尾号8843)";
            payMethod.tip = "快用我吧";
            payMethod.iconUrl = "/gongshang";
            payMethod.selected = true;
            payMethod.type = "（已减10元）";
            payMethod.title = "http://m.pay.example/basic/img/bank/ICBC.png";
            payMethod.subtitle = "示例账号";
            payMethod.hint = "*明华5";
            // Only this method carries coupon data, set through the setter with a new CouponData.
            payMethod.setCouponData(createCouponData());
        }

        if ("xiaojinku".equals(type)) {
            payMethod.enabled = true;
            payMethod.icon = "示例理财";
            payMethod.tip = "可用余额133.00元";
            payMethod.payType = "JIN";
            payMethod.message = "示例理财";
            payMethod.flag = true;
            payMethod.description = "需要组合支付";
            payMethod.title = "http://m.pay.example/basic/img/bank/CMB.png";
            payMethod.subtitle = "示例账号";
            payMethod.hint = "*明华0";
        }
        return payMethod;
    }

    /**
     * 普通优惠: 两张券, 第一张已选; 券的 expireTime 是用券后的金额, rule 是优惠说明, remark 是原价
     */
    private CouponData createCouponData() {
        CouponData couponData = new CouponData();
        couponData.setCouponId("优惠券");
        List<CouponItem> coupons = new ArrayList<>();
        // Both coupons share the original price ￥2.33 from createCouponItem. 2.33 − 0.10 = 2.23
        // and 2.33 − 0.05 = 2.28 are the amounts passed here.
        coupons.add(createCouponItem("coupon10", "立减0.10元", "￥2.23"));
        coupons.add(createCouponItem("coupon5", "立减0.05元", "￥2.28"));
        // The item's selected flag and selectedCouponId are set separately, so changing the chosen
        // coupon means updating both.
        coupons.get(0).setSelected(true);
        couponData.setCoupons(coupons);
        couponData.setSelectedCouponId("coupon10");
        couponData.setMessage("已选1张优惠券");
        return couponData;
    }

    private CouponItem createCouponItem(String id, String name, String payAmount) {
        CouponItem item = new CouponItem();
        item.setCouponId(id);
        item.setCouponType(name);
        // couponAmount holds a validity label, and name fills both couponType and rule.
        item.setCouponAmount("有效期至2026.12.31");
        item.setExpireTime(payAmount);
        item.setRule(name);
        item.setRemark("￥2.33");
        return item;
    }

    private CardInfo parseCardInfo(String json) {
        if (json != null) {
            Gson gson = new Gson();
            return gson.fromJson(json, CardInfo.class);
        } else {
            // With null, only orderInfo is set, from createOrderInfo.
            CardInfo cardInfo = new CardInfo();
            cardInfo.orderInfo = createOrderInfo();
            return cardInfo;
        }
    }

}
