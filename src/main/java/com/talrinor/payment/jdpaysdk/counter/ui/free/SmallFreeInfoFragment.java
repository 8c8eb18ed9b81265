/*
 * Shows whether small-free payment is on, lists the authorization entries and lets the user switch
 * the state or pick another entry. Status comes from SmallMoneyFreeActivity.getSmallFreeInfo, and
 * refreshView redraws it on creation, after a successful reply in FreePayCallback, and on resume
 * when needRefresh is set. A switch or item tap sets freeRequest.operation on the activity, then
 * either pushes SmallFreeCheckFragment or calls showConfirmDialog. The risk SDK result from
 * showConfirmDialog reaches submitFree through RiskResultListener, and submitFree fills the
 * request and sends it with FreePayCallback.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.free;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.talrinor.payment.jdpaysdk.DrawableRes;
import com.talrinor.payment.jdpaysdk.IdRes;
import com.talrinor.payment.jdpaysdk.LayoutRes;
import com.talrinor.payment.jdpaysdk.StringRes;
import com.talrinor.payment.jdpaysdk.counter.base.BaseFragment;
import com.talrinor.payment.jdpaysdk.counter.adapter.CounterApi;
import com.talrinor.payment.jdpaysdk.counter.data.AuthInfo;
import com.talrinor.payment.jdpaysdk.counter.data.ConfigInfo;
import com.talrinor.payment.jdpaysdk.counter.data.PayWayStatusResult;
import com.talrinor.payment.jdpaysdk.counter.ui.free.adapter.InfoAdapter;
import com.talrinor.payment.jdpaysdk.counter.ui.pay.PayData;
import com.talrinor.payment.jdpaysdk.track.Tracker;
import com.talrinor.payment.jdpaysdk.widget.CPTextView;
import com.talrinor.payment.jdpaysdk.widget.TrackedSpan;
import com.talrinor.payment.jdpaysdk.widget.ToastHelper;
import com.talrinor.payment.jdpaysdk.widget.dialog.DialogPresenter;
import com.talrinor.payment.jdpaysdk.widget.image.CPImageView;
import com.talrinor.payment.jdpaysdk.widget.title.CPTitleBar;

public class SmallFreeInfoFragment extends BaseFragment {
	
	private CPTitleBar titleBar = null;
	
	/**
	 * Taken from uiData in onCreateView; the listeners and callbacks read pay state from it and
	 * write passwordMode to it.
	 */
	public PayData payData = null;
	private InfoAdapter infoAdapter;
	private CPTextView infoText;
	private ListView infoListView;
	private CPImageView openCloseIcon;
	
	private CharSequence closeText;
	private SpannableString closeSpannable;
	/**
	 * Replaced on each refreshView. While it is null the switch tap does nothing.
	 */
	PayWayStatusResult freeInfo;
	/**
	 * Static so the listeners can set it: ItemClickListener clears it, while SwitchClickListener
	 * and onCreate set it back to true.
	 */
	static boolean showOpenToast = true;
	public static boolean needRefresh = false;
	
	@Override
	protected boolean consumesBackPress() {
		// Back press records a cancel mode and closes the whole activity rather than only this
		// fragment.
		payData.passwordMode = "JDP_QUERY_CANCEL";
		((SmallMoneyFreeActivity)activity).finish();
		return true;
	}
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    // Both static flags are reset here because they outlive any one fragment instance.
	    showOpenToast = true;
	    needRefresh = false;
    }
	
	@Override
	public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View safeView = null;
		
		payData = (PayData) uiData;
		// Without pay data the activity closes and null is returned as the view.
		if (payData == null) {
			((SmallMoneyFreeActivity)activity).finish();
		} else {
			// initViews must run first, because bindListeners and refreshView use the fields it
			// sets.
			safeView = inflater.inflate(LayoutRes.jdpay_pay_small_free_info_fragment, null);
			initViews(safeView);
			bindListeners();
			refreshView();
		}
		return safeView;
	}
	
	 private void initViews(View newView) {
		titleBar = (CPTitleBar) newView.findViewById(IdRes.jdpay_small_free_info_titlebar);
		titleBar.getTitleTxt().setText(activity.getResources().getString(StringRes.jdpay_free_info_title));
		titleBar.getTitleLeftImg().loadResourceImage("", DrawableRes.jdpay_icon_back);
		titleBar.getTitleLeftImg().setVisibility(View.VISIBLE);
		openCloseIcon = (CPImageView) newView.findViewById(IdRes.small_free_open_and_close);
		infoListView = (ListView) newView.findViewById(IdRes.jdpay_small_free_listview);
		infoText = (CPTextView) newView.findViewById(IdRes.jdpay_small_free_info_txt);
		// The closed-state text is kept as a SpannableString so bindListeners can place spans on
		// it.
		closeText = getText(StringRes.jdpay_small_free_info_text_close);
		closeSpannable = new SpannableString(closeText);
		activity.setTitleBar(titleBar);
		
		infoAdapter = new InfoAdapter(activity);
		infoListView.setAdapter(infoAdapter);
	}
	 
	 private void bindListeners() {
			titleBar.getTitleLeftImg().setOnClickListener(new BackClickListener(this));
			openCloseIcon.setOnClickListener(switchClickListener);
			infoListView.setOnItemClickListener(itemClickListener);
			
			// Both spans cover characters 7 to 16 of the closed-state text (end 17 is exclusive),
			// so that string must be at least 17 characters long or setSpan throws.
			closeSpannable.setSpan(linkSpan, 7, 17, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			TrackedSpan trackedSpan = new TrackedSpan("");
			closeSpannable.setSpan(trackedSpan, 7, 17, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			// LinkMovementMethod lets the ClickableSpan receive taps; refreshView sets it again
			// when it shows the closed state.
			infoText.setMovementMethod(LinkMovementMethod.getInstance());
	 }
	 
	/**
	 * Field initializers run at construction, before onCreateView, so these listeners already
	 * exist when bindListeners attaches them.
	 */
	private ClickableSpan linkSpan = new LinkSpan(this);
	 
	 private View.OnClickListener switchClickListener = new SwitchClickListener(this);
	
	
	private AdapterView.OnItemClickListener itemClickListener = new ItemClickListener(this);
	 
	/**
	 * Only logs tracking events that depend on the entry's authCode; no state changes.
	 */
	void logResult(AuthInfo authInfo) {
			if ("".equals(authInfo.authCode)) {
				Tracker.onEvent("");
			}
			
			if ("".equals(authInfo.authCode)) {
				Tracker.onEvent("");
			}
			
			if ("".equals(authInfo.authCode)) {
				Tracker.onEvent("");
			}
	}
	
	/**
	 * Called with the risk SDK's encrypted data. When the activity has no freeRequest, the attempt
	 * ends as a pay failure and the activity closes.
	 */
	final void submitFree(String token) {
		if (((SmallMoneyFreeActivity)activity).freeRequest == null) {
			payData.passwordMode = "JDP_PAY_FAIL";
			activity.finish();
		} else {
			((SmallMoneyFreeActivity)activity).freeRequest.payWay = "smallfree";
			((SmallMoneyFreeActivity)activity).freeRequest.riskData = token;
			((SmallMoneyFreeActivity)activity).freeRequest.sessionKey = payData.basePayData.getPayInfo().sessionKey;
			// extraParam is copied only when the latest status supplies one; otherwise the value
			// already on the request stays.
			if (!TextUtils.isEmpty(freeInfo.extraParam)) {
				((SmallMoneyFreeActivity)activity).freeRequest.extraParam = freeInfo.extraParam;
			}
			// The request already carries the operation, and for list taps the authCode, set by
			// the listeners.
			final CounterApi api = new CounterApi(activity);
			api.checkPayment(((SmallMoneyFreeActivity)activity).freeRequest, new FreePayCallback(this));
		}
	}
	final void refreshView() {
		// Status is re-read from the activity each time, so a reply merged by FreePayCallback
		// shows up here.
		freeInfo = ((SmallMoneyFreeActivity)activity).getSmallFreeInfo();
		if (freeInfo != null) {
			// A status without an authorization list hides the list view and leaves the adapter's
			// earlier data in place.
			if (freeInfo.authList != null) {
				infoAdapter.setData(freeInfo);
				infoListView.setVisibility(View.VISIBLE);
			} else {
				infoListView.setVisibility(View.GONE);
			}

			if (freeInfo.isOpen) {
				openCloseIcon.setImageDrawable(getResources().getDrawable(DrawableRes.jdpay_free_open));
				String authString = activity.getResources().getString(StringRes.jdpay_small_free_info_text_open);
				String authToken = "";
				// take the text of the entry matching the current authorization
				for (int i = 0; freeInfo.authList != null && i < freeInfo.authList.size(); i++) {
					AuthInfo authInfo = freeInfo.authList.get(i);
					authToken = freeInfo.currentAuthCode.equals(authInfo.authCode) ? authInfo.authToken : authToken;

				}
				authString = authString.replace("", authToken);
				infoText.setText("" + authString);
			} else {
				// The closed state shows the span text set up in bindListeners.
				openCloseIcon.setImageDrawable(getResources().getDrawable(DrawableRes.jdpay_free_close));
				infoText.setText(closeSpannable);
				infoText.setMovementMethod(LinkMovementMethod.getInstance());
			}
		}
	}
	
	/**
	 * A dialog is shown only when both configInfo and the presenter are given; otherwise the
	 * message appears as a toast.
	 */
	public void showResult(final String msg, ConfigInfo configInfo, final DialogPresenter dialog) {
		if (configInfo != null && dialog != null) {
			dialog.showDialog(configInfo);
		} else {
			ToastHelper.makeText(msg).show();
		}
	}
	
	@Override
	public void onPause() {
		super.onPause();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// The flag is cleared after the refresh, so a single resume consumes it.
		if (needRefresh) {
			refreshView();
			needRefresh = false;
		}
	}
	
	
	/**
	 * Asks the activity's risk manager to encrypt data for the given sign, labelled with the app
	 * name, and the result arrives in RiskResultListener. Any exception is only logged as an
	 * event.
	 */
	public synchronized void showConfirmDialog(String dataSign) {
		try{
			activity.riskManager.encryptData(activity, getResources().getString(StringRes.app_name), "", dataSign, new RiskResultListener(this));
		} catch (Exception e) {
			Tracker.onEvent("");
		}
	}

}
