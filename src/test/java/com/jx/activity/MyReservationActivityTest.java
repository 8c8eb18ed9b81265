/*
 * Drives MyReservationActivity on the signed-in user's bookings. Each row's action label follows
 * the booking's state; a cancel is confirmed in a popup and written to the server's stored
 * booking, and a finished booking opens EvaluateCoachActivity for a result. The row helper renders
 * rows straight from the list adapter, so labels and clicks are checked without scrolling. Both
 * leaving paths, back and the left button, are checked for RESULT_OK.
 */
package com.jx.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jx.server.AppServer;
import com.jx.testing.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/** The booking history, with cancel and evaluate; RESULT_OK when something changed. */
public class MyReservationActivityTest extends AppTest {

	static View row(MyReservationActivity act, int position) {
		ListView list = (ListView) act.findViewById(R.id.mListView);
		// Passing null as convertView makes the adapter build a fresh row on every call, so a row
		// fetched after a change shows the updated state.
		return list.getAdapter().getView(position, null, list);
	}

	static String eva(MyReservationActivity act, int position) {
		return ((TextView) row(act, position).findViewById(R.id.tv_eva)).getText().toString();
	}

	@Test
	public void historyIsListedAndACancelReturnsOk() {
		Calendar c = Calendar.getInstance();
		// Three days ahead keeps the booking upcoming; its arrange id joins coach 2001, the date
		// as yyyyMMdd and slot 1.
		c.add(Calendar.DAY_OF_MONTH, 3);
		JsonObject coming = new JsonObject();
		coming.addProperty("id", "b9");
		coming.addProperty("user_id", "1001");
		coming.addProperty("coach_id", "2001");
		coming.addProperty("train_arrange_id", "2001_" + new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(c.getTime()) + "_1");
		coming.addProperty("date", new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(c.getTime()));
		coming.addProperty("time", "下午");
		coming.addProperty("time_hhmm", "13301700");
		coming.addProperty("subject", "科目二");
		// The booking starts at status 0 with no evaluation; the cancel below moves it to status
		// 2.
		coming.addProperty("train_status", "0");
		coming.addProperty("is_evaluate", "");
		server.list("bookings").add(coming);
		LoginActivityTest.signIn(server, "13800000001", null);

		final MyReservationActivity act = Robolectric.buildActivity(MyReservationActivity.class).setup().get();
		// The list shows three bookings: the one added above plus the two the server already holds
		// for this user, as the second test shows.
		waitFor(() -> act.mList.size() == 3);
		assertEquals("取消预约", eva(act, 0));
		assertEquals("已取消", eva(act, 1));
		assertEquals("评价", eva(act, 2));

		row(act, 0).findViewById(R.id.tv_eva).performClick();
		// Confirming the popup cancels the booking, and the row changes to status 2 both in the
		// list and in the server's stored copy.
		com.jx.fragment.TrainFragmentTest.clickInLatestPopup("确定");
		waitFor(() -> "2".equals(act.mList.get(0).train_status));
		assertEquals("已取消", eva(act, 0));
		assertEquals("2", AppServer.first(server.list("bookings"), "id", "b9").get("train_status").getAsString());

		// Back is sent as a key-up; after the cancel, the screen finishes with RESULT_OK.
		act.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(act.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(act).getResultCode());
	}

	@Test
	public void aDoneBookingOpensTheEvaluation() {
		LoginActivityTest.signIn(server, "13800000001", null);
		final MyReservationActivity act = Robolectric.buildActivity(MyReservationActivity.class).setup().get();
		waitFor(() -> act.mList.size() == 2);
		row(act, 1).findViewById(R.id.tv_eva).performClick();
		ShadowActivity.IntentForResult started = shadowOf(act).getNextStartedActivityForResult();
		assertEquals(EvaluateCoachActivity.class.getName(), started.intent.getComponent().getClassName());
		// The booking id is passed to the evaluation screen as intent_data.
		assertEquals("b1", started.intent.getStringExtra("intent_data"));
		// Delivering RESULT_OK marks the row as evaluated at once, since the assertion follows
		// with no wait.
		shadowOf(act).receiveResult(started.intent, Activity.RESULT_OK, new Intent());
		assertEquals("已评价", act.mList.get(1).is_evaluate);
		act.findViewById(R.id.left).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(act).getResultCode());
	}
}
