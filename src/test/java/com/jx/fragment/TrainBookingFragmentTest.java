/*
 * Drives the booking page of the train tab against the local test server. openBookingPage waits
 * for the page and its seven day rows, and cell picks one slot view from a row. The tomorrow,
 * bookedByOther and bookedByMe helpers seed server bookings for tomorrow's morning slot, always
 * before openTrainTab, so the page already sees them when it first loads. Each test then clicks
 * cells, record rows or popup buttons. It then waits on the main looper until the page, its record
 * list or the server's data show the change.
 */
package com.jx.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.jx.R;
import com.jx.activity.BookingDriveActivity;
import com.jx.activity.EvaluateCoachActivity;
import com.jx.activity.MainActivity;
import com.jx.activity.MyReservationActivity;
import com.jx.server.AppServer;
import com.jx.testing.AppTest;
import com.jx.widget.CustomTrainingBookingView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/** The coach's slot grid and the booking records of the booking page. */
public class TrainBookingFragmentTest extends AppTest {

	/**
	 * Waits in two steps, because the header holder is built after the page itself: first until
	 * the tab's content fragment is the booking page, then until the header exists and holds seven
	 * rows for cell to index.
	 */
	static TrainBookingFragment openBookingPage(MainActivity main) {
		waitFor(() -> TrainFragmentTest.content(main) instanceof TrainBookingFragment);
		final TrainBookingFragment page = (TrainBookingFragment) TrainFragmentTest.content(main);
		// The null check comes first so the condition stays false, rather than throwing, while the
		// holder is still unbuilt.
		waitFor(() -> page.mHeaderItemHolder != null && page.mHeaderItemHolder.layContent.getChildCount() == 7);
		return page;
	}

	/** The cell of a day row (0 = today) and a column (R.id.layMorning ...). */
	static CustomTrainingBookingView cell(TrainBookingFragment page, int day, int column) {
		return (CustomTrainingBookingView) page.mHeaderItemHolder.layContent.getChildAt(day).findViewById(column);
	}

	/**
	 * Returns the day after now in the given pattern with Locale.CHINA. The tests use yyyyMMdd
	 * inside arrange ids and yyyy-MM-dd for a booking's date field.
	 */
	static String tomorrow(String format) {
		Calendar c = Calendar.getInstance();
		// Calendar.add rolls the month and year over, so on the last day of a month this gives the
		// first of the next.
		c.add(Calendar.DAY_OF_MONTH, 1);
		return new SimpleDateFormat(format, Locale.CHINA).format(c.getTime());
	}

	/** A booking of another user on the slot, as the server keeps it. */
	static void bookedByOther(AppServer server, String arrangeId, String date) {
		// Each call adds a new record with a fresh id from server.newId(), so repeated calls stack
		// bookings on one slot, as takenSlotCannotBeBooked does three times.
		JsonObject b = new JsonObject();
		b.addProperty("id", server.newId());
		b.addProperty("user_id", "1003");
		b.addProperty("coach_id", "2001");
		b.addProperty("train_arrange_id", arrangeId);
		b.addProperty("date", date);
		b.addProperty("time", "上午");
		b.addProperty("time_hhmm", "08001130");
		b.addProperty("subject", "科目二");
		b.addProperty("train_status", "0");
		b.addProperty("is_evaluate", "");
		server.list("bookings").add(b);
	}

	/**
	 * With no bookings, the pass panel is hidden and tomorrow's morning cell shows three places
	 * left. The click starts BookingDriveActivity with an arrange id made of coach 2001,
	 * tomorrow's date and the suffix _0. That activity is built from the started intent so its
	 * result can be handed back to main.
	 */
	@Test
	public void freeSlotIsBookedAndThenShownAsBooked() {
		MainActivity main = TrainFragmentTest.openTrainTab(server, "13800000001");
		final TrainBookingFragment page = openBookingPage(main);
		assertEquals(View.GONE, page.mHeaderItemHolder.layPass.getVisibility());
		assertTrue(visibleTexts(cell(page, 1, R.id.layMorning)).contains("还可约3人"));

		cell(page, 1, R.id.layMorning).performClick();
		Intent started = TrainFragmentTest.started(main, BookingDriveActivity.class);
		assertTrue(started.getStringExtra("intent_data").contains("\"arrange_id\":\"2001_" + tomorrow("yyyyMMdd") + "_0\""));

		final BookingDriveActivity drive = Robolectric.buildActivity(BookingDriveActivity.class, started).setup().get();
		drive.findViewById(R.id.tv_booking).performClick();
		waitFor(drive::isFinishing);
		// The two activities were built separately, so the test itself passes drive's result code
		// and intent to main; giving it the started intent lets the shadow match the result to
		// that request.
		shadowOf(main).receiveResult(started, shadowOf(drive).getResultCode(), shadowOf(drive).getResultIntent());
		waitFor(() -> visibleTexts(cell(page, 1, R.id.layMorning)).contains("已预约"));
		assertEquals(1, page.mBookingRecordList.size());
	}

	/**
	 * Three bookings by user 1003 fill the slot that shows three places when empty, so the cell
	 * must show the full label and a click must not start BookingDriveActivity.
	 */
	@Test
	public void takenSlotCannotBeBooked() {
		for (int i = 0; i < 3; i++) {
			bookedByOther(server, "2001_" + tomorrow("yyyyMMdd") + "_0", tomorrow("yyyy-MM-dd"));
		}
		MainActivity main = TrainFragmentTest.openTrainTab(server, "13800000001");
		TrainBookingFragment page = openBookingPage(main);
		CustomTrainingBookingView full = cell(page, 1, R.id.layMorning);
		assertTrue(visibleTexts(full).contains("已满员"));
		full.performClick();
		// Idling first lets any activity start posted by the click be recorded before the loop
		// drains the started intents.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		// Every started intent is taken in turn; other screens and intents without a component are
		// allowed, and only BookingDriveActivity fails the test.
		for (Intent next = shadowOf(main).getNextStartedActivity(); next != null; next = shadowOf(main).getNextStartedActivity()) {
			assertTrue(next.getComponent() == null || !next.getComponent().getClassName().equals(BookingDriveActivity.class.getName()));
		}
	}

	/**
	 * Seeds the user's own booking, cancels it from the first record row after confirming the
	 * popup, and checks that the slot is back to three places. Then the records link must open
	 * MyReservationActivity, and onEvaBooking must pass the bean's id as intent_data to
	 * EvaluateCoachActivity.
	 */
	@Test
	public void bookingIsCancelledAndRecordLinksOpen() {
		bookedByMe(server);
		MainActivity main = TrainFragmentTest.openTrainTab(server, "13800000001");
		final TrainBookingFragment page = openBookingPage(main);
		assertEquals(1, page.mBookingRecordList.size());
		assertTrue(visibleTexts(cell(page, 1, R.id.layMorning)).contains("已预约"));

		// Builds row 0 straight from the list's adapter instead of finding it on screen; a null
		// convertView makes the adapter create a fresh row, and its delete control still acts on
		// the page.
		View row = page.mHeaderItemHolder.listTraining.getAdapter().getView(0, null, page.mHeaderItemHolder.listTraining);
		row.findViewById(R.id.tv_eva).performClick();
		TrainFragmentTest.clickInLatestPopup("确定");
		waitFor(() -> page.mBookingRecordList.isEmpty());
		assertTrue(visibleTexts(cell(page, 1, R.id.layMorning)).contains("还可约3人"));

		page.mHeaderItemHolder.tvBookingRecord.performClick();
		TrainFragmentTest.started(main, MyReservationActivity.class);
		com.jx.bean.train.BookingRecordBean done = new com.jx.bean.train.BookingRecordBean();
		done.id = "b1";
		// Called directly with a bare bean whose only set field is id, which is what the intent
		// extra below is compared with.
		page.onEvaBooking(done);
		Intent evaluate = TrainFragmentTest.started(main, EvaluateCoachActivity.class);
		assertEquals("b1", evaluate.getStringExtra("intent_data"));
	}

	/**
	 * Clearing model_time on user 1001 makes the pass panel show. Confirming its button must store
	 * a non-empty model_time on the server and hide the panel. The second half moves the user from
	 * stage 1 to 2 through the popup that a slot click opens.
	 */
	@Test
	public void passButtonsMoveTheUserOn() {
		AppServer.first(server.list("users"), "id", "1001").addProperty("model_time", "");
		MainActivity main = TrainFragmentTest.openTrainTab(server, "13800000001");
		final TrainBookingFragment page = openBookingPage(main);
		assertEquals(View.VISIBLE, page.mHeaderItemHolder.layPass.getVisibility());
		page.mHeaderItemHolder.btnPass.performClick();
		TrainFragmentTest.clickInLatestPopup("确定");
		waitFor(() -> page.mHeaderItemHolder.layPass.getVisibility() == View.GONE);
		assertFalse(AppServer.first(server.list("users"), "id", "1001").get("model_time").getAsString().isEmpty());

		// in stage 1 a slot asks to pass subject 1 first
		main.mUserInfo.learnDriveStage = 1;
		// Starting the server's stage at 1 too means the wait below only passes once the popup's
		// action has raised it to 2.
		AppServer.first(server.list("users"), "id", "1001").addProperty("learnDriveStage", 1);
		cell(page, 1, R.id.layMorning).performClick();
		TrainFragmentTest.clickInLatestPopup("已通过科一");
		waitFor(() -> AppServer.first(server.list("users"), "id", "1001").get("learnDriveStage").getAsInt() == 2);
		waitFor(() -> main.mUserInfo.learnDriveStage == 2);
	}

	/**
	 * Reuses bookedByOther for tomorrow's morning slot, then rewrites the last-added record's
	 * user_id to 1001, the user the other tests change for the 13800000001 sign-in; the record id
	 * and other fields stay as they were.
	 */
	static void bookedByMe(AppServer server) {
		bookedByOther(server, "2001_" + tomorrow("yyyyMMdd") + "_0", tomorrow("yyyy-MM-dd"));
		JsonObject mine = server.list("bookings").get(server.list("bookings").size() - 1).getAsJsonObject();
		mine.addProperty("user_id", "1001");
	}
}
