package com.jx.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jx.activity.practice.PracticeTest;
import com.jx.db.DBDataSql;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The older practice screens: subject-1 practice, subject-3 practice and the right-answers review. */
public class OldPracticeTest extends PracticeTest {

	static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	@Test
	public void practiseThenReviewRightAnswers() {
		// Class1Activity opens sequential practice with these extras
		final PracticeActivity practice = launch(PracticeActivity.class, "title", "顺序练习", "sql", "sx");
		waitFor(() -> !"0/0".equals(text(practice, R.id.tv_pross)));
		assertEquals("1/17", text(practice, R.id.tv_pross));
		// question 1 is single choice with answer A
		practice.layouts.get(0).findViewWithTag("linA").performClick();
		idle(1000);
		assertEquals("1", text(practice, R.id.tv_dui));
		assertEquals(1, DBDataSql.getInstance().successnum(1, practice));

		// subject 3 sequential practice (Class3Activity), resumed at the saved page: an answer counts as right or wrong
		final ShunXuLianXi4Act shunxu = launch(ShunXuLianXi4Act.class, "title", "顺序练习", "sql", "sx");
		waitFor(() -> !"0/0".equals(text(shunxu, R.id.tv_pross)));
		shunxu.layouts.get(shunxu.mCustomViewPager.getCurrentItem()).findViewWithTag("linA").performClick();
		idle(1000);
		int answered = Integer.parseInt(text(shunxu, R.id.tv_dui)) + Integer.parseInt(text(shunxu, R.id.tv_cuo));
		assertEquals(1, answered);
		assertEquals(1, DBDataSql.getInstance().successnum(2, shunxu) + DBDataSql.getInstance().errornum(2, shunxu));

		// the right-answers review (Class1Activity's rel_ok) lists the one question answered right
		final SuccessOptionAct review = launch(SuccessOptionAct.class, "title", "答对题", "sql", "kemu1");
		waitFor(() -> !"0/0".equals(text(review, R.id.mTvPross)));
		assertEquals("1/1", text(review, R.id.mTvPross));
	}

	/** The views under root whose tag is one of the tags. */
	static List<View> tagged(View root, String... tags) {
		List<View> found = new ArrayList<View>();
		if (Arrays.asList(tags).contains(root.getTag())) {
			found.add(root);
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				found.addAll(tagged(((ViewGroup) root).getChildAt(i), tags));
			}
		}
		return found;
	}

	@Test
	public void answeredQuestionsStayAnsweredWhenShownAgain() {
		final ShunXuLianXi4Act shunxu = launch(ShunXuLianXi4Act.class, "title", "顺序练习", "sql", "sx");
		waitFor(() -> !"0/0".equals(text(shunxu, R.id.tv_pross)));
		// question 1 is multiple choice with answer A, B and C; question 2 single choice with answer C
		View first = shunxu.layouts.get(0);
		for (String letter : new String[] { "A", "B", "C" }) {
			first.findViewWithTag(letter).performClick();
		}
		PracticeTest.withText(first, "确定答案").performClick();
		idle(500);
		shunxu.layouts.get(1).findViewWithTag("linA").performClick();
		idle(500);
		// on to question 3 and back to 2 and 1
		for (int page : new int[] { 2, 1, 0 }) {
			shunxu.mCustomViewPager.setCurrentItem(page);
			idle(500);
		}
		assertEquals(1, tagged(shunxu.layouts.get(1), "linA").size());
		// a finger tapping every option and the confirm button of both questions changes nothing
		List<View> options = tagged(shunxu.layouts.get(1), "linA", "linB", "linC", "linD");
		options.addAll(tagged(first, "A", "B", "C", "D"));
		options.add(PracticeTest.withText(first, "确定答案"));
		for (View option : options) {
			if (option.isClickable()) {
				option.performClick();
				idle(500);
			}
		}
		assertEquals("1", text(shunxu, R.id.tv_dui));
		assertEquals("1", text(shunxu, R.id.tv_cuo));
	}
}
