/*
 * Hosts the coupon picker screen as the view half of a presenter pair. onCreateView reads the
 * PayData passed in as uiData and its pay option, sends a tracking event and finds the title bar
 * and list. Each onResume calls the presenter's start, which calls back into initTitleBar and
 * loadCoupons. Clicks on the back control, the right-hand title button and list rows go through
 * small listener classes to the presenter, which answers through closeCounter, goBack,
 * handleScheme and reload.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.pay.coupon;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.evtelin.event.EventFactory;
import com.talrinor.payment.jdpaysdk.ColorRes;
import com.talrinor.payment.jdpaysdk.DrawableRes;
import com.talrinor.payment.jdpaysdk.IdRes;
import com.talrinor.payment.jdpaysdk.LayoutRes;
import com.talrinor.payment.jdpaysdk.StringRes;
import com.talrinor.payment.jdpaysdk.counter.base.BaseActivity;
import com.talrinor.payment.jdpaysdk.counter.base.BaseFragment;
import com.talrinor.payment.jdpaysdk.counter.data.PayMethod;
import com.talrinor.payment.jdpaysdk.counter.ui.pay.PayData;
import com.talrinor.payment.jdpaysdk.track.Tracker;
import com.talrinor.payment.jdpaysdk.widget.title.CPTitleBar;

/**
 * 优惠券选择的Fragment
 *
 */
public class CouponFragment extends BaseFragment implements CouponView{

	/**
	 * Leaves the coupon screen through the activity's goBack; the presenter calls it after a
	 * coupon is picked and the callback after the no-coupon request succeeds.
	 */
	@Override
	public void closeCounter() {
		activity.goBack();
	}

	/**
	 * Set by CouponPresenterImpl's constructor. It must be in place before onResume, which calls
	 * start on it, and the listener classes read it directly.
	 */
	CouponPresenter presenter;

    @Override
    public void setPresenter(@NonNull CouponPresenter presenter) {
        this.presenter = presenter;
    }

    private PayData payData = null;
	/**
	 * The pay option taken from payData; loadCoupons and onCreateView call methods on it.
	 */
	private PayMethod orderInfo = null; // 订单头
	// 界面组件
	private CPTitleBar titleBar = null; // 标题栏
	private ListView listView = null; // 优惠券列表
	private CouponAdapter adapter = null;
	/**
	 * Created with the field, so the same listener is installed each time loadCoupons sets a new
	 * adapter.
	 */
	private AdapterView.OnItemClickListener itemClickListener = new CouponItemClickListener(this);

	/**
	 * Runs on every onResume through the presenter and builds a fresh adapter each time, which
	 * also reads the chosen coupon again; without coupon data the list is left untouched.
	 */
	@Override
	public void loadCoupons() {
		// 填充优惠券列表数据
		if(orderInfo.getCouponData() != null) {
			adapter = new CouponAdapter(activity, this, orderInfo.getCouponData().getCoupons(), payData);
			listView.setAdapter(adapter);
			listView.setOnItemClickListener(itemClickListener);
		}
	}

	@Override
	public void initTitleBar() {
		// 标题栏设置
		titleBar.getTitleTxt().setText(activity.getResources().getString(StringRes.jdpay_pay_coupon_title));
		// A click on this button goes through UnuseClickListener to the presenter, which sends the
		// request with the literal JDPCOUPONDISUSE.
		titleBar.getTitleRightBtn().setText(activity.getResources().getString(StringRes.jdpay_pay_coupon_title_nouse));
		titleBar.getTitleRightBtn().setTextColor(activity.getResources().getColor(ColorRes.pay_txt_link));
		titleBar.getTitleLeftImg().loadResourceImage("", DrawableRes.jdpay_icon_back);
		titleBar.getTitleLeftImg().setVisibility(View.VISIBLE);
		titleBar.setBackClickListener(new BackClickListener(this));
		titleBar.getTitleRightBtn().setVisibility(View.VISIBLE);
		titleBar.getTitleRightBtn().setOnClickListener(new UnuseClickListener(this));
		// The bar is handed to the activity last, after its texts and listeners are set.
		activity.setTitleBar(titleBar);
	}
	
	/**
	 * The request callback's onStart calls this with a null url and returns its result.
	 */
	@Override
	public boolean handleScheme(String url) {
		return showLoadingMessage(url);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		View rootView = inflater.inflate(LayoutRes.jdpay_pay_coupon_fragment, container, false);
		
		// uiData must be the PayData for this payment; without it no view is returned.
		payData = (PayData) uiData;
		
		// 未获取到参数，直接关闭界面
		if(payData == null) {
			rootView = null;
			return rootView;
		}
		
		// 获取订单头
		orderInfo = payData.getPayOption();
		// Returns before titleBar and listView are looked up, so both stay null.
		if(orderInfo == null) {
			return rootView;
		}
		// The tracking event is sent only when the option's icon text is non-empty.
		if(!TextUtils.isEmpty(orderInfo.icon))
			Tracker.onEvent(EventFactory.createCouponOpenEvent(orderInfo.icon));
		
		// 获取界面组件
		titleBar = (CPTitleBar) rootView.findViewById(IdRes.jdpay_pay_coupon_title);
		listView = (ListView) rootView.findViewById(IdRes.jdpay_pay_coupon_listview);
		
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
        // start sets up the title bar and list on every resume, not only the first.
        presenter.start();
		if(adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * Called by the request callback's onFinish to hide the loading shown through handleScheme.
	 */
	public void reload() {
		dismissLoading();
	}

	@Override
	public void goBack() {
		activity.onBackPressed();
	}

	/**
	 * Lets the callback skip UI work once the fragment is detached.
	 */
	@Override
	public boolean isViewAdded() {
		return isAdded();
	}

	@Override
	public BaseActivity getPayProcessor() {
		return getBaseActivity();
	}
}
