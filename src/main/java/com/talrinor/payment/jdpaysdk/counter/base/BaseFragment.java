/*
 * Base for fragments shown inside BaseActivity. On attach and create it takes the host activity
 * and its uiData reference, and loading, dialog and activity-start calls are forwarded to that
 * host. On resume it pushes its page title to the activity, and its back-press answer is read by
 * BaseActivity.onBackPressed.
 */
package com.talrinor.payment.jdpaysdk.counter.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.talrinor.core.Identifiable;
import com.talrinor.support.IntCallback;

import java.lang.reflect.Field;

/**
 * Fragment hosted by BaseActivity; sharing its uiData and loading dialog.
 */
public class BaseFragment extends Fragment {
	protected Identifiable uiData = null;

	/**
	 * Null until onAttach, so the forwarding methods below fail if called before the fragment is
	 * attached.
	 */
	public BaseActivity activity = null;

	protected String titleText = null;

	boolean initialized = false;

	private String fragmentTag = null;

	private boolean autoScroll = true;

	public boolean showLoadingMessage(final String message) {
		return activity.showLoadingMessage(message);
	}

	public boolean showLoading(String message, IntCallback callback, int cancelType) {
		return activity.showLoading(message, callback, cancelType);
	}

	public void dismissLoading() {
		activity.dismissLoading();
	}

	/**
	 * BaseActivity.onBackPressed reads this; returning true stops the activity from popping or
	 * finishing, so the fragment handles back itself.
	 */
	protected boolean consumesBackPress() {
		return false;
	}

	/**
	 * Returning a non-empty string makes onResume set it as the activity title.
	 */
	protected String getPageTitle() {
		return null;
	}

	public BaseActivity getBaseActivity() {
		return activity != null ? activity : null;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Host must be a BaseActivity, or the cast throws.
		this.activity = (BaseActivity) activity;
		this.uiData = this.activity.uiData;
	}

	/**
	 * Installs a new ErrorMessageSink as the activity's title listener, replacing that of any
	 * earlier fragment.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.activity = (BaseActivity) getActivity();
		this.uiData = this.activity.uiData;
		this.activity.setTitleListener(new ErrorMessageSink(this));
	}

	@Override
    public void onDetach() {
        super.onDetach();
        try {
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		String title = getPageTitle();
		if (!TextUtils.isEmpty(title)) {
			activity.setTitle(title);
		}
	}

	public void setFragmentTag(String tag) {
		this.fragmentTag = tag;
	}

	@Override
	public void startActivity(Intent intent) {
		activity.startActivity(intent);
	}
}
