/*
 * Covers the evaluation screen for booking b1 and the complaint screen, each with a signed-in
 * user. The first test walks the validation order, submits a 4-star anonymous comment, and reads
 * it back both from the server's comments for coach 2001 and from the coach's comment list screen.
 * The second submits a complaint and checks that the prompt replaces the input.
 */
package com.jx.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jx.server.AppServer;
import com.jx.testing.AppTest;
import com.jx.widget.CustomRatingBar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** A score and a comment for a done booking; a complaint about the coach. */
public class EvaluateCoachActivityTest extends AppTest {

	@Test
	public void scoreAndCommentAreSent() {
		LoginActivityTest.signIn(server, "13800000001", null);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), EvaluateCoachActivity.class).putExtra("intent_data", "b1");
		final EvaluateCoachActivity act = Robolectric.buildActivity(EvaluateCoachActivity.class, intent).setup().get();
		// With nothing entered, the comment check fires first; once text is in, the score check
		// fires. So a missing comment is reported before a missing score.
		act.findViewById(R.id.tv_submit).performClick();
		assertEquals("骚年，评价两句呗~", ShadowToast.getTextOfLatestToast());
		((EditText) act.findViewById(R.id.et_comment)).setText("练车很认真");
		act.findViewById(R.id.tv_submit).performClick();
		assertEquals("请给教练打个分呗~", ShadowToast.getTextOfLatestToast());

		((CustomRatingBar) act.findViewById(R.id.viewStarLevel)).setRating(4f);
		// Setting the rating to 4 updates the score label at once, before anything is submitted.
		assertEquals("满意", ((TextView) act.findViewById(R.id.tvScore)).getText().toString());
		act.findViewById(R.id.imvAnonymous).performClick();
		// The is_shuttle "0" check below depends on this click.
		act.findViewById(R.id.tvNotShuttle).performClick();
		act.findViewById(R.id.tv_submit).performClick();
		waitFor(act::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(act).getResultCode());
		List<JsonObject> comments = AppServer.where(server.list("comments"), "coach_id", "2001");
		// The last comment for coach 2001 is taken as the one just sent.
		JsonObject sent = comments.get(comments.size() - 1);
		assertEquals("练车很认真", sent.get("comment").getAsString());
		assertEquals("4", sent.get("score").getAsString());
		assertEquals("0", sent.get("is_shuttle").getAsString());

		// ticked 匿名评价: the coach's comments show no name
		Intent all = new Intent(RuntimeEnvironment.getApplication(), CommentActivity.class).putExtra("coach_id", "2001");
		final CommentActivity shown = Robolectric.buildActivity(CommentActivity.class, all).setup().get();
		// Three comments are expected once the new one is stored, and row 0 is expected to be the
		// new one, showing the masked name "张**".
		waitFor(() -> shown.mList.size() == 3);
		ListView list = (ListView) shown.findViewById(R.id.listview);
		assertEquals("张**", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tv_comment_name)).getText().toString());
	}

	@Test
	public void complaintIsSent() {
		LoginActivityTest.signIn(server, "13800000001", null);
		ComplaintsCoachActivity act = Robolectric.buildActivity(ComplaintsCoachActivity.class).setup().get();
		final View prompt = act.findViewById(R.id.layPrompt);
		// The prompt text is already filled while the prompt is hidden, so only its visibility
		// marks success.
		assertEquals(View.GONE, prompt.getVisibility());
		assertFalse(((TextView) act.findViewById(R.id.tv_prompt)).getText().toString().isEmpty());
		((EditText) act.findViewById(R.id.et_comment)).setText("迟到");
		act.findViewById(R.id.tv_submit).performClick();
		// On success the input becomes INVISIBLE rather than GONE.
		waitFor(() -> prompt.getVisibility() == View.VISIBLE);
		assertEquals(View.INVISIBLE, act.findViewById(R.id.lay_input).getVisibility());
		// first returns the earliest complaint for coach 2001, so this relies on there being none
		// stored before the test.
		assertTrue(AppServer.first(server.list("complaints"), "coach_id", "2001").get("comment").getAsString().equals("迟到"));
	}
}
