/*
 * Answers mock network requests for the payment counter with canned response objects. mockResponse
 * picks a builder by the runtime type of the request, passes the built object to buildResponse
 * inherited from MockProtocol, and returns the String it produces, or null when no type matches.
 * Most builders take an optional JSON string that Gson parses in place of the fixed sample; every
 * call inside this class passes null, so the hard-coded data is used. Builders compose each other,
 * for example payMethod feeding payMethodList, payMethods and counterResponse, and each call
 * creates new objects. The only shared state is the static stepIndex, which counterResult advances
 * on each call so that successive pay results cycle their nextStep through four values.
 */
package com.talrinor.payment.jdpaysdk.counter.mock;

import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.network.client.mock.MockProtocol;
import com.network.client.protocol.Request;
import com.talrinor.payment.jdpaysdk.core.protocol.CounterEvent;
import com.talrinor.payment.jdpaysdk.core.protocol.EventRequest;
import com.talrinor.payment.jdpaysdk.core.protocol.PayVerifyResult;
import com.talrinor.payment.jdpaysdk.core.protocol.SmsInfo;
import com.talrinor.payment.jdpaysdk.core.protocol.SmsRequest;
import com.talrinor.payment.jdpaysdk.counter.data.ChannelInfo;
import com.talrinor.payment.jdpaysdk.counter.data.ChannelList;
import com.talrinor.payment.jdpaysdk.counter.data.ConfigInfo;
import com.talrinor.payment.jdpaysdk.counter.data.CouponData;
import com.talrinor.payment.jdpaysdk.counter.data.CouponInfo;
import com.talrinor.payment.jdpaysdk.counter.data.CouponItem;
import com.talrinor.payment.jdpaysdk.counter.data.CouponList;
import com.talrinor.payment.jdpaysdk.counter.data.CounterResponse;
import com.talrinor.payment.jdpaysdk.counter.data.CounterResult;
import com.talrinor.payment.jdpaysdk.counter.data.Discount;
import com.talrinor.payment.jdpaysdk.counter.data.ExtraInfo;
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
import com.talrinor.payment.jdpaysdk.counter.data.ReceiptItem;
import com.talrinor.payment.jdpaysdk.counter.protocol.AsyncQueryStatusRequest;
import com.talrinor.payment.jdpaysdk.counter.protocol.CardBinVerifyRequest;
import com.talrinor.payment.jdpaysdk.counter.protocol.CombinInfoRequest;
import com.talrinor.payment.jdpaysdk.counter.protocol.CommonCouponRequest;
import com.talrinor.payment.jdpaysdk.counter.protocol.CouponInfoRequest;
import com.talrinor.payment.jdpaysdk.counter.protocol.LongPwdCheckRequest;
import com.talrinor.payment.jdpaysdk.counter.protocol.PayBaseRequest;
import com.talrinor.payment.jdpaysdk.counter.protocol.PayChannelRequest;
import com.talrinor.payment.jdpaysdk.counter.protocol.PayRequest;
import com.talrinor.payment.jdpaysdk.counter.protocol.PlanInfoRequest;
import com.talrinor.payment.jdpaysdk.counter.protocol.PreparePayRequest;
import com.talrinor.payment.jdpaysdk.counter.protocol.SetPayPasswordRequest;
import com.talrinor.payment.jdpaysdk.front.data.CardInfo;
import com.talrinor.payment.jdpaysdk.front.data.CashierInfo;
import com.talrinor.payment.jdpaysdk.front.data.PayChannelInfo;
import com.talrinor.payment.jdpaysdk.front.protocol.CardRequest;
import com.talrinor.payment.jdpaysdk.front.protocol.PayChannelsRequest;
import com.talrinor.payment.jdpaysdk.front.protocol.PayPageRequestAlt;

import java.util.ArrayList;
import java.util.List;

public class CounterMockDataProvider extends MockProtocol {
	/**
	 * Static, so one counter is shared by every instance of this provider in the process. stepName
	 * reads it, counterResult advances it, and it stays within 0 to 3.
	 */
	private static int stepIndex = 0;

	/**
	 * A non-null argument is parsed by Gson as JSON for CounterEvent and returned without change.
	 * Null gives a fixed event whose action is TOLOGINPAGE and whose extra is null. Malformed JSON
	 * makes Gson throw JsonSyntaxException rather than fall back to the sample.
	 */
	private CounterEvent counterEvent(String type) {
		if (type != null) {
			return new Gson().fromJson(type, CounterEvent.class);
		}
		CounterEvent counterEvent = new CounterEvent();
		counterEvent.action = "TOLOGINPAGE";
		counterEvent.token = "4da0365626e73cb98d43d70fd8324de72f9eecb638e09518b495672b73bc439bb79981a3ecf2045f21d3f73cacc0b8ae024ce8981362dc06b4071329bd18e8f6b82566e9f112027ac63c2362c9b41d6eea610a672544fd4782b9c032dee837b799ff907e9111e48c34461229d87fcb76";
		counterEvent.appSource = "mallapp";
		counterEvent.params = "faduanxindaizhezhegecanshu";
		counterEvent.extra = null;
		return counterEvent;
	}

	/**
	 * Unlike most builders here, it takes no JSON override. It always reports needSms true and
	 * reuses the same token literal as counterEvent.
	 */
	private SmsInfo smsInfo() {
		SmsInfo sms = new SmsInfo();
		sms.needSms = true;
		sms.token = "4da0365626e73cb98d43d70fd8324de72f9eecb638e09518b495672b73bc439bb79981a3ecf2045f21d3f73cacc0b8ae024ce8981362dc06b4071329bd18e8f6b82566e9f112027ac63c2362c9b41d6eea610a672544fd4782b9c032dee837b799ff907e9111e48c34461229d87fcb76";
		sms.appSource = "mallapp";
		return sms;
	}

	/**
	 * With null, it wraps a fresh orderInfo() sample as bankCardInfo. That sample carries its own
	 * idCard(), so the card response nests order and certificate data two levels deep.
	 */
	private CardInfo cardInfo(String type) {
		if (type != null) {
			return new Gson().fromJson(type, CardInfo.class);
		}
		CardInfo cardInfo = new CardInfo();
		OrderInfo orderInfo = orderInfo();
		cardInfo.bankCardInfo = orderInfo;
		return cardInfo;
	}

	/**
	 * Each call returns a new item, so the two entries counterResult adds to its receipt group are
	 * separate objects with equal contents.
	 */
	private ReceiptItem receiptItem() {
		ReceiptItem item = new ReceiptItem();
		item.title = "余额支付2.4元";
		item.status = "支付成功";
		item.success = true;
		item.iconUrl = "http://m.pay.example/basic/img/bank/CMB.png";
		return item;
	}

	/**
	 * Null yields a message with three options in list order. Only the second sets highlight true;
	 * the third sets it false explicitly and carries an empty action; the first leaves highlight
	 * at the field's default. This builder also supplies the fourth argument for
	 * CardBinVerifyRequest and AsyncQueryStatusRequest and the payload for LongPwdCheckRequest.
	 */
	private ConfigInfo configInfo(String type) {
		if (type != null) {
			return new Gson().fromJson(type, ConfigInfo.class);
		}
		List<ExtraOption> options = new ArrayList<ExtraOption>();
		ExtraOption option = new ExtraOption();
		option.action = "TOSUCCESSPAGE";
		option.text = "修改银行卡信息";
		options.add(option);

		// The option variable is reused, but each assignment creates a fresh object, so the entry
		// already added to the list keeps its values.
		option = new ExtraOption();
		option.highlight = true;
		option.action = "GUIDEPAYTYPE";
		option.text = "更换其他支付方式";
		options.add(option);

		option = new ExtraOption();
		option.highlight = false;
		option.action = "";
		option.text = "取消";
		options.add(option);
		ConfigInfo info = new ConfigInfo();
		info.message = "银行卡校验错误";
		info.options = options;
		return info;
	}

	/**
	 * Builds the pay result for PayRequest, PayBaseRequest, PayPageRequestAlt and
	 * AsyncQueryStatusRequest. Starting from stepIndex 0, successive calls report InputSMS,
	 * InputBirthDay, InputPayPwdTwice, Success, then InputSMS again. A non-null argument returns
	 * the Gson-parsed JSON and skips the whole sample, including the advance of stepIndex.
	 */
	private CounterResult counterResult(String type) {
		if (type != null) {
			return new Gson().fromJson(type, CounterResult.class);
		}
		CounterResult counterResult = new CounterResult();
		// Read before stepIndex is advanced at the end of this method, so this result names the
		// current step, not the one after it.
		counterResult.nextStep = stepName();
		PayResult payResult = new PayResult();
		payResult.status = "JDP_PAY_SUCCESS";
		counterResult.payResult = payResult;
		counterResult.message = "下一步";
		counterResult.tip = "";
		counterResult.description = "";
		counterResult.bizType = "pay";
		// signData and payResult are assigned again further down; the later assignments are the
		// values the caller receives.
		counterResult.signData = ")(*&^%$#@!";
		counterResult.payInfo = new PayInfo();
		counterResult.payInfo.passwordConfig = new PasswordConfig();
		counterResult.payInfo.passwordConfig.pcPwdType = "pcPwd";
		counterResult.payInfo.passwordConfig.setPwdToken = "fdfdf";
		counterResult.payInfo.passwordConfig.mobilePwdType = "pwd";
		counterResult.payInfo.passwordConfig.title = "开启短密码";
		counterResult.payInfo.passwordConfig.subtitle = "支付更方便";
		counterResult.payInfo.passwordConfig.pageTitle = "支付结果";
		counterResult.payInfo.passwordConfig.cancelText = "暂不开启";
		counterResult.payInfo.passwordConfig.desc = "短密，小额免密，指纹";
		counterResult.payInfo.passwordConfig.protocolUrl = "www.baidu.com";
		counterResult.payInfo.passwordConfig.bizId = "42747165683";
		counterResult.payInfo.passwordConfig.iconUrl = "http://m.pay.example/basic/img/bank/CMB.png";
		counterResult.payInfo.passwordConfig.showGuide = true;
		ConfigInfo configInfo = new ConfigInfo();
		configInfo.message = "您输入的短密码错误";
		List<ExtraOption> options = new ArrayList<ExtraOption>();
		ExtraOption option = new ExtraOption();
		option.action = "CLOSECOUNTER";
		option.text = "关闭收银台";
		options.add(option);
		option = new ExtraOption();
		option.action = "COMPLETEBANKCARD";
		option.text = "完善银行卡信息";
		options.add(option);
		configInfo.options = options;

		// Two independent receipt items make up the group, which is shown with the tip and button
		// text below.
		List<ReceiptItem> items = new ArrayList<ReceiptItem>();
		items.add(receiptItem());
		items.add(receiptItem());
		ReceiptGroup group = new ReceiptGroup();
		group.items = items;
		group.tip = "请您在24小时内支付完成";
		group.buttonText = "继续支付24.4元文案";

		PaymentInfo paymentInfo = new PaymentInfo();
		paymentInfo.receiptGroup = group;
		// Nests the combined-payment sample from couponInfo, whose default channel is the one
		// built for the yue key.
		paymentInfo.combinInfo = couponInfo(null);
		counterResult.paymentInfo = paymentInfo;
		counterResult.needContinue = true;
		new PayResult().status = "JDP_PAY_SUCCESS";
		counterResult.payResult = payResult;
		counterResult.payInfo.needSetPassword = true;
		counterResult.signData = "qianyuehaole";
		counterResult.payInfo.showDetail = true;
		counterResult.payInfo.title = "成功在示例商城购物";
		counterResult.payInfo.amount = "￥101.00";
		counterResult.payInfo.detailUrl = "http://www.youtube.com";

		// PayInfo is created just above, so whether goodsList starts null depends on PayInfo's own
		// initializer. The guard lets the loop below add entries in either case.
		if (null == counterResult.payInfo.goodsList) {
			counterResult.payInfo.goodsList = new ArrayList<PayOption>();
		}
		// Appends four identical goods entries after any entries goodsList already holds.
		for (int i = 0; i < 4; i++) {
			PayOption temp = new PayOption();
			temp.desc = "购买成功,概不退货";
			temp.name = "加肥加大";
			counterResult.payInfo.goodsList.add(temp);
		}
		// This later assignment is the value returned, replacing the true set above.
		counterResult.needContinue = false;

		// 每次调用后切换到下一个步骤，循环使用
		if (stepIndex < 3) {
			stepIndex++;
		} else {
			// Reached when stepIndex is 3, the value for which stepName returned Success. The call
			// after a Success result therefore starts over at InputSMS.
			stepIndex = 0;
		}
		return counterResult;
	}

	/**
	 * Single coupon entry for the channelList response. Its planIds 1, 3 and 6 match plan ids
	 * present in payWayDetail's plan list.
	 */
	private PayChannel payChannel() {
		PayChannel payChannel = new PayChannel();
		List<String> plans = new ArrayList<String>();
		plans.add("1");
		plans.add("3");
		plans.add("6");
		payChannel.canUse = true;
		payChannel.couponId = "youhui";
		payChannel.desc = "满一百元减136元";
		payChannel.validity = "有效期：2016.01.28-2016.04.01";
		payChannel.planIds = plans;
		return payChannel;
	}

	/**
	 * Null yields the PlanInfoRequest sample: plan info from payWayDetail plus fixed amount and
	 * discount text.
	 */
	private PayWayInfo payWayInfo(String type) {
		if (type != null) {
			return new Gson().fromJson(type, PayWayInfo.class);
		}
		PayWayInfo payWayInfo = new PayWayInfo();
		payWayInfo.planInfo = payWayDetail();
		payWayInfo.amountDesc = "baitiao_9988元";
		payWayInfo.discountDesc = "已减去一万美金";
		return payWayInfo;
	}

	/**
	 * One selected coupon with id commonCoupon1. couponList wraps it as its only entry for
	 * CommonCouponRequest.
	 */
	private CouponItem couponItem() {
		CouponItem couponItem = new CouponItem();
		couponItem.setSelected(true);
		couponItem.setCouponId("commonCoupon1");
		couponItem.setCouponType("木有优惠");
		couponItem.setCouponAmount("有效期：2016.01.28-2016.10.01");
		couponItem.setExpireTime("100元");
		couponItem.setRule("木有优惠");
		couponItem.setRemark("100元");
		return couponItem;
	}

	/**
	 * Null yields seven channels in fixed order, each built by payMethod, and the list order is
	 * the order the channels take in the response. The builder adds to payMethodList.channels
	 * directly, so that field must already hold a list once PayMethodList is constructed.
	 */
	private PayMethodList payMethodList(String type) {
		if (type != null) {
			return new Gson().fromJson(type, PayMethodList.class);
		}
		PayMethodList payMethodList = new PayMethodList();
		payMethodList.channels.add(payMethod("jiaotongyinhang"));
		payMethodList.channels.add(payMethod("gongshangyinhang"));
		payMethodList.channels.add(payMethod("tianjiayinhangka"));
		payMethodList.channels.add(payMethod("jiansheyinhang"));
		payMethodList.channels.add(payMethod("yue"));
		payMethodList.channels.add(payMethod("JDP_BAITIAO"));
		payMethodList.channels.add(payMethod("xiaojinku"));
		return payMethodList;
	}

	/**
	 * Each call builds a new certificate config. orderInfo, cashierInfo and counterResponse each
	 * hold their own instance, so changing one leaves the others unchanged.
	 */
	private IdCard idCard() {
		IdCard idCard;
		idCard = new IdCard();
		idCard.certType = "ID";
		idCard.certTypeDesc = "身份证";
		idCard.showName = false;
		idCard.showCertNum = true;
		idCard.nameEditable = false;
		idCard.certNumEditable = true;
		idCard.needCertType = true;
		idCard.needPhone = true;
		idCard.level = "3";
		return idCard;
	}

	/**
	 * Null yields a list holding a single payChannel() entry.
	 */
	private ChannelList channelList(String type) {
		if (type != null) {
			return new Gson().fromJson(type, ChannelList.class);
		}
		ChannelList channelList = new ChannelList();
		List<PayChannel> list = new ArrayList<PayChannel>();
		list.add(payChannel());
		channelList.channels = list;
		return channelList;
	}

	/**
	 * Enabled but unchecked extra setting, attached to counterResponse.
	 */
	private ExtraInfo extraInfo() {
		ExtraInfo extraInfo = new ExtraInfo();
		extraInfo.checked = false;
		extraInfo.enabled = true;
		return extraInfo;
	}

	/**
	 * Null yields a coupon list whose only entry comes from couponItem().
	 */
	private CouponList couponList(String type) {
		if (type != null) {
			return new Gson().fromJson(type, CouponList.class);
		}
		CouponList couponList = new CouponList();
		List<CouponItem> list = new ArrayList<CouponItem>();
		list.add(couponItem());
		couponList.setCoupons(list);
		return couponList;
	}

	/**
	 * Two-entry channel list for counterResponse. JDP_BAITIAO comes first, and that id is also the
	 * response's default channel.
	 */
	private List<PayMethod> payMethods() {
		List<PayMethod> payMethods = new ArrayList<PayMethod>();
		payMethods.add(payMethod("JDP_BAITIAO"));
		payMethods.add(payMethod("jiansheyinhang"));
		return payMethods;
	}

	/**
	 * Five installment plans with ids 1, 3, 6, 12 and 24, where defaultPlanId 1 names the first
	 * entry. Only that first plan sets an iconUrl. Each call builds a new list, so payWayInfo and
	 * the two payChannel2 branches that use it get separate instances.
	 */
	private PayWayDetail payWayDetail() {
		PayWayDetail payWayDetail = new PayWayDetail();
		payWayDetail.defaultPlanId = "1";
		payWayDetail.planList = new ArrayList<Discount>();
		payWayDetail.title = "分期信息";
		Discount discount = new Discount();
		discount.iconUrl = "http://m.pay.example/basic/img/bank/CMB.png";
		discount.title = "30天免息";
		discount.planId = "1";
		discount.desc = "30天内1次还清免服务费呦呦呦";
		Discount discount1 = new Discount();
		discount1.title = "3*263.5元";
		discount1.planId = "3";
		discount1.desc = "含分期服务费4.20元，费率0.5%";
		Discount discount2 = new Discount();
		discount2.title = "6*263.5元";
		discount2.planId = "6";
		discount2.desc = "含分期服务费4.20元，费率0.88%";
		Discount discount3 = new Discount();
		discount3.title = "12*263.5元";
		discount3.planId = "12";
		discount3.desc = "含分期服务费4.20元，费率1.00%";
		Discount discount4 = new Discount();
		discount4.title = "24*263.5元";
		discount4.planId = "24";
		discount4.desc = "含分期服务费4.20元，费率1.5%";
		payWayDetail.planList.add(discount);
		payWayDetail.planList.add(discount1);
		payWayDetail.planList.add(discount2);
		payWayDetail.planList.add(discount3);
		payWayDetail.planList.add(discount4);
		return payWayDetail;
	}

	/**
	 * Null yields three channel entries: a default entry, a second default entry whose id is then
	 * changed to topChannelId, and the add-card entry. Changing the second leaves the first at id
	 * 123, because payChannelInfo builds a new object on every call.
	 */
	private CashierInfo cashierInfo(String type) {
		if (type != null) {
			return new Gson().fromJson(type, CashierInfo.class);
		}
		CashierInfo cashierInfo = new CashierInfo();
		List<PayChannelInfo> payChannelInfos = new ArrayList<PayChannelInfo>();
		payChannelInfos.add(payChannelInfo(null));

		PayChannelInfo payChannelInfo = payChannelInfo(null);
		payChannelInfo.id = "topChannelId";
		payChannelInfos.add(payChannelInfo);
		payChannelInfos.add(payChannelInfo("tianjiayinhangka"));

		cashierInfo.channels = payChannelInfos;
		cashierInfo.certInfo = idCard();
		return cashierInfo;
	}

	/**
	 * Credit card sample for cardInfo, with an editable flag and an idCard() certificate attached.
	 */
	private OrderInfo orderInfo() {
		OrderInfo orderInfo = new OrderInfo();
		orderInfo.editable = true;
		orderInfo.cardType = "CREDIT";
		orderInfo.cardNum = "12312312312312312312123";
		orderInfo.cardNumMask = "bankCardNumMask";
		orderInfo.bankCode = "icbc";
		orderInfo.bankName = "工商银行";
		IdCard idCard = idCard();
		orderInfo.certInfo = idCard;
		return orderInfo;
	}

	/**
	 * Null yields the PreparePayRequest response. defaultPayChannel comes from a separate
	 * payMethod call, so it holds the id JDP_BAITIAO. That id matches the first entry of
	 * payChannelList, although the two PayMethod objects are distinct.
	 */
	private CounterResponse counterResponse(String type) {
		if (type != null) {
			return new Gson().fromJson(type, CounterResponse.class);
		}
		CounterResponse response = new CounterResponse();
		PayMethod payMethod = payMethod("JDP_BAITIAO");
		response.defaultPayChannel = payMethod.id;
		response.payChannelList = payMethods();
		response.certInfo = idCard();
		response.extraInfo = extraInfo();
		response.promoInfo = new PromoInfo();
		response.promoInfo.amount = "￥2.33";
		response.promoInfo.orderId = "11111";
		response.promoInfo.title = "向示例商城支付";
		response.promoInfo.merchantName = "demo";
		response.promoInfo.promotionDesc = "立减5000元";
		response.merchantInfo = new MerchantInfo();
		response.merchantInfo.url = "http://www.google.com";
		response.needGuide = true;
		response.message = "服务器引导成功";
		response.tip = "";
		response.signData = ")(*&^%$#@!";
		response.description = "已经描述过了";
		response.bizType = "pay";
		return response;
	}

	/**
	 * Only the exact string tianjiayinhangka selects the add-card entry with id JDP_ADD_NEWCARD;
	 * null or any other value gives the generic entry with id 123. The two branches differ only in
	 * id, title and remark.
	 */
	private PayChannelInfo payChannelInfo(String channelType) {
		PayChannelInfo payChannelInfo;
		if ("tianjiayinhangka".equals(channelType)) {
			payChannelInfo = new PayChannelInfo();
			payChannelInfo.id = "JDP_ADD_NEWCARD";
			payChannelInfo.canUse = true;
			payChannelInfo.token = "123";
			payChannelInfo.supported = true;
			payChannelInfo.title = "添加银行卡";
			payChannelInfo.remark = "只能是本人的银行卡";
			payChannelInfo.logo = "http://m.pay.example/basic/img/bank/CCB.png";
			payChannelInfo.clickable = true;
		} else {
			payChannelInfo = new PayChannelInfo();
			payChannelInfo.id = "123";
			payChannelInfo.canUse = true;
			payChannelInfo.token = "123";
			payChannelInfo.supported = true;
			payChannelInfo.title = "支付方式";
			payChannelInfo.remark = "特别好的";
			payChannelInfo.logo = "http://m.pay.example/basic/img/bank/CCB.png";
			payChannelInfo.clickable = true;
		}
		return payChannelInfo;
	}

	/**
	 * Recognizes four ids: JDP_BAITIAO, xiaojinku, zhongxinyinhang and yue. Any other id, or null,
	 * returns null. The JDP_BAITIAO and yue entries carry a plan list from payWayDetail, while the
	 * other two set planInfo to null.
	 */
	private PayChannel2 payChannel2(String chooseChannelId) {
		PayChannel2 payChannel2 = null;
		if ("JDP_BAITIAO".equals(chooseChannelId)) {
			payChannel2 = new PayChannel2();
			payChannel2.id = "combinChannelInfo1";
			payChannel2.supported = true;
			payChannel2.canUse = true;
			payChannel2.selected = true;
			payChannel2.remark = "可用额度6000.00";
			payChannel2.title = "示例白条";
			payChannel2.amount = "￥699.50";
			payChannel2.discountDesc = "立减5元";
			payChannel2.payAmount = "￥689.50";
			payChannel2.promotionDesc = "示例支付首单立减5元";
			payChannel2.planInfo = payWayDetail();
			payChannel2.needCombine = false;
			payChannel2.token = "090";
		} else if ("xiaojinku".equals(chooseChannelId)) {
			payChannel2 = new PayChannel2();
			payChannel2.id = "combinChannelInfo2";
			payChannel2.supported = true;
			payChannel2.canUse = true;
			payChannel2.selected = false;
			payChannel2.remark = "可用余额￥133.00";
			payChannel2.title = "示例小金库";
			payChannel2.amount = "￥61.50";
			payChannel2.discountDesc = "已优惠￥5.00元";
			payChannel2.payAmount = "￥69.50";
			payChannel2.promotionDesc = "示例支付首单立减5元";
			payChannel2.planInfo = null;
			payChannel2.needCombine = false;
			payChannel2.token = "091";
		} else if ("zhongxinyinhang".equals(chooseChannelId)) {
			payChannel2 = new PayChannel2();
			payChannel2.id = "id";
			payChannel2.supported = true;
			payChannel2.canUse = true;
			payChannel2.selected = true;
			payChannel2.remark = "单日限额1万,单笔限额5万";
			payChannel2.title = "中信银行";
			payChannel2.amount = "￥699.50";
			payChannel2.discountDesc = "银行优惠￥5";
			payChannel2.payAmount = "￥695.90";
			payChannel2.promotionDesc = "立减5元";
			payChannel2.planInfo = null;
			payChannel2.needCombine = false;
			payChannel2.token = "token";
		} else if ("yue".equals(chooseChannelId)) {
			payChannel2 = new PayChannel2();
			payChannel2.id = "yu";
			payChannel2.supported = true;
			payChannel2.canUse = true;
			payChannel2.selected = true;
			payChannel2.remark = "单日限额1万,单笔限额5万";
			payChannel2.title = "余额";
			payChannel2.amount = "￥9.50";
			payChannel2.discountDesc = "银行优惠￥5";
			payChannel2.payAmount = "￥95.90";
			payChannel2.promotionDesc = "立减5元";
			payChannel2.planInfo = payWayDetail();
			payChannel2.needCombine = false;
			payChannel2.token = "0901111";
		}
		return payChannel2;
	}

	/**
	 * Null yields the combined-payment sample used by CombinInfoRequest and inside counterResult.
	 * The first element, built for yue, becomes defaultChannel, and defaultChannelId copies its
	 * id, yu. Reading that id cannot fail, because the yue branch of payChannel2 always returns an
	 * object.
	 */
	private CouponInfo couponInfo(String type) {
		if (type != null) {
			return new Gson().fromJson(type, CouponInfo.class);
		}
		CouponInfo couponInfo = new CouponInfo();
		List<PayChannel2> payChannel2s = new ArrayList<PayChannel2>();
		payChannel2s.add(payChannel2("yue"));
		payChannel2s.add(payChannel2("gongshangyinhang"));
		couponInfo.defaultChannel = payChannel2s.get(0);
		couponInfo.channels = payChannel2s;

		couponInfo.defaultChannelId = couponInfo.defaultChannel.id;
		couponInfo.title = "可选组合支付";
		return couponInfo;
	}

	// 按渠道标识构造一个模拟的支付方式
	@NonNull
	private PayMethod payMethod(String channelId) {
		// The result is always this new object, which keeps the @NonNull contract. The if blocks
		// below only fill its fields, and an id matching none of them returns it with default
		// values only. The checks are separate ifs, but each compares against a different literal,
		// so at most one matches.
		PayMethod payMethod = new PayMethod();
		if ("JDP_BAITIAO".equals(channelId)) {

			// Two coupon channels for the JDP_BAITIAO entry. The second one, coupon2, becomes the
			// default coupon id below.
			PayChannel payChannel1 = new PayChannel();
			List<String> plans1 = new ArrayList<String>();
			plans1.add("1");
			plans1.add("3");
			plans1.add("6");
			payChannel1.planIds = plans1;
			payChannel1.extraInfo = "额外信息";
			payChannel1.canUse = true;
			payChannel1.couponId = "coupon1";
			payChannel1.desc = "满一百元减10元";
			payChannel1.validity = "有效期：2016.01.28-2016.04.01";

			PayChannel payChannel2 = new PayChannel();
			payChannel2.canUse = true;
			payChannel2.couponId = "coupon2";
			payChannel2.desc = "满一百元减1312元";
			payChannel2.validity = "有效期：2016.01.28-2016.04.01";
			List<String> plans2 = new ArrayList<String>();
			plans2.add("1");
			plans2.add("3");
			plans2.add("6");
			plans2.add("12");
			payChannel2.planIds = plans2;

			List<PayChannel> payChannels = new ArrayList<PayChannel>();
			payChannels.add(payChannel1);
			payChannels.add(payChannel2);

			// Five installment plans with the same ids as payWayDetail, but each also sets a
			// label, its own icon and canUse. Plans 1 and 3 are marked unusable, while 6, 12 and
			// 24 are usable.
			Discount discount = new Discount();
			discount.iconUrl = "http://static.cdn.example/finance/payment/sdk/icon/1.0.0/css/i/BTBFQ.png";
			discount.title = "30天免息";
			discount.canUse = false;
			discount.label = "30天";
			discount.planId = "1";
			discount.desc = "30天内1次还清免服务费呦呦呦";
			Discount discount1 = new Discount();
			discount1.title = "3*263.5元";
			discount1.iconUrl = "http://static.cdn.example/finance/payment/sdk/icon/1.0.0/css/i/BTFQ3.png";
			discount1.canUse = false;
			discount1.planId = "3";
			discount1.desc = "含分期服务费4.20元，费率0.5%";
			discount1.label = "3期";
			Discount discount2 = new Discount();
			discount2.title = "6*263.5元";
			discount2.canUse = true;
			discount2.iconUrl = "http://static.cdn.example/finance/payment/sdk/icon/1.0.0/css/i/BTFQ6.png";
			discount2.planId = "6";
			discount2.desc = "含分期服务费4.20元，费率0.88%";
			discount2.label = "6期";
			Discount discount3 = new Discount();
			discount3.title = "12*263.5元";
			discount3.canUse = true;
			discount3.iconUrl = "http://static.cdn.example/finance/payment/sdk/icon/1.0.0/css/i/BTFQ12.png";
			discount3.planId = "12";
			discount3.desc = "含分期服务费4.20元，费率1.00%";
			discount3.label = "12期";
			Discount discount4 = new Discount();
			discount4.title = "24*263.5元";
			discount4.canUse = true;
			discount4.planId = "24";
			discount4.desc = "含分期服务费4.20元，费率1.5%";
			discount4.iconUrl = "http://static.cdn.example/finance/payment/sdk/icon/1.0.0/css/i/BTFQ24.png";
			discount4.label = "24期";
			List<Discount> discounts = new ArrayList<Discount>();
			discounts.add(discount);
			discounts.add(discount1);
			discounts.add(discount2);
			discounts.add(discount3);
			discounts.add(discount4);

			payMethod.supported = true;
			payMethod.logo = "http://m.pay.example/basic/img/bank/CMB.png";
			payMethod.channelList = new ChannelInfo();
			payMethod.channelList.title = "优惠信息";
			payMethod.bizPath = "/baitao";
			payMethod.originalPrice = "原价120.00";
			payMethod.discountDesc = "银行优惠5元";
			payMethod.channelList.couponList = payChannels;
			payMethod.channelList.defaultCouponId = payChannel2.couponId;

			payMethod.title = "示例白条";
			payMethod.id = "JDP_BAITIAO";
			payMethod.canUse = true; // 设置当前支付方式是否可用
			payMethod.needCombine = false; // 设置当前支付方式是否需要组合
			payMethod.clickable = true; // 设置当前支付方式是否可点击
			// Built here rather than through payWayDetail(), so the plan list is the labelled one
			// above. defaultPlanId 1 points at the first plan, whose canUse is false.
			payMethod.planInfo = new PayWayDetail();
			payMethod.planInfo.defaultPlanId = "1";
			payMethod.planInfo.planList = discounts;
			payMethod.planInfo.title = "分期信息";
			payMethod.remark = "示例白条，放心花呗,您的额度为88,8899元";
		}
		// The id differs from the lookup key: here it becomes YUE, while payChannel2 gives the yue
		// key the id yu.
		if ("yue".equals(channelId)) {
			payMethod.supported = true; // 为支持支付方式显示
			payMethod.title = "示例余额";
			payMethod.remark = "可用余额2000.45元";
			payMethod.id = "YUE";
			payMethod.token = "haha";
			payMethod.needCombine = true; // 设置当前支付方式是否需要组合
			payMethod.combineDesc = "需要组合";
			payMethod.logo = "http://m.pay.example/basic/img/bank/CMB.png";
			payMethod.accountLabel = "示例账号";
			payMethod.maskedName = "*明华0";
			payMethod.originalPrice = "原价190.00";
		}
		if ("jiansheyinhang".equals(channelId)) {
			PayChannel payChannel = new PayChannel();
			List<String> plans = new ArrayList<String>();
			plans.add("1");
			plans.add("3");
			plans.add("6");
			payChannel.planIds = plans;
			payChannel.extraInfo = "额外信息";
			payChannel.canUse = true;
			payChannel.couponId = "coupon1";
			payChannel.desc = "满一百元减10元";
			payChannel.validity = "有效期：2016.01.28-2016.04.01";
			List<PayChannel> payChannels = new ArrayList<PayChannel>();
			payChannels.add(payChannel);

			List<CouponItem> couponItems = new ArrayList<CouponItem>();
			couponItems.clear();
			// Builds four coupons for i from 1 to 4. For i = 1 the id is commonCoupon1, the
			// expire-time text is 90元 and the type is 9折. For i = 4 these become commonCoupon4,
			// 60元 and 6折.
			for (int i = 1; i < 5; i++) {
				CouponItem couponItem = new CouponItem();
				couponItem.setSelected(true);
				couponItem.setCouponId("commonCoupon" + i);
				couponItem.setRemark("100元");
				couponItem.setExpireTime((100 - i * 10) + "元");
				couponItem.setCouponType((10 - i) + "折");
				couponItem.setRule((10 - i) + "折开业大促");
				couponItem.setCouponAmount("有效期：2016.01.28-2016.04.01");
				couponItems.add(couponItem);
			}
			payMethod.id = "jiansheyinhang";
			payMethod.canUse = true;
			payMethod.supported = true;
			payMethod.clickable = true;
			payMethod.title = "建设银行储蓄卡(尾号6994)";
			payMethod.remark = "单笔限额50000元";
			payMethod.token = "heihei";
			payMethod.accountLabel = "示例账号";
			payMethod.maskedName = "*建国";
			payMethod.originalPrice = "原价160.00";
			payMethod.logo = "http://m.pay.example/basic/img/bank/CCB.png";
			payMethod.activeCode = "activeCode";
			CouponData couponData = new CouponData();
			// The selected id commonCoupon1 matches the first coupon built in the loop, although
			// every coupon in the list is also marked selected.
			couponData.setSelectedCouponId("commonCoupon1");
			couponData.setMessage("3项优惠");
			couponData.setCouponId("通用优惠");
			couponData.setCoupons(couponItems);
			payMethod.setCouponData(couponData);
			payMethod.promotionTitle = "银行优惠";
			payMethod.promotionDesc = "满一百元减10元";
			// Minimal bank card info holding only editable, an explicit null mobile and the card
			// type, unlike the fuller orderInfo() sample.
			OrderInfo orderInfo = new OrderInfo();
			orderInfo.editable = true;
			orderInfo.mobile = null;
			orderInfo.cardType = "CREDIT";
			payMethod.bankCardInfo = orderInfo;
		}
		// The add-card entry is clickable, but its canUse is false.
		if ("tianjiayinhangka".equals(channelId)) {
			payMethod.supported = true;
			payMethod.id = "JDP_ADD_NEWCARD";
			payMethod.title = "添加银行卡";
			payMethod.canUse = false;
			payMethod.clickable = true;
		}
		if ("jiaotongyinhang".equals(channelId)) {
			new PayMethod();
			// This entry reports supported false while canUse stays true.
			payMethod.supported = false;
			payMethod.id = "jiaotongyinhang";
			payMethod.title = "交通银行信用卡(尾号8843)";
			payMethod.remark = "非实体商品不可用";
			payMethod.canUse = true;
			payMethod.accountLabel = "示例账号";
			payMethod.maskedName = "*明华";
			payMethod.originalPrice = "原价120.00";
			payMethod.logo = "http://m.pay.example/basic/img/bank/BCM.png";
			payMethod.bizPath = "jiaotong";
		}
		if ("gongshangyinhang".equals(channelId)) {
			payMethod.supported = true;
			// The id is the string 24, not the lookup key.
			payMethod.id = "24";
			payMethod.title = "工商银行银行信用卡(尾号8843)";
			payMethod.remark = "快用我吧";
			payMethod.bizPath = "/gongshang";
			payMethod.canUse = true;
			payMethod.discountDesc = "（已减10元）";
			payMethod.logo = "http://m.pay.example/basic/img/bank/ICBC.png";
			payMethod.accountLabel = "示例账号";
			payMethod.maskedName = "*明华5";
		}
		// Like the yue entry, it sets needCombine true with its own combineDesc.
		if ("xiaojinku".equals(channelId)) {
			payMethod.supported = true;
			payMethod.title = "示例小金库";
			payMethod.remark = "可用余额133.00元";
			payMethod.id = "JIN";
			payMethod.token = "示例小金库";
			payMethod.needCombine = true; // 设置当前支付方式是否需要组合
			payMethod.combineDesc = "需要组合支付";
			payMethod.logo = "http://m.pay.example/basic/img/bank/CMB.png";
			payMethod.accountLabel = "示例账号";
			payMethod.maskedName = "*明华0";
		}
		return payMethod;
	}

	/**
	 * Maps stepIndex to the step name that counterResult places in nextStep. An index with no case
	 * returns the empty string. It has no side effects, so calling it does not advance the cycle.
	 */
	public String stepName() {
		String step = "";
		switch (stepIndex) {
			case 0:
				step = "InputSMS";
				break;
			case 1:
				step = "InputBirthDay";
				break;
			case 2:
				step = "InputPayPwdTwice";
				break;
			case 3:
				step = "Success";
				break;
			case 4:
				step = "InputSMS";
				break;
		}
		return step;
	}

	/**
	 * Checks run top to bottom and the first match wins, so a request matching more than one
	 * listed type gets the earlier branch. An unmatched request, or null, since instanceof is
	 * false for null, leaves responseJson null. Every builder is called with null, so the
	 * hard-coded samples are used.
	 */
	@Override
	public String mockResponse(Request request) {
		String responseJson = null;

		if (request instanceof EventRequest) {
			responseJson = buildResponse(0, "ok", counterEvent(null));
		} else if (request instanceof PayVerifyResult) {
			responseJson = buildResponse(0, "ok", null);
		} else if (request instanceof SmsRequest) {
			responseJson = buildResponse(0, "ok", smsInfo());
		} else if (request instanceof PayChannelsRequest) {
			responseJson = buildResponse(0, "ok", cashierInfo(null));
		} else if (request instanceof PreparePayRequest) {
			responseJson = buildResponse(0, "ok", counterResponse(null));
		} else if (request instanceof PayChannelRequest) {
			responseJson = buildResponse(0, "ok", payMethodList(null));
		} else if (request instanceof CouponInfoRequest) {
			responseJson = buildResponse(0, "ok", channelList(null));
		} else if (request instanceof PlanInfoRequest) {
			responseJson = buildResponse(0, "ok", payWayInfo(null));
		} else if (request instanceof CardBinVerifyRequest) {
			// This branch and the AsyncQueryStatusRequest branch are the only ones passing 1 as
			// the first argument and a configInfo sample as a fourth argument to buildResponse.
			responseJson = buildResponse(1, "ok", null, configInfo(null));
		} else if (request instanceof CardRequest) {
			responseJson = buildResponse(0, "ok", cardInfo(null));
		} else if (request instanceof PayRequest) {
			// This branch and the next both build a counterResult, so each such request moves
			// nextStep one step further in the cycle.
			responseJson = buildResponse(0, "ok", counterResult(null));
		} else if (request instanceof PayBaseRequest || request instanceof PayPageRequestAlt) {
			responseJson = buildResponse(0, "ok", counterResult(null));
		} else if (request instanceof SetPayPasswordRequest) {
			responseJson = buildResponse(0, "ok", null);
		} else if (request instanceof AsyncQueryStatusRequest) {
			// Also calls counterResult, so status queries share and advance the same step counter
			// as pay requests.
			responseJson = buildResponse(1, "支付成功", counterResult(null), configInfo(null));
		} else if (request instanceof LongPwdCheckRequest) {
			responseJson = buildResponse(0, "jiaoyan成功", configInfo(null));
		} else if (request instanceof CombinInfoRequest) {
			responseJson = buildResponse(0, "chengsu", couponInfo(null));
		} else if (request instanceof CommonCouponRequest) {
			responseJson = buildResponse(0, "ok", couponList(null));
		}
		return responseJson;
	}

}
