/*
 * Runs the timed exam screens: TestEntranceActivity starts ModeTestActivity, and the answer helper
 * answers the current question right or wrong using the question's answer bitmask. Finishing,
 * handing in or running out of time all open TestCompleteAct with the tally in the extras. The
 * full-exam test also checks the saved record and its per-question results, and follows the
 * completion screen's buttons to the error review, the share sheet and a retake.
 */
package com.jx.activity.practice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.jx.activity.R;
import com.jx.bean.ModeTestRecord;
import com.jx.bean.Question;
import com.jx.db.DBDataSql;
import com.jx.db.DBUtilsSql;

import org.junit.Test;

import java.util.List;

public class ModeTestActivityTest extends PracticeTest {

	/** Answers the question on screen, rightly or not. */
	static void answer(ModeTestActivity exam, boolean right) {
		Question q = DBUtilsSql.getInstance().questionEntry(exam,
				exam.ids.get(exam.mFilpView.getCurrentpager()).getId() + "");
		int mask = right ? q.getAnswer_() : (q.getAnswer_() == 16 ? 32 : 16);
		String[] letters = {"A", "B", "C", "D"};
		for (int i = 0; i < 4; i++) {
			if ((mask & (16 << i)) != 0) {
				option(exam, letters[i]).performClick();
			}
		}
		// Multiple-choice questions (option_type 2) are only judged after the confirm button is
		// pressed.
		if (q.getOption_type() == 2) {
			withText(exam.getWindow().getDecorView(), "确定答案").performClick();
		}
		// Idling 600 ms lets the delayed move to the next question run before the next answer is
		// given.
		idle(600);
	}

	@Test
	public void entranceStartsTheExamOfTheSubject() {
		TestEntranceActivity entrance = launch(TestEntranceActivity.class, "kemu", "kemu3");
		// The entrance shows the exam's nominal size and time, but the bank holds only 8 kemu3
		// questions, so the exam opens on "1/8".
		assertEquals("50题", text(entrance, R.id.tv_class_num));
		assertEquals("30分钟", text(entrance, R.id.tv_class_time));
		entrance.findViewById(R.id.tv_class_start).performClick();
		assertEquals("kemu3", extras(entrance).getString("kemu"));
		ModeTestActivity exam = follow(entrance, ModeTestActivity.class);
		assertEquals("1/8", text(exam, R.id.tv_prosess));
	}

	@Test
	public void answeringEveryQuestionSubmitsAndSavesTheResult() {
		ModeTestActivity exam = launch(ModeTestActivity.class, "kemu", "kemu1", "title", "考试");
		assertEquals("1/10", text(exam, R.id.tv_prosess));
		// One wrong answer, then nine right ones, covers all ten kemu1 questions. The last answer
		// submits on its own, giving dui 9 and a score of 9.
		answer(exam, false);
		for (int i = 1; i < 10; i++) {
			answer(exam, true);
		}
		assertTrue(exam.isFinishing());
		Bundle result = extras(exam);
		assertEquals(9, result.getInt("dui"));
		TestCompleteAct complete = follow(exam, TestCompleteAct.class);
		assertEquals("9", text(complete, R.id.tv_pass_fen));
		assertTrue(text(complete, R.id.tv_pass_time).startsWith("用时0:0"));
		// One record is saved for course 1 with score 9, and its num key holds ten per-question
		// results.
		List<ModeTestRecord> records = DBDataSql.getInstance().getRecordListByCourseId(1);
		assertEquals(1, records.size());
		assertEquals(9, records.get(0).score);
		assertEquals(10, DBDataSql.getInstance().getgModeTestResultList(records.get(0).num).size());

		// review of the wrong answer
		complete.findViewById(R.id.tv_pass_error).performClick();
		ErrorOptionAct review = follow(complete, ErrorOptionAct.class);
		assertEquals("1/1", text(review, R.id.tv_pross));
		assertEquals("1", text(review, R.id.tv_cuo));
		// sharing the score opens the share sheet with it
		complete.findViewById(R.id.tv_pass_share).performClick();
		Intent share = shadowOf(complete).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("我在示例驾校中获得了9分"));
		// The retake button starts the exam again for the same kemu.
		complete.findViewById(R.id.tv_pass_refresh).performClick();
		assertEquals("kemu1", extras(complete).getString("kemu"));
	}

	@Test
	public void submitButtonAsksThenHandsIn() {
		ModeTestActivity exam = launch(ModeTestActivity.class, "kemu", "kemu3", "title", "考试");
		answer(exam, true);
		assertEquals("交卷", text(exam, R.id.tv_right_title));
		exam.findViewById(R.id.tv_right_title).performClick();
		PopupWindow ask = latestPopup();
		View handIn = withText(ask.getContentView(), "交卷");
		handIn.performClick();
		assertEquals(2, extras(exam).getInt("dui"));
	}

	@Test
	public void timeRunningOutHandsIn() {
		ModeTestActivity exam = launch(ModeTestActivity.class, "kemu", "kemu3", "title", "考试");
		// Idling 30 minutes plus one second passes the time limit. Time's up is reported as "时间到",
		// with 30:00 used and a score of 0 since nothing was answered.
		idle(30 * 60 * 1000 + 1000);
		assertEquals("时间到", extras(exam).getString("time"));
		TestCompleteAct complete = follow(exam, TestCompleteAct.class);
		assertEquals("用时30:00", text(complete, R.id.tv_pass_time));
		assertEquals("0", text(complete, R.id.tv_pass_fen));
	}

    @Test
    public void picksLeftOnAnUnconfirmedMultipleChoiceDoNotCarryOver() {
        ModeTestActivity exam = launch(ModeTestActivity.class, "kemu", "kemu3", "title", "考试");
        answer(exam, true);
        answer(exam, true);
        // question 3 is multiple choice: tick A and leave it unconfirmed
        assertEquals("3/8", text(exam, R.id.tv_prosess));
        // A is ticked on multiple-choice question 3 but never confirmed.
        option(exam, "A").performClick();
        // through the answer card to question 8, multiple choice too, answered rightly
        exam.findViewById(R.id.tv_prosess).performClick();
        GridView card = (GridView) latestPopup().getContentView().findViewById(R.id.gv_grid);
        // Grid position 7 is question 8, the last one.
        card.performItemClick(null, 7, 7);
        assertEquals("8/8", text(exam, R.id.tv_prosess));
        answer(exam, true);
        // Three right and none wrong means question 8 was judged only on its own picks, and
        // unconfirmed question 3 was not counted at all.
        assertEquals("3", text(exam, R.id.tv_dui));
        assertEquals("0", text(exam, R.id.tv_cuo));
    }
}
