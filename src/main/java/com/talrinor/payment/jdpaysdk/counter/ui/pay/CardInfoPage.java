/*
 * Builds and drives a card-details form for a payment order, filling and showing rows from an
 * OrderInfo and an IdCard config passed to the constructor. createView inflates the layout, looks
 * up each widget and then runs the setup steps, which hide rows that do not apply, make rows
 * read-only or editable, and add each editable row as a verifier of the Next button. Editable
 * fields share one security keyboard whose finish key clicks Next. The widget fields stay null
 * until createView succeeds, so the other public methods belong after it. collectPayData then
 * reads the visible rows into a new OrderInfo, and checkEmptyFields reports which visible fields
 * are still empty.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.pay;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.talrinor.payment.jdpaysdk.R;
import com.talrinor.payment.jdpaysdk.browser.BrowserActivity;
import com.talrinor.payment.jdpaysdk.util.RegexUtil;
import com.talrinor.payment.jdpaysdk.counter.base.BaseActivity;
import com.talrinor.payment.jdpaysdk.counter.data.IdCard;
import com.talrinor.payment.jdpaysdk.counter.data.OrderInfo;
import com.talrinor.payment.jdpaysdk.track.Tracker;
import com.talrinor.payment.jdpaysdk.widget.CPButton;
import com.talrinor.payment.jdpaysdk.widget.CPSecurityKeyBoard;
import com.talrinor.payment.jdpaysdk.widget.CPTextView;
import com.talrinor.payment.jdpaysdk.widget.KeyBoardMode;
import com.talrinor.payment.jdpaysdk.widget.OnKeyBoardFinishListener;
import com.talrinor.payment.jdpaysdk.widget.dialog.TipDialog;
import com.talrinor.payment.jdpaysdk.widget.edit.ScrollRequestListener;
import com.talrinor.payment.jdpaysdk.widget.edit.TipContent;
import com.talrinor.payment.jdpaysdk.widget.image.CPImageView;
import com.talrinor.payment.jdpaysdk.widget.input.CPBankCardInput;
import com.talrinor.payment.jdpaysdk.widget.input.CPCVVInput;
import com.talrinor.payment.jdpaysdk.widget.input.CPIdCardInput;
import com.talrinor.payment.jdpaysdk.widget.input.CPNameInput;
import com.talrinor.payment.jdpaysdk.widget.input.CPPhoneInput;
import com.talrinor.payment.jdpaysdk.widget.input.CPValidDateInput;
import com.talrinor.payment.jdpaysdk.widget.input.CPXInput;
import com.talrinor.payment.jdpaysdk.widget.input.InputListener;
import com.talrinor.payment.jdpaysdk.widget.picker.DatePickerBinder;
import com.talrinor.payment.jdpaysdk.widget.picker.DatePickerDialog;
import com.talrinor.payment.jdpaysdk.widget.picker.DatePickerListener;
import com.talrinor.payment.jdpaysdk.widget.title.CPTitleBar;

/**
 * 信息输入页面
 */
public class CardInfoPage {
    //传入数据
    OrderInfo payInfo;
    /**
     * Display rules for the identity rows: its flags decide whether the card number, certificate
     * and name rows appear, which preset values they show and whether the user may edit them.
     */
    private IdCard counterConfig;
    private String buttonText = null;
    /**
     * When non-empty, collectPayData puts this token into the result's tradeNo and also copies
     * merchantId and accountId from the incoming order.
     */
    private String bindToken = null;
    /**
     * A non-empty preset name wins over whatever the name row holds when the result is built.
     */
    private String presetName = null;
    private String title = null;

    //自定义控件
    private CPTitleBar titleBar = null;
    private LinearLayout cardNumLayout = null;
    private CPBankCardInput cardNumInput = null;
    CPValidDateInput validDateInput = null;
    private CPXInput cardTypeInput;
    private LinearLayout cvvLayout = null;
    CPCVVInput cvvInput = null;
    private CPNameInput nameInput = null;
    private CPXInput certTypeInput = null;
    private CPIdCardInput idCardInput = null;
    private CPPhoneInput phoneInput = null;
    private CPTextView addCardProtocolView = null;
    CPButton nextButton = null;

    private CPSecurityKeyBoard securityKeyboard = null;

    View validDateTipImg = null, idCardTipImg = null;
    private LinearLayout promotionFrame = null;
    private CPXInput promotionTextInput = null;
    private RelativeLayout validDateLayout =null;
    private LinearLayout certTypeLayout =null;
    private RelativeLayout certLayout =null;
    private LinearLayout nameLayout =null;
    private CPImageView cardNumTipImg =null;
    /**
     * Stored by createView before initView runs, because initView already calls
     * host.setScrollView; null until then.
     */
    BaseActivity host = null;


    private TextView commonTip=null;
    private CPTextView bankProtocolView=null;

    /**
     * Shows the certificate help icon only while the certificate field is empty; it is attached
     * only when the field is editable.
     */
    private InputListener idCardWatcher = new InputListener() {
        @Override
        public void onViewFocusChange(View v, boolean hasFocus, String text) {
            if (TextUtils.isEmpty(text)) {// 文字为空则显示，否则隐藏提示图标
                idCardTipImg.setVisibility(View.VISIBLE);
            } else {
                idCardTipImg.setVisibility(View.GONE);
            }
        }

        @Override
        public void onTextChange(CharSequence s, int start, int before, int count, String text) {
            // nothing
        }

        @Override
        public void onTextBeforeChange(CharSequence s, int start, int count, int after, String text) {
            // nothing
        }

        @Override
        public void onTextAfterChange(Editable s, String text) {
            // An icon set to GONE by typing stays hidden when the text is cleared again: typing
            // "1" hides it, deleting that "1" leaves it GONE, and it returns only on the next
            // focus change with empty text.
            if (TextUtils.isEmpty(text)) {// 如果输入的文字为空，则显示图标
                if (idCardTipImg.getVisibility() != View.GONE) {
                    idCardTipImg.setVisibility(View.VISIBLE);
                }
            } else {
                idCardTipImg.setVisibility(View.GONE);
            }
        }
    };

    /**
     * On focus change and on every text change it clears any error tip on the date field and shows
     * the help icon only while the field is empty.
     */
    private InputListener validDateWatcher = new InputListener() {
        @Override
        public void onViewFocusChange(View v, boolean hasFocus, String text) {
            validDateInput.clearTip();
            if (TextUtils.isEmpty(text)) {
                validDateTipImg.setVisibility(View.VISIBLE);
            } else {
                validDateTipImg.setVisibility(View.GONE);
            }
        }

        @Override
        public void onTextChange(CharSequence s, int start, int before, int count, String text) {
            validDateInput.clearTip();
            if (TextUtils.isEmpty(text)) {
                validDateTipImg.setVisibility(View.VISIBLE);
            } else {
                validDateTipImg.setVisibility(View.GONE);
            }
        }

        @Override
        public void onTextBeforeChange(CharSequence s, int start, int count, int after, String text) {
        }

        @Override
        public void onTextAfterChange(Editable s, String text) {
            validDateInput.clearTip();
            if (TextUtils.isEmpty(text)) {
                validDateTipImg.setVisibility(View.VISIBLE);
            } else {
                validDateTipImg.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Lets the keyboard's finish key act as the Next button, but only when the button exists and
     * is enabled, so a form that fails its verifiers is not submitted.
     */
    private OnKeyBoardFinishListener onKeyBordFinishLisener = new OnKeyBoardFinishListener() {
        @Override
        public void onKeyBoardFinish() {
            if (nextButton != null && nextButton.isEnabled()) {
                nextButton.performClick();
            }
        }
    };

    /**
     * Receives the year and month chosen in the date picker bound to the valid-date field and
     * writes them back as text.
     */
    private DatePickerListener validDatePickerListener = new DatePickerListener() {
        @Override
        public void onShow() {
        }

        @Override
        public void onCancel() {

        }

        @Override
        public void onDateSet(int year, int month) {
            // 转换为 MM/yy 格式
            String y = String.valueOf(year);
            String m = String.valueOf(month);
            // Keeps only the digits after the first two: year 2027 and month 3 give "27" and "03",
            // so the field shows "03/27"; a year of two digits or fewer is kept as is.
            if (y.length() > 2) {
                y = y.substring(2);
            }
            if (m.length() < 2) {
                m = "0" + m;
            }
            validDateInput.setText(m + "/" + y);
        }

        @Override
        public boolean isDateDisabled(int year, int month) {
            // Every year and month can be chosen in the picker.
            return false;
        }

        @Override
        public void onDismiss(DatePickerDialog dpd) {
            // Once the picker closes, focus moves to the CVV field, the next row in the form.
            cvvInput.requestFocus();
        }
    };

    /**
     * Only stores the arguments; no view exists until createView is called.
     */
    public CardInfoPage(OrderInfo payInfo, IdCard counterConfig, String title, String presetName,
                        String bindToken,
                        String buttonText) {
        this.payInfo = payInfo;
        this.counterConfig = counterConfig;
        this.title = title;
        this.presetName = presetName;
        this.bindToken = bindToken;
        this.buttonText = buttonText;
    }

    /**
     * 创建视图
     */
    public View createView(BaseActivity host, LayoutInflater layoutInflater, ViewGroup container) {
        View v = null;
        // If any of these four is null, nothing is inflated, the widgets stay unset and null is
        // returned.
        if (host != null && layoutInflater != null && payInfo != null && counterConfig != null) {
            // 引入窗口配置文件
            v = layoutInflater.inflate(R.layout.jdpay_cardinfo_fragment, container, false);
            this.host = host;
            // 初始化
            initView(v);
            setupViews();
        }
        return v;
    }

    /**
     * 初始化布局
     */
    private void initView(View v) {
        // Looks up every widget by id; each later setup step assumes these lookups found their
        // views in this layout.
        securityKeyboard = (CPSecurityKeyBoard) v.findViewById(R.id.jdpay_security_keyboard);
        nextButton = (CPButton) v.findViewById(R.id.btn_next);
        titleBar = (CPTitleBar) v.findViewById(R.id.jdpay_verify_cardinfo_bin_title);

        commonTip = (TextView) v.findViewById(R.id.jdpay_common_tip);

        cardTypeInput = (CPXInput) v.findViewById(R.id.jdpay_input_cardtype);
        promotionFrame = (LinearLayout) v.findViewById(R.id.jdpay_promation_frame);
        promotionTextInput = (CPXInput) v.findViewById(R.id.jdpay_promation_txt);
        cardNumLayout = (LinearLayout) v.findViewById(R.id.jdpay_cardinfo_cardnum_layout);
        cardNumInput = (CPBankCardInput) v.findViewById(R.id.jdpay_cardinfo_cardnum);
        cardNumTipImg = (CPImageView) v.findViewById(R.id.jdpay_input_counter_cardnum_tip_img);

        validDateLayout = (RelativeLayout) v.findViewById(R.id.jdpay_valid_date_layout);
        validDateInput = (CPValidDateInput) v.findViewById(R.id.jdpay_input_validdata);
        validDateTipImg = v.findViewById(R.id.valid_date_tip_img);

        cvvInput = (CPCVVInput) v.findViewById(R.id.jdpay_input_cvv);
        cvvLayout = (LinearLayout) v.findViewById(R.id.jdpay_cvv);
        certTypeLayout = (LinearLayout) v.findViewById(R.id.jdpay_input_certtype_layout);
        certTypeInput = (CPXInput) v.findViewById(R.id.jdpay_input_certtype);

        certLayout = (RelativeLayout) v.findViewById(R.id.jdpay_input_cert_layout);
        idCardInput = (CPIdCardInput) v.findViewById(R.id.jdpay_input_cert);
        idCardTipImg = v.findViewById(R.id.id_card_tip_img);

        nameInput = (CPNameInput) v.findViewById(R.id.jdpay_input_name);
        nameLayout=(LinearLayout) v.findViewById(R.id.jdpay_input_name_layout);
        phoneInput = (CPPhoneInput) v.findViewById(R.id.jdpay_input_mobile);
        addCardProtocolView = (CPTextView) v.findViewById(R.id.jdpay_addbankcard_protocol_url);
        bankProtocolView = (CPTextView) v.findViewById(R.id.jdpay_bank_protocol_url);

        // Hands the form's scroll view to the host, which bindScrollProcessor later asks to scroll
        // to a given row.
        host.setScrollView((ScrollView) v.findViewById(R.id.jdpay_cardinfo_scrollview));
    }

    private void setupViews() {
        // The keyboard is initialised first because several later steps register their edit fields
        // with it.
        setupKeyboard();

        setupTitleBar();
        showCommonTip();
        setupCardType();
        setupPromotion();
        setupCardNum();
        setupValidDate();
        setupCvv();
        hideCertType();
        setupIdCard();
        setupName();
        setupPhoneInput();

        setupProtocolLinks();
        applyButtonText();

        // Runs after every row's visibility has been set, because it chooses a field by which rows
        // are visible.
        focusFirstInvalid();

        registerScrollProcessors();
    }

    /**
     *  显示第一个需要补全的文本
     */
    private void focusFirstInvalid() {
        //优先级
        //有效日期
        //cvv
        //证件信息
        //手机
        if (validDateLayout.getVisibility()==View.VISIBLE){
            // The date field is focused only when its year or month is still empty; a filled date
            // lets the check move on.
            if (TextUtils.isEmpty(validDateInput.getYear()) || TextUtils.isEmpty(validDateInput.getMonth())) {//如果年月为空
                validDateInput.requestFocus();// 请求焦点
                return;
            }
        }

        // A visible CVV row always takes focus, whatever it already contains.
        if (cvvLayout.getVisibility()==View.VISIBLE){
            cvvInput.requestFocus();
            return;
        }

        if (certLayout.getVisibility()==View.VISIBLE) {
            // The certificate field counts only when the config allows editing and it is still
            // empty; if no earlier rule applies, the phone field gets focus.
            if (counterConfig.certEditable) {
                if (TextUtils.isEmpty(idCardInput.getText())) {
                    idCardInput.requestFocus();
                    return;
                }
            }
        }
        phoneInput.requestFocus();
    }

    /**
     * 显示上端的提示语
     */
    private void showCommonTip(){
        if (!TextUtils.isEmpty(payInfo.commonTip)){//如果提示语不为空，显示提示语
            commonTip.setText(payInfo.commonTip);
            commonTip.setVisibility(View.VISIBLE);
        }else{
            commonTip.setVisibility(View.GONE);
        }
    }

    /**
     * 应用按钮文字
     */
    private void applyButtonText() {
        nextButton.setText(buttonText);
    }

    private void setupKeyboard() {
        securityKeyboard.init(host);
        securityKeyboard.setNeedAnim(false);
        securityKeyboard.setOnKeyBordFinishLisener(onKeyBordFinishLisener);
    }

    /**
     * 绑定点击事件
     */
    private void setupProtocolLinks() {

        // Each protocol link is hidden when its text is empty; otherwise a tap is tracked and,
        // when a URL is present, opens it in BrowserActivity under the "url" extra. A tap with no
        // URL only records the event.
        if (TextUtils.isEmpty(payInfo.protocolText)) {
            addCardProtocolView.setVisibility(View.GONE);
        } else {
            addCardProtocolView.setText(payInfo.protocolText);
            addCardProtocolView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Tracker.onEvent("");
                    if (!TextUtils.isEmpty(payInfo.protocolUrl)) {
                        Intent i = new Intent();
                        i.putExtra("url", payInfo.protocolUrl);
                        i.setClass(host, BrowserActivity.class);
                        host.startActivity(i);
                    }
                }
            });
        }

        if (TextUtils.isEmpty(payInfo.bankProtocolText)) {
            bankProtocolView.setVisibility(View.GONE);
        } else {
            bankProtocolView.setText(payInfo.bankProtocolText);
            bankProtocolView.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    Tracker.onEvent("");
                    if (!TextUtils.isEmpty(payInfo.bankProtocolUrl)) {
                        Intent i = new Intent();
                        i.putExtra("url", payInfo.bankProtocolUrl);
                        i.setClass(host, BrowserActivity.class);
                        host.startActivity(i);
                    }
                }
            });
        }
    }

    //手机输入控件
    private void setupPhoneInput() {
        // The phone row is always shown, uses the numeric secure keyboard and is always a verifier
        // of Next.
        phoneInput.setShowTipStatus(true);
        phoneInput.setBuryName("0300");
        phoneInput.setDialogTipEnable(true);

        phoneInput.setVisibility(View.VISIBLE);
        securityKeyboard.registerEditText(phoneInput.getEdit(), KeyBoardMode.NUMBER);
        nextButton.addVerifier(phoneInput);
    }

    private void hideCertType() {
        certTypeLayout.setVisibility(View.GONE);
    }
    private void setupIdCard() {
        // With showCert off the whole certificate row is hidden and none of the setup below runs.
        if (!counterConfig.showCert) {
            certLayout.setVisibility(View.GONE);
        } else {
            securityKeyboard.registerEditText(idCardInput.getEdit(), KeyBoardMode.ID_CARD);
            idCardInput.setShowTipStatus(true);
            idCardInput.setDialogTipEnable(true);
            // The shown number comes from defaultCertNum when useDefaultCert is set, otherwise
            // from certNum.
            if (counterConfig.useDefaultCert) {
                idCardInput.setText(counterConfig.defaultCertNum);
            } else {
                idCardInput.setText(counterConfig.certNum);
            }

            // The field is editable, verified and watched only when both useDefaultCert and
            // certEditable are set; in every other case it is read-only and its help icon is
            // hidden.
            if (counterConfig.useDefaultCert && counterConfig.certEditable) {
                idCardInput.setEnabled(true);
                nextButton.addVerifier(idCardInput);
                idCardInput.setTextChangeListener(idCardWatcher);
            } else {
                idCardInput.setEnabled(false);
                idCardTipImg.setVisibility(View.GONE);
            }
            idCardInput.setTextColor(host.getResources().getColor(R.color.txt_main_normal));
            idCardTipImg.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    TipContent idCardTip = new TipContent();
                    idCardTip.titleRes = R.string.tip_idcard;
                    idCardTip.maxLength = R.string.tip_idcard_desc;
                    TipDialog idcardTipDialog = new TipDialog(host, idCardTip);
                    idcardTipDialog.setDialogTitle("0280");
                    idcardTipDialog.show();
                }
            });
        }
    }

    private void setupCvv() {
        // CVV is shown only when accountId is non-null, passes the bank card check and the order
        // is marked secure; then it uses the numeric keyboard and becomes a verifier of Next.
        if (payInfo.accountId == null || !RegexUtil.isValidBankCard(payInfo.accountId) ||
                !payInfo.secure) {
            cvvLayout.setVisibility(View.GONE);
        } else {
            cvvInput.setShowTipStatus(true);
            cvvInput.setDialogTipEnable(true);
            securityKeyboard.registerEditText(cvvInput.getEdit(), KeyBoardMode.NUMBER);
            nextButton.addVerifier(cvvInput);
            cvvInput.setBuryName("0270");
        }
    }

    /**
     * 显示有效日期
     */
    private void setupValidDate() {
        // The date row is shown only when accountId passes the bank card check and the order's
        // auto flag is set; the field then opens a date picker, gets the watcher above and becomes
        // a verifier.
        if ((!RegexUtil.isValidBankCard(payInfo.accountId)) ||
                (!payInfo.auto)) {
            validDateLayout.setVisibility(View.GONE);
        } else {
            validDateInput.setDialogTipEnable(true);
            nextButton.addVerifier(validDateInput);
            validDateInput.setTextChangeListener(validDateWatcher);
            new DatePickerBinder(host, validDatePickerListener).bind(validDateInput.getEdit());
            validDateTipImg.setVisibility(View.VISIBLE);
            validDateTipImg.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    TipContent validateTip = new TipContent();
                    validateTip.titleRes = R.string.tip_validate;
                    validateTip.flags = R.drawable.jdpaysdk_tip_icon_validate;
                    TipDialog validateTipDialog = new TipDialog(host, validateTip);
                    validateTipDialog.setDialogTitle("0260");
                    validateTipDialog.show();
                }
            });
        }
    }

    /**
     * 显示卡号
     */
    private void setupCardNum() {
        // The card number row is display only: hidden when showCardNum is off, otherwise filled
        // from payInfo.amount or payInfo.tradeNo according to useAltCardNum and disabled.
        if (!counterConfig.showCardNum) {
            cardNumLayout.setVisibility(View.GONE);
        } else {
            if (counterConfig.useAltCardNum) {
                cardNumInput.setText(payInfo.amount);
            } else {
                cardNumInput.setText(payInfo.tradeNo);
            }
            cardNumInput.setKeyText(host.getResources().getString(R.string.jdpay_counter_card_num_key));
            cardNumInput.setEnabled(false);
            if (counterConfig.showCardNumTip) {
                cardNumTipImg.setVisibility(View.VISIBLE);
            } else {
                cardNumTipImg.setVisibility(View.GONE);
            }
            cardNumInput.setTextColor(host.getResources().getColor(R.color.txt_main_normal));
        }
    }

    /**
     * 设置卡类型
     */
    private void setupCardType() {
        // Always shown read-only, filled from payInfo.userName.
        cardTypeInput.setText(payInfo.userName);
        cardTypeInput.setEnabled(false);
        cardTypeInput.setTextColor(host.getResources().getColor(R.color.txt_main_normal));
    }
    private void setupPromotion() {
        promotionTextInput.setEnabled(false);
        // The promotion row appears, in red text, only when the order carries a non-empty
        // promotion description.
        if (payInfo != null && !TextUtils.isEmpty(payInfo.promotionDesc)) {
            promotionTextInput.setText(payInfo.promotionDesc);
            promotionTextInput.setTextColor(host.getResources().getColor(R.color.red));
            promotionFrame.setVisibility(View.VISIBLE);
        } else {
            promotionFrame.setVisibility(View.GONE);
        }
    }
    /**
     * 配置 titleBar
     */
    private void setupTitleBar() {
        titleBar.getTitleTxt().setText(title);
        titleBar.getTitleLeftImg().loadResourceImage("", R.drawable.jdpay_icon_back);
        titleBar.getTitleLeftImg().setVisibility(View.VISIBLE);
        // By default the back icon forwards to the host's back handling; setSubmitClickListener
        // replaces this listener.
        titleBar.getTitleLeftImg().setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                host.onBackPressed();
            }
        });
        host.setTitleBar(titleBar);
    }

    /**
     * 姓名的绑定
     */
    private void setupName() {
        if (!counterConfig.showName) {//如果没有开启姓名选项，隐藏姓名框
            nameLayout.setVisibility(View.GONE);
        } else {
            nameInput.setShowTipStatus(true);
            nameInput.setDialogTipEnable(true);
            // The shown name comes from defaultName or name according to useDefaultName.
            if (counterConfig.useDefaultName) {
                nameInput.setText(counterConfig.defaultName);
            } else {
                nameInput.setText(counterConfig.name);
            }
            // The name is editable and verified in two cases: a default name with nameEditable, or
            // a stored name with oldNameEditable; otherwise it is read-only.
            if (counterConfig.useDefaultName && counterConfig.nameEditable) {
                nameInput.setEnabled(true);
                nextButton.addVerifier(nameInput);
            } else if (!counterConfig.useDefaultName && counterConfig.oldNameEditable) {
                nameInput.setEnabled(true);
                nextButton.addVerifier(nameInput);
            } else {
                nameInput.setEnabled(false);
            }
            nameInput.setTextColor(host.getResources().getColor(R.color.txt_main_normal));
            nameInput.setBuryName("0290");
        }
    }


    /**
     * When the given input asks for scrolling, the host scrolls to the view below it, so the
     * following row comes into sight; a null input is skipped.
     */
    private void bindScrollProcessor(CPXInput input, final View view) {
        if (input != null) {
            input.setParentScrollProcessor(new ScrollRequestListener() {

                @Override
                public void onScrollRequested() {
                    host.scrollToView(view);
                }
            });
        }
    }
    /**
     * Each field is paired with the row after it: date to CVV, CVV to certificate, certificate to
     * phone, phone to the Next button.
     */
    private void registerScrollProcessors() {
        bindScrollProcessor(validDateInput, cvvLayout);
        bindScrollProcessor(cvvInput, certLayout);
        bindScrollProcessor(idCardInput, phoneInput);
        bindScrollProcessor(phoneInput, nextButton);
    }

    /**
     * Builds a fresh OrderInfo from the form rather than changing the one passed in; the local
     * variable named payInfo shadows the field, which is why the incoming order is reached through
     * this.payInfo.
     */
    public OrderInfo collectPayData() {
        IdCard idCard = new IdCard();
        // The certificate is read only from a visible, editable row, and only when its text
        // differs from defaultCertNum; an unchanged default leaves certNum unset.
        if (certLayout.getVisibility() == View.VISIBLE && counterConfig.certEditable) {
            if (idCardInput.getText().equals(counterConfig.defaultCertNum)) {
                ;
            } else {//当用户更改了ID时证件的信息
                idCard.certNum = idCardInput.getValue();
                idCard.certType = "";
                // certType starts as an empty string and takes the config's certType only while
                // the certificate type row is visible.
                if (certTypeLayout.getVisibility() == View.VISIBLE) {
                    if (counterConfig.certType != null) {
                        idCard.certType = counterConfig.certType;
                    } else {
                        idCard.certType = "";
                    }
                }
            }
        }
        // Name precedence: a non-empty presetName is used as is; otherwise a visible name row
        // contributes only when it is editable under the same two rules as setupName and its text
        // differs from the value first shown.
        if (!TextUtils.isEmpty(presetName)) {
            idCard.name = presetName;
        } else if (nameLayout.getVisibility()==View.VISIBLE) {
            if (counterConfig.useDefaultName && counterConfig.nameEditable) {
                if (!nameInput.getText().equals(counterConfig.defaultName)) {//已经更改名字
                    idCard.name = nameInput.getText();
                }
            }
            if (!counterConfig.useDefaultName && counterConfig.oldNameEditable) {
                if (!nameInput.getText().equals(counterConfig.name)) {//只有更改过才记下
                    idCard.name = nameInput.getText();
                }
            }
        }
        OrderInfo payInfo = new OrderInfo();
        payInfo.promotion = idCard;
        // The phone number is copied only when it passes the mobile check; otherwise mobile stays
        // unset.
        if (RegexUtil.isValidMobile(phoneInput.getPhoneNumber())) {
            payInfo.mobile = phoneInput.getPhoneNumber();
        }
        // The date row's year goes into tradeTime and its month into payment, and a visible CVV
        // row's text goes into currency; hidden rows leave these fields unset.
        if (validDateLayout.getVisibility()==View.VISIBLE) {
            payInfo.tradeTime = validDateInput.getYear();
            payInfo.payment = validDateInput.getMonth();
        }
        if (cvvLayout.getVisibility()==View.VISIBLE){
            payInfo.currency=cvvInput.getText();
        }
        if (!TextUtils.isEmpty(bindToken)) {
            payInfo.tradeNo = bindToken;
            payInfo.merchantId = this.payInfo.merchantId;
            payInfo.accountId = this.payInfo.accountId;
        }
        return payInfo;
    }

    /**
     * Has no effect before createView has found the button.
     */
    public void setNextClickListener(OnClickListener l) {
        if (nextButton != null) {
            nextButton.setOnClickListener(l);
        }
    }

    /**
     * 标题栏返回键
     */
    public void setSubmitClickListener(OnClickListener l) {
        // Replaces the title bar back icon's default listener set in setupTitleBar; ignored while
        // the title bar is null.
        if (titleBar != null) {
            titleBar.getTitleLeftImg().setOnClickListener(l);
        }
    }


    /**
     * Collects a code for each input whose own visibility is VISIBLE and whose text is empty,
     * separated by commas, and sends them as one tracking event. With only CVV and phone empty the
     * event is "0350,0390"; when nothing is empty no event is sent.
     */
    public void checkEmptyFields() {
        StringBuffer sb = new StringBuffer();
        if (cardTypeInput.getVisibility()==View.VISIBLE&&TextUtils.isEmpty(cardTypeInput.getText())){
            sb.append("0320");
            sb.append(",");
        }
        if (cardNumInput.getVisibility()==View.VISIBLE&&TextUtils.isEmpty(cardNumInput.getValue())){
            sb.append("0330");
            sb.append(",");
        }
        if (validDateInput.getVisibility()==View.VISIBLE){
            if (TextUtils.isEmpty(validDateInput.getYear()+validDateInput.getMonth())){
                sb.append("0340");
                sb.append(",");
            }
        }
        if (cvvInput.getVisibility()==View.VISIBLE){
            if (TextUtils.isEmpty(cvvInput.getText())){
                sb.append("0350");
                sb.append(",");
            }
        }
        if (certTypeInput.getVisibility()==View.VISIBLE){
            if (TextUtils.isEmpty(certTypeInput.getText())){
                sb.append("0360");
                sb.append(",");
            }
        }
        if (idCardInput.getVisibility()==View.VISIBLE){
            if (TextUtils.isEmpty(idCardInput.getText())){
                sb.append("0370");
                sb.append(",");
            }
        }
        if (nameInput.getVisibility()==View.VISIBLE){
            if (TextUtils.isEmpty(nameInput.getText())){
                sb.append("0380");
                sb.append(",");
            }
        }
        if (phoneInput.getVisibility()==View.VISIBLE){
            if (TextUtils.isEmpty(phoneInput.getText())){
                // The phone code gets no comma after it, so a string that ends in a comma means
                // the phone field was not empty.
                sb.append("0390");
            }
        }

        if (!TextUtils.isEmpty(sb)) {
            Tracker.onEvent(sb.toString());
        }
    }

    public void setCardNumTipClickListener(OnClickListener listener) {
        if (cardNumTipImg!=null){
            cardNumTipImg.setOnClickListener(listener);
        }
    }

    /**
     * Assumes createView has already run; the keyboard field is null before that.
     */
    public void hideKeyboard() {
        securityKeyboard.hide();
    }
}
