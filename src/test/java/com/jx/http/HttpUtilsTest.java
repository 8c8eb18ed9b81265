/*
 * Runs HttpUtils calls as Rx observables on the io scheduler, with results observed on the main
 * thread, and waits on the main looper for the RxObserver callbacks. One call to the test server
 * checks the parsed result and the progress dialog. Another, to a port with nothing listening,
 * checks that onError runs and shows a toast.
 */
package com.jx.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;

import com.jx.bean.OpenCity;
import com.jx.bean.ResultBean;
import com.jx.testing.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HttpUtilsTest extends AppTest {

	@Test
	public void postShowsProgressWhileRunningAndDeliversTheParsedResult() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		final List<ResultBean<List<OpenCity>>> results = new ArrayList<ResultBean<List<OpenCity>>>();
		// Given a message, true and an activity, the call shows a ProgressDialog, which the checks
		// below see close once the result has arrived.
		new HttpUtils().getPost("请求中,请稍后", true, activity).openCityList()
				.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
				.subscribe(new HttpUtils.RxObserver<ResultBean<List<OpenCity>>>() {
					@Override
					public void onSuccess(ResultBean<List<OpenCity>> resultBean) {
						results.add(resultBean);
					}
				});
		waitFor(() -> !results.isEmpty());
		assertEquals(0, results.get(0).resultCode);
		assertFalse(results.get(0).data.isEmpty());
		// The dialog is read after the result, so this relies on the call's dialog still being the
		// most recent one.
		final Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof ProgressDialog);
		waitFor(() -> !dialog.isShowing());
	}

	@Test
	public void failedCallReachesOnErrorWithAToast() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// 没有服务的端口
		HttpUtils.BASE_URL_TEST = HttpUtils.BASE_URL_ONLINE = "http://127.0.0.1:1/";
		final List<Throwable> errors = new ArrayList<Throwable>();
		new HttpUtils().getPost("", false, activity).getShareAppInfo()
				.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
				.subscribe(new HttpUtils.RxObserver<ResultBean<com.jx.bean.ShareBean>>() {
					@Override
					public void onSuccess(ResultBean<com.jx.bean.ShareBean> resultBean) {
					}

					@Override
					public void onError(Throwable e) {
						// super.onError runs first so RxObserver's toast is shown before the error
						// is recorded and the wait ends.
						super.onError(e);
						errors.add(e);
					}
				});
		waitFor(() -> !errors.isEmpty());
		assertEquals("网络请求失败", ShadowToast.getTextOfLatestToast());
	}
}
