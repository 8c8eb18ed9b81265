/*
 * Starts the booking screen with a BookingDriveParams serialised into the "intent_data" extra, for
 * coach 2001 two days ahead. It checks the outcome against the server's bookings list. One test
 * books the free afternoon slot and expects RESULT_OK and exactly one stored booking. The other
 * first fills the morning slot with three other users' bookings and expects a refusal toast while
 * the screen stays open.
 */
package com.jx.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jx.bean.train.BookingDriveParams;
import com.jx.server.AppServer;
import com.jx.testing.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/** Books the slot passed in "intent_data". */
public class BookingDriveActivityTest extends AppTest {

	/**
	 * Slot 0 is the morning, 08:00 to 11:30; any other slot is the afternoon, 13:30 to 17:00. The
	 * arrange id joins the coach id, the date as yyyyMMdd and the slot, e.g. slot 1 gives
	 * "2001_<yyyyMMdd>_1".
	 */
	static Intent bookingOf(int slot) {
		Calendar c = Calendar.getInstance();
		// The date is computed from today, so it changes every run, but two calls made in the same
		// test produce the same date and arrange id.
		c.add(Calendar.DAY_OF_MONTH, 2);
		BookingDriveParams p = new BookingDriveParams();
		p.user_id = "1001";
		p.coach_id = "2001";
		p.mSubject = "科目二";
		p.mDate = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(c.getTime());
		p.arrange_id = "2001_" + new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(c.getTime()) + "_" + slot;
		p.mTime = slot == 0 ? "上午" : "下午";
		p.time_hhmm = slot == 0 ? "08001130" : "13301700";
		return new Intent(RuntimeEnvironment.getApplication(), BookingDriveActivity.class)
				.putExtra("intent_data", new Gson().toJson(p));
	}

	@Test
	public void bookingTheSlotReturnsOk() {
		LoginActivityTest.signIn(server, "13800000001", null);
		final BookingDriveActivity drive = Robolectric.buildActivity(BookingDriveActivity.class, bookingOf(1)).setup().get();
		assertEquals("下午", ((TextView) drive.findViewById(R.id.tv_time)).getText().toString());
		assertEquals("科目二", ((TextView) drive.findViewById(R.id.tv_class)).getText().toString());
		drive.findViewById(R.id.tv_booking).performClick();
		// The screen finishing is the signal that the booking request has completed.
		waitFor(drive::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(drive).getResultCode());
		// A second bookingOf(1) call rebuilds the same arrange_id, and exactly one booking under
		// it is expected.
		assertEquals(1, AppServer.where(server.list("bookings"), "train_arrange_id",
				new Gson().fromJson(bookingOf(1).getStringExtra("intent_data"), BookingDriveParams.class).arrange_id).size());
	}

	@Test
	public void aTakenSlotIsRefused() {
		LoginActivityTest.signIn(server, "13800000001", null);
		Intent intent = bookingOf(0);
		BookingDriveParams p = new Gson().fromJson(intent.getStringExtra("intent_data"), BookingDriveParams.class);
		// Three bookings by other users on the same arrange id, with train_status "0", are added
		// straight to the server's list before the screen opens; the test expects three to fill
		// the slot.
		for (String other : new String[]{"1002", "1003", "1004"}) {
			com.google.gson.JsonObject b = new com.google.gson.JsonObject();
			b.addProperty("id", server.newId());
			b.addProperty("user_id", other);
			b.addProperty("train_arrange_id", p.arrange_id);
			b.addProperty("date", p.mDate);
			b.addProperty("time_hhmm", p.time_hhmm);
			b.addProperty("train_status", "0");
			server.list("bookings").add(b);
		}
		final BookingDriveActivity drive = Robolectric.buildActivity(BookingDriveActivity.class, intent).setup().get();
		drive.findViewById(R.id.tv_booking).performClick();
		// The refusal shows only as the toast "该时段已约满"; the screen stays open until the left view
		// is clicked.
		waitFor(() -> "该时段已约满".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(drive.isFinishing());
		drive.findViewById(R.id.left).performClick();
		assertTrue(drive.isFinishing());
	}
}
