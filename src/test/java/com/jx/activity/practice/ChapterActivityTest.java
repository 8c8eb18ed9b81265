/*
 * Opens ChapterActivity for kemu1 through PracticeTest's launch and checks its three chapters from
 * the question bank. Tapping the second row must pass chapter id "2" and open PracticeActivity on
 * that chapter's five questions, and the left button must close the list.
 */
package com.jx.activity.practice;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import com.jx.activity.R;
import com.jx.bean.Chapter;

import org.junit.Test;

public class ChapterActivityTest extends PracticeTest {

	@Test
	public void chaptersComeFromTheBankAndOpenTheirQuestions() {
		ChapterActivity chapters = launch(ChapterActivity.class, "kemu", "kemu1");
		ListView list = (ListView) chapters.findViewById(R.id.lv_chapter);
		assertEquals(3, list.getAdapter().getCount());
		assertEquals("交通信号", ((Chapter) list.getAdapter().getItem(1)).getTitle_());
		// The row at position 1 is the second chapter, whose id is "2" and whose questions number
		// five, hence "1/5".
		list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
		assertEquals("2", extras(chapters).getString(ChapterActivity.KEY_INTENT_CHAPTER_ID));
		PracticeActivity practice = follow(chapters, PracticeActivity.class);
		assertEquals("1/5", text(practice, R.id.t_process));
		chapters.findViewById(R.id.left).performClick();
		assertEquals(true, chapters.isFinishing());
	}
}
