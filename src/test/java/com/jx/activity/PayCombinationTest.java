package com.jx.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.talrinor.payment.jdpaysdk.IdRes;
import com.talrinor.payment.jdpaysdk.counter.ui.pay.CounterActivity;
import com.talrinor.payment.jdpaysdk.front.response.CounterDataHandler;

import org.junit.Test;

import java.util.Arrays;

/** Paying with two methods (组合支付): the balance pays a part, a channel chosen on the combination page the rest. */
public class PayCombinationTest extends PayCounterBase {

	/** 示例余额 (需要组合) chosen in the method list that the cashier home's method row opens. */
	private CounterActivity combinationPage(String tradeno) {
		final CounterActivity cashier = cashierHome(tradeno);
		// the list is scrolled to its last rows, as a finger would
		ListView list = methodList(cashier);
		scroll(list, list.getCount() - 1);
		tap(top(cashier).getView(), "示例余额");
		waitRunning(() -> on(cashier, "CombinationPayFragment"));
		return cashier;
	}

	/** A finger's scroll of the list to a row. */
	private static void scroll(ListView list, int position) {
		list.setSelection(position);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The page shows the balance's part and the channels for the rest; a tapped channel shows its price and
	 *  button, the credit channel's instalment entry lists the plans, one chosen by its text shows on the page,
	 *  and paying goes on to the password. */
	@Test
	public void balanceThenAChosenChannelPaysWithThePassword() {
		final CounterActivity cashier = combinationPage("T7001");
		View page = top(cashier).getView();
		assertTrue(visibleTexts(page).toString(), visibleTexts(page).containsAll(Arrays.asList(
				"余额支付", "￥95.90", "示例信用支付", "￥689.50", "示例信用", "确认支付￥689.50")));
		ListView channels = (ListView) page.findViewById(IdRes.jdpay_combination_listview);
		scroll(channels, 1);
		tap(page, "示例理财");
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(visibleTexts(page).containsAll(Arrays.asList("示例理财支付", "￥69.50", "确认支付￥69.50")));
		scroll(channels, 0);
		tap(page, "示例信用");
		shadowOf(Looper.getMainLooper()).idle();
		tap(page, "30天");
		waitRunning(() -> on(cashier, "FenqiFragment"));
		scroll((ListView) top(cashier).getView().findViewById(IdRes.jdpay_pay_fenqi_listview), 3);
		tap(top(cashier).getView(), "12*263.5元");
		waitRunning(() -> on(cashier, "CombinationPayFragment"));
		assertTrue(visibleTexts(top(cashier).getView()).contains("12期"));
		tap(top(cashier).getView(), "确认支付￥689.50");
		sendThePassword(cashier);
		assertTrue(visibleTexts(PayCounterStepsTest.unpaidDialog()).contains("订单T7001未支付"));
	}

	/** Paid (the test sets the stand-in paid), the first part ends on the part-paid page, whose continue button
	 *  returns to the combination page. */
	@Test
	public void aPaidFirstPartContinuesOnTheCombinationPage() {
		final CounterActivity cashier = combinationPage("T7002");
		CounterDataHandler.setPaid(true);
		tap(top(cashier).getView(), "确认支付￥689.50");
		sendThePassword(cashier);
		waitRunning(() -> on(cashier, "PaySuccessCombinationFragment"));
		tap(top(cashier).getView(), "继续支付24.4元文案");
		waitRunning(() -> on(cashier, "CombinationPayFragment"));
	}
}
