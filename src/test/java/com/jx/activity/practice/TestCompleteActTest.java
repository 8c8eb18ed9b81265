/*
 * Checks that the result screen shows time used as the exam limit minus the "time" extra it
 * receives: 45 minutes for kemu1 and 30 for kemu3.
 */
package com.jx.activity.practice;

import static org.junit.Assert.assertEquals;

import com.jx.activity.R;

import org.junit.Test;

/** Score and time of a handed-in exam. */
public class TestCompleteActTest extends PracticeTest {

	@Test
	public void timeUsedIsTheLimitLessTheTimeLeft() {
		TestCompleteAct done = launch(TestCompleteAct.class, "kemu", "kemu1", "time", "44:30", "json", "[]");
		assertEquals("用时0:30", text(done, R.id.tv_pass_time));
		done = launch(TestCompleteAct.class, "kemu", "kemu3", "time", "12:05", "json", "[]");
		// 30:00 − 12:05 gives 17:55, and the timeout text 时间到 counts as the whole 45-minute limit.
		assertEquals("用时17:55", text(done, R.id.tv_pass_time));
		done = launch(TestCompleteAct.class, "kemu", "kemu1", "time", "时间到", "json", "[]");
		assertEquals("用时45:00", text(done, R.id.tv_pass_time));
	}

	@Test
	public void wholeMinutesLeftGiveWholeMinutesUsed() {
		TestCompleteAct done = launch(TestCompleteAct.class, "kemu", "kemu1", "time", "40:00", "json", "[]");
		// Seconds keep two digits while minutes are unpadded: 45:00 − 40:00 is shown as 5:00.
		assertEquals("用时5:00", text(done, R.id.tv_pass_time));
	}
}
