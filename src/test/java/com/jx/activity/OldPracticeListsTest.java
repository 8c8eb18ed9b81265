/*
 * Opens four older list screens with the extra "kemu" naming a subject. Each test checks that a
 * screen counts its questions and leads on to practice or another screen. The chapter list and the
 * wrong-answers list are followed into PracticeActivity, and its progress label is awaited until
 * it leaves "0/0". The favourites and wrong-answers screens count rows written through
 * DBDataSql.addOption, so each write must come before the matching launch.
 */
package com.jx.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.jx.activity.practice.PracticeTest;
import com.jx.db.DBDataSql;

import org.junit.Test;

/** The older chapter, favourites, wrong-answers and no-right-answers screens, started with "kemu" as Class1Activity does. */
public class OldPracticeListsTest extends PracticeTest {

	@Test
	public void listsOpenPracticeOverTheirQuestions() {
		ChapterAct chapter = launch(ChapterAct.class, "kemu", "kemu1");
		assertEquals("6题", text(chapter, R.id.tv_road));
		// The rel_5 row is hidden for subject kemu1.
		assertEquals(View.GONE, chapter.findViewById(R.id.rel_5).getVisibility());
		chapter.findViewById(R.id.rel_road).performClick();
		final PracticeActivity chapterPractice = follow(chapter, PracticeActivity.class);
		waitFor(() -> !"0/0".equals(text(chapterPractice, R.id.tv_pross)));
		assertEquals("1/6", text(chapterPractice, R.id.tv_pross));

		DBDataSql.getInstance().addOption(1, 0, 0, 1, 1);
		FavSubjectAct fav = launch(FavSubjectAct.class, "kemu", "kemu1");
		assertEquals("1", text(fav, R.id.tv_all_num));
		fav.findViewById(R.id.rel_all_fav).performClick();
		// The favourites click is checked through the "sql" extra it leaves, "fav1", rather than
		// by following into practice.
		assertEquals("fav1", extras(fav).getString("sql"));

		DBDataSql.getInstance().addOption(2, 0, 1, 0, 1);
		TopicNoAct wrong = launch(TopicNoAct.class, "kemu", "kemu1");
		assertEquals("1题", text(wrong, R.id.tv_all_error));
		wrong.findViewById(R.id.rl_all_error).performClick();
		final PracticeActivity wrongPractice = follow(wrong, PracticeActivity.class);
		waitFor(() -> !"0/0".equals(text(wrongPractice, R.id.tv_pross)));
		assertEquals("1/1", text(wrongPractice, R.id.tv_pross));

		TopicOkAct ok = launch(TopicOkAct.class, "kemu", "kemu3");
		ok.findViewById(R.id.ok_title_text).performClick();
		follow(ok, ShunXuLianXi4Act.class);
		ok.findViewById(R.id.left).performClick();
		// The left title button closes the screen.
		assertTrue(ok.isFinishing());
	}
}
