/*
 * Pins the question-bank rules the practice and exam screens depend on. Answers are stored as
 * option bitmasks. A question leaves the wrong-question list after a configured number of right
 * answers. Exams are drawn per rule row.
 */
package com.jx.db;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.jx.activity.practice.PracticeTest;
import com.jx.bean.ErrorRecord;
import com.jx.utils.CommonUtil;
import com.jx.utils.SharedPreferencesUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The rules the practice and exam screens rest on. */
public class QuestionBankRulesTest extends PracticeTest {
	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void answersAreBitmasks() {
		// Each option is one bit, A=16, B=32, C=64 and D=128, so A plus B gives 48.
		assertEquals(48, CommonUtil.getOptionWithChoiceStatus(true, true, false, false));
		assertEquals(128, CommonUtil.getOptionWithChoiceStatus(false, false, false, true));
		// The reverse call reads "112" as 16+32+64, so A, B and C are set and D is not.
		assertArrayEquals(new boolean[]{true, true, true, false}, CommonUtil.getChoiceStatusWithOption("112"));
		assertEquals(112, DBUtilsSql.getInstance().questionEntry(context, "101").getAnswer_());
	}

	@Test
	public void wrongQuestionLeavesTheListAfterTheSetNumberOfRightAnswers() {
		DBDataSql data = DBDataSql.getInstance();
		// Question 5 gets one wrong answer and then two right ones, all under list 1, the list
		// that error(1), success(1) and successnum(1) read.
		data.addOption(5, 0, 1, 0, 1);
		data.addOption(5, 1, 0, 0, 1);
		data.addOption(5, 1, 0, 0, 1);
		// still wrong: the rule is off
		assertEquals(1, data.error(1, context).size());
		assertEquals(0, data.success(1, context).size());
		data.successnum(1, context);
		assertEquals(1, data.error(1, context).size());
		// two right answers are enough once the rule says 2
		SharedPreferencesUtil.getInstance().putInt("errornum", 2);
		// successnum returns how many questions it moved, here question 5, which now has the two
		// right answers the rule requires.
		assertEquals(1, data.successnum(1, context));
		assertEquals(0, data.error(1, context).size());
		assertEquals(1, data.success(1, context).size());
		// the subject-four list is counted apart
		data.addOption(103, 0, 1, 0, 2);
		assertEquals(1, data.errornum(2, context));
		assertEquals(0, data.errornum(1, context));
	}

	@Test
	public void examDrawsPerRuleRow() {
		assertEquals(17, DBUtilsSql.getInstance().questionNum(context, "kemu1"));
		List<ErrorRecord> kemu1 = DBUtilsSql.getInstance().test(context, "kemu1");
		// The 17-question kemu1 bank yields a 10-question exam, and the 8-question kemu3 exam must
		// hold exactly two questions with option_type 2.
		assertEquals(10, kemu1.size());
		List<ErrorRecord> kemu3 = DBUtilsSql.getInstance().test(context, "kemu3");
		assertEquals(8, kemu3.size());
		int multi = 0;
		for (ErrorRecord record : kemu3) {
			if (DBUtilsSql.getInstance().questionEntry(context, record.getId() + "").getOption_type() == 2) {
				multi++;
			}
		}
		assertEquals(2, multi);
	}
}
