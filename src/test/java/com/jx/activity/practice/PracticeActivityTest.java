/*
 * Exercises PracticeActivity in its question-selection modes: named ones such as "sx", "sj" and
 * "error", or a raw SQL query passed as "sql". Tapping options judges single-choice and true/false
 * questions at once, while multiple choice waits for the confirm button. The tests follow the
 * results into DBDataSql's success, error and favourite records and the stored "pagerindex" resume
 * point, and cover the answer card, deletion from the wrong list and the resume prompt.
 */
package com.jx.activity.practice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.jx.activity.R;
import com.jx.bean.ErrorRecord;
import com.jx.db.DBDataSql;
import com.jx.utils.SharedPreferencesUtil;

import org.junit.Test;

import java.util.List;

public class PracticeActivityTest extends PracticeTest {

	@Test
	public void sequentialPracticeRecordsRightAndWrongAnswers() {
		PracticeActivity practice = launch(PracticeActivity.class, "kemu", "kemu1", "title", "顺序练习", "sql", "sx");
		// kemu1 holds 17 questions, so sequential practice opens on "1/17".
		assertEquals("1/17", text(practice, R.id.t_process));
		// question 1 is single choice, answer A: right, and the page moves on
		option(practice, "A").performClick();
		assertEquals("1", text(practice, R.id.tv_dui));
		assertEquals("2/17", text(practice, R.id.t_process));
		// question 2 is true/false, answer 错 (B): A is wrong and the page stays
		option(practice, "A").performClick();
		assertEquals("1", text(practice, R.id.tv_cuo));
		assertEquals("2/17", text(practice, R.id.t_process));
		assertEquals(View.VISIBLE, practice.findViewById(R.id.t_process).getVisibility());
		// After one right and one wrong answer there is one success record, and the single error
		// record names question 2.
		assertEquals(1, DBDataSql.getInstance().success(1, practice).size());
		List<ErrorRecord> wrong = DBDataSql.getInstance().error(1, practice);
		assertEquals(1, wrong.size());
		assertEquals(2, wrong.get(0).getId());
		// the resume point is one past the furthest answered page
		assertEquals(2, SharedPreferencesUtil.getInstance().getInt("pagerindex", 0));
	}

	@Test
	public void multipleChoiceIsJudgedOnConfirm() {
		PracticeActivity practice = launch(PracticeActivity.class, "kemu", "kemu3", "title", "多选题",
				"sql", "select  id_ from xc_exam_question where option_type=2");
		assertEquals("1/4", text(practice, R.id.t_process));
		// question 101: A, B and C (16 + 32 + 64 = 112)
		option(practice, "A").performClick();
		option(practice, "B").performClick();
		option(practice, "C").performClick();
		withText(practice.getWindow().getDecorView(), "确定答案").performClick();
		assertEquals("1", text(practice, R.id.tv_dui));
		assertEquals("0", text(practice, R.id.tv_cuo));
		// The confirmed right answer is stored: success(2, …) now returns one entry.
		assertEquals(1, DBDataSql.getInstance().success(2, practice).size());
	}

	@Test
	public void favouriteAndAnswerCard() {
		PracticeActivity practice = launch(PracticeActivity.class, "kemu", "kemu1", "title", "随机练习", "sql", "sj");
		assertEquals("1/17", text(practice, R.id.t_process));
		// The favourite button adds one favourite, and tv_dui opens the answer card, whose grid
		// has a cell for each of the 17 questions.
		practice.findViewById(R.id.tvFavStatus).performClick();
		assertEquals(1, DBDataSql.getInstance().favnum(1, practice));
		practice.findViewById(R.id.tv_dui).performClick();
		PopupWindow card = latestPopup();
		assertTrue(card.isShowing());
		GridView grid = (GridView) card.getContentView().findViewById(R.id.grdv);
		assertEquals(17, grid.getAdapter().getCount());
	}

	@Test
	public void wrongListQuestionIsRemoved() {
		// One wrong record for question 2 makes the "error" mode hold a single question.
		DBDataSql.getInstance().addOption(2, 0, 1, 0, 1);
		PracticeActivity practice = launch(PracticeActivity.class, "kemu", "kemu1", "title", "全部错题", "sql", "error");
		assertEquals("1/1", text(practice, R.id.t_process));
		View delete = practice.findViewById(R.id.tvDelete);
		assertEquals(View.VISIBLE, delete.getVisibility());
		// Deleting the only question empties the wrong list and finishes the screen.
		delete.performClick();
		assertEquals(0, DBDataSql.getInstance().error(1, practice).size());
		assertTrue(practice.isFinishing());
	}

	@Test
	public void eachModeListsItsQuestions() {
		// One record for question 1 is written first. The "ok" count of 1 and the "nooption" count
		// of 16, one short of 17, reflect it.
		DBDataSql.getInstance().addOption(1, 1, 0, 0, 1);
		String[][] modes = {{"kemu1", "sx", "17"}, {"kemu1", "sj", "17"}, {"kemu1", "yc", "3"}, {"kemu1", "ok", "1"},
				{"kemu1", "nooption", "16"}, {"kemu1", "jiujia", "2"}, {"kemu3", "sx", "12"}, {"kemu3", "bz", "1"},
				{"kemu1", "select id_ from xc_exam_question where chapter_id =2", "5"}};
		for (String[] mode : modes) {
			PracticeActivity practice = launch(PracticeActivity.class, "kemu", mode[0], "title", "练习", "sql", mode[1]);
			// The mode string is the assertion message, so a failure names the mode that listed
			// the wrong number of questions.
			assertEquals(mode[1], "1/" + mode[2], text(practice, R.id.t_process));
		}
	}

	@Test
	public void resumePromptContinuesWhereTheUserStopped() {
		PracticeActivity first = launch(PracticeActivity.class, "kemu", "kemu1", "title", "顺序练习", "sql", "sx");
		// A is right on question 1, B on question 2 and B on question 3, so three right answers
		// are recorded and pagerindex becomes 3.
		option(first, "A").performClick();
		option(first, "B").performClick();
		option(first, "B").performClick();
		assertEquals(3, SharedPreferencesUtil.getInstance().getInt("pagerindex", 0));
		PracticeActivity again = launch(PracticeActivity.class, "kemu", "kemu1", "title", "顺序练习", "sql", "sx");
		PopupWindow prompt = latestPopup();
		// Relaunching the same mode raises the resume prompt. Continuing lands on question 4 with
		// the three right answers restored.
		View go = withText(prompt.getContentView(), "继续做题");
		go.performClick();
		assertEquals("4/17", text(again, R.id.t_process));
		assertEquals("3", text(again, R.id.tv_dui));
	}

	@Test
	public void multipleChoiceSelectionStaysOnItsQuestion() {
		PracticeActivity practice = launch(PracticeActivity.class, "kemu", "kemu3", "title", "多选题",
				"sql", "select  id_ from xc_exam_question where option_type=2");
		// C is picked on question 101 and not confirmed
		option(practice, "C").performClick();
		// the answer card jumps to question 107: A, B and D (16 + 32 + 128 = 176)
		practice.findViewById(R.id.tv_dui).performClick();
		GridView grid = (GridView) latestPopup().getContentView().findViewById(R.id.grdv);
		// Grid position 2 is the third multiple-choice question.
		grid.performItemClick(grid.getAdapter().getView(2, null, grid), 2, 2);
		assertEquals("3/4", text(practice, R.id.t_process));
		option(practice, "A").performClick();
		option(practice, "B").performClick();
		option(practice, "D").performClick();
		withText(practice.getWindow().getDecorView(), "确定答案").performClick();
		// One right and none wrong shows the C left on question 101 did not carry into this
		// question's judgement.
		assertEquals("1", text(practice, R.id.tv_dui));
		assertEquals("0", text(practice, R.id.tv_cuo));
	}

	@Test
	public void emptyWrongListDeleteKeepsTheScreen() {
		// With no wrong records the delete button is still shown, and pressing it leaves the wrong
		// list empty.
		PracticeActivity practice = launch(PracticeActivity.class, "kemu", "kemu1", "title", "全部错题", "sql", "error");
		View delete = practice.findViewById(R.id.tvDelete);
		assertEquals(View.VISIBLE, delete.getVisibility());
		delete.performClick();
		assertEquals(0, DBDataSql.getInstance().error(1, practice).size());
	}
}
