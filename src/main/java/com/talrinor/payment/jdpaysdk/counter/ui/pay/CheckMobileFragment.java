/*
 * Fragment that asks the user to enter a mobile phone number before the payment continues.
 * onCreateView takes the pay data and context from uiData, inflates the layout, and initViews
 * wires the title bar, a numeric security keyboard, the phone input and the confirm button, whose
 * click goes through CheckMobileSureListener to the presenter. The CheckMobileView methods give
 * the presenter, which is built with this fragment, access to the inputs and to the button's
 * loading states. On the success path the fragment waits for the success animation, then posts a
 * message that the handler turns into a loading-listener callback. Back presses from the title
 * icon and from the system both return to the payment info page.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.pay;

import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talrinor.payment.jdpaysdk.DrawableRes;
import com.talrinor.payment.jdpaysdk.IdRes;
import com.talrinor.payment.jdpaysdk.LayoutRes;
import com.talrinor.payment.jdpaysdk.StringRes;
import com.talrinor.payment.jdpaysdk.counter.base.BaseActivity;
import com.talrinor.payment.jdpaysdk.counter.base.BaseFragment;
import com.talrinor.payment.jdpaysdk.counter.data.PayContext;
import com.talrinor.payment.jdpaysdk.counter.ui.pay.contract.CheckMobileView;
import com.talrinor.payment.jdpaysdk.counter.ui.pay.presenter.CheckMobilePresenter;
import com.talrinor.payment.jdpaysdk.util.payloading.listener.CircleFinishListener;
import com.talrinor.payment.jdpaysdk.widget.CPButton;
import com.talrinor.payment.jdpaysdk.widget.CPSecurityKeyBoard;
import com.talrinor.payment.jdpaysdk.widget.KeyBoardMode;
import com.talrinor.payment.jdpaysdk.widget.image.CPImageView;
import com.talrinor.payment.jdpaysdk.widget.input.CPPhoneInput;
import com.talrinor.payment.jdpaysdk.widget.title.CPTitleBar;

public class CheckMobileFragment extends BaseFragment implements CheckMobileView {
    /**
     * Cast from uiData in onCreateView; the confirm listener reads it on each click.
     */
    PayData payData = null;
    private View rootView = null;
    private PayState checkData = null;
    private CPTitleBar titleBar;
    private CPButton sureButton = null;
    private CPPhoneInput phoneInput = null;
    private CPSecurityKeyBoard keyBoard;
    private final int pageType = 1;
    private CPImageView loadingImage;
    private TextView loadingText;
    private AnimationDrawable loadingAnim;
    /**
     * Set through the view contract; the handler calls it when the success animation ends, so it
     * must be set before showLoadingSuccess runs.
     */
    CircleFinishListener payLoadingListener;
    CheckMobilePresenter presenter;
    /**
     * Host activity cached in onCreateView; it is null until the view is created, and initViews
     * and the back handling depend on it.
     */
    BaseActivity activity2;
    Handler handler = new CheckMobileHandler(this);

    /**
     * Needs rootView and activity2, so onCreateView calls it only after inflation. The keyboard is
     * initialized before the phone edit field is registered with it in number mode, and the phone
     * input is added as a verifier of the confirm button.
     */
    private void initViews() {
        loadingImage = (CPImageView) rootView.findViewById(IdRes.jdpay_check_mobile_img_pay);
        loadingText = (TextView) rootView.findViewById(IdRes.jdpay_check_mobile_txt_pay);
        loadingImage.loadResourceImage("", DrawableRes.jdpay_shield_white_icon);
        sureButton = (CPButton) rootView.findViewById(IdRes.btn_sure);
        phoneInput = (CPPhoneInput) rootView.findViewById(IdRes.edit_phone);
        titleBar = (CPTitleBar) rootView.findViewById(IdRes.jdpay_pay_check_phone_title);
        titleBar = (CPTitleBar) rootView.findViewById(IdRes.jdpay_pay_check_phone_title);
        titleBar.setSimpleTitle(activity2.getString(StringRes.jdpay_pay_check_mobile));
        titleBar.getTitleLeftImg().setVisibility(View.VISIBLE);
        titleBar.getTitleLeftImg().loadResourceImage("", DrawableRes.jdpay_icon_back);
        titleBar.getTitleLayout().setBackgroundColor(Color.TRANSPARENT);
        titleBar.getTitleLeftImg().setOnClickListener(new CheckMobileBackListener(this));
        keyBoard = (CPSecurityKeyBoard) rootView.findViewById(IdRes.security_keyboard);
        keyBoard.init(activity2);
        phoneInput.setHint(activity2.getString(StringRes.jdpay_pay_check_mobile));
        keyBoard.registerEditText(phoneInput.getEdit(), KeyBoardMode.NUMBER);
        keyBoard.setVisibility(View.VISIBLE);
        presenter = new CheckMobilePresenter(this);
        sureButton.setOnClickListener(clickListener);
        sureButton.addVerifier(phoneInput);
        phoneInput.requestFocus();
    }

    /**
     * Built when the fragment is constructed, but its click reads payData, presenter and
     * activity2, which exist only after onCreateView.
     */
    private View.OnClickListener clickListener = new CheckMobileSureListener(this);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // uiData must be a PayData here, or the cast throws ClassCastException.
        payData = (PayData) uiData;
        counterInfo = payData.getPayContext();
        checkData = payData.payState;
        activity2 = (BaseActivity) getActivity();
        rootView = inflater.inflate(LayoutRes.jdpay_pay_check_mobile, container, false);
        initViews();
        return rootView;
    }

    private PayContext counterInfo;

    @Override
    public PayContext getPayContext() {
        return counterInfo;
    }

    @Override
    public void setPayLoadingListener(CircleFinishListener payLoadingListener) {
        this.payLoadingListener = payLoadingListener;
    }

    @Override
    public PayData getPayData() {
        return payData;
    }

    @Override
    public BaseActivity getBaseActivity() {
        // Unlike activity2, this looks the activity up again on every call.
        return (BaseActivity) getActivity();
    }

    @Override
    public CPPhoneInput getPhoneInput() {
        return phoneInput;
    }

    @Override
    public CPButton getSureButton() {
        return sureButton;
    }

    @Override
    public void startLoading() {
        // The loading frames are kept as an AnimationDrawable so that stopLoading and
        // showLoadingSuccess can stop them.
        loadingImage.setImageResource(DrawableRes.jd_button_loading);
        loadingAnim = (AnimationDrawable) loadingImage.getDrawable();
        loadingAnim.start();
        loadingText.setText(StringRes.pay_loading);
    }

    @Override
    public void stopLoading() {
        // If the current drawable is not an AnimationDrawable, the cast throws. The catch clears
        // the reference and still restores the shield icon and the next label, so both paths end
        // in the same idle state.
        try {
            if (loadingAnim == null) {
                loadingAnim = (AnimationDrawable) loadingImage.getDrawable();
            }
            loadingAnim.stop();
            loadingImage.setImageResource(DrawableRes.jdpay_shield_white_icon);
            loadingText.setText(StringRes.next);

        } catch (Exception e) {
            loadingAnim = null;
            loadingImage.setImageResource(DrawableRes.jdpay_shield_white_icon);
            loadingText.setText(StringRes.next);
        }
    }

    @Override
    public void showLoadingSuccess() {
        // Stops the loading frames, then swaps in and starts the success frames.
        loadingAnim.stop();
        loadingImage.setImageResource(DrawableRes.jd_button_ok);
        loadingAnim = (AnimationDrawable) loadingImage.getDrawable();
        loadingAnim.start();
        // Adds up every frame's duration so the done task fires after one full play. For example,
        // three 100 ms frames give a 300 ms delay.
        int tlen = 0;
        for (int i = 0; i < loadingAnim.getNumberOfFrames(); i++) {
            tlen += loadingAnim.getDuration(i);
        }
        loadingText.setText(StringRes.pay_ok);
        handler.postDelayed(new CheckMobileDoneTask(this), tlen);
    }

    @Override
    protected boolean consumesBackPress() {
        // Always consumes the back press and returns to the payment info page, as the title back
        // icon does.
        activity2.popToFragment(PayInfoFragment.class);
        return true;
    }

    @Override
    public CheckMobileFragment getFragment() {
        return this;
    }
}
