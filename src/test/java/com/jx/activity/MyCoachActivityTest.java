/*
 * Tests MyCoachActivity in its two modes. With no extra it shows the signed-in user's own coach, a
 * short list of comments, the complaint action and a see-all link. With a coach passed as JSON in
 * intent_data it shows that coach with the bind action and no complaint action. The comments
 * helper seeds the server's comment list, and the first test pages through CommentActivity by
 * setting its paging fields and calling initData directly.
 */
package com.jx.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jx.server.AppServer;
import com.jx.testing.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The user's own coach or a coach passed in, its comments, and the paged comment list. */
public class MyCoachActivityTest extends AppTest {

	/**
	 * Adds count comments, all for coach 2001, with names and texts numbered from 0 and a day of
	 * the month cycling from 1 to 9; for example, i = 10 gives day 2.
	 */
	static void comments(AppServer server, int count) {
		for (int i = 0; i < count; i++) {
			JsonObject c = new JsonObject();
			c.addProperty("coach_id", "2001");
			c.addProperty("name", "学员" + i);
			c.addProperty("score", "5");
			c.addProperty("comment", "评价" + i);
			c.addProperty("time", "2024-05-0" + (1 + i % 9) + " 10:00:00");
			server.list("comments").add(c);
		}
	}

	@Test
	public void ownCoachWithCommentsAndComplaint() {
		// Together with the comments the server already holds, these make up the 20 paged through
		// below.
		comments(server, 18);
		LoginActivityTest.signIn(server, "13800000001", null);
		final MyCoachActivity act = Robolectric.buildActivity(MyCoachActivity.class).setup().get();
		final ListView list = (ListView) act.findViewById(R.id.listView);
		waitFor(() -> list.getAdapter() != null);
		assertEquals("王教练", ((TextView) act.findViewById(R.id.caoch_name)).getText().toString());
		// Only five comments appear on this screen, and the see-all link is visible.
		assertEquals(5, list.getAdapter().getCount());
		assertEquals(View.VISIBLE, act.findViewById(R.id.see_all).getVisibility());

		act.getmTvRightTitle().performClick();
		assertEquals(ComplaintsCoachActivity.class.getName(),
				shadowOf(act).getNextStartedActivity().getComponent().getClassName());
		act.findViewById(R.id.see_all).performClick();
		Intent all = shadowOf(act).getNextStartedActivity();
		assertEquals(CommentActivity.class.getName(), all.getComponent().getClassName());
		assertEquals("2001", all.getStringExtra("coach_id"));

		// 20 comments, 15 a page
		final CommentActivity comments = Robolectric.buildActivity(CommentActivity.class, all).setup().get();
		waitFor(() -> comments.mList.size() == 15);
		// Clearing isRefresh and setting pager to 2 before initData makes the call fetch the
		// second page and append it, taking the list from 15 to 20.
		comments.isRefresh = false;
		comments.pager = 2;
		comments.initData();
		waitFor(() -> comments.mList.size() == 20);
	}

	@Test
	public void coachPassedInIsShownWithTheBindAction() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyCoachActivity.class)
				.putExtra("intent_data", "{\"id\":\"2002\",\"coachName\":\"赵教练\",\"commentScore\":\"5.0\"}");
		final MyCoachActivity act = Robolectric.buildActivity(MyCoachActivity.class, intent).setup().get();
		assertEquals("教练", act.mTvTitle.getText().toString());
		assertEquals(View.VISIBLE, act.findViewById(R.id.tv_binding_coach).getVisibility());
		assertEquals("5", ((TextView) act.findViewById(R.id.tv_branch)).getText().toString());
		final ListView list = (ListView) act.findViewById(R.id.listView);
		waitFor(() -> list.getAdapter() != null);
		assertEquals(1, list.getAdapter().getCount());
		// For a passed-in coach the complaint action is not shown.
		assertTrue(act.getmTvRightTitle().getVisibility() != View.VISIBLE);
	}
}
