/*
 * Seeds subject-one progress in preferences and in the exam-record table, then opens the first tab
 * on the subject-one page. It checks the figures shown, the lists the server fills and the screen
 * each practice entry opens.
 */
package com.jx.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.jx.R;
import com.jx.activity.LoginActivity;
import com.jx.activity.MainActivity;
import com.jx.activity.practice.PracticeActivity;
import com.jx.activity.practice.PracticeTest;
import com.jx.activity.practice.SpecialActivity;
import com.jx.activity.practice.TestEntranceActivity;
import com.jx.bean.ErrorRecord;
import com.jx.db.DBDataSql;
import com.jx.utils.SharedPreferencesUtil;
import com.jx.widget.StageTaskView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/** The subject-one page of the first tab. */
public class QuersionFragmentTest extends PracticeTest {

	@Test
	public void subjectOnePageShowsProgressAndOpensThePracticeModes() {
		// Four sequential-practice records with ids 1 to 4, two of them with state 1; the page
		// counts only those two as done.
		List<ErrorRecord> record = new ArrayList<ErrorRecord>();
		for (int i = 1; i <= 4; i++) {
			ErrorRecord r = new ErrorRecord();
			r.setId(i);
			r.setState(i <= 2 ? 1 : 0);
			record.add(r);
		}
		SharedPreferencesUtil.getInstance().putString("shunxu_practice_record_list_1", new Gson().toJson(record));
		// tb_mode_test_record is emptied before each test, so this 95 is the only score and
		// therefore the highest.
		DBDataSql.getInstance().addModeTestRecord("车神", 95, "10:00", "2024-01-01 10:00:00", 1, 1);
		// Pager index 1 makes the first tab open on the subject-one page.
		SharedPreferencesUtil.getInstance().putInt("key_question_fragment_pager_index", 1);

		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Advances the main looper by 300 ms so delayed view updates have run before the texts are
		// read.
		idle(300);
		assertEquals("已做题:2题", text(main, R.id.tvHaveDo));
		assertEquals("最高成绩:95分", text(main, R.id.tvHighestScore));
		// news, answers and the stage tasks come from the server
		final ListView news = (ListView) main.findViewById(R.id.listRecommend);
		final ListView answers = (ListView) main.findViewById(R.id.listAnswers);
		final StageTaskView tasks = (StageTaskView) main.findViewById(R.id.layTask);
		// The news, answers and stage-task views fill from server responses, so the test waits for
		// all three.
		waitFor(() -> news.getAdapter().getCount() > 0 && answers.getAdapter().getCount() > 0
				&& tasks.getVisibility() == View.VISIBLE);
		assertTrue(tasks.getTvTop().getText().toString().startsWith("阶段任务("));

		// Each click consumes the next started intent, so the checks below follow the click order.
		main.findViewById(R.id.layShunxuPractice).performClick();
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(PracticeActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("sx", next.getStringExtra("sql"));
		assertEquals("kemu1", next.getStringExtra("kemu"));

		main.findViewById(R.id.tvSpecial).performClick();
		assertEquals(SpecialActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		main.findViewById(R.id.layModeTest).performClick();
		assertEquals(TestEntranceActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

		// "通过科一" asks a logged-out user to sign in first
		main.findViewById(R.id.layGoToClass2).findViewById(R.id.textview_button).performClick();
		assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}
}
