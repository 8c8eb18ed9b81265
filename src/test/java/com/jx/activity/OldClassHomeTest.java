/*
 * Checks the counters and navigation of Class1Activity, Class3Activity and the Class1 and Class4
 * fragments against the practice database, using launch, extras and follow from PracticeTest. One
 * record is stored through addOption first, after which the first-subject correct and favourite
 * counters read 1. The fragments are added to a running MainActivity's content view, and taps on
 * them are followed from the main activity.
 */
package com.jx.activity;

import static org.junit.Assert.assertEquals;

import com.jx.activity.practice.PracticeTest;
import com.jx.db.DBDataSql;
import com.jx.fragment.Class1Fragment;
import com.jx.fragment.Class4Fragment;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The older subject home pages: Class1/3Activity and Class1/4Fragment show the counters and open the practice screens. */
public class OldClassHomeTest extends PracticeTest {

	@Test
	public void homePagesCountAndOpenPractice() {
		DBDataSql.getInstance().addOption(1, 1, 0, 1, 1);
		final Class1Activity class1 = launch(Class1Activity.class);
		// The counters fill in after launch, so the first one is waited on before the others are
		// read.
		waitFor(() -> "1".equals(text(class1, R.id.tv_ok)));
		assertEquals("1", text(class1, R.id.tv_fav));
		assertEquals("16", text(class1, R.id.tv_no));
		class1.findViewById(R.id.iv_top).performClick();
		assertEquals("sx", extras(class1).getString("sql"));
		follow(class1, PracticeActivity.class);

		Class3Activity class3 = launch(Class3Activity.class);
		class3.findViewById(R.id.iv_lift).performClick();
		assertEquals("kemu3", extras(class3).getString("kemu"));
		follow(class3, com.jx.activity.practice.SpecialActivity.class);

		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		final Class1Fragment fragment1 = new Class1Fragment();
		// commitNow attaches the fragment synchronously, so its view exists for the wait that
		// follows.
		main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment1).commitNow();
		waitFor(() -> "1".equals(text(fragment1.getView(), R.id.tv_ok)));
		fragment1.getView().findViewById(R.id.rel_ok).performClick();
		follow(main, SuccessOptionAct.class);

		final Class4Fragment fragment4 = new Class4Fragment();
		main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment4).commitNow();
		// The stored record does not count toward Class4's counter, which reads 0.
		waitFor(() -> "0".equals(text(fragment4.getView(), R.id.tv_ok)));
		fragment4.getView().findViewById(R.id.rel_ok).performClick();
		follow(main, TopicOkAct.class);
	}

	static String text(android.view.View root, int id) {
		return ((android.widget.TextView) root.findViewById(id)).getText().toString();
	}
}
