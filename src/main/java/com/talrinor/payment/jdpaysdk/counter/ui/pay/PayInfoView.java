/*
 * Binds and refreshes a checkout payment-confirmation screen from a shared PayState and PayData.
 * createView inflates the layout and bindViews caches each widget, so createView must succeed
 * before refresh or any setter touches them. refresh reads counterData.selectedPay and fans out to
 * mode, account, amount, coupon and pay-button updates: installment rows when the method
 * isBaitiao, the common coupon row otherwise. The pay button then moves through startLoading,
 * showPaySuccess or resetPayButton, which share loadingAnim. When the selected installment coupon
 * does not match, a status query may go through CounterApi, and its callback receives this view.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.pay;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrinor.payment.jdpaysdk.IdRes;
import com.talrinor.payment.jdpaysdk.ColorRes;
import com.talrinor.payment.jdpaysdk.DrawableRes;
import com.talrinor.payment.jdpaysdk.LayoutRes;
import com.talrinor.payment.jdpaysdk.StringRes;
import com.talrinor.payment.jdpaysdk.track.Tracker;
import com.talrinor.payment.jdpaysdk.counter.adapter.CounterApi;
import com.talrinor.payment.jdpaysdk.counter.base.BaseActivity;
import com.talrinor.payment.jdpaysdk.counter.base.BaseFragment;
import com.talrinor.payment.jdpaysdk.counter.data.ChannelInfo;
import com.talrinor.payment.jdpaysdk.counter.data.CouponData;
import com.talrinor.payment.jdpaysdk.counter.data.CouponItem;
import com.talrinor.payment.jdpaysdk.counter.data.Discount;
import com.talrinor.payment.jdpaysdk.counter.data.PayChannel;
import com.talrinor.payment.jdpaysdk.counter.data.PayMethod;
import com.talrinor.payment.jdpaysdk.counter.data.PayWayDetail;
import com.talrinor.payment.jdpaysdk.util.ListUtils;
import com.talrinor.payment.jdpaysdk.util.payloading.listener.CircleFinishListener;
import com.talrinor.payment.jdpaysdk.widget.CPButton;
import com.talrinor.payment.jdpaysdk.widget.CPTextView;
import com.talrinor.payment.jdpaysdk.widget.image.CPImageView;
import com.talrinor.payment.jdpaysdk.widget.title.CPTitleBar;

public class PayInfoView {

    private CPTitleBar titleBar = null;
    private CPTextView amountTip = null;
    private CPImageView amountTipInfo = null;
    private CPTextView promotionDesc = null;

    private CPTextView amountText = null;


    private ViewGroup accountLayout = null;
    private CPTextView accountTitle = null;

    private CPTextView jdAccountText = null;


    private TextView modeText = null;
    private CPTextView discountTip = null;
    private CPTextView discountTipOrigin = null;
    public CPButton payButton = null;
    private TextView payText = null;
    private CPImageView payImage = null;
    private ImageView modeArrows = null;
    private View modeLayout = null;
    private CPImageView logoImage = null;
    private View fenqiLayout = null;
    private TextView fenqiLabel = null; // 白条分期标题
    private TextView fenqiContent = null; // 白条分期内容
    private View couponLayout = null; // 白条优惠布局
    private TextView couponLabel = null; // 白条优惠标题
    private TextView couponContent = null; // 白条优惠内容
    private ImageView couponArrows = null; // 白条优惠箭头

    private View commonCouponLayout = null; // 普通优惠布局
    private TextView commonCouponLabel = null; // 普通优惠标题
    private TextView commonCouponContent = null; // 普通优惠内容
    private ImageView commonCouponArrows = null; // 普通优惠箭头

    private View payInfoLayout = null;

    private View successLayout = null;
    private FrameLayout couponTotalFrame = null;//白条优惠统计布局
    private TextView couponTotalText = null;

    private FrameLayout commonCouponTotalFrame = null;//普通优惠统计的布局控件
    private TextView commonCouponTotalText = null;

    /**
     * Set by createView and used for inflation, strings, colors and starting activities, so most
     * methods need createView to have run first.
     */
    BaseActivity activity = null;
    BaseFragment payParams = null;
    /**
     * Shared checkout state; selectedPay drives nearly every update here, and BrowserClickListener
     * reads shipping.helpUrl from it.
     */
    PayState counterData = null;

    /**
     * Supplies the pay option and counter config for coupon status queries, the bank info checked
     * by updatePayButton and the pay type used for the success text.
     */
    final PayData payData;

    /**
     * Started by startLoading and showPaySuccess; stopped by showPaySuccess and resetPayButton.
     */
    private AnimationDrawable loadingAnim; //加载动画

    private CPImageView backButton;

    private final int type;

    /**
     * Only stores the data; no widget exists until createView runs.
     */
    public PayInfoView(PayState counterData, PayData payData) {
        type = 1;
        this.counterData = counterData;
        this.payData = payData;
    }

    /**
     * Looks up every widget in the inflated layout and wires the fixed listeners. It is called
     * from createView after activity is set, because the custom title is inflated with activity.
     */
    private void bindViews(View contentView) {
        couponTotalFrame = (FrameLayout) contentView.findViewById(IdRes.jdpay_payinfo_text_counpon_total_frame);
        couponTotalText = (TextView) contentView.findViewById(IdRes.jdpay_payinfo_text_counpon_total_text);
        // Both coupon summary frames start hidden; only updateCouponTotal and
        // showCommonCouponTotal reveal them.
        couponTotalFrame.setVisibility(View.GONE);
        payInfoLayout = contentView.findViewById(IdRes.jdpay_pay_info_layout);
        successLayout = contentView.findViewById(IdRes.jdpay_success_layout);
        titleBar = (CPTitleBar) contentView.findViewById(IdRes.jdpay_payinfo_title);
        titleBar.getTitleLayout().setBackgroundColor(Color.TRANSPARENT);
        View newTitle = LayoutInflater.from(activity).inflate(LayoutRes.jdpay_custom_title, null);
        // 返回按钮
        backButton = (CPImageView) newTitle.findViewById(IdRes.jdpay_payinfo_custom_title_img_back);
        backButton.loadResourceImage("", DrawableRes.jdpay_icon_cancel);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new PayInfoBackListener(this));
        // 帮助按钮
        CPImageView btnnext = (CPImageView) newTitle.findViewById(IdRes.img_right_title);
        btnnext.loadResourceImage("", DrawableRes.jdpay_icon_help);
        // Without a help URL the help icon keeps its layout visibility and gets no listener, so
        // BrowserClickListener is only attached when a URL exists.
        if (counterData != null && counterData.shipping != null && !TextUtils.isEmpty(counterData.shipping.helpUrl)) {
            btnnext.setVisibility(View.VISIBLE);
            btnnext.setOnClickListener(new BrowserClickListener(this));
        }
        titleBar.setCustomTitle(newTitle); // 自定义Title，可用于放置自定义按钮等
        titleBar.getTitleLayout().setBackgroundColor(Color.TRANSPARENT);


        //支付金额标题
        amountTip = (CPTextView) contentView.findViewById(IdRes.jdpay_payinfo_txt_amount_tip);
        amountTipInfo = (CPImageView) contentView.findViewById(IdRes.jdpay_payinfo_txt_amount_tip_info);
        // The tip icon is clickable from the start, but only updateAccountInfo makes it visible,
        // when tipInfos is non-empty.
        amountTipInfo.setOnClickListener(new PayInfoTipListener(this));
        promotionDesc = (CPTextView) contentView.findViewById(IdRes.jdpay_payinfo_orderPromotionDesc);
        accountLayout = (ViewGroup) contentView.findViewById(IdRes.japay_payinfo_layout_account);
        accountTitle = (CPTextView) contentView.findViewById(IdRes.jdpay_payinfo_txt_account_title);
        //账户ID
        jdAccountText = (CPTextView) contentView.findViewById(IdRes.jdpay_payinfo_txt_jd_account);

        discountTip = (CPTextView) contentView.findViewById(IdRes.jdpay_payinfo_txt_amount_channel_discount_tip);
        discountTipOrigin = (CPTextView) contentView.findViewById(IdRes.jdpay_payinfo_txt_amount_channel_discount_tip_origin);
        discountTipOrigin.getPaint().setAntiAlias(true);
        //美化 -- 抗锯齿
        amountText = (CPTextView) contentView.findViewById(IdRes.jdpay_payinfo_txt_amount);
        modeText = (TextView) contentView.findViewById(IdRes.jdpay_payinfo_txt_mode);
        modeArrows = (ImageView) contentView.findViewById(IdRes.jdpay_payinfo_mode_arrows);
        modeLayout = contentView.findViewById(IdRes.layout_change_mode);
        logoImage = (CPImageView) contentView.findViewById(IdRes.jdpay_payinfo_logo);
        fenqiLayout = contentView.findViewById(IdRes.jdpay_payinfo_fenqi_layout);
        fenqiLabel = (TextView) contentView.findViewById(IdRes.jdpay_payinfo_txt_fenqi_label);
        fenqiContent = (TextView) contentView.findViewById(IdRes.jdpay_payinfo_txt_fenqi_content);
        logoImage = (CPImageView) contentView.findViewById(IdRes.jdpay_payinfo_logo);
        couponLayout = contentView.findViewById(IdRes.jdpay_payinfo_coupon_layout);
        couponLabel = (TextView) contentView.findViewById(IdRes.jdpay_payinfo_text_counpon_label);
        couponContent = (TextView) contentView.findViewById(IdRes.jdpay_payinfo_text_counpon_content);
        couponArrows = (ImageView) contentView.findViewById(IdRes.jdpay_payinfo_counpon_img_arrows);
        //普通优惠
        commonCouponLayout = contentView.findViewById(IdRes.jdpay_payinfo_common_coupon_layout);
        commonCouponLabel = (TextView) contentView.findViewById(IdRes.jdpay_payinfo_text_common_counpon_label);
        commonCouponContent = (TextView) contentView.findViewById(IdRes.jdpay_payinfo_text_common_counpon_content);
        commonCouponArrows = (ImageView) contentView.findViewById(IdRes.jdpay_payinfo_common_counpon_img_arrows);

        commonCouponTotalFrame = (FrameLayout) contentView.findViewById(IdRes.jdpay_payinfo_text_common_counpon_total_frame);
        commonCouponTotalText = (TextView) contentView.findViewById(IdRes.jdpay_payinfo_text_common_counpon_total_text);
        commonCouponTotalFrame.setVisibility(View.GONE);
        //立即支付
        payButton = (CPButton) contentView.findViewById(IdRes.jdpay_payinfo_btn_sure);
        payText = (TextView) contentView.findViewById(IdRes.jdpay_payinfo_txt_pay);
        payImage = (CPImageView) contentView.findViewById(IdRes.jdpay_payinfo_img_pay);
    }

    /**
     * Shows the coupon total frame with the channel list's pay token when the token is non-empty
     * and hides the frame otherwise. A null method leaves the frame as it was. The only caller has
     * already checked that channelList is non-null.
     */
    private void updateCouponTotal(PayMethod selectedMethod) {
        if (selectedMethod != null) {
            if (!TextUtils.isEmpty(selectedMethod.channelList.getPayToken())) {
                couponTotalFrame.setVisibility(View.VISIBLE);
                couponTotalText.setText(selectedMethod.channelList.getPayToken());
            } else {
                couponTotalFrame.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 针对不可使用优惠券的确认接口，对channellist中的字段进行更新
     *
     * @param couponChannel
     */
    private void requestCouponCheck(PayChannel couponChannel, PayData data) {
        // Unavailable or null channels are skipped. The result arrives through
        // PayResponseCallback, which gets this view, the data and the channel.
        if (couponChannel != null && couponChannel.available) {
            if (data != null) {
                CounterApi api = new CounterApi(activity);
                // The request combines the pay option's payParam and pay-way code with the counter
                // config and the channel's code and name.
                api.queryPayStatus(data.getPayOption().payParam, data.getCounterConfig(), couponChannel.channelCode, couponChannel.channelName,
                        data.getPayOption().payWayInfo.code, new PayResponseCallback(this, data, couponChannel));
            }
        }
    }

    /**
     * 更新金额文本和优惠信息
     *
     * @param selectedCoupon
     */
    private void updatePriceInfo(CouponItem selectedCoupon) {
        // Both discount tips are made visible first. Then only fields whose coupon values are
        // non-empty are overwritten, so an empty value keeps the earlier text.
        showDiscountTip();
        if (!TextUtils.isEmpty(selectedCoupon.getExpireTime())) {
            amountText.setText(selectedCoupon.getExpireTime());
        }
        if (!TextUtils.isEmpty(selectedCoupon.getRule())) {
            discountTip.setText(selectedCoupon.getRule());
        }
        if (!TextUtils.isEmpty(selectedCoupon.getRemark())) {
            // Draws the remark as struck-through original-price text with fake bold.
            discountTipOrigin.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.FAKE_BOLD_TEXT_FLAG);
            discountTipOrigin.setText(selectedCoupon.getRemark());
        }
    }

    /**
     * 更新普通优惠信息
     *
     * @param coupons
     */
    private void updateCouponInfo(@NonNull CouponData coupons) {
        // Always shows the common coupon row, then picks its content. A selected coupon updates
        // the prices and its name. A disused set restores the main pay amount and shows the no-use
        // text. Every other case shows the common no-use text.
        commonCouponLayout.setVisibility(View.VISIBLE);
        commonCouponLabel.setText(coupons.getCouponId());
        //更新优惠汇总
        if (coupons.hasMessage()) {
            showCommonCouponTotal(coupons);
        } else {
            hideCommonCouponTotal();
        }
        if (coupons.hasCouponId()) {
            if (!coupons.isDisuse()) {
                if (coupons.hasSelectedCoupons()) {
                    updatePriceInfo(coupons.getSelectedCoupon());
                    updateCommonCouponContent(coupons);
                } else {
                    showCommonCouponNoUse();
                }
            } else {
                // For disused coupons the amount falls back to counterData.getMainPayInfo and the
                // discount tips are hidden. The result of getMainPayInfo is dereferenced without a
                // null check.
                CouponItem coupon = counterData.getMainPayInfo();
                if (!TextUtils.isEmpty(coupon.getExpireTime())) {
                    amountText.setText(coupon.getExpireTime());
                }
                hideDiscountTip();
                // This writes the installment no-use string into the common coupon content, not
                // into couponContent.
                showCouponNoUse();
            }
        } else {
            showCommonCouponNoUse();
        }
    }

    /**
     * Fills the installment coupon row for the given installment code. The row appears only when
     * selectedPay has a channelList with a non-empty channelId. With no channels, or none
     * available, it shows the unavailable text. Otherwise it takes the first available channel
     * whose bankList holds the code, ignoring case; for example code "abc" matches bank id "ABC".
     * Card info and the coupon total are applied afterwards.
     */
    private void updateCouponState(String payMethodCode) {
        PayMethod selectedPayMethod = counterData.selectedPay;
        if (selectedPayMethod != null) {
            // 可用优惠Channels list, 所有最基本的优惠渠道信息集合
            ChannelInfo couponChannels = selectedPayMethod.channelList;
            if (couponChannels != null && !TextUtils.isEmpty(couponChannels.channelId)) {
                couponLayout.setVisibility(View.VISIBLE);
                couponLabel.setText(couponChannels.channelId);

                if (couponChannels.hasChannels()) {
                    if (couponChannels.hasAvailable()) {
                        PayChannel selectedChannel = null;
                        // Scans in list order; the first matching channel wins and later ones are
                        // not checked.
                        for (int i = 0; i < couponChannels.channels.size(); i++) {
                            PayChannel channel = couponChannels.channels.get(i);
                            if (channel.available) {
                                boolean found = false;
                                for (String bankId : channel.bankList) {
                                    if (payMethodCode.equalsIgnoreCase(bankId)) {
                                        found = true;
                                        break;
                                    }
                                }

                                if (found) {
                                    selectedChannel = channel;
                                    break;
                                }
                            }
                        }

                        // 匹配优惠渠道
                        if (selectedChannel != null && selectedChannel.hasUrl()) {
                            couponContent.setText(selectedChannel.channelUrl);
                            couponContent.setTextColor(activity.getResources().getColor(ColorRes.red));
                        } else {
                            showCouponUnavailable();
                            // The synthetic channel is marked available, or requestCouponCheck
                            // would skip it.
                            PayChannel couponChannel = new PayChannel();
                            couponChannel.channelCode = "JDPCOUPONDISUSE";
                            couponChannel.available = true;
                            requestCouponCheck(couponChannel, payData);
                        }

                        // 专用优惠
                        if (counterData.enableBack) {
                            // Looks up by the channel list's channelName and the installment code;
                            // a null result means no dedicated coupon fits.
                            PayChannel filterChannel = selectedPayMethod.findChannel(selectedPayMethod.channelList.channelName, payMethodCode); // 找名称一样的优惠
                            if (filterChannel == null) {
                                showCouponUnavailable();
                                PayChannel couponChannel = new PayChannel();
                                couponChannel.channelCode = "JDPCOUPONDISUSE";
                                couponChannel.available = true;
                                requestCouponCheck(couponChannel, payData);
                            } else {
                                couponContent.setText(filterChannel.channelUrl);
                            }
                            // discountTip visibility here follows enableBack and overrides what
                            // updateAmountInfo set.
                            discountTip.setVisibility(View.VISIBLE);
                        } else {
                            showCouponUnavailable();
                            discountTip.setVisibility(View.GONE);
                        }

                        // Card info, when present, overrides the amounts set earlier in refresh.
                        // An empty discount or original price clears that tip instead of leaving
                        // stale text.
                        if (counterData.cardInfo != null) {
                            if (!TextUtils.isEmpty(counterData.cardInfo.finalPrice)) {
                                amountText.setText(counterData.cardInfo.finalPrice);
                            }

                            if (!TextUtils.isEmpty(counterData.cardInfo.discountDesc)) {
                                discountTip.setText(counterData.cardInfo.discountDesc);
                            } else {
                                discountTip.setText(null);
                            }

                            if (!TextUtils.isEmpty(counterData.cardInfo.originalPrice)) {
                                discountTipOrigin.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.FAKE_BOLD_TEXT_FLAG);
                                discountTipOrigin.setText(counterData.cardInfo.originalPrice);
                            } else {
                                discountTipOrigin.setText(null);
                            }
                        }

                        //更新优惠劵汇总
                        updateCouponTotal(selectedPayMethod);
                    } else {
                        couponLayout.setVisibility(View.VISIBLE);
                        couponLabel.setText(couponChannels.channelId);
                        showCouponUnavailable();
                    }
                } else {
                    couponLayout.setVisibility(View.VISIBLE);
                    couponLabel.setText(couponChannels.channelId);
                    showCouponUnavailable();
                }

            } else {
                // No channel list, or an empty channelId, hides the row. A null selectedPay leaves
                // the row unchanged.
                couponLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 更新普通优惠的内容部分
     */
    private void updateCommonCouponContent(@NonNull CouponData coupons) {
        // Shows the selected coupon name in red, or the common no-use text when the name is empty.
        String content = coupons.getSelectedCouponName();
        if (!TextUtils.isEmpty(content)) {
            commonCouponContent.setText(content);
            commonCouponContent.setTextColor(activity.getResources().getColor(ColorRes.red));
        } else {
            showCommonCouponNoUse();
        }
    }

    /**
     * 显示优惠的汇总
     *
     * @param coupons 优惠数据
     */
    private void showCommonCouponTotal(@NonNull CouponData coupons) {
        commonCouponTotalFrame.setVisibility(View.VISIBLE);
        commonCouponTotalText.setText(coupons.getMessage());
    }

    /**
     * Chooses the pay button label and icon in priority order. The default is the confirm text,
     * next is used when no method is selected, and add-card wins when the method is the
     * add-new-card type or when the processor's bank info has an empty card number.
     */
    private void updatePayButton() {
        // Resets the icon first, because an earlier refresh may have switched it to the new-card
        // icon.
        payImage.loadResourceImage("", DrawableRes.jdpay_shield_white_icon);//恢复默认图标
        payImage.setVisibility(View.VISIBLE);
        String pay = activity.getString(StringRes.counter_pay_comfirm);

        // 等待支付方式
        PayMethod selectedPayMethod = counterData.selectedPay;
        if (selectedPayMethod == null) {
            pay = activity.getString(StringRes.next);
        }
        if (selectedPayMethod != null && "JDP_ADD_NEWCARD".equals(selectedPayMethod.payType)) {//去新增银行卡
            Tracker.onPay("");
            pay = activity.getString(StringRes.jdpay_addbankcard);
            payImage.loadResourceImage("", DrawableRes.jdpay_newcard_icon);
        }
        // Independent of the selected method: bank info with an empty cardNo forces the add-card
        // label even when selectedPay is null.
        if (payData.counterProcessor.getBankInfo() != null &&
                ("".equals(payData.counterProcessor.getBankInfo().cardNo))) {//去新增银行卡
            pay = activity.getString(StringRes.jdpay_addbankcard);
            payImage.loadResourceImage("", DrawableRes.jdpay_newcard_icon);
        }
        payText.setText(pay);
        // The button's bury name follows the final label.
        payButton.setBuryName(pay);
    }

    /**
     * Resets the mode text to the select prompt and the amount to counterData.jumpUrl. With a
     * selected method it shows the method's icon field as the mode text when payType is non-empty,
     * and loads its title as the logo URL.
     */
    private void updateModeInfo() {
        String selectMode = activity.getString(StringRes.jdpay_payinfo_pay_select_mode);
        modeText.setText(selectMode);

        // This runs before updateAmountInfo and the coupon updates, which may replace it.
        amountText.setText(counterData.jumpUrl);
        // 等待支付方式
        PayMethod selectedPayMethod = counterData.selectedPay;
        if (selectedPayMethod != null) {
            if (!TextUtils.isEmpty(selectedPayMethod.payType)) {
                // 选中的支付方式
                modeText.setText(selectedPayMethod.icon);
            } else {
                modeText.setText(selectMode);
            }
            // 支付方式LOGO
            logoImage.setImageUrl(selectedPayMethod.title);
        }
    }

    /**
     * Hides the discount tips when no method is selected. Otherwise it shows them and overwrites
     * the amount, discount and struck-through original text from the method's tag, method and
     * type, each only when non-empty.
     */
    private void updateAmountInfo() {
        PayMethod selectedPayMethod = counterData.selectedPay;
        if (selectedPayMethod == null) {
            hideDiscountTip();
        } else {
            showDiscountTip();
            if (!TextUtils.isEmpty(selectedPayMethod.tag)) {
                amountText.setText(selectedPayMethod.tag);
            }
            if (!TextUtils.isEmpty(counterData.selectedPay.method)) {
                discountTip.setText(counterData.selectedPay.method);
                Tracker.onPay("");
            } else {
                Tracker.onPay("");
            }
            if (!TextUtils.isEmpty(counterData.selectedPay.type)) {
                discountTipOrigin.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.FAKE_BOLD_TEXT_FLAG);
                discountTipOrigin.setText(counterData.selectedPay.type);//删除线
            }
        }
    }

    /**
     * Copies the amount title, promotion text and tip icon from payInfo. It then shows the account
     * row only when the selected method has both a subtitle and a hint.
     */
    private void updateAccountInfo() {
        // 数据
        if (counterData.payInfo != null) {
            if (!TextUtils.isEmpty(counterData.payInfo.amountTitle)) {
                amountTip.setText(counterData.payInfo.amountTitle);
            }

            if (!TextUtils.isEmpty(counterData.payInfo.promotionDesc)) {
                promotionDesc.setText("" + counterData.payInfo.promotionDesc);
            }

            if (counterData.payInfo.tipInfos != null && counterData.payInfo.tipInfos.size() > 0) {
                // Nothing in this class hides the tip icon again, so it stays visible through
                // later refreshes.
                amountTipInfo.setVisibility(View.VISIBLE);
            }
        }


        if (counterData.selectedPay == null) {
            accountLayout.setVisibility(View.GONE);
        } else {
            if (TextUtils.isEmpty(counterData.selectedPay.subtitle) || TextUtils.isEmpty(counterData.selectedPay.hint)) {
                accountLayout.setVisibility(View.GONE);
            } else {
                accountLayout.setVisibility(View.VISIBLE);
                accountTitle.setText(counterData.selectedPay.subtitle);
                jdAccountText.setText(counterData.selectedPay.hint);

            }
        }
    }

    private void showDiscountTip() {
        discountTip.setVisibility(View.VISIBLE);
        discountTipOrigin.setVisibility(View.VISIBLE);
    }

    private void hideDiscountTip() {
        discountTip.setVisibility(View.GONE);
        discountTipOrigin.setVisibility(View.GONE);
    }

    //白条布局更新
    private void updateFenqiInfo() {
        // Both rows start hidden, so a method without installment details leaves them hidden.
        fenqiLayout.setVisibility(View.GONE); // 分期
        couponLayout.setVisibility(View.GONE); // 优惠
        PayMethod selectedPayMethod = counterData.selectedPay;
        if (selectedPayMethod != null) {
            final PayWayDetail payDetails = selectedPayMethod.details;
            // The installment row needs a detail name and at least one item; only then are the
            // discount rule and coupon row updated for the detail code.
            if (payDetails != null && payDetails.name != null && !ListUtils.isEmpty(payDetails.items)) {   // 分期Name
                fenqiLayout.setVisibility(View.VISIBLE); // 分期
                fenqiLabel.setText(payDetails.name);

                // 优惠文字
                Discount selectDiscount = selectedPayMethod.findDiscount(payDetails.code);
                // When no discount matches the code, fenqiContent keeps its earlier text.
                if (selectDiscount != null) {
                    fenqiContent.setText(selectDiscount.discountRule);
                }

                updateCouponState(payDetails.code);
            }
        }
    }

    /**
     * 更新普通优惠的布局
     */
    private void updateCommonCoupon() {
        // Shows the common coupon row only for a non-installment method whose coupon data reports
        // entries; every other case hides it.
        PayMethod selectedPayMethod = counterData.selectedPay;
        if (selectedPayMethod == null) {
            hideCommonCoupon();
        } else if (!selectedPayMethod.isBaitiao() && selectedPayMethod.hasCouponData()) {
            CouponData coupons = selectedPayMethod.getCouponData();
            if (coupons.hasCouponData()) {
                updateCouponInfo(coupons);
            } else {
                hideCommonCoupon();
            }

        } else {
            hideCommonCoupon();
        }
    }

    /**
     * 隐藏优惠汇总信息
     */
    private void hideCommonCouponTotal() {
        commonCouponTotalFrame.setVisibility(View.GONE);//优惠汇总
    }

    /**
     * 显示未使用优惠
     */
    private void showCommonCouponNoUse() {
        commonCouponContent.setText(activity.getText(StringRes.jdpay_pay_common_coupon_content_nouse));
        commonCouponContent.setTextColor(activity.getResources().getColor(ColorRes.pay_txt_main));
    }

    /**
     * 显示未使用优惠
     */
    private void showCouponNoUse() {
        // Uses the installment coupon no-use string, but on the common coupon content.
        commonCouponContent.setText(activity.getText(StringRes.jdpay_pay_coupon_title_nouse));
        commonCouponContent.setTextColor(activity.getResources().getColor(ColorRes.pay_txt_main));
    }

    /**
     * 隐藏普通优惠
     */
    private void hideCommonCoupon() {
        commonCouponLayout.setVisibility(View.GONE);
    }

    /**
     * 隐藏分期和优惠信息
     */
    private void hideFenqiAndCoupon() {
        fenqiLayout.setVisibility(View.GONE);
        couponLayout.setVisibility(View.GONE);
    }

    /**
     * 优惠券不可用
     */
    private void showCouponUnavailable() {
        couponContent.setText(activity.getText(StringRes.jdpay_pay_coupon_title_nouse));
        couponContent.setTextColor(activity.getResources().getColor(ColorRes.pay_txt_main));

    }

    /**
     * Returns null and binds nothing when the context, inflater or counterData is null. Otherwise
     * it stores the activity and fragment before bindViews, which needs the activity.
     */
    public View createView(BaseActivity context, BaseFragment fragment, LayoutInflater inflater, ViewGroup container) {
        if (context != null && inflater != null && counterData != null) {
            activity = context;
            payParams = fragment;
            // Passing false means the container only supplies layout params; the caller attaches
            // the returned view.
            View contentView = inflater.inflate(LayoutRes.jdpay_pay_info_fragment, container, false);
            bindViews(contentView);
            return contentView;
        }

        return null;
    }

    /**
     * Order matters. updateModeInfo sets the amount to jumpUrl, then updateAmountInfo and the
     * coupon updates may replace it. updatePayButton runs last, so its label is the final one.
     * Installment methods show the installment rows and hide the common coupon; other methods do
     * the reverse.
     */
    public void refresh() {
        payButton.setVisibility(View.VISIBLE);
        updateModeInfo();
        updateAccountInfo();
        updateAmountInfo();
        if (counterData.selectedPay != null) {
            if (counterData.selectedPay.isBaitiao()) {
                updateFenqiInfo();
                hideCommonCoupon();
            } else {
                updateCommonCoupon();
                hideFenqiAndCoupon();
            }
        } else {
            hideCommonCoupon();
            hideFenqiAndCoupon();
        }
        updatePayButton();
    }

    //各类监听
    public void setPayClickListener(View.OnClickListener listener) {
        // Before createView the button is null and the listener is dropped.
        if (payButton != null) {
            payButton.setOnClickListener(listener);
        }
    }

    CircleFinishListener loadingListener;

    public void setLoadingListener(CircleFinishListener loadingListener) {
        this.loadingListener = loadingListener;
    }

    /**
     * Swaps the pay icon for the loading drawable and starts it. The cast needs that resource to
     * be an AnimationDrawable. showPaySuccess and resetPayButton later stop the stored animation.
     */
    public void startLoading() {//加载中
        payImage.setImageResource(DrawableRes.jd_button_loading);

        loadingAnim = (AnimationDrawable) payImage.getDrawable();
        loadingAnim.start();

        payText.setText(StringRes.pay_loading);
    }

    /**
     * A non-null listener reveals the arrow and makes the mode row clickable; null hides the whole
     * mode row.
     */
    public void setModeClickListener(View.OnClickListener listener) {
        if (listener != null) {
            modeArrows.setVisibility(View.VISIBLE);
            modeLayout.setOnClickListener(listener);
        } else {
            modeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Bound to this view; showPaySuccess posts the follow-up runnable through it.
     */
    Handler handler = new PayInfoLoadingHandler(this);

    /**
     * 支付成功动画
     */
    public void showPaySuccess() {
        // Expects startLoading to have run, since loadingAnim is stopped without a null check.
        loadingAnim.stop();
        // 显示支付完成的Button状态.
        payImage.setImageResource(DrawableRes.jd_button_ok);
        loadingAnim = (AnimationDrawable) payImage.getDrawable();
        loadingAnim.start();
        // Sums each frame's duration so the follow-up runs when one pass of the success animation
        // ends. For example, frames of 100, 100 and 200 ms give a 400 ms delay.
        int animationDrawableLength = 0;
        for (int i = 0; i < loadingAnim.getNumberOfFrames(); i++) {
            animationDrawableLength += loadingAnim.getDuration(i);
        }
        // 查看是否是小额免密
        if (payData.getPayOption() != null) {
            // The small-free text applies only when currentPayType equals smallfree; a missing pay
            // option uses the normal success text.
            if ("smallfree".equals(payData.getPayOption().currentPayType)) {
                payText.setText(StringRes.small_free_pay_ok);

            } else {
                payText.setText(StringRes.pay_ok);
            }
        } else {
            payText.setText(StringRes.pay_ok);
        }
        handler.postDelayed(new ShowLoadingRunnable(this), animationDrawableLength);
    }

    /**
     * Null is ignored, keeping any earlier listener.
     */
    public void setFenqiClickListener(View.OnClickListener listener) {
        if (listener != null) {
            fenqiLayout.setOnClickListener(listener);
        }
    }

    /**
     * Stops the current animation and restores the shield icon and confirm text. An unset
     * loadingAnim falls back to the image's drawable. Any exception, such as a drawable that is
     * not an AnimationDrawable, clears loadingAnim and still restores the icon and text.
     */
    public void resetPayButton() {
        try {
            if (loadingAnim == null) {
                loadingAnim = (AnimationDrawable) payImage.getDrawable();
            }
            loadingAnim.stop();
            payImage.setImageResource(DrawableRes.jdpay_shield_white_icon);
            payText.setText(StringRes.counter_pay_comfirm);
        } catch (Exception e) {
            loadingAnim = null;
            payImage.setImageResource(DrawableRes.jdpay_shield_white_icon);
            payText.setText(StringRes.counter_pay_comfirm);
        }

    }

    /**
     * Null is ignored, keeping any earlier listener on the installment coupon row.
     */
    public void setCouponClickListener(View.OnClickListener listener) {
        if (listener != null) {
            couponLayout.setOnClickListener(listener);
        }
    }

    /**
     * Null is ignored here as well, for the common coupon row.
     */
    public void setCommonCouponClickListener(View.OnClickListener listener) {
        if (listener != null) {
            commonCouponLayout.setOnClickListener(listener);
        }
    }
}
