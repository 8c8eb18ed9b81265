/*
 * Drives the older exam screens end to end, using the base class's launch, follow, waitFor, idle
 * and text helpers. Each test opens an entrance screen, taps its start button and follows into the
 * exam that button starts. Before touching the pages in exam.layouts, a test waits until the
 * progress label leaves "0/0", which shows the questions have loaded. Answers are given by
 * clicking views found by tag on a page. The right and wrong counters are then read back as text
 * to see how each answer was scored.
 */
package com.jx.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.PopupWindow;

import com.jx.activity.practice.PracticeTest;
import com.jx.db.DBUtilsSql;

import org.junit.Test;

/** The older exams: entrance, exam, hand-in, result and the review of wrong answers. */
public class OldExamTest extends PracticeTest {

	@Test
	public void examHandInShowsResultAndReview() {
		Class4TestAct entrance = launch(Class4TestAct.class);
		entrance.findViewById(R.id.tv_class_start).performClick();
		final Test4Act exam = follow(entrance, Test4Act.class);
		waitFor(() -> !"0/0".equals(text(exam, R.id.mTvPross)));
		// The subject-4 exam is expected to draw eight questions.
		assertEquals("1/8", text(exam, R.id.mTvPross));
		// one answer, then hand in through the title bar's left button and confirm
		exam.layouts.get(0).findViewWithTag("linA").performClick();
		idle(500);
		// Whether A is right for the drawn first question is not fixed, so only the sum of the two
		// counters is checked: one answer counted exactly once.
		assertEquals(1, Integer.parseInt(text(exam, R.id.mTvDui)) + Integer.parseInt(text(exam, R.id.mTvCuo)));
		exam.findViewById(R.id.left).performClick();
		PopupWindow confirm = latestPopup();
		assertTrue(confirm.isShowing());
		confirm.getContentView().findViewById(R.id.mTvMyDialogConfim).performClick();
		TestCompleteAct result = follow(exam, TestCompleteAct.class);
		// One right answer scores 2 and otherwise the score is 0. The expected text comes from the
		// right counter still shown on the exam screen.
		assertEquals(text(exam, R.id.mTvDui).equals("1") ? "2" : "0", text(result, R.id.mTvFen));
		result.findViewById(R.id.mTvError).performClick();
		final ErrorOptionAct review = follow(result, ErrorOptionAct.class);
		waitFor(() -> !"0/0".equals(text(review, R.id.tv_pross)));
		// The review of wrong answers opens on its first question, whatever the total.
		assertTrue(text(review, R.id.tv_pross).startsWith("1/"));
		// taking the exam again opens the same subject's exam
		result.findViewById(R.id.mTvRefresh).performClick();
		// The refresh button leads from the result back to the subject's entrance screen.
		follow(result, Class4TestAct.class);
	}

	@Test
	public void multipleChoiceWithTheRightOptionsCountsRight() {
		Class4TestAct entrance = launch(Class4TestAct.class);
		entrance.findViewById(R.id.tv_class_start).performClick();
		final Test4Act exam = follow(entrance, Test4Act.class);
		waitFor(() -> !"0/0".equals(text(exam, R.id.mTvPross)));
		for (int i = 0; i < exam.layouts.size(); i++) {
			exam.mCustomViewPager.setCurrentItem(i);
			idle(500);
			View page = exam.layouts.get(i);
			View confirm = withText(page, "确定答案");
			if (confirm == null) {
				continue;
			}
			// The question id of page i is looked up in the database to get its stored answer
			// bits.
			int answer = DBUtilsSql.getInstance().questionEntry(exam, exam.ids.get(i).getId() + "").getAnswer_();
			String[] letters = { "A", "B", "C", "D" };
			for (int b = 0; b < 4; b++) {
				// Bits 16, 32, 64 and 128 mark options A to D. For example, an answer of 80 (16 +
				// 64) clicks A and then C.
				if ((answer & (16 << b)) != 0) {
					page.findViewWithTag(letters[b]).performClick();
				}
			}
			confirm.performClick();
			idle(500);
			assertEquals("1", text(exam, R.id.mTvDui));
			assertEquals("0", text(exam, R.id.mTvCuo));
			// Only the first multiple-choice page found is answered and checked.
			return;
		}
		// This is reached only when no page showed the confirm button.
		throw new AssertionError("the exam drew no multiple-choice question");
	}

	@Test
	public void olderExamShowsTheTimeUsed() {
		Class1TestAct entrance = launch(Class1TestAct.class);
		entrance.findViewById(R.id.tv_class_start).performClick();
		final TestAct exam = follow(entrance, TestAct.class);
		waitFor(() -> text(exam, R.id._tv_title).startsWith("倒计时"));
		// hand in when the countdown shows twelve seconds gone
		for (int i = 0; i < 200 && !"倒计时 44:48".equals(text(exam, R.id._tv_title)); i++) {
			idle(100);
		}
		exam.findViewById(R.id.left).performClick();
		latestPopup().getContentView().findViewById(R.id.ok).performClick();
		TestCompleteAct result = follow(exam, TestCompleteAct.class);
		assertEquals("用时 0:12", text(result, R.id.mTvTime));
	}

	@Test
	public void changingAnAnswerCountsTheQuestionOnce() {
		Class4TestAct entrance = launch(Class4TestAct.class);
		entrance.findViewById(R.id.tv_class_start).performClick();
		final Test4Act exam = follow(entrance, Test4Act.class);
		waitFor(() -> !"0/0".equals(text(exam, R.id.mTvPross)));
		// question 1 is single choice with answer C: A first, then back to it and C
		exam.layouts.get(0).findViewWithTag("linA").performClick();
		idle(500);
		assertEquals("1", text(exam, R.id.mTvCuo));
		// Returns to question 1 so that the second tap lands on the page being shown.
		exam.mCustomViewPager.setCurrentItem(0);
		idle(500);
		exam.layouts.get(0).findViewWithTag("linC").performClick();
		idle(500);
		// Changing to the right answer moves the question from wrong to right instead of counting
		// it twice.
		assertEquals("1", text(exam, R.id.mTvDui));
		assertEquals("0", text(exam, R.id.mTvCuo));
	}
}
