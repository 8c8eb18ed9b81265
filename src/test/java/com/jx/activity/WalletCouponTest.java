/*
 * Walks the wallet screens as a logged-in user: MoneyAct's coupon count, CouponActivity's list and
 * its give-away share, and DuiHuanActivity's code exchange. Every next screen is built from the
 * intent its predecessor started, so extras and result requests carry over. One exchange adds a
 * coupon. A second try with the same code yields a toast and neither a popup nor a finish.
 */
package com.jx.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.jx.testing.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Older screens, started as the host starts them: wallet, coupons, promo code exchange. */
public class WalletCouponTest extends AppTest {

	/** Exchanges the code in a DuiHuanActivity started from the given intent; true when the popup came and the screen closed. */
	static DuiHuanActivity exchange(Intent start, String code) {
		// The code is typed and the exchange tapped. The answer arrives asynchronously, so it is
		// the caller who waits for the popup or the toast.
		final DuiHuanActivity act = Robolectric.buildActivity(DuiHuanActivity.class, start).setup().get();
		((EditText) act.findViewById(R.id.et_num)).setText(code);
		act.findViewById(R.id.tv_dui).performClick();
		return act;
	}

	@Test
	public void walletCouponsAndExchange() throws Exception {
		ShellLogin.login(server, "13800000001");
		final MoneyAct money = Robolectric.buildActivity(MoneyAct.class).setup().get();
		final TextView num = (TextView) money.findViewById(R.id.tv_num);
		// The count is loaded asynchronously. "(1)" is the single coupon the user holds before any
		// exchange.
		waitFor(() -> num.getText().length() > 0);
		assertEquals("(1)", num.getText().toString());

		money.findViewById(R.id.rel_open).performClick();
		Intent list = shadowOf(money).getNextStartedActivity();
		final CouponActivity coupons = Robolectric.buildActivity(CouponActivity.class, list).setup().get();
		final ListView lv = coupons.mPullList.getRefreshableView();
		// The wait lasts until the adapter holds more than one row beyond headers and footers, so
		// position headers + 1, the second coupon, exists to be inflated.
		waitFor(() -> lv.getAdapter().getCount() > 1 + lv.getHeaderViewsCount() + lv.getFooterViewsCount());
		TextView clean = (TextView) lv.getAdapter().getView(lv.getHeaderViewsCount() + 1, null, lv).findViewById(R.id.coupon_item_clean);
		assertEquals("转赠", clean.getText().toString());
		clean.performClick();
		waitFor(() -> shadowOf(coupons).peekNextStartedActivity() != null);
		// The share goes out wrapped in a chooser, so the actual share intent sits under
		// EXTRA_INTENT.
		Intent share = shadowOf(coupons).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("送你一张新人券", share.getStringExtra(Intent.EXTRA_SUBJECT));

		coupons.findViewById(R.id.tv_du).performClick();
		// The exchange screen is started for a result, and building it from that intent keeps the
		// result request.
		Intent duihuan = shadowOf(coupons).getNextStartedActivityForResult().intent;
		final DuiHuanActivity dh = exchange(duihuan, "JX2024");
		waitFor(() -> dh.mPopupWindow != null && dh.mPopupWindow.isShowing());
		dh.mPopupWindow.getContentView().findViewById(R.id.iv_get).performClick();
		// Closing happens after a delay, so each poll advances the main looper by 500 ms before it
		// checks whether the screen is finishing.
		waitFor(() -> {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
			return dh.isFinishing();
		});
		// The exchange screen answers with result code 1001 and has dismissed its popup.
		assertEquals(1001, shadowOf(dh).getResultCode());
		assertFalse(dh.mPopupWindow.isShowing());

		// onResume is called directly so that MoneyAct reloads, and the count then reaches "(2)".
		money.onResume();
		waitFor(() -> "(2)".equals(num.getText().toString()));
	}

	@Test
	public void aCodeExchangesOnce() throws Exception {
		ShellLogin.login(server, "13800000001");
		final DuiHuanActivity first = exchange(new Intent(), "JX2024");
		waitFor(() -> first.mPopupWindow != null && first.mPopupWindow.isShowing());
		first.mPopupWindow.getContentView().findViewById(R.id.iv_get).performClick();
		waitFor(() -> {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
			return first.isFinishing();
		});

		// Toasts from the first exchange are cleared, so the wait below can only be met by a toast
		// from the second attempt.
		ShadowToast.reset();
		final DuiHuanActivity second = exchange(new Intent(), "JX2024");
		waitFor(() -> ShadowToast.getLatestToast() != null);
		assertEquals("优惠码已失效", ShadowToast.getTextOfLatestToast());
		// The refused code leaves the screen open, with no popup ever created.
		assertTrue(second.mPopupWindow == null);
		assertFalse(second.isFinishing());
	}
}
