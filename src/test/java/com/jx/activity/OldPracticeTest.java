package com.jx.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.jx.activity.practice.PracticeTest;
import com.jx.db.DBDataSql;

import org.junit.Test;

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
}
