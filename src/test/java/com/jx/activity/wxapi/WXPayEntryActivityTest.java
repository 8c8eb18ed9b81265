/*
 * Drives the payment result activity with a PayResp built in the test and wrapped in the extras a
 * WeChat reply carries. It then checks the dialog text for each error code. For a cancelled result
 * it also checks that dismissing the dialog clears Constans.WX_PAY and finishes the activity.
 */
package com.jx.activity.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.jx.testing.AppTest;
import com.jx.utils.Constans;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

public class WXPayEntryActivityTest extends AppTest {

	/** The result intent the WeChat app sends back: a cancelled (unpaid) payment. */
	private static Intent unpaidResult() {
		return payResult(-2);
	}

	/** The result intent the WeChat app sends back with the given error code. */
	private static Intent payResult(int errCode) {
		PayResp resp = new PayResp();
		resp.errCode = errCode;
		Bundle extras = new Bundle();
		// PayResp writes its fields, errCode among them, into the bundle that becomes the intent's
		// extras.
		resp.toBundle(extras);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class);
		intent.putExtras(extras);
		String content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
		int sdkVersion = 0x27000D00;
		intent.putExtra("wx_token_key", "com.tencent.mm.openapi.token");
		intent.putExtra("_mmessage_content", content);
		intent.putExtra("_mmessage_sdkVersion", sdkVersion);
		intent.putExtra("_mmessage_appPackage", "com.tencent.mm");
		// The checksum is computed from the same content, SDK version and package put in the
		// extras above, so these values have to stay in step.
		intent.putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, sdkVersion, "com.tencent.mm"));
		intent.putExtra("_wxapi_command_type", 5);
		return intent;
	}

	@Test
	public void anUnpaidResultIsShownAndLeavesThePayFlagOff() {
		// Set to true first, so the later assertFalse shows that the activity cleared the flag
		// rather than finding it already off.
		Constans.WX_PAY = true;
		WXPayEntryActivity act = Robolectric.buildActivity(WXPayEntryActivity.class, unpaidResult()).setup().get();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("支付结果：取消付款", shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// Runs any pending main-looper tasks from the button's handler before the flag and the
		// finishing state are checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(Constans.WX_PAY);
		assertEquals(true, act.isFinishing());
	}

	@Test
	public void aSendFailureIsShownAsFailed() {
		Robolectric.buildActivity(WXPayEntryActivity.class, payResult(-3)).setup();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("支付结果：支付失败", shadowOf(dialog).getMessage().toString());
	}
}
