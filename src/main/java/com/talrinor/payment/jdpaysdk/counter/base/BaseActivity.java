/*
 * Base screen for the payment counter. onCreate sets up SdkConfig and screen metrics, obtains
 * uiData (new from createUiData or restored from the "uidata" bundle entry), puts the activity at
 * the front of the static activityStack and registers an exit broadcast receiver; onDestroy undoes
 * each step. Hosted BaseFragments share uiData and call back into the loading dialog, title and
 * navigation helpers, and every helper swaps fragments inside jdpay_fragment_container. onStart
 * and onStop pair SdkConfig.acquire with release, and finish or exitPage reset SdkConfig and turn
 * Tracker off before closing.
 */
package com.talrinor.payment.jdpaysdk.counter.base;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ScrollView;

import com.jd.jr.risk.core.RiskClient;
import com.network.client.NetDispatcher;
import com.talrinor.core.Identifiable;
import com.talrinor.core.UiCallbacks;
import com.talrinor.core.app.AppContextHolder;
import com.talrinor.core.module.ModuleInfo;
import com.talrinor.support.IntCallback;
import com.talrinor.payment.jdpaysdk.AnimRes;
import com.talrinor.payment.jdpaysdk.IdRes;
import com.talrinor.payment.jdpaysdk.StringRes;
import com.talrinor.payment.jdpaysdk.config.SdkConfig;
import com.talrinor.payment.jdpaysdk.counter.ui.pay.PayInfoFragment;
import com.talrinor.payment.jdpaysdk.track.Tracker;
import com.talrinor.payment.jdpaysdk.widget.LoadingDialog;
import com.talrinor.payment.jdpaysdk.widget.ToastHelper;
import com.talrinor.payment.jdpaysdk.widget.title.CPTitleBar;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseActivity extends FragmentActivity implements UiCallbacks {
	/**
	 * Static and overwritten from RiskClient.getInstance() on every onCreate.
	 */
	public static RiskClient riskManager;
	/**
	 * Shared by all instances; each activity registers its own receiver with it in onCreate and
	 * unregisters it in onDestroy.
	 */
	private static IntentFilter exitFilter = new IntentFilter("com.jingdong.payment.exit_app");
	/**
	 * Static list of live activities, newest at index 0; each activity adds itself in onCreate and
	 * removes itself in onDestroy.
	 */
	public static ArrayList<BaseActivity> activityStack = new ArrayList<BaseActivity>();
	/**
	 * Fragments copy this reference in onAttach and onCreate, so it must be set before
	 * super.onCreate re-attaches restored fragments.
	 */
	public Identifiable uiData = null;
	/**
	 * Created lazily by showLoadingDialog and reused for every later call until onDestroy drops
	 * it.
	 */
	private LoadingDialog loadingDialog = null;
	private InputMethodManager inputMethodManager = null;
	private ExitReceiver exitReceiver = null;

    private CPTitleBar titleBar = null;

    /**
     * Package-private because ScrollToViewTask reads it when it runs; set through setScrollView or
     * found in onResume.
     */
    ScrollView scrollView = null;

    /**
     * Each BaseFragment.onCreate replaces this, so the most recently created fragment's listener
     * is the one notified.
     */
    private TitleListener titleListener = null;

    private String pageTitle = null;

    private boolean backEnabled = true;

    /**
     * Both startActivity overrides route here; startActivity passes requestCode -1, which Android
     * treats as a plain start with no result. The soft keyboard is hidden only when some view
     * holds focus.
     */
    private void startActivityWithKeyboardHide(Intent intent, int requestCode) {
       if (getCurrentFocus() != null) {
        	inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
        super.startActivityForResult(intent, requestCode);
    }

    @Override
    public Resources getResources(){
    	Resources res = super.getResources();
    	Configuration config = res.getConfiguration();
    	if(1.0F != config.fontScale) {
    	   config.fontScale= 1.0F;
    	   res.updateConfiguration(config, null);
    	}
    	return res;
    }

	@Override
	public void onCallback(int refCode, String data) {

	}


	/**
	 * Called only on a fresh start; after process recreation uiData comes from the saved bundle
	 * instead.
	 */
	protected abstract Identifiable createUiData();

    /**
     * Runs from both onCreate and onRestoreInstanceState, re-registering the Application and
     * reloading SdkConfig from the bundle written by onSaveInstanceState.
     */
    protected void restoreState(Bundle savedInstanceState) {
        AppContextHolder.setApplication(getApplication());
        SdkConfig.restoreAppData(savedInstanceState);
    }

	/**
	 * Swaps the container's content without a back-stack entry. isDestroyed exists only from API
	 * 17, hence the SDK_INT > 16 guard. commitAllowingStateLoss avoids the exception after
	 * onSaveInstanceState, but such a commit can be lost when the activity is restored.
	 */
	public void replaceFragment(final Fragment fragment) {
		if (isFinishing())
			return;

		if (Build.VERSION.SDK_INT > 16 && isDestroyed()) {
			return;
		}

		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
		transaction.replace(IdRes.jdpay_fragment_container, fragment);
		transaction.commitAllowingStateLoss();
	}

	/**
	 * Does nothing while either the view or scrollView is null.
	 */
	public void scrollToViewDelayed(View view, int delayMillis) {
        if (view != null && scrollView != null) {
        	scrollView.postDelayed(new ScrollToViewTask(this, view), delayMillis);
        }
    }

	public void setScrollView(ScrollView scrollView) {
		this.scrollView = scrollView;
	}

	public void setTitleListener(TitleListener titleListener) {
		this.titleListener = titleListener;
	}

	/**
	 * Notifies the listener with the text the bar already shows.
	 */
	public void setTitleBar(CPTitleBar view) {
	    titleBar = view;
	    if (this.titleListener != null) {
	    	titleListener.onTitleChanged(titleBar.getTitleTxt().getText().toString());
	    }
	}

    /**
     * Pops the whole back stack synchronously (popBackStackImmediate returns false once the stack
     * is empty). It then reuses an existing fragment whose class name matches, or creates one with
     * the no-arg constructor. Any exception, such as a fragment class without an accessible no-arg
     * constructor, is caught and ignored, and by then the back stack may already be cleared.
     */
    public void replaceFragmentByClass(Class<? extends Fragment> fragmentClass) {
		String fragmentTag = fragmentClass.getName();
		FragmentManager manager = getSupportFragmentManager();
		Fragment fragment = null;
		try {
			while (manager.popBackStackImmediate());
			List<Fragment> fragments = manager.getFragments();
			if (fragments != null && fragments.size() > 0) {
				for (Fragment _fragment : fragments) {
					if (_fragment != null && _fragment.getClass().getName().compareTo(fragmentTag) == 0) {
						fragment = _fragment;
						break;
					}
				}
			}

			if (fragment == null) {
				fragment = fragmentClass.newInstance();
			}

			if (isFinishing())
				return;

			if (Build.VERSION.SDK_INT > 16 && isDestroyed()) {
				return;
			}

			FragmentTransaction transaction = manager.beginTransaction();
			transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
			transaction.replace(IdRes.jdpay_fragment_container, fragment);
			transaction.commitAllowingStateLoss();
		} catch(Exception e) {

		}
	}

    /**
     * Only acts once a title bar has been set; without one, neither the bar nor the listener gets
     * the new title.
     */
    public void setTitle(String title) {
    	if (titleBar != null) {
			titleBar.setSimpleTitle(title);

			if (titleListener != null) {
				titleListener.onTitleChanged(title);
			}
		}
	}

    public boolean showLoading(String message, IntCallback cancelCallback, int cancelType) {
		return showLoadingDialog(message, true, cancelCallback, cancelType);
	}

	/**
	 * Returns false and shows a toast, without a dialog, when checkNetwork is set and
	 * SdkConfig.isSdkEnabled() is false. The dialog is cancelable only with a callback or a
	 * nonzero cancelType, so showLoadingMessage (null, 0) gives a non-cancelable dialog. Each call
	 * installs a new CancelListener, an empty message falls back to the common loading text, and a
	 * dialog already showing just gets its message updated.
	 */
	public boolean showLoadingDialog(String message, boolean checkNetwork,IntCallback cancelCallback, int cancelType) {
		if (checkNetwork && !SdkConfig.isSdkEnabled()) {
			ToastHelper.makeText(getString(StringRes.error_net_unconnect)).show();
			return false;
		}

		if (loadingDialog == null) {
			loadingDialog = new LoadingDialog(this);
			loadingDialog.setCanceledOnTouchOutside(false);
		}

		boolean cancelable;
		if (cancelCallback != null || cancelType != 0) {
			cancelable = true;
		} else {
			cancelable = false;
		}
		loadingDialog.setCancelable(cancelable);
		loadingDialog.setOnCancelListener(new CancelListener(this, cancelCallback, cancelType));
		if (TextUtils.isEmpty(message)) {
			message = getString(StringRes.common_loading);
		}
		loadingDialog.setMessage(message);
		if (!loadingDialog.isShowing()) {
			loadingDialog.show();
		}
		return true;
	}

	/**
	 * Asynchronous pop; exceptions, such as popping after state is saved, are ignored.
	 */
	public void goBack() {
		try {
			FragmentManager manager = getSupportFragmentManager();
			manager.popBackStack();
		} catch (Exception ex) {
			// Ignore
		}
	}

	/**
	 * Uses the class name as both the fragment tag and the back-stack entry name, which is what
	 * popToFragment looks up. The four animations cover enter and exit on push and on pop.
	 */
	public void pushFragment(Fragment fragment) {
		if (isFinishing()) {
			return;
		}

		if (Build.VERSION.SDK_INT > 16 && isDestroyed()) {
			return;
		}

		FragmentManager manager = getSupportFragmentManager();
		FragmentTransaction transaction = manager.beginTransaction();
		transaction.setCustomAnimations(AnimRes.jdpay_push_right_in, AnimRes.jdpay_push_left_out,
				AnimRes.jdpay_push_left_in, AnimRes.jdpay_push_right_out);
		transaction.replace(IdRes.jdpay_fragment_container, fragment, fragment.getClass().getName());
		transaction.addToBackStack(fragment.getClass().getName());
		transaction.commitAllowingStateLoss();
	}


	/**
	 * @param fragmentClass 要回退的fragment类
	 */
	public void popToFragment(Class<? extends Fragment> fragmentClass) {
		String fragmentTag = fragmentClass.getName();
		FragmentManager manager = getSupportFragmentManager();

		// 如果后退栈中存在此fragment类名的tag
		if (manager.findFragmentByTag(fragmentTag) != null) {

			// 则后退到此fragment
			manager.popBackStack(fragmentTag, 0);
		} else {

			// 没有,后退栈中不存在此standardFragment,则查找fragmentmanager是否存在此fragment实例
			Fragment fragment = null;
			try {
				while (manager.popBackStackImmediate());
				List<Fragment> fragments = manager.getFragments();
				if (fragments != null && fragments.size() > 0) {
					for (Fragment _fragment : fragments) {
						if (_fragment != null && _fragment.getClass().getName().compareTo(fragmentTag) == 0) {
							fragment = _fragment;
							break;
						}
					}
				}

				if (fragment == null) {
					fragment = fragmentClass.newInstance();
				}

				if (isFinishing())
					return;

				if (Build.VERSION.SDK_INT > 16 && isDestroyed()) {
					return;
				}

				FragmentTransaction transaction = manager.beginTransaction();
				transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
				transaction.replace(IdRes.jdpay_fragment_container, fragment);
				transaction.commitAllowingStateLoss();
			} catch (Exception e) {

			}
		}
	}

	/**
	 * Same teardown as finish(), but calls super.finish() directly; the string argument is not
	 * read.
	 */
	public void exitPage(String s){
    	dismissLoading();
    	SdkConfig.reset();
    	Tracker.setEnabled(false);
		super.finish();
	}

	/**
	 * Skipped once the activity is finishing; finish() calls this before super.finish(), while
	 * isFinishing() is still false.
	 */
	public void dismissLoading() {
        if (!isFinishing() && loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

	public boolean showLoadingMessage(String message) {
		return showLoadingDialog(message, true, null, 0);
	}

	/**
	 * Same network check and toast as showLoadingDialog, without showing a dialog.
	 */
	public boolean checkNetworkAvailable() {
		if (!SdkConfig.isSdkEnabled()) {
			ToastHelper.makeText(getString(StringRes.error_net_unconnect)).show();
			return false;
		}
		return true;
	}

    /**
     * Empty hook for subclasses.
     */
    protected void onInitComplete() {

    }

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		SdkConfig.init(getApplication());
		initScreenMetrics();
    	if (null == savedInstanceState) {
			uiData = createUiData();
		}
		else {
			ClassLoader loader = getClass().getClassLoader();
			savedInstanceState.setClassLoader(loader);
			uiData = (Identifiable) savedInstanceState.getSerializable("uidata");
			restoreState(savedInstanceState);
		}
		super.onCreate(savedInstanceState);
        activityStack.add(0, this);
        riskManager = RiskClient.getInstance();
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        exitReceiver = new ExitReceiver(this);
        registerReceiver(exitReceiver, exitFilter);
	}

	/**
	 * Measures the display only when height, width or density is still zero, so the values stored
	 * by the first activity are kept afterwards.
	 */
	public void initScreenMetrics() {
		boolean needInit = SdkConfig.screenHeight == 0 || SdkConfig.screenWidth == 0 || SdkConfig.densityDpi == 0;
		if (needInit) {
			DisplayMetrics metrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(metrics);

			int w = metrics.widthPixels;
			int h = metrics.heightPixels;
			int density = metrics.densityDpi;

			SdkConfig.densityDpi = density;
			SdkConfig.screenHeight = h;
			SdkConfig.screenWidth=w;
		}
	}

	@Override
	public void finish() {
    	dismissLoading();
    	SdkConfig.reset();
    	Tracker.setEnabled(false);
		super.finish();
	}


	/**
	 * Keeps only BaseFragment entries and checks whether the last one in the FragmentManager list
	 * is a PayInfoFragment. It returns false when there is none. For example, a list of
	 * [PayInfoFragment, a non-BaseFragment] still returns true.
	 */
	public boolean isPayFragmentOnTop(){
		List<Fragment> list=getSupportFragmentManager().getFragments();
		List<Fragment> listValid=new ArrayList<>();
		for (Fragment fragment:list){
			if (fragment instanceof BaseFragment){
				listValid.add(fragment);
			}
		}

		int size=listValid.size();
		Log.d("isSpecifiedFragment","validList size is :"+size);

		if (size>0){
			Fragment f=listValid.get(size-1);
			if (f instanceof PayInfoFragment){
				Log.d("isSpecifiedFragment--> ","true");
				return true;
			}else {
				Log.e("isSpecifiedFragment--> ","false ,name is "+f.getClass().getName());
			}
		}else {
			return false;
		}

		listValid.clear();
		return false;
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Intent intent = getIntent();
		if (null != intent && intent.getExtras() != null) {
			String moduleId = intent.getExtras().getString("moduleId");
			String moduleName = intent.getExtras().getString("moduleName");
			if (!TextUtils.isEmpty(moduleId)) {
				if (!moduleId.equals(Tracker.getModule().id)) {
					ModuleInfo moduleInfo = new ModuleInfo();
					moduleInfo.id = moduleId;
					moduleInfo.name = moduleName;
					Tracker.setModule(moduleInfo);
				}
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

    @Override
    public void onBackPressed() {
		int count = getSupportFragmentManager().getBackStackEntryCount();

		List<Fragment> list = getSupportFragmentManager().getFragments();
		BaseFragment activeFragment = null;

		if (list != null && list.size() > 0) {
			if (list.size() > count) {
				for (int i = list.size() - 1; i >= 0; i--) {
					if (list.get(i) instanceof BaseFragment) {
						// Fragments that are not a BaseFragment are skipped.
						activeFragment = (BaseFragment) list.get(i);
						if (activeFragment.isAdded() && activeFragment.isVisible()) {
							break;
						}
					}
				}
			} else {
				if (count > 0 && list.get(count - 1) != null && list.get(count - 1) instanceof BaseFragment) {
					activeFragment = (BaseFragment) list.get(count - 1);
				}
			}
		}

		if (activeFragment != null && activeFragment.isAdded() && activeFragment.isVisible()) {
			boolean consume = activeFragment.consumesBackPress();
			if (!consume) {
				if (count <= 0) {
					super.onBackPressed();
				} else {
					getSupportFragmentManager().popBackStack();
				}
			}
		} else {
			 super.onBackPressed();
		}
	}

    @Override
	protected void onDestroy() {
        NetDispatcher.init(this);
		if (activityStack != null && activityStack.size() != 0) {
			// Removes this activity's own entry.
			activityStack.remove(this);
		}

        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        super.onDestroy();
        if (exitReceiver != null) {
            unregisterReceiver(exitReceiver);
        }

		EventBusHolder.getInstance().unregister(this);
	}

    @Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		ClassLoader loader = getClass().getClassLoader();
		savedInstanceState.setClassLoader(loader);

		super.onRestoreInstanceState(savedInstanceState);
		uiData = (Identifiable) savedInstanceState.getSerializable("uidata");
		restoreState(savedInstanceState);
	}

	@Override
	protected void onResume() {
		super.onResume();

        if (scrollView == null) {
            View view = findViewById(IdRes.jdpay_fragment_container);
            if (view instanceof ScrollView)
            	scrollView = (ScrollView)view;
        }
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		ClassLoader loader = getClass().getClassLoader();
		outState.setClassLoader(loader);
		super.onSaveInstanceState(outState);
		outState.putSerializable("uidata", uiData);
		SdkConfig.saveAppData(outState);
	}

	@Override
	protected void onStart() {
		super.onStart();
		SdkConfig.acquire();
	}

	@Override
	protected void onStop() {
		SdkConfig.release();
		super.onStop();
	}

	/**
	 * Waits 300 ms before scrolling.
	 */
	public void scrollToView(View view) {
	    scrollToViewDelayed(view, 300);
	}

	@Override
	public void startActivity(Intent intent) {
        startActivityWithKeyboardHide(intent, -1);
	}

	@Override
	public void startActivityForResult(Intent intent, int requestCode) {
		startActivityWithKeyboardHide(intent, requestCode);
	}
}
