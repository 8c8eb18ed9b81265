/*
 * Runs the payment counter screen. onCreate reads a presenter from the launching intent into the
 * shared PayData model, shows a splash fragment, sends the auto-message, init-config and
 * start-action requests, and then routes to a fragment chosen from the pay info and the selected
 * pay method. Fragments and callbacks call back into the public methods here to submit passwords,
 * bank info or verify requests through that presenter. handlePayResultInfo picks the next step: a
 * follow-up page, a browser, or closing. finish and exitPage both return a ResultInfo serialized
 * as JSON in the result intent with code 1024.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.pay;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import com.pay.util.Config;
import com.talrinor.core.Identifiable;
import com.talrinor.payment.jdpaysdk.IdRes;
import com.talrinor.payment.jdpaysdk.LayoutRes;
import com.talrinor.payment.jdpaysdk.PaySdkLauncher;
import com.talrinor.payment.jdpaysdk.StringRes;
import com.talrinor.payment.jdpaysdk.browser.BrowserActivity;
import com.talrinor.payment.jdpaysdk.config.SdkConfig;
import com.talrinor.payment.jdpaysdk.counter.base.BaseActivity;
import com.talrinor.payment.jdpaysdk.counter.base.BaseFragment;
import com.talrinor.payment.jdpaysdk.counter.base.CashierMessageController;
import com.talrinor.payment.jdpaysdk.counter.adapter.CounterPresenter;
import com.talrinor.payment.jdpaysdk.counter.adapter.CounterApi;
import com.talrinor.payment.jdpaysdk.counter.data.AutoReadMessage;
import com.talrinor.payment.jdpaysdk.counter.data.BankInfo;
import com.talrinor.payment.jdpaysdk.counter.data.ChannelDetail;
import com.talrinor.payment.jdpaysdk.counter.data.ChannelGroup;
import com.talrinor.payment.jdpaysdk.counter.data.ChannelInfo;
import com.talrinor.payment.jdpaysdk.counter.data.ConfigInfo;
import com.talrinor.payment.jdpaysdk.counter.data.CounterResponse;
import com.talrinor.payment.jdpaysdk.counter.data.CounterResult;
import com.talrinor.payment.jdpaysdk.counter.data.Discount;
import com.talrinor.payment.jdpaysdk.counter.data.ExtraInfo;
import com.talrinor.payment.jdpaysdk.counter.data.IdCard;
import com.talrinor.payment.jdpaysdk.counter.data.OrderInfo;
import com.talrinor.payment.jdpaysdk.counter.data.PasswordConfig;
import com.talrinor.payment.jdpaysdk.counter.data.PayContext;
import com.talrinor.payment.jdpaysdk.counter.data.PayMethod;
import com.talrinor.payment.jdpaysdk.counter.data.PayResultExtra;
import com.talrinor.payment.jdpaysdk.counter.data.ResultInfo;
import com.talrinor.payment.jdpaysdk.counter.data.PayWayDetail;
import com.talrinor.payment.jdpaysdk.counter.data.ShippingInfo;
import com.talrinor.payment.jdpaysdk.counter.data.UserInfo2;
import com.talrinor.payment.jdpaysdk.counter.protocol.CounterRequestRegistry;
import com.talrinor.payment.jdpaysdk.counter.protocol.PayBaseRequest;
import com.talrinor.payment.jdpaysdk.front.protocol.FrontRequestRegistry;
import com.talrinor.payment.jdpaysdk.init.api.SdkInitApi;
import com.talrinor.payment.jdpaysdk.pay.core.PayManager;
import com.talrinor.payment.jdpaysdk.pay.core.PayRequest;
import com.talrinor.payment.jdpaysdk.common.protocol.CounterEventRequest;
import com.talrinor.payment.jdpaysdk.track.Tracker;
import com.talrinor.payment.jdpaysdk.util.JsonUtil;
import com.talrinor.payment.jdpaysdk.util.ListUtils;
import com.talrinor.payment.jdpaysdk.util.PayVerifyController;
import com.talrinor.payment.jdpaysdk.util.SpUtil;
import com.talrinor.payment.jdpaysdk.util.crypto.DesDecryptor;
import com.talrinor.payment.jdpaysdk.widget.CPSecurityKeyBoard;
import com.talrinor.payment.jdpaysdk.widget.ToastHelper;
import com.talrinor.payment.jdpaysdk.widget.dialog.DialogPresenter;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class CounterActivity extends BaseActivity

{
	/**
	 * Public so fragments can reach it; it is looked up and initialized in onCreate.
	 */
	public CPSecurityKeyBoard securityKeyBoard;
	SplashFragment loadingFragment;
	private ViewGroup fragmentContainer = null;
	/**
	 * Set by showSplash; scheduleRoute measures from it so the splash stays up at least 300 ms.
	 */
	private long startTime = 0;

	/**
	 * Shared screen state, cast from uiData in onCreate; almost every method dereferences it, so
	 * it must be set before any other call.
	 */
	public PayData model = null;


	/**
	 * Set only when routeByPayInfo shows PayInfoFragment as the root page.
	 */
	public PayInfoFragment payFragment = null;

	/**
	 * Set to a counter business code just before showLoadingAndPay or payWithPassword starts a
	 * request.
	 */
	public String bizCode = null;

	/**
	 * True only when the back stack is empty and the pay fragment is on top; with any back-stack
	 * entry it returns false without checking the top fragment.
	 */
	final boolean isAtRootPage() {
		if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
			return isPayFragmentOnTop();
		} else {
			return false;
		}
	}

	/**
	 * Picks the page shown after a successful result that asks for a back flow, and returns
	 * quietly if any link from payResult down to seller is null. Both needPassword branches
	 * disable payState.enabled, which blocks back presses, and push SetPwdGuideFragment. For an
	 * empty type, a null password first becomes "". A non-empty password then opens
	 * SetMobilePwdFragment, and an empty one copies cardInfo into the shipping zipCode and opens
	 * CheckPwdFragment. Any other type without needPassword pushes nothing.
	 */
	private void showNextPayPage() {
		PasswordConfig passwordConfig = null;
		if (model != null && model.payResult != null && model.payResult.channel != null && model.payResult.channel.seller != null) {
			passwordConfig = model.payResult.channel.seller;
		} else {
			return;
		}

		if ("smallfree".equals(passwordConfig.type) && passwordConfig.needPassword) {
			model.payState.enabled = false;
			pushFragment(new SetPwdGuideFragment());
		} else if (passwordConfig.needPassword) {
			model.payState.enabled = false;
			pushFragment(new SetPwdGuideFragment());
		} else if ("".equals(passwordConfig.type)) {
			if (passwordConfig.password == null) {
				passwordConfig.password = "";
			}
			if (!"".equals(passwordConfig.password)) {
				pushFragment(new SetMobilePwdFragment());
			} else {
				model.payState.shipping.zipCode = passwordConfig.cardInfo;
				pushFragment(new CheckPwdFragment());
			}
		}
	}

	/**
	 * Used when the launcher flagged an SDK start. It wraps the presenter's PayRequest in a
	 * CounterEventRequest. If there is no presenter or request it finishes, so the caller still
	 * gets a result intent.
	 */
	private void startProcesserPay() {
		if (model.counterProcessor == null || model.counterProcessor.getPayRequest() == null) {
			finish();
			return;
		}
		PayRequest payRequest = model.counterProcessor.getPayRequest();
		CounterEventRequest payRequestHelper = new CounterEventRequest(payRequest);
		model.counterProcessor.sendPayRequest(this, payRequestHelper, new PayRequestCallback(this));
	}

	/**
	 * Parses the JSON cached under AUTO_MSG_READ_KEY. It returns null when nothing is stored or
	 * the text does not parse, and may also return a null channels list.
	 */
	final ArrayList<ChannelDetail> getAutoMsgList() {
		ArrayList<ChannelDetail> autoMsgList;
		String readStr = SpUtil.getString(this, "AUTO_MSG_READ_KEY");
		if (readStr != null && JsonUtil.fromJson(readStr, ChannelGroup.class) != null) {
			autoMsgList = JsonUtil.fromJson(readStr, ChannelGroup.class).channels;
		} else {
			autoMsgList = null;
		}

		return autoMsgList;
	}

	Message message = new Message();

	/**
	 * Stores a non-empty password as the pay token and an empty one as null, which is how
	 * routeByPayInfo pays without a password via payWithPassword(""). bizType becomes freepassword
	 * only for the small-free option. The context is then submitted, and CheckPwdCallback handles
	 * the reply.
	 */
	final void payWithPassword(String psw) {
		if (!TextUtils.isEmpty(psw)) {
			model.getPayContext().payToken = psw;
		} else {
			model.getPayContext().payToken = null;
		}

		if (model != null && model.isSmallFreeOption()) {
			model.getPayContext().bizType = "freepassword";
		} else {
			model.getPayContext().bizType = null;
		}

		model.counterProcessor.submitPayContext(this, this.model.getPayContext(), new CheckPwdCallback(this));
	}


	/**
	 * Each launcher flag is checked in order and cleared once used, so it acts for one start only:
	 * the logging flag fetches user info, and otherwise the start flag sends the presenter's pay
	 * request. With neither flag set, the prepare-pay business code is set and the risk step runs
	 * first.
	 */
	private void dispatchStartAction() {
		if ((PaySdkLauncher.loggingEnabled)) {
			requestUserInfo();
			PaySdkLauncher.loggingEnabled = false;
			return;
		} else if (PaySdkLauncher.sdkStarted) {
			startProcesserPay();
			PaySdkLauncher.sdkStarted = false;
			return;
		}

		bizCode = "JDPAY_COUNTER_PREPAREPAY";
		showLoadingAndPay("TDSDK_TYPE_PAYVERIFY_QUERY");
	}


	/**
	 * The presenter arrives serialized under jdpay_Processer; if it is absent the field stays null
	 * and routeByPayInfo returns early.
	 */
	private void readProcesserFromIntent() {
		Intent intent = getIntent();
		model.counterProcessor = (CounterPresenter) intent.getSerializableExtra("jdpay_Processer");
	}


	/**
	 * Re-enables back presses and chooses the first real page. An empty payTypeCode shows
	 * PayInfoFragment. With no pay option, the status is set to fail and the screen finishes. An
	 * enabled option shows PayInfoFragment, and the add-new-card type shows AddCardFragment. A
	 * cardNo of smallfree pays at once, through the risk step when the option is hidden or without
	 * a password when it is not. Any other option fills discount details and then either asks for
	 * a password or pays directly.
	 */
	final void routeByPayInfo() {
		this.model.enabled = true;
		if (model.counterProcessor == null) {
			return;
		}

		if ("".equals(model.counterProcessor.getPayInfo().payTypeCode)) {
			payFragment = new PayInfoFragment();
			replaceFragment(payFragment);
		} else {
			PayMethod payMethod = model.getPayOption();

			if (payMethod == null) {
				model.passwordMode = "JDP_PAY_FAIL";
				finish();
			} else {
				if (payMethod.enabled) {
					payFragment = new PayInfoFragment();
					replaceFragment(payFragment);
				} else if ("JDP_ADD_NEWCARD".equals(payMethod.payType)) {
					replaceFragment(new AddCardFragment());
				} else if (!TextUtils.isEmpty(payMethod.cardNo) && "smallfree".equals(payMethod.cardNo)) {
					bizCode = "JDPAY_COUNTER_PAY";
					if (payMethod.hidden) {
						bizCode = "JDPAY_COMMON_PAY";
						showLoadingAndPay("TDSDK_TYPE_NOTHING_PAYWAY");
					} else {
						payWithPassword("");
					}
				} else if ("JDP_ADD_NEWCARD".equals(payMethod.payType)) {
					SdkConfig.fallbackUrl = "";
					replaceFragment(new AddCardFragment());
				} else {
					// When the option's details code matches a discount, the discount code and
					// name go into shippingInfo name and address, and the channel name into
					// mobile.
					PayWayDetail details = payMethod.details;
					if (details != null) {
						Discount discount = payMethod.findDiscount(details.code);
						if (discount != null) {
							this.model.getPayContext().shippingInfo.name = discount.discountCode;
							this.model.getPayContext().shippingInfo.address = discount.discountName;

							ChannelInfo type = payMethod.channelList;
							if (type != null) {
								this.model.getPayContext().shippingInfo.mobile = type.channelName;
							}
						}
					}
					// applyCheckResult runs only when the option is not already selected, because
					// of short-circuit evaluation.
					if (payMethod.selected || model.applyCheckResult(payMethod.order)) {
						showPasswordFragment();
					} else {
						bizCode = "JDPAY_COUNTER_PAY";
						if (!payMethod.hidden) {
							payWithPassword("");
						} else {
							showLoadingAndPay("TDSDK_TYPE_NOTHING_PAYWAY");
						}
					}
				}

			}
		}
	}


	/**
	 * Supplies the PayData instance that onCreate casts uiData to.
	 */
	protected Identifiable createUiData() {
		Identifiable uiData = new PayData();
		return uiData;
	}

	/**
	 * Fills a PayContext for submission; a null argument is replaced by a shallow copy of the
	 * model's context. The zipCode takes the selected channel code, and the payMethod and name
	 * come from the current pay channel. The address is then taken from the first installment item
	 * whose discountCode equals that name. For example, name "6" matching an item with code "6"
	 * copies that item's discountName, and later items are ignored.
	 */
	public PayContext fillSubmitParam(PayContext payParam) {
		if (payParam == null) {
			payParam = copyPayParams(null);
		}

		if (payParam.shippingInfo == null) {
			payParam.shippingInfo = new ShippingInfo();
		}

		if (model.payOptions != null && model.payOptions.selected != null) {
			payParam.shippingInfo.zipCode = this.model.payOptions.selected.channelCode;
		}

		if (model.payChannel != null) {
			PayMethod payMethod = model.payChannel.getPayMethod();
			if (payMethod != null) {
				payParam.payMethod = payMethod;
				if (payParam.payMethod.details != null) {
					payParam.shippingInfo.name = payMethod.details.code;
				}

				if (model.payChannel.fenqiDetail != null && model.payChannel.fenqiDetail.items != null) {
					for (Discount discount : model.payChannel.fenqiDetail.items) {
						if (discount != null && payParam.shippingInfo.name != null && payParam.shippingInfo.name.equals(discount.discountCode)) {
							payParam.shippingInfo.address = discount.discountName;
							break;
						}
					}
				}
			}
		}

		return payParam;
	}

	/**
	 * Uses the same channel and installment lookup as fillSubmitParam, but writes into a
	 * PayBaseRequest. bankName, payType, name, message and iconUrl map to bankName, orderNo,
	 * orderToken, payDesc and payExt.
	 */
	public PayBaseRequest fillOrderParam(PayBaseRequest payParam) {
		if (payParam == null) {
			payParam = new PayBaseRequest();
		}

		if (payParam.payWay == null) {
			payParam.payWay = new ShippingInfo();
		}

		if (model.payOptions != null && model.payOptions.selected != null) {
			payParam.payWay.zipCode = this.model.payOptions.selected.channelCode;
		}

		if (model.payChannel != null) {
			PayMethod payMethod = model.payChannel.getPayMethod();
			if (payMethod != null) {
				payParam.bankName = payMethod.bankName;
				payParam.orderNo = payMethod.payType;
				payParam.orderToken = payMethod.name;
				payParam.payDesc = payMethod.message;
				payParam.payExt = payMethod.iconUrl;
				if (payMethod.details != null) {
					payParam.payWay.name = payMethod.details.code;
				}

				if (model.payChannel.fenqiDetail != null && model.payChannel.fenqiDetail.items != null) {
					for (Discount discount : model.payChannel.fenqiDetail.items) {
						if (discount != null && payParam.payWay.name != null && payParam.payWay.name.equals(discount.discountCode)) {
							payParam.payWay.address = discount.discountName;
							break;
						}
					}
				}
			}
		}
		return payParam;
	}


	/**
	 * Nothing is shown when setPayArgs rejects the arguments, and a null smsTip falls back to the
	 * bank-card prompt string. The page is pushed over the current one when the back stack has
	 * entries or the pay fragment is on top, otherwise it replaces the root. showSmsFragment and
	 * showPasswordFragment use the same rule.
	 */
	public void showAddCardPage(OrderInfo orderInfo, IdCard shipping, String expectedCardType, String phone, String smsTip) {
		PayFragment payFragment = new PayFragment();
		if (payFragment.setPayArgs(orderInfo, shipping, expectedCardType, phone, smsTip == null ? getString(StringRes.counter_complete_bankcardinfo) : smsTip)) {
			if (getSupportFragmentManager().getBackStackEntryCount() != 0) {
				pushFragment(payFragment);
			} else if (isPayFragmentOnTop()) {
				pushFragment(payFragment);
			} else {
				replaceFragment(payFragment);
			}
		}
	}

	/**
	 * A null response or one with no pay methods only shows a toast, and routing never starts.
	 * Otherwise the response is applied to the presenter and copied into the model. The account id
	 * is decrypted, and a null id becomes "". The extra info is then passed to SdkConfig, and
	 * scheduleRoute runs last.
	 */
	public void applyPayInfo(CounterResponse payInfo) {
		if (payInfo == null || ListUtils.isEmpty(payInfo.payMethods)) {
			ToastHelper.makeText("").show();
			return;
		}

		model.counterProcessor.applyResponse(payInfo);
		model.initPayOption();
		model.payState.shipping = payInfo.shipping;
		model.payState.bankInfo = payInfo.bankInfo;

		model.verifyCode = payInfo.verifyCode;
		model.verifyToken = payInfo.verifyToken;
		model.serialNumber = payInfo.serialNumber;
		model.checkPasswordToken = payInfo.checkPasswordToken;
		model.payTypeCode = payInfo.payType;

		ExtraInfo extra = payInfo.coupon;
		if (extra == null) {
			extra = new ExtraInfo();
		}
		extra.order = payInfo.account;

		if (extra.order != null && extra.order.accountId != null) {
			extra.order.accountId = DesDecryptor.decryptString(extra.order.accountId, "");
		} else if (extra.order != null) {
			extra.order.accountId = "";
		}

		extra.order = payInfo.account;
		SdkConfig.setSdkHelper(extra);

		//内部埋点数据
		if (model.payState.bankInfo != null) {
			SdkConfig.setAppId(model.payState.bankInfo.cardType);
			SdkConfig.setAppKey(model.payState.bankInfo.bankName);
			SdkConfig.setToken(model.counterProcessor.getBankInfo().bankName);
			Config.publicKeyA = payInfo.bankInfo.bankName + new Date().getTime();
			if (model.counterProcessor.getBankInfo().cvv != null) {
				try {
					Config.publicKeyB = new JSONObject(model.counterProcessor.getBankInfo().cvv).getString("orderSrc");
				} catch (JSONException e) {
					Config.publicKeyB = "";
				}

			} else {
				Config.publicKeyB = "";
			}
			// Flush failures are swallowed so tracking cannot stop routing.
			try {
				Tracker.flush();
			} catch (Exception e1) {
			}
			Tracker.track("");
		}

		scheduleRoute();
	}

	/**
	 * The result is stored even when null. An unsuccessful result pushes
	 * PaySuccessCombinationFragment, while success sets the success status and then follows the
	 * channel. A browser channel with isOpenUrl starts BrowserActivity with request code 111, and
	 * one without shows PaySuccessFragment. A non-browser channel goes to showNextPayPage when
	 * needBackFlow is set and finishes otherwise. A null channel leaves the screen as it is.
	 */
	public void handlePayResultInfo(CounterResult payResult) {
		model.payResult = payResult;
		if (model.payResult == null) {
			return;
		}

		if (!model.payResult.success) {
			pushFragment(new PaySuccessCombinationFragment());
			return;
		}
		model.passwordMode = "JDP_PAY_SUCCESS";

		if (payResult.channel == null) {
			return;
		}


		if (payResult.channel.isBrowser) {
			if (payResult.channel.isOpenUrl) {
				Intent intent = new Intent();
				intent.putExtra("closeSDK", "close");
				intent.putExtra("type", payResult.channel.browserType);
				intent.putExtra("url", payResult.channel.browserUrl);
				intent.setClass(this, BrowserActivity.class);
				startActivityForResult(intent, 111);
			} else {
				pushFragment(new PaySuccessFragment());
			}
		} else {
			if (payResult.channel.needBackFlow) {
				showNextPayPage();
			} else {
				finish();
			}
			return;
		}
	}

	/**
	 * Clears the order, pay state and pay channel. When a fragment is given, it also sets
	 * ConfigInfo.debugMode and starts a verify query for that fragment.
	 */
	public void onPayHelperResult(BaseFragment baseFragment) {
		resetPayState();
		clearPayResult();

		if (baseFragment != null) {
			ConfigInfo.debugMode=true;
			new PayVerifyController(baseFragment, model, 0).startPayVerifyQuery();
		}
	}

	/**
	 * Uses the controller only when both it and the response exist; otherwise the request id text
	 * is shown as a toast.
	 */
	public void deliverResult(String requestId, ConfigInfo response, CashierMessageController messageController) {
		if (response != null && messageController != null) {
			messageController.showErrorResult(response);
		} else {
			ToastHelper.makeText(requestId).show();
		}
	}

	/**
	 * Has the same fallback as deliverResult, but shows the response in a dialog.
	 */
	public void deliverResultToWidget(String requestId, ConfigInfo response, DialogPresenter dialogPresenter) {
		if (response != null && dialogPresenter != null) {
			dialogPresenter.showDialog(response);
		} else {
			ToastHelper.makeText(requestId).show();
		}
	}


	/**
	 * Copies seven fields by reference into a new PayContext, so nested objects stay shared;
	 * payToken and bizType are not copied. A null argument means the model's context, and if the
	 * model has no context an empty PayContext is returned.
	 */
	public PayContext copyPayParams(PayContext payParams) {
		if (payParams == null) {
			payParams = model.getPayContext();
		}

		PayContext payParams2 = new PayContext();
		if (model.getPayContext() != null) {
			payParams2.shippingInfo = payParams.shippingInfo;
			payParams2.payMethod = payParams.payMethod;
			payParams2.bizData = payParams.bizData;
			payParams2.order = payParams.order;
			payParams2.sign = payParams.sign;
			payParams2.sessionId = payParams.sessionId;
			payParams2.orderId = payParams.orderId;

		}
		return payParams2;
	}

	/**
	 * Returns quietly when the presenter, counter config or pay option is missing. Otherwise it
	 * confirms payment with the pay type, bank name, bank code and option bank name.
	 * BankCardUpdateCallback receives the fragment, which is null when called through the overload
	 * below.
	 */
	public void queryPayStatus(BaseFragment fragment) {
		if (model == null) {
			return;
		}

		if (model.counterProcessor == null || model.getCounterConfig() == null || model.getPayOption() == null) {
			return;
		}

		String str1 = model.getPayContext().payMethod.payType;
		String cardNo = model.counterProcessor.getBankInfo().bankCode;
		String bankExtraParam = model.counterProcessor.getBankInfo().bankName;
		String str2 = model.getPayOption().bankName;

		CounterApi counterApi = new CounterApi(this);
		counterApi.confirmPayment(str1, bankExtraParam, cardNo, str2, new BankCardUpdateCallback(this, fragment));
	}

	/**
	 * Always reports the fail status, whatever passwordMode holds, and adds the error code and an
	 * empty extraInfo if none exists. When a result exists, its own ResultInfo object is modified
	 * and returned.
	 */
	@Override
	public void exitPage(String errorCode) {
		Intent intent = new Intent();
		ResultInfo resultInfo;
		if (model.payResult != null && model.payResult.resultInfo != null) {
			resultInfo = model.payResult.resultInfo;
		} else {
			resultInfo = new ResultInfo();
		}
		resultInfo.payStatus = "JDP_PAY_FAIL";
		resultInfo.payExtra = model.payExtra;
		resultInfo.payExtend = model.payExtend;
		if (resultInfo.extraInfo == null) {
			resultInfo.extraInfo = new PayResultExtra();
		}
		resultInfo.errorCode = errorCode;
		if (model.payResult != null && model.payResult.resultInfo != null && !TextUtils.isEmpty(model.payResult.resultInfo.payTip)) {
			resultInfo.payTip = model.payResult.resultInfo.payTip;
		}
		intent.putExtra("jdpay_Result", JsonUtil.toJson(resultInfo, ResultInfo.class));
		setResult(1024, intent);
		super.exitPage(errorCode);
	}

	String pendingMessage = "";

	boolean requesting = true;
	/**
	 * Created with this activity and used by showLoadingAndPay to post its delayed runnable.
	 */
	Handler handler = new CounterHandler(this);

	private final int stageOne = 1;
	private final int stageTwo = 2;
	private final int stageThree = 3;

	/**
	 * pendingMessage and requesting are reset on each call. The 3000 ms runnable is posted before
	 * encryptData, so it still runs if that call throws. Exceptions are only tracked, and the
	 * outcome reaches RiskCallback.
	 */
	public synchronized void showLoadingAndPay(String tdSdkType) {
		pendingMessage = "";
		requesting = true;

		try {
			handler.postDelayed(new MessageRunnable(this), 3000);
			riskManager.encryptData(this, getResources().getString(StringRes.app_name), "", tdSdkType,
					new RiskCallback(this));
		} catch (Exception e) {
			Tracker.track("");
		}
	}

	/**
	 * Builds a verify request from the current pay option and counter config, with the same token
	 * and bizType rules as payWithPassword; both objects must be non-null.
	 */
	public void submitWithPassword(String psw) {
		PayBaseRequest request = new PayBaseRequest();

		if (!TextUtils.isEmpty(psw)) {
			model.getPayContext().payToken = psw;
		} else {
			model.getPayContext().payToken = null;
		}
		if (model != null && model.isSmallFreeOption()) {
			model.getPayContext().bizType = "freepassword";
		} else {
			model.getPayContext().bizType = null;
		}
		request.orderNo = model.getPayOption().payType;
		request.payParams = model.getCounterConfig().bankCode;
		request.extendInfo = model.getCounterConfig().bankName;
		request.orderToken = model.getPayOption().name;
		request.payDesc = model.getPayOption().message;
		request.bankName = model.getPayOption().bankName;
		request.payExt = model.getPayOption().iconUrl;

		model.counterProcessor.submitRequest(this, request, new PayVerifyCallback(this));
	}

	/**
	 * Every close path reports a result here, using passwordMode as the status, which is null if
	 * no step set it.
	 */
	@Override
	public void finish() {
		Intent intent = new Intent();
		ResultInfo resultInfo;
		if (model.payResult != null && model.payResult.resultInfo != null) {
			resultInfo = model.payResult.resultInfo;
		} else {
			resultInfo = new ResultInfo();
		}
		resultInfo.payStatus = model.passwordMode;
		resultInfo.payExtra = model.payExtra;
		resultInfo.payExtend = model.payExtend;
		if (model.payResult != null && model.payResult.resultInfo != null && !TextUtils.isEmpty(model.payResult.resultInfo.payTip)) {
			resultInfo.payTip = model.payResult.resultInfo.payTip;
		}
		intent.putExtra("jdpay_Result", JsonUtil.toJson(resultInfo, ResultInfo.class));
		setResult(1024, intent);
		super.finish();
	}

	/**
	 * With no bank info the status is set to fail and the screen finishes. Otherwise the password
	 * goes into cardType before bank info is submitted. The gateway base is switched to match
	 * pendingCheck: a base without external gets "external/" appended, and the reverse case drops
	 * the last nine characters, the length of "external/". Each switch reloads the request
	 * registries and PayManager so they pick up the new base.
	 */
	public void submitPayment(String psw) {

		BankInfo info = this.model.counterProcessor.getBankInfo();
		if (info == null) {
			model.passwordMode = "JDP_PAY_FAIL";
			finish();
			return;
		}

		if (!TextUtils.isEmpty(psw)) {
			info.cardType = psw;
		} else {
			info.cardType = null;
		}

		if ((this.model.pendingCheck)
				&& (SdkConfig.gatewayUrl.indexOf("external") == -1)) {
			SdkConfig.gatewayUrl += "external/";
			CounterRequestRegistry.getInstance().reload();
			FrontRequestRegistry.getInstance().reset();
			PayManager.getInstance().reload();
		}
		if ((!this.model.pendingCheck)
				&& (SdkConfig.gatewayUrl.indexOf("external") != -1)) {
			SdkConfig.gatewayUrl = SdkConfig.gatewayUrl.substring(0, SdkConfig.gatewayUrl.length() - "external/".length());
			CounterRequestRegistry.getInstance().reload();
			FrontRequestRegistry.getInstance().reset();
			PayManager.getInstance().reload();
		}

		model.counterProcessor.submitBankInfo(this, info, new PayResultCallback(this));

	}

	/**
	 * The splash comes first so startTime is set before any callback can reach scheduleRoute.
	 */
	protected void onInitComplete() {
		super.onInitComplete();
		showSplash();
		queryAutoMessage();
		requestInitConfig();
		dispatchStartAction();
	}

	void requestInitConfig() {
		new SdkInitApi(this).query(new InitCallback(this));
	}


	public void showSplash() {

		startTime = System.currentTimeMillis();
		loadingFragment = new SplashFragment();
		replaceFragment(loadingFragment);
	}


	/**
	 * Keeps the splash visible for at least 300 ms. If 120 ms have passed, diff is 180 and routing
	 * is deferred by 180 ms. After 450 ms, diff is -150 and routing happens at once.
	 */
	public void scheduleRoute() {
		long diff = 300 - (System.currentTimeMillis() - startTime);

		if (diff > 0) {
			new Handler().postDelayed(new DeferredRunnable(this), diff);
		} else {
			routeByPayInfo();
		}


	}

	/**
	 * Any exception while clearing is ignored, so callers continue regardless.
	 */
	public void resetPayState() {
		try {
			if (model.getPayContext() != null) {
				model.getPayContext().order = null;
				model.resetPayState();
			}
		} catch (Exception ignore) {
		}

	}

	public void showPayFragment() {
		pushFragment(new PayFragment());
	}

	/**
	 * Applies the same checks as queryPayStatus but shows a toast when data is missing, and
	 * PayCompleteCallback handles the reply.
	 */
	public void confirmPayStatus() {
		if (model == null || model.counterProcessor == null || model.getCounterConfig() == null || model.getPayOption() == null) {
			ToastHelper.makeText("").show();
			return;
		}
		String str1 = model.getPayContext().payMethod.payType;
		String cardNo = model.counterProcessor.getBankInfo().bankCode;
		String bankExtraParam = model.counterProcessor.getBankInfo().bankName;
		String str2 = model.getPayOption().bankName;

		CounterApi counterApi = new CounterApi(this);
		counterApi.confirmPayment(str1, bankExtraParam, cardNo, str2, new PayCompleteCallback(this));
	}

	public void queryPayStatus() {
		queryPayStatus((BaseFragment) null);
	}

	public void showAddCardFragment() {
		pushFragment(new AddCardFragment());
	}

	/**
	 * Only result code 1005 with TYPE "2" closes the screen, and in that case data must be
	 * non-null.
	 */
	protected void onActivityResult(int requestCode, int resultCode,
									Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (1005 == resultCode) {
			if ("2".equals(data.getStringExtra("TYPE"))) {
				finish();
			}
		}
	}

	/**
	 * Back presses are ignored while model.enabled is false, which showNextPayPage sets before the
	 * password-guide page and routeByPayInfo clears.
	 */
	public void onBackPressed() {
		if (model.enabled) {
			super.onBackPressed();
		}
	}

	/**
	 * Start-up runs only on a fresh launch. On recreation savedInstanceState is non-null, so the
	 * splash, requests and routing are skipped.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		model = (PayData) uiData;
		readProcesserFromIntent();
		setContentView(LayoutRes.jdpay_counter_activity);
		this.fragmentContainer = ((ViewGroup) findViewById(IdRes.jdpay_fragment_container));
		securityKeyBoard = ((CPSecurityKeyBoard) findViewById(IdRes.security_keyboard));
		securityKeyBoard.init(this);

		if (savedInstanceState == null) {
			onInitComplete();
		}
	}


	/**
	 * The tip is set before the fragment is created, because it is stored through a static setter.
	 */
	public void showSmsFragment() {
		updateSmsTip();
		if (this.getSupportFragmentManager().getBackStackEntryCount() > 0) {
			pushFragment(new SmsPayFragment());
		} else if (isPayFragmentOnTop()) {
			pushFragment(new SmsPayFragment());
		} else {
			Log.e("toSMS", "isSpecifiedFragment return false");
			replaceFragment(new SmsPayFragment());
		}
	}

	public void showPayInfoFragment() {
		pushFragment(new PayInfoFragment());
	}

	/**
	 * Sends the presenter's user info, and UserInfoCallback handles the reply.
	 */
	public void requestUserInfo() {
		UserInfo2 userInfo = model.counterProcessor.getUserInfo();
		model.counterProcessor.queryUserInfo(this, userInfo, new UserInfoCallback(this));
	}

	/**
	 * Sends the SDK version, platform and the MD5 stored under MD5_KEY in preferences, and
	 * AutoMessageCallback handles the reply.
	 */
	public void queryAutoMessage() {
		AutoReadMessage autoReadMessage = new AutoReadMessage();
		autoReadMessage.sdkVersion = SdkConfig.appContext.getString(StringRes.version_internal);
		autoReadMessage.osPlatform = SdkConfig.appContext.getString(StringRes.os_platform);
		autoReadMessage.dataMd5 = SpUtil.getString(this, "MD5_KEY");

		CounterApi counterApi = new CounterApi(this);
		counterApi.queryWalletInfo(autoReadMessage, new AutoMessageCallback(this));
	}

	/**
	 * Dropping the pay channel makes fillSubmitParam and fillOrderParam skip the channel fields.
	 */
	public void clearPayResult() {
		if (model.payChannel != null) {
			model.payChannel = null;
		}
	}

	/**
	 * The password tip is refreshed first, because CounterPayFragment reads it through a static
	 * setter.
	 */
	public void showPasswordFragment() {
		updatePasswordTip();
		if (this.getSupportFragmentManager().getBackStackEntryCount() > 0) {
			pushFragment(new CounterPayFragment());
		} else if (isPayFragmentOnTop()) {
			pushFragment(new CounterPayFragment());
		} else {
			replaceFragment(new CounterPayFragment());
		}
	}

	/**
	 * Uses the result channel's passwordTip when hasBankInfo holds, and an empty tip otherwise.
	 */
	public void updatePasswordTip() {
		if (model != null && model.hasBankInfo()) {
			CounterPayFragment.setPassword(model.payResult.channel.passwordTip);
		} else {
			CounterPayFragment.setPassword("");
		}
	}

	/**
	 * Sets the SMS page's tip by the same rule as updatePasswordTip.
	 */
	public void updateSmsTip() {
		if (model != null && model.hasBankInfo()) {
			SmsPayFragment.setPayType(model.payResult.channel.passwordTip);
		} else {
			SmsPayFragment.setPayType("");
		}
	}


}
