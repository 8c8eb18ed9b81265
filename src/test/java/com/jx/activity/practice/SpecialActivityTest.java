/*
 * Checks the special-practice screen: the counts its tiles read from the question bank, the "sql"
 * extra each tile hands to PracticeActivity, and how the subject-four variant relabels a tile.
 */
package com.jx.activity.practice;

import static org.junit.Assert.assertEquals;

import com.jx.activity.R;

import org.junit.Test;

public class SpecialActivityTest extends PracticeTest {

	@Test
	public void tilesShowCountsAndOpenTheirPractice() {
		SpecialActivity special = launch(SpecialActivity.class, "kemu", "kemu1");
		assertEquals("专项练习", special.mTvTitle.getText().toString());
		assertEquals("2", text(special, R.id.tv_jiujia_num));
		assertEquals("1", text(special, R.id.tv_time_num));
		special.findViewById(R.id.lay_jiujia).performClick();
		// extras() only peeks at the pending intent, so follow() below can still consume it and
		// start the practice screen.
		assertEquals("jiujia", extras(special).getString("sql"));
		PracticeActivity practice = follow(special, PracticeActivity.class);
		// The practice screen's total of 2 matches the count the jiujia tile showed.
		assertEquals("1/2", text(practice, R.id.t_process));

		special.findViewById(R.id.tv_error_prone).performClick();
		assertEquals("1/3", text(follow(special, PracticeActivity.class), R.id.t_process));
		special.findViewById(R.id.tv_radio_question).performClick();
		assertEquals("isa", extras(special).getString("sql"));
	}

	@Test
	public void subjectFourRelabelsTheTiles() {
		// With kemu3 the time tile becomes the sign tile and passes the subject along in "kemu".
		SpecialActivity special = launch(SpecialActivity.class, "kemu", "kemu3");
		assertEquals("标志", text(special, R.id.tv_time_title));
		assertEquals("1", text(special, R.id.tv_time_num));
		special.findViewById(R.id.lay_time).performClick();
		assertEquals("bz", extras(special).getString("sql"));
		assertEquals("kemu3", extras(special).getString("kemu"));
		special.findViewById(R.id.left).performClick();
		assertEquals(true, special.isFinishing());
	}
}
