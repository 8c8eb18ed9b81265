/*
 * Fills DBDataSql with answer records, then opens the favourite list, the wrong-answer list and
 * the right-answer screen for kemu1, checking their totals, per-chapter counts and the practice
 * mode each one starts. The wrong-answer test also picks a removal rule from the settings popup,
 * which is stored as errornum, and clears the list.
 */
package com.jx.activity.practice;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import com.jx.activity.R;
import com.jx.bean.Chapter;
import com.jx.db.DBDataSql;
import com.jx.utils.SharedPreferencesUtil;

import org.junit.Test;

public class FavAndWrongSubjectTest extends PracticeTest {

	@Test
	public void favouritesAreCountedPerChapter() {
		// Two rows are written with the three-argument addOption. The screen then shows 2 in its
		// header and 1 in the chapter at adapter position 2.
		DBDataSql.getInstance().addOption(7, 1, 1);
		DBDataSql.getInstance().addOption(12, 1, 1);
		FavSubjectActivity fav = launch(FavSubjectActivity.class, "kemu", "kemu1");
		ListView list = (ListView) fav.findViewById(R.id.lv_chapter);
		// the header row counts all favourites, the chapter rows their own
		assertEquals("2", text(fav, R.id.tv_number));
		assertEquals(1, ((Chapter) list.getAdapter().getItem(2)).getCount_());
		// The header row opens practice in "fav" mode over both records, hence "1/2".
		fav.findViewById(R.id.lay_main).performClick();
		assertEquals("fav", extras(fav).getString("sql"));
		assertEquals("1/2", text(follow(fav, PracticeActivity.class), R.id.t_process));
	}

	@Test
	public void wrongListCountsClearsAndSetsTheRemoveRule() {
		// Two rows are written with the five-argument addOption, one for question 2 and one for
		// question 8. Each lands in a different chapter, at adapter positions 1 and 2.
		DBDataSql.getInstance().addOption(2, 0, 1, 0, 1);
		DBDataSql.getInstance().addOption(8, 0, 1, 0, 1);
		WrongSubjectActivity wrong = launch(WrongSubjectActivity.class, "kemu", "kemu1");
		assertEquals("2", text(wrong, R.id.tv_number));
		ListView list = (ListView) wrong.findViewById(R.id.listview);
		assertEquals(1, ((Chapter) list.getAdapter().getItem(1)).getCount_());
		assertEquals(1, ((Chapter) list.getAdapter().getItem(2)).getCount_());
		wrong.findViewById(R.id.item_main_lay).performClick();
		assertEquals("1/2", text(follow(wrong, PracticeActivity.class), R.id.t_process));

		wrong.findViewById(R.id.ren_error_setting).performClick();
		// Option position 3 of the popup list stores 3 under errornum and shows "3次" as the
		// current rule.
		ListView options = (ListView) wrong.mClassWiondws.getContentView().findViewById(R.id.pop_list);
		options.performItemClick(options.getAdapter().getView(3, null, options), 3, 3);
		assertEquals(3, SharedPreferencesUtil.getInstance().getInt("errornum", 0));
		assertEquals("3次", text(wrong, R.id.tv_state));

		assertEquals("清空", text(wrong, R.id.tv_right_title));
		// The right-hand "清空" button deletes every wrong record for 1, and the header drops to
		// "0题".
		wrong.findViewById(R.id.tv_right_title).performClick();
		assertEquals(0, DBDataSql.getInstance().error(1, wrong).size());
		assertEquals("0题", text(wrong, R.id.tv_number));
	}

	@Test
	public void noRightAnswersYetLeadsToSequentialPractice() {
		TopicOkActivity ok = launch(TopicOkActivity.class, "kemu", "kemu1");
		ok.findViewById(2131689849).performClick();
		// With no records, the screen offers sequential practice ("sx") over all 17 kemu1
		// questions.
		assertEquals("sx", extras(ok).getString("sql"));
		assertEquals("1/17", text(follow(ok, PracticeActivity.class), R.id.t_process));
	}
}
