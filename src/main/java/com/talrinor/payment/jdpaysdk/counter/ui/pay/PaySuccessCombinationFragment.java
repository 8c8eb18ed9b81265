/*
 * Result page for a combination payment. It reads the receipt carried by the shared PayData and
 * shows up to two result rows, an order description and a continue button. onCreate takes payData
 * from uiData; onCreateView then runs initViews before bindResultData, so the views are looked up
 * before they are filled. A back press opens an abandon dialog whose cancel button closes the
 * activity, while the continue button returns to CombinationPayFragment.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.pay;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talrinor.payment.jdpaysdk.ColorRes;
import com.talrinor.payment.jdpaysdk.DrawableRes;
import com.talrinor.payment.jdpaysdk.IdRes;
import com.talrinor.payment.jdpaysdk.LayoutRes;
import com.talrinor.payment.jdpaysdk.StringRes;
import com.talrinor.payment.jdpaysdk.counter.base.BaseFragment;
import com.talrinor.payment.jdpaysdk.counter.data.ReceiptGroup;
import com.talrinor.payment.jdpaysdk.counter.data.ReceiptItem;
import com.talrinor.payment.jdpaysdk.track.Tracker;
import com.talrinor.payment.jdpaysdk.widget.CPButton;
import com.talrinor.payment.jdpaysdk.widget.dialog.TwoButtonDialog;
import com.talrinor.payment.jdpaysdk.widget.image.CPImageView;
import com.talrinor.payment.jdpaysdk.widget.title.CPTitleBar;

import java.util.List;

public class PaySuccessCombinationFragment extends BaseFragment {
    private CPImageView topLogo = null;

    private TextView topInfo = null;

    private TextView topRemark = null;

    private CPImageView bottomLogo = null;

    private TextView bottomInfo = null;

    private TextView bottomRemark = null;

    private TextView orderDescView;

    /**
     * Kept so that orderDescView and the continue button are filled from the same receipt group;
     * it stays null when any link in the payResult chain is missing.
     */
    private ReceiptGroup resultInfo;

    private CPButton continueButton;

    /**
     * Shared payment data, cast from uiData in onCreate. The listeners in this package read and
     * write its fields directly.
     */
    PayData payData = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires the hosting flow to have put a PayData in uiData; any other type
        // throws ClassCastException here.
        payData = (PayData) uiData;
        Tracker.onEvent("");
    }

    /**
     * 初始化控件
     *
     * @return void
     */
    private void initViews(View view) {
        CPTitleBar titleBar = (CPTitleBar) view.findViewById(IdRes.jdpay_combin_continue_title);
        titleBar.getTitleTxt().setText(getString(StringRes.jdpay_pay_result_title));
        titleBar.getTitleLeftImg().setVisibility(View.VISIBLE);
        titleBar.getTitleLeftImg().loadResourceImage("", DrawableRes.jdpay_icon_back);
        titleBar.getTitleLeftImg().setOnClickListener(new PaySuccessCombinationBackListener(PaySuccessCombinationFragment.this));
        activity.setTitleBar(titleBar);
        topLogo = (CPImageView) view.findViewById(IdRes.jdpay_combin_result_top_logo);
        topInfo = (TextView) view.findViewById(IdRes.jdpay_combin_result_top_info);
        topRemark = (TextView) view.findViewById(IdRes.jdpay_combin_result_top_remark);
        bottomLogo = (CPImageView) view.findViewById(IdRes.jdpay_combin_result_bottom_logo);
        bottomInfo = (TextView) view.findViewById(IdRes.jdpay_combin_result_bottom_info);
        bottomRemark = (TextView) view.findViewById(IdRes.jdpay_combin_result_bottom_remark);
        orderDescView = (TextView) view.findViewById(IdRes.jdpay_combin_result_orderDesc);
        continueButton = (CPButton) view.findViewById(IdRes.jdpay_combin_continu_pay_btn);
    }

    /**
     * The null check lets callers use this before initViews has assigned the button.
     */
    void setContinueEnabled(boolean enabled) {
        if (continueButton != null) {
            continueButton.setEnabled(enabled);
        }
    }

    /**
     * 绑定数据
     *
     * @return void
     */
    private void bindResultData() {
        ReceiptItem firstItem = null;
        ReceiptItem secondItem = null;

        // Each link in the chain is checked. A partial result leaves every view with its layout
        // defaults, and the continue button gets no listener.
        if (payData != null && payData.payResult != null
                && payData.payResult.cardInfo != null && payData.payResult.cardInfo.receipt
                != null && payData.payResult.cardInfo.receipt.items != null) {
            resultInfo = payData.payResult.cardInfo.receipt;
            List<ReceiptItem> itemList = payData.payResult.cardInfo.receipt.items;
            // One pass keeps items 0 and 1 and ignores the rest. With a single item, secondItem
            // stays null and the bottom row is left unfilled; with an empty list, neither row is
            // filled.
            for (int i = 0; i < itemList.size(); i++) {
                firstItem = (0 == i) ? itemList.get(i) : firstItem;
                secondItem = (1 == i) ? itemList.get(i) : secondItem;
            }
            // 第一项信息
            if (null != firstItem) {
                topLogo.setImageUrl(firstItem.itemHint);
                // 若成功失败标识为false,设置为红色
                if (!firstItem.highlighted) {
                    topInfo.setTextColor(activity.getResources().getColor(ColorRes.jdpay_fail_red));
                    topRemark.setTextColor(activity.getResources().getColor(ColorRes.jdpay_fail_red));
                }
                topInfo.setText(firstItem.itemName);
                topRemark.setText(firstItem.itemValue);
            }
            // 第二项信息
            if (null != secondItem) {
                bottomLogo.setImageUrl(secondItem.itemHint);
                // 若成功失败标识为false,设置为红色
                if (!secondItem.highlighted) {
                    bottomInfo.setTextColor(activity.getResources().getColor(ColorRes.jdpay_fail_red));
                    bottomRemark.setTextColor(activity.getResources().getColor(ColorRes.jdpay_fail_red));
                }
                bottomInfo.setText(secondItem.itemName);
                bottomRemark.setText(secondItem.itemValue);
            }
            // orderDesc
            orderDescView.setText(resultInfo.groupName);
            // continueButton
            continueButton.setText(resultInfo.groupCode);
            // The listener is attached only here, so without a complete receipt chain the continue
            // button does nothing when tapped.
            continueButton.setOnClickListener(new CombinationContinueListener(PaySuccessCombinationFragment.this));
        }
    }

    /**
     * 设置弹出框，用户放弃支付
     */
    private void showCancelDialog() {
        // setCancelable(false) means the user must choose a button: the sure button only logs an
        // event, while the cancel button marks payData and closes the activity.
        TwoButtonDialog CPBUttonDialog = new TwoButtonDialog(activity);
        CPBUttonDialog.setDialogTitle("");
        CPBUttonDialog.setMessage(getResources().getString(StringRes
                .jdpay_pay_combination_by_cancel_dialog_title));
        CPBUttonDialog.setCancelable(false);
        CPBUttonDialog.setOkButton(
                getResources().getString(StringRes.jdpay_pay_combination_by_cancel_dialog_sure),
                new CancelDialogSureListener(PaySuccessCombinationFragment.this));
        CPBUttonDialog.setCancelButton(
                getResources().getString(StringRes.jdpay_pay_combination_by_cancel_dialog_cancel),
                new CancelDialogCancelListener(PaySuccessCombinationFragment.this));
        CPBUttonDialog.show();
    }

    @Override
    protected boolean consumesBackPress() {
        // Every back press opens the dialog and is then reported as consumed by returning true.
        showCancelDialog();
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment's container adds the returned view itself.
        View view = inflater.inflate(LayoutRes.pay_success_combination_part_fragment, container, false);
        initViews(view);
        // This must run after initViews, since it writes into the view fields initViews assigns;
        // in the reverse order those fields would still be null.
        bindResultData();
        return view;
    }
}
