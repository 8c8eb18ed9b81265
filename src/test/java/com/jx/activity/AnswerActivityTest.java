/*
 * Drives the question list, a question's answer screen and the ask screen against the test server.
 * Each test marks user 1001 as logged in through shared preferences, then waits for the lists to
 * fill before acting. Answers, likes and questions that are posted are checked by counting entries
 * in the server's answers, likes and questions lists, as well as on screen.
 */
package com.jx.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.jx.R;
import com.jx.adapter.AnswerDetailAdapter;
import com.jx.bean.Ansewr;
import com.jx.server.AppServer;
import com.jx.testing.AppTest;
import com.jx.utils.SharedPreferencesUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Questions and answers — the list, a question's answers (answer, like), asking. */
public class AnswerActivityTest extends AppTest {

	/**
	 * Logs in without the login screen by writing login_state and user_info, the latter being the
	 * server's record for userId serialised with Gson.
	 */
	static void login(AppServer server, String userId) {
		SharedPreferencesUtil.getInstance().putBoolean("login_state", true);
		SharedPreferencesUtil.getInstance().putString("user_info",
				new Gson().toJson(server.userById(userId)));
	}

	/**
	 * Counts entries whose question_id equals questionId; q1 starts with two, so after one post
	 * the test expects 3.
	 */
	private int answersOf(String questionId) {
		int n = 0;
		for (JsonElement a : server.list("answers")) {
			n += questionId.equals(a.getAsJsonObject().get("question_id").getAsString()) ? 1 : 0;
		}
		return n;
	}

	@Test
	public void listOpensDetailWhereAnAnswerAndALikeArePosted() {
		login(server, "1001");
		final AnswerActivity list = Robolectric.buildActivity(AnswerActivity.class).setup().get();
		final int questions = server.list("questions").size();
		// The list fills asynchronously, so the test waits until the adapter holds every question
		// on the server before reading the "N条问题" count label.
		waitFor(() -> list.adapter.getCount() == questions);
		assertEquals(questions + "条问题", list.tvAnswerNum.getText().toString());

		// newest first: the last seeded question (no answers) heads the list, then q1 with two
		Ansewr q1 = (Ansewr) list.adapter.getItem(questions - 1);
		assertEquals("q1", q1.id_);
		View row = list.adapter.getView(questions - 1, null, list.mListView);
		// The click only records the intent under Robolectric, so the test builds the detail
		// screen itself from that intent.
		row.findViewById(R.id.answer_item_click).performClick();
		Intent open = shadowOf(list).getNextStartedActivity();
		assertEquals(AnswerDetailActivity.class.getName(), open.getComponent().getClassName());

		final AnswerDetailActivity detail = Robolectric.buildActivity(AnswerDetailActivity.class, open).setup().get();
		waitFor(() -> detail.mList.size() == 2);
		assertEquals("2条回答", detail.showNum.getText().toString());

		detail.editAdd.setText("先练离合，再练方向");
		detail.commentAdd.performClick();
		// The input clears once the post succeeds, which is the signal to check the count label
		// and the server.
		waitFor(() -> detail.editAdd.getText().length() == 0);
		assertEquals("3条回答", detail.showNum.getText().toString());
		assertEquals(3, answersOf("q1"));
		// a second answer on the same screen counts on from the first
		detail.editAdd.setText("坡道起步先半联动");
		detail.commentAdd.performClick();
		waitFor(() -> detail.mList.size() == 4);
		assertEquals("4条回答", detail.showNum.getText().toString());

		// user 1001 has not liked a1 yet: the like shows at once and reaches the server
		AnswerDetailAdapter adapter = (AnswerDetailAdapter) detail.pullListview.getAdapter();
		// Row 0 starts with one like; the click raises the label to 2 at once, and the test then
		// waits for the server's likes list to hold two entries.
		View answer = adapter.getView(0, null, detail.pullListview);
		TextView zan = (TextView) answer.findViewById(R.id.answer_item_zan);
		assertEquals("1", zan.getText().toString());
		zan.performClick();
		assertEquals("2", zan.getText().toString());
		waitFor(() -> server.list("likes").size() == 2);
		// the row bound again, as after scrolling away and back, keeps the like
		TextView rebound = (TextView) adapter.getView(0, null, detail.pullListview).findViewById(R.id.answer_item_zan);
		assertEquals("2", rebound.getText().toString());
	}

	@Test
	public void askPostsTheQuestionAndTheListReloads() {
		login(server, "1001");
		final AnswerActivity list = Robolectric.buildActivity(AnswerActivity.class).setup().get();
		final int questions = server.list("questions").size();
		waitFor(() -> list.adapter.getCount() == questions);
		// btnAnswer starts AddAnswerActivity for a result; Robolectric does not launch it, so the
		// test builds that screen itself.
		list.btnAnswer.performClick();
		assertEquals(AddAnswerActivity.class.getName(),
				shadowOf(list).getNextStartedActivityForResult().intent.getComponent().getClassName());

		final AddAnswerActivity ask = Robolectric.buildActivity(AddAnswerActivity.class).setup().get();
		ask.answerContent.setText("科目三灯光考试怎么准备？");
		// The right title view acts as the submit button; the screen finishing with result code 1
		// marks success.
		ask.getmTvRightTitle().performClick();
		waitFor(() -> ask.isFinishing());
		assertEquals(1, shadowOf(ask).getResultCode());
		boolean found = false;
		for (JsonElement q : server.list("questions")) {
			found |= "科目三灯光考试怎么准备？".equals(q.getAsJsonObject().get("question_context").getAsString());
		}
		assertTrue(found);

		// the question is in the list when the list is opened again
		final AnswerActivity again = Robolectric.buildActivity(AnswerActivity.class).setup().get();
		// Reopening shows questions + 1 items, with the new question at index 0, matching
		// newest-first order.
		waitFor(() -> again.adapter.getCount() == questions + 1);
		assertEquals("科目三灯光考试怎么准备？", ((Ansewr) again.adapter.getItem(0)).question_context);
	}
}
