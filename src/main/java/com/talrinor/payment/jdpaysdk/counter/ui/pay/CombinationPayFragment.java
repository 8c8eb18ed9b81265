/*
 * Shows a combination payment page with one already chosen part (payOptions.selected) and a list
 * of channels (payOptions.coupons) for the rest, then submits the payment. onCreateView takes the
 * shared PayData from uiData, and initViews fills the views, restores the default channel through
 * applyChannel and wires the list and the pay button. Choosing a channel writes the matching
 * PayMethod into the shared PayContext and into dataHolder.payChannel, which
 * PayButtonClickListener later reads. startPayment builds a PayContext from the activity and
 * submits it, and CombinationPayUiCallback handles the outcome. The fields handler, canRetry and
 * password are shared with CombinationPayHandler for payments started after showErrorDialog.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.pay;

import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talrinor.payment.jdpaysdk.ColorRes;
import com.talrinor.payment.jdpaysdk.DrawableRes;
import com.talrinor.payment.jdpaysdk.IdRes;
import com.talrinor.payment.jdpaysdk.LayoutRes;
import com.talrinor.payment.jdpaysdk.StringRes;
import com.talrinor.payment.jdpaysdk.config.SdkConfig;
import com.talrinor.payment.jdpaysdk.counter.base.BaseFragment;
import com.talrinor.payment.jdpaysdk.counter.data.PayChannel2;
import com.talrinor.payment.jdpaysdk.counter.data.PayContext;
import com.talrinor.payment.jdpaysdk.counter.data.PayMethod;
import com.talrinor.payment.jdpaysdk.track.Tracker;
import com.talrinor.payment.jdpaysdk.util.ListUtils;
import com.talrinor.payment.jdpaysdk.widget.CPButton;
import com.talrinor.payment.jdpaysdk.widget.dialog.TwoButtonDialog;
import com.talrinor.payment.jdpaysdk.widget.image.CPImageView;
import com.talrinor.payment.jdpaysdk.widget.title.CPTitleBar;

public class CombinationPayFragment extends BaseFragment {

    /**
     * Set in onCreateView to the same object that dataHolder.getPayContext() returns; applyChannel
     * writes the chosen payMethod into it.
     */
    private PayContext mCounterParams;

    /**
     * Shared page data cast from uiData in onCreateView; initViews and the listeners read it
     * without a null check.
     */
    PayData dataHolder = null;
    /* ---- 控件 ---- */
    private CPTitleBar mTitleBar = null;

    CPButton payButton = null;
    CPImageView payImage;
    TextView payText;
    /**
     * The animation currently shown in payImage; CombinationPayUiCallback replaces it with the
     * loading frames and then the success frames.
     */
    AnimationDrawable loadingAnimation;
    private ListView listView = null;
    private LinearLayout mLyMiddleLine = null;
    private RelativeLayout combinationLayout;
    public TextView promotionText = null;
    private TextView combinationText = null;
    private TextView combinationPrice = null;
    private TextView combinationTextAer = null;
    private TextView combinationPriceAer = null;
    private TextView mTxtCombinationNotice = null;
    private TextView combinationTitleText = null;

    /**
     * Created only when payOptions.coupons is non-null; onResume checks it for null, and item
     * clicks only occur once it exists.
     */
    PayTypeAdapter adapter = null;
    /**
     * True when the already chosen part has been paid; it hides the channel chooser and makes the
     * back press ask for confirmation.
     */
    boolean combinationPaid = false;
    /**
     * Token that CombinationPayHandler passes to startPayment for a message whose what is 1; it
     * starts out empty.
     */
    String password="";
    private final int msgPassword = 1;
    private final int msgNoPassword = 2;
    private final int msgDefault = 3;

    Message msg = new Message();
    /**
     * Lets CombinationPayHandler start at most one payment each time it is armed: showErrorDialog
     * sets it to true and the handler clears it after starting.
     */
    boolean canRetry = true;
    /**
     * Runs on the thread that creates the fragment; showErrorDialog posts the delayed
     * PayStatusRunnable through it.
     */
    Handler handler = new CombinationPayHandler(this);

    //处理付款点击事件
    private View.OnClickListener payClickListener = new PayButtonClickListener(this);

    /**
     * Gives the title bar its text, a transparent background and a visible back icon that routes
     * to the activity's back handling, then registers the bar with the activity.
     */
    private void initTitleBar(View v) {
        // 标题栏
        mTitleBar = (CPTitleBar) v.findViewById(IdRes.jdpay_combination_by_title);
        mTitleBar.getTitleTxt().setText(getString(StringRes.jdpay_pay_combination_by_title));
        mTitleBar.getTitleLeftImg().setVisibility(View.VISIBLE);
        mTitleBar.getTitleLeftImg().loadResourceImage("", DrawableRes.jdpay_icon_back);
        mTitleBar.getTitleLayout().setBackgroundColor(Color.TRANSPARENT);
        mTitleBar.getTitleLeftImg().setOnClickListener(new BackPressClickListener(this));

        activity.setTitleBar(mTitleBar);

    }

    /**
     * Binds the views and fills them from dataHolder; it needs both dataHolder and payOptions, and
     * onCreateView only calls it once payOptions is known to be non-null.
     */
    private void initViews(final View v) {
        payImage = ((CPImageView) v.findViewById(IdRes.jdpay_cardinfo_img_pay));
        payText = ((TextView) v.findViewById(IdRes.jdpay_cardinfo_txt_pay));
        promotionText = (TextView) v.findViewById(IdRes.jdpay_combination_by_promotion);
        combinationTextAer = (TextView) v.findViewById(IdRes.jdpay_aer_combination_text);
        combinationPriceAer = (TextView) v.findViewById(IdRes.jdpay_aer_combination_price);
        combinationText = (TextView) v.findViewById(IdRes.jdpay_combination_text);
        combinationPrice = (TextView) v.findViewById(IdRes.jdpay_combination_price);
        mTxtCombinationNotice = (TextView) v.findViewById(IdRes.jdpay_combination_notice);
        combinationTitleText = (TextView) v.findViewById(IdRes.jdypay_combination_text);
        listView = (ListView) v.findViewById(IdRes.jdpay_combination_listview);
        payButton = (CPButton) v.findViewById(IdRes.jdpay_combination_pay_btn);
        combinationLayout = (RelativeLayout) v.findViewById(IdRes.jdpay_combination);
        mLyMiddleLine = (LinearLayout) v.findViewById(IdRes.jdpay_combination_middle_line);
        //促销
        if (dataHolder.counterProcessor.getPayContext() != null && dataHolder.counterProcessor.getPayContext().payMethod != null
                && !TextUtils.isEmpty(dataHolder.counterProcessor.getPayContext().payMethod.promotion)) {
            // Reached only when the pay context, its payMethod and a non-empty promotion text all
            // exist; if any of them is missing, the promotion view is hidden.
            promotionText.setVisibility(View.VISIBLE);
            promotionText.setText(dataHolder.counterProcessor.getPayContext().payMethod.promotion);
        } else {
            promotionText.setVisibility(View.GONE);
        }
        // When payOptions is null nothing below runs, so the pay button gets no listener either.
        if (dataHolder.payOptions != null) {
            if (dataHolder.payOptions.message != null) {
                combinationTitleText.setText(dataHolder.payOptions.message);
            }

            // The already chosen part goes in the upper rows, and its paid flag sets
            // combinationPaid; when selected is null, combinationPaid stays false.
            if (dataHolder.payOptions.selected != null) {
                combinationTextAer.setText(dataHolder.payOptions.selected.text);
                combinationPriceAer.setText(dataHolder.payOptions.selected.price);
                combinationTextAer.setTextColor(activity.getResources().getColor(ColorRes.jdpay_txt_main));
                combinationPriceAer.setTextColor(activity.getResources().getColor(ColorRes.red));
                combinationPaid = dataHolder.payOptions.selected.paid;
            }

            // A paid first part hides the channel chooser and the divider, and its rows are greyed
            // with the secondary text color.
            if (combinationPaid) {
                combinationLayout.setVisibility(View.GONE);
                mLyMiddleLine.setVisibility(View.GONE);
                //已经付款
                combinationTextAer.setTextColor(activity.getResources().getColor(ColorRes.jdpay_txt_secondary));
                combinationPriceAer.setTextColor(activity.getResources().getColor(ColorRes.jdpay_txt_secondary));
            } else {
                combinationLayout.setVisibility(View.VISIBLE);
                mLyMiddleLine.setVisibility(View.VISIBLE);
            }

            //初始化默认选择
            if (dataHolder.payOptions.couponId != null && ListUtils.isNotEmpty(dataHolder.payOptions.coupons)) {
                // Each coupon whose id equals couponId is applied, and null entries are skipped;
                // if several share that id, the last one wins, because applyChannel overwrites the
                // same views and fields.
                for (PayChannel2 channel : dataHolder.payOptions.coupons) {
                    if (channel != null && channel.id.equals(dataHolder.payOptions.couponId)) {
                        applyChannel(channel, combinationPaid);
                    }
                }
            }

            // The list and its click listener exist only when coupons is non-null; an empty list
            // still gets an adapter.
            if (dataHolder.payOptions.coupons != null) {
                adapter = new PayTypeAdapter(activity, dataHolder.payOptions, dataHolder);
                listView.setAdapter(adapter);
                listView.setOnItemClickListener(new CombinationItemClickListener(this));
            }

            payButton.setOnClickListener(payClickListener);

        }
    }

    /**
     * Shows the channel's texts and records it as the payment choice; when paid is true the lower
     * rows keep their text, but the button text, the notice and the PayContext are still updated.
     */
    public void applyChannel(PayChannel2 channel, boolean paid) {
        if (!paid) {
            combinationText.setText(channel.text);
            combinationPrice.setText(channel.price);
        }
        //paycontext
        if (dataHolder != null && dataHolder.counterProcessor != null) {
            // Looks up the configured PayMethod by the channel's payType and stores it in the
            // shared PayContext, which later submissions read.
            PayMethod method = dataHolder.counterProcessor.getPayConfig().findMethod(channel.getPayMethod().payType);
            mCounterParams.payMethod = method;
            dataHolder.payChannel = channel;
        }
        //支付按钮
        payButton.setText(channel.buttonText);
        mTxtCombinationNotice.setText(channel.notice);
    }

    /**
     * Copies the activity's pay params and sets payToken, turning an empty token into null;
     * bizType is "freepassword" only for a default small free payment. After filling the submit
     * params it submits with CombinationPayUiCallback, so startPayment("") sends a null payToken.
     */
    public void startPayment(String payToken) {
        PayContext payContext = ((CounterActivity) activity).copyPayParams(null);
        //此处需要区别对待
        if (!TextUtils.isEmpty(payToken)) {
            payContext.payToken = payToken;
        } else {
            payContext.payToken = null;
        }

        if (dataHolder != null && dataHolder.isDefaultSmallFree()) {
            payContext.bizType = "freepassword";
        } else {
            payContext.bizType = null;
        }

        PayContext tmp = ((CounterActivity) activity).fillSubmitParam(payContext);
        dataHolder.counterProcessor.submit(activity, tmp, new CombinationPayUiCallback(this));

    }

    /**
     * With a paid first part, back shows a dialog that cannot be cancelled and consumes the press;
     * otherwise it clears the activity's pay result, refreshes the pay context and returns the
     * base class result.
     */
    @Override
    protected boolean consumesBackPress() {
        boolean isConsume = false;
        if (combinationPaid) {
            TwoButtonDialog dialog = new TwoButtonDialog(activity);
            dialog.setDialogTitle("0540");
            dialog.setMessage(getResources().getString(StringRes.jdpay_pay_combination_by_cancel_dialog_title));
            dialog.setCancelable(false);
            // The confirm button only tracks an event and the page stays, while the cancel button
            // runs PayCancelClickListener.
            dialog.setOkButton(getResources().getString(StringRes.jdpay_pay_combination_by_cancel_dialog_sure), new NoopClickListener(this));
            dialog.setCancelButton(getResources().getString(StringRes.jdpay_pay_combination_by_cancel_dialog_cancel), new PayCancelClickListener(this));
            dialog.show();
            isConsume = true;
        } else {
            ((CounterActivity) activity).clearPayResult();
            dataHolder.refreshPayContext();
            isConsume = super.consumesBackPress();
        }
        return isConsume;
    }


    /**
     * Arms canRetry and posts PayStatusRunnable for 3000 ms later, then passes msg with the app
     * name to the risk manager together with RiskCheckCallback. Because the post comes first, the
     * runnable still runs if the risk call throws; any exception is caught and only tracked. The
     * method is synchronized on the fragment instance.
     */
    public synchronized void showErrorDialog(String msg) {
        canRetry = true;
        try {
            handler.postDelayed(new PayStatusRunnable(this), 3000);
            activity.riskManager.encryptData(activity, getResources().getString(StringRes.app_name), "", msg, new RiskCheckCallback(this));
        } catch (Exception e) {
            Tracker.track("");
        }
    }

    /**
     * Returns one of two fixed page codes, chosen by whether SdkConfig.fallbackUrl equals the
     * empty string; onCreate tracks the result.
     */
    public String getPageCode() {
        return "".equals(SdkConfig.fallbackUrl) ? "0430" : "0570";
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Tracker.track(getPageCode());
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // uiData must be a PayData, and mCounterParams shares its PayContext.
        dataHolder = (PayData) uiData;
        mCounterParams = dataHolder.getPayContext();
        View v = null;
        // Without payOptions no view is inflated and the fragment returns a null view.
        if (dataHolder.payOptions == null) {
            return null;
        }
        v = inflater.inflate(LayoutRes.jdpay_combination_by_fragment, container, false);
        initTitleBar(v);
        initViews(v);
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws the list each time the page resumes; this is skipped when no coupon list was
        // built.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
