/*
 * Builds a ConfigInfo whose ExtraOptions pair a button label with an action, shows it through a
 * DialogPresenter, and finds the buttons by id in the latest dialog. The test checks which option
 * lands on which button for two and for three options, and that one click records shown, that
 * option's action and dismissed, in that order. The main looper is idled after each show and click
 * so that the queued dialog work has run before the checks.
 */
package com.talrinor.payment.jdpaysdk.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import com.talrinor.payment.jdpaysdk.IdRes;
import com.talrinor.payment.jdpaysdk.counter.base.DialogCallback;
import com.talrinor.payment.jdpaysdk.counter.data.ConfigInfo;
import com.talrinor.payment.jdpaysdk.counter.data.ExtraOption;
import com.talrinor.payment.jdpaysdk.widget.dialog.DialogPresenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * A server dialog (ConfigInfo with options) shows its buttons, and each button sends its
 * action to the callback.
 */
@RunWith(RobolectricTestRunner.class)
public class PayServerDialogTest {

	private static ExtraOption option(String key, String value) {
		ExtraOption o = new ExtraOption();
		o.optionKey = key;
		o.optionValue = value;
		return o;
	}

	/**
	 * Options keep the order given, and the checks below rely on that order for which button gets
	 * which label.
	 */
	private static ConfigInfo config(ExtraOption... options) {
		ConfigInfo info = new ConfigInfo();
		info.version = "银行卡信息有误";
		info.appId = "请修改银行卡信息后重试";
		info.options = new ArrayList<ExtraOption>();
		for (ExtraOption o : options) {
			info.options.add(o);
		}
		return info;
	}

	/**
	 * Each callback is stored as a string, so the whole sequence can be compared in call order; a
	 * new list is made for each presenter.
	 */
	private static List<String> record(DialogPresenter presenter) {
		final List<String> events = new ArrayList<String>();
		presenter.setCallback(new DialogCallback() {
			public void onShown() { events.add("shown"); }
			public void onCommand(String param) { events.add(param); }
			public void onDismissed() { events.add("dismissed"); }
		});
		return events;
	}

	@Test
	public void serverDialogButtonsSendTheirActions() {
		PayHostActivity act = Robolectric.buildActivity(PayHostActivity.class).setup().get();

		DialogPresenter two = new DialogPresenter(act);
		List<String> events = record(two);
		// With two options, the first goes on the cancel button and the second on the ok button.
		two.showDialog(config(option("取消", "CLOSECOUNTER"), option("修改", "MODIFYCARDINFO")));
		shadowOf(Looper.getMainLooper()).idle();
		Dialog dialog = ShadowDialog.getLatestDialog();
		View ok = dialog.findViewById(IdRes.jdpay_cpdialog_btn_ok);
		View cancel = dialog.findViewById(IdRes.jdpay_cpdialog_btn_cancel);
		assertEquals("修改", ((CPButton) ok).getText().toString());
		assertEquals("取消", ((CPButton) cancel).getText().toString());
		ok.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		// Clicking ok closes the dialog and sends the second option's value between shown and
		// dismissed.
		assertEquals("[shown, MODIFYCARDINFO, dismissed]", events.toString());

		DialogPresenter three = new DialogPresenter(act);
		events = record(three);
		// With three options, the second goes on the back button.
		three.showDialog(config(option("关闭", "CLOSECOUNTER"), option("换卡", "TOADDCARDINDEX"), option("继续", "CONTINUEPAY")));
		shadowOf(Looper.getMainLooper()).idle();
		dialog = ShadowDialog.getLatestDialog();
		assertEquals("换卡", ((CPButton) dialog.findViewById(IdRes.jdpay_cpdialog_btn_back)).getText().toString());
		dialog.findViewById(IdRes.jdpay_cpdialog_btn_back).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Only the clicked option's value is recorded; the other two options send nothing.
		assertEquals("[shown, TOADDCARDINDEX, dismissed]", events.toString());
	}
}
