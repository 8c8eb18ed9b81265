/*
 * Walks the older order screens in the order their callers open them. The flow runs from the
 * meeting form through a texted code and the booked-meeting page, then the order list with one
 * order cancelled and one paid. Helper methods pass each step's started intent to the next screen:
 * next() checks the class and builds the activity, and pickAddress() and the payment step feed
 * results back through receiveResult. Every test logs in with PHONE. The server is both called
 * directly (coach details, the pay notice) and read back (sent codes, stored orders). The
 * bdlocation properties set before each test supply the position the locate button returns.
 */
package com.jx.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.byl.datepicker.wheelview.WheelView;
import com.google.gson.JsonObject;
import com.jx.bena.CoachInfo;
import com.jx.server.AppServer;
import com.jx.testing.AppTest;
import com.talrinor.wepay.PayCounterActivity;
import com.talrinor.wepay.TradeResultInfo;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** Older order screens, started with the extras their callers pass. */
public class OrderScreensTest extends AppTest {

	/**
	 * One phone is used for login, the form, the code lookup and the coach request.
	 */
	static final String PHONE = "13800000001";

	@Before
	public void device() {
		// These properties are set before each activity starts. The addr value is what pickAddress
		// leaves in the address field.
		System.setProperty("bdlocation.latitude", "30.27");
		System.setProperty("bdlocation.longitude", "120.15");
		System.setProperty("bdlocation.city", "杭州市");
		System.setProperty("bdlocation.addr", "西湖区文三路1号");
	}

	static String post(AppServer server, String path, FormBody body) throws Exception {
		// This is a synchronous call. It returns the whole response body as a string.
		return new OkHttpClient().newCall(new Request.Builder().url(server.baseUrl() + path).post(body).build()).execute().body().string();
	}

	/** The coach as CoachDetailActivity holds it (the "id" extra it hands on). */
	static CoachInfo coach(AppServer server, String id) throws Exception {
		// The response's "data" field is parsed again into the CoachInfo that YueJianActivity
		// expects in its "id" extra.
		String answer = post(server, "mobile/coach/newcoachdetail", new FormBody.Builder().add("coachid", id).add("phone", PHONE).build());
		return JSON.parseObject(JSON.parseObject(answer).getString("data"), CoachInfo.class);
	}

	/** Picks tomorrow afternoon in WindowsTimeUtil's popup. */
	static void pickTomorrow(TextView date) {
		date.performClick();
		PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		Calendar tomorrow = Calendar.getInstance();
		// Calendar rolls month ends over, so the last day of a month becomes the first of the
		// next.
		tomorrow.add(Calendar.DAY_OF_MONTH, 1);
		((WheelView) pop.getContentView().findViewById(R.id.id_month)).setCurrentItem(tomorrow.get(Calendar.MONTH));
		((WheelView) pop.getContentView().findViewById(R.id.id_day)).setCurrentItem(tomorrow.get(Calendar.DAY_OF_MONTH) - 1);
		pop.getContentView().findViewById(R.id.textSure).performClick();
		assertEquals(String.format("%02d月%02d日  下午", tomorrow.get(Calendar.MONTH) + 1, tomorrow.get(Calendar.DAY_OF_MONTH)),
				date.getText().toString());
	}

	/** Picks the address through StreetActivity ("my position") and hands its result back. */
	static void pickAddress(Activity host, View address) {
		address.performClick();
		ShadowActivity.IntentForResult street = shadowOf(host).getNextStartedActivityForResult();
		// The same start is also dropped from the plain started-activity queue, so a later next()
		// on the host does not meet StreetActivity.
		shadowOf(host).getNextStartedActivity();
		final StreetActivity st = Robolectric.buildActivity(StreetActivity.class, street.intent).setup().get();
		st.findViewById(R.id.tv_street_dingwei).performClick();
		// The locate button finishes the street screen once its result is set.
		waitFor(st::isFinishing);
		// Hands the street screen's result code and intent to the host as if it had returned.
		shadowOf(host).receiveResult(street.intent, shadowOf(st).getResultCode(), shadowOf(st).getResultIntent());
	}

	static <T extends Activity> T next(Activity from, Class<T> cls) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		// The activity is built from the very intent the previous screen started, so its extras
		// arrive as sent.
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	/** The meeting form for coach 2001 with name, phone and tomorrow afternoon filled in. */
	YueJianActivity meetingForm() throws Exception {
		YueJianActivity yj = Robolectric.buildActivity(YueJianActivity.class, new Intent().putExtra("id", coach(server, "2001"))).setup().get();
		((EditText) yj.findViewById(R.id.et_name)).setText("张三");
		((EditText) yj.findViewById(R.id.et_yue_phone)).setText(PHONE);
		// A date must be picked before the form can be booked.
		pickTomorrow(yj.mTvDate);
		return yj;
	}

	/** 确定, then the code the server sent: the booked meeting. */
	YuYueOrderActivity book(YueJianActivity yj) {
		yj.findViewById(R.id.yue_ok).performClick();
		final RequestCodeActivity rc = next(yj, RequestCodeActivity.class);
		// The code is sent asynchronously, so the test waits until the server has recorded one for
		// PHONE.
		waitFor(() -> server.sentCode(PHONE) != null);
		((EditText) rc.findViewById(R.id.et_request_code_code)).setText(server.sentCode(PHONE));
		rc.findViewById(R.id.tv_request_code_ok).performClick();
		// Checking the code is asynchronous, so the test waits until the code screen starts its
		// next screen.
		waitFor(() -> shadowOf(rc).peekNextStartedActivity() != null);
		return next(rc, YuYueOrderActivity.class);
	}

	@Test
	public void meetACoachThenCancelAndPayASignUp() throws Exception {
		ShellLogin.login(server, PHONE);
		YueJianActivity yj = meetingForm();
		pickAddress(yj, yj.mTvAddress);
		assertEquals("西湖区文三路1号", yj.mTvAddress.getText().toString());
		YuYueOrderActivity done = book(yj);
		assertEquals("教练姓名：王教练", ((TextView) done.findViewById(R.id.tv_name)).getText().toString());

		done.findViewById(R.id.tv_main).performClick();
		// The list holds two orders: the meeting just booked and an unpaid sign-up. Rows are
		// counted after headers.
		OrderListActivity list = next(done, OrderListActivity.class);
		final ListView lv = list.mPullToRefreshListView.getRefreshableView();
		waitFor(() -> list.mList.size() == 2);
		int first = lv.getHeaderViewsCount();
		TextView title = (TextView) lv.getAdapter().getView(first, null, lv).findViewById(R.id.counse_item_date);
		assertEquals("约见订单（等待客服联系）", title.getText().toString());

		// the new meeting order: cancel it
		lv.performItemClick(null, first, 0);
		final OrderDetailActivity meeting = next(list, OrderDetailActivity.class);
		final TextView meetingTitle = (TextView) meeting.findViewById(R.id.tv_order_titel);
		waitFor(() -> "约见订单（等待客服联系）".equals(meetingTitle.getText().toString()));
		// For a meeting that is waiting, the left button offers cancelling.
		assertEquals("取消约见", ((TextView) meeting.findViewById(R.id.tv_order_detail_lift)).getText().toString());
		meeting.findViewById(R.id.tv_order_detail_lift).performClick();
		waitFor(() -> "约见订单（已取消）".equals(meetingTitle.getText().toString()));

		// the unpaid sign-up order: pay it
		lv.performItemClick(null, first + 1, 1);
		final OrderDetailActivity signUp = next(list, OrderDetailActivity.class);
		final TextView right = (TextView) signUp.findViewById(R.id.tv_order_detail_right);
		waitFor(() -> "立即支付".equals(right.getText().toString()));
		right.performClick();
		final OrderEditActivity edit = next(signUp, OrderEditActivity.class);
		// The pay amount shows only after the coach has loaded.
		waitFor(() -> edit.getCoach() != null);
		assertEquals("支付金额：￥3230", edit.getmTvPayMoney().getText().toString());
		edit.getmTvPay().performClick();
		// The wait is specifically for the payment counter, since another start could come first.
		waitFor(() -> shadowOf(edit).peekNextStartedActivity() != null
				&& PayCounterActivity.class.getName().equals(shadowOf(edit).peekNextStartedActivity().getComponent().getClassName()));
		ShadowActivity.IntentForResult counter = shadowOf(edit).getNextStartedActivityForResult();
		// As in pickAddress, this removes the same start from the plain queue.
		shadowOf(edit).getNextStartedActivity();
		assertEquals(PayCounterActivity.class.getName(), counter.intent.getComponent().getClassName());
		// Request code 1 and the amount match the 3230 shown on the screen.
		assertEquals(1, counter.requestCode);
		assertEquals("3230", counter.intent.getStringExtra("amount"));

		// the counter stand-in answers unpaid
		PayCounterActivity unpaid = Robolectric.buildActivity(PayCounterActivity.class, counter.intent).setup().get();
		// The counter's own result is fed back unchanged and reads as a failed payment.
		shadowOf(edit).receiveResult(counter.intent, shadowOf(unpaid).getResultCode(), shadowOf(unpaid).getResultIntent());
		assertEquals("支付失败", ShadowToast.getTextOfLatestToast());

		// the test's own call: the pay service notifies the server and answers paid
		post(server, "mobile/jy/alipay/notify", new FormBody.Builder().add("order_no", "JY5001").add("trade_no", "T1").build());
		TradeResultInfo paid = new TradeResultInfo();
		paid.resultStatus = 1;
		// The result code passed is 0. The screen still goes on to PayOkActivity, so the
		// resultStatus of 1 in "payResult" is what marks success.
		shadowOf(edit).receiveResult(counter.intent, 0, new Intent().putExtra("payResult", paid));
		PayOkActivity ok = next(edit, PayOkActivity.class);
		assertEquals("支付成功", ((TextView) ok.findViewById(R.id.tv_returnMoney_title)).getText().toString());
		((EditText) ok.findViewById(R.id.et_name)).setText("张三");
		((EditText) ok.findViewById(R.id.et_identifier)).setText("330106199001011234");
		ok.findViewById(R.id.tv_complete).performClick();
		waitFor(() -> shadowOf(ok).peekNextStartedActivity() != null);
		final OrderDetailActivity paidDetail = next(ok, OrderDetailActivity.class);
		final TextView payState = (TextView) paidDetail.findViewById(R.id.tv_order_pay_state);
		waitFor(() -> "支付状态：支付成功".equals(payState.getText().toString()));
		JsonObject order = AppServer.first(server.list("orders"), "order_no", "JY5001");
		// The stored order is looked up by number in the server's "orders" list.
		assertEquals("330106199001011234", AppServer.str(order, "identity_card"));
	}

	@Test
	public void meetingAtATypedPlace() throws Exception {
		ShellLogin.login(server, PHONE);
		YueJianActivity yj = meetingForm();
		yj.mTvAddress.performClick();
		// The place is typed instead of located, and it becomes the pickup address of the booked
		// meeting.
		OldCoachListTest.typePlace(yj, "西湖文化广场");
		YuYueOrderActivity done = book(yj);
		assertEquals("接送地址：西湖文化广场", ((TextView) done.findViewById(R.id.tv_address)).getText().toString());
	}

	@Test
	public void coachRowAndFeeNoteBeforeTheDetailLoads() throws Exception {
		ShellLogin.login(server, PHONE);
		// Started with an empty intent, the screen has no order detail loaded.
		OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, new Intent()).setup().get();
		detail.findViewById(R.id.lin_order_open_coach).performClick();
		detail.findViewById(R.id.tv_order_dsf).performClick();
		// Before the detail loads, tapping the coach row and the fee note starts nothing and does
		// not close the screen.
		assertEquals(null, shadowOf(detail).getNextStartedActivity());
		assertEquals(false, detail.isFinishing());
	}
}

