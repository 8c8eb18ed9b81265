/*
 * Checks the feedback screen and the personalised-course list against the test server that AppTest
 * provides. Feedback is typed into the text field and sent with the right title button. The
 * server's "feedback" list then shows what arrived, and with the server stopped the screen must
 * stay open and show a failure toast. The course test changes the static Constans.CITY_NAME, which
 * the field and the @After method put back.
 */
package com.jx.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jx.testing.AppTest;
import com.jx.utils.Constans;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The other version's feedback and personalised-course screens. */
public class OldShellScreensTest extends AppTest {

	/**
	 * This is read as each test instance is made, so it holds the city from before the test.
	 * restoreCity writes it back because CITY_NAME is static and later tests would otherwise see
	 * the changed value.
	 */
	private final String city = Constans.CITY_NAME;

	@After
	public void restoreCity() {
		Constans.CITY_NAME = city;
	}

	@Test
	public void feedbackIsSentWithTheUsersPhone() throws Exception {
		// The logged-in phone is the one the sent feedback must carry.
		ShellLogin.login(server, "13800000001");
		FeedbackAct act = Robolectric.buildActivity(FeedbackAct.class).setup().get();
		((EditText) act.findViewById(R.id.mEt)).setText("希望增加夜间练车");
		act.getmTvRightTitle().performClick();
		waitFor(() -> server.list("feedback").size() == 1);
		JsonObject sent = server.list("feedback").get(0).getAsJsonObject();
		assertEquals("希望增加夜间练车", sent.get("content").getAsString());
		assertEquals("13800000001", sent.get("phone").getAsString());
		waitFor(act::isFinishing);
	}

	@Test
	public void feedbackThatCannotBeSentSaysSo() {
		FeedbackAct act = Robolectric.buildActivity(FeedbackAct.class).setup().get();
		((EditText) act.findViewById(R.id.mEt)).setText("希望增加夜间练车");
		// Stopping the server before the click makes the send fail.
		server.stop();
		act.getmTvRightTitle().performClick();
		waitFor(() -> "网络请求失败".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(act.isFinishing());
	}

	@Test
	public void personalisedCoursesOpenTheirPage() {
		Constans.CITY_NAME = "杭州";
		PersonalityActivity act = Robolectric.buildActivity(PersonalityActivity.class).setup().get();
		PullToRefreshListView pull = (PullToRefreshListView) act.findViewById(R.id.lv_lv);
		final ListView list = pull.getRefreshableView();
		// Waits for the three course rows the list loads for the city.
		waitFor(() -> OldCoachScreensTest.rows(list) == 3);
		assertEquals("个性学车", act.mTvTitle.getText().toString());
		// The first course row sits after the pull-to-refresh list's header views, so its position
		// is offset by the header count.
		int first = list.getHeaderViewsCount();
		list.performItemClick(list.getAdapter().getView(first, null, list), first, first);
		Intent page = shadowOf(act).getNextStartedActivity();
		assertEquals(LoadUrlAct.class.getName(), page.getComponent().getClassName());
		assertEquals("C1普通班", page.getStringExtra("tag"));
		assertTrue(page.getStringExtra("url").endsWith("course/c1.html"));
	}
}
