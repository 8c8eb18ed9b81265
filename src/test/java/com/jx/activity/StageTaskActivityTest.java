/*
 * Checks StageTaskActivity and LearningProcessActivity against the test's AppServer. A logged-in
 * user opens the "科目一" tasks, toggles one done, and a second instance, which reloads from the
 * server, shows the new count. The timeline test compares its row count with the server's "learn"
 * list, and clicking a row starts StageTaskActivity with the taskType for that row.
 */
package com.jx.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.jx.R;
import com.jx.testing.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A stage's tasks, one toggled done; the learning-process timeline opens a stage's tasks. */
public class StageTaskActivityTest extends AppTest {

	@Test
	public void togglingATaskMarksItDone() {
		// The task list is loaded per user, so a login comes first, through
		// AnswerActivityTest.login.
		AnswerActivityTest.login(server, "1001");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), StageTaskActivity.class)
				.putExtra("taskType", "科目一");
		final StageTaskActivity activity = Robolectric.buildActivity(StageTaskActivity.class, intent).setup().get();
		// Three tasks are loaded, one of them already done, hence the "1/3" status.
		waitFor(() -> activity.list.size() == 3);
		assertEquals("已完成: 1/3", activity.tvStatus.getText().toString());

		// getView with a null convertView inflates a new row for position 1, the second task,
		// whose toggle and status text the test then uses.
		View row = activity.stageTaskAdapter.getView(1, null, activity.listTask);
		ToggleButton toggle = (ToggleButton) row.findViewById(R.id.item_stage_tb_change);
		toggle.performClick();
		// The toast is the sign that the server accepted the change. Only after it appears does
		// the row's status text read done.
		waitFor(() -> "完成了一个任务，棒棒哒！".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("已完成", ((TextView) row.findViewById(R.id.tv_status)).getText().toString());

		// the task is done on the server: the list shows it when opened again
		final StageTaskActivity again = Robolectric.buildActivity(StageTaskActivity.class, intent).setup().get();
		waitFor(() -> again.list.size() == 3);
		assertEquals("已完成: 2/3", again.tvStatus.getText().toString());
	}

	@Test
	public void learningProcessListsTheStepsAndOpensASubjectsTasks() {
		final LearningProcessActivity activity = Robolectric.buildActivity(LearningProcessActivity.class).setup().get();
		// The expected number of timeline rows is whatever the server's "learn" list holds.
		final int steps = server.list("learn").size();
		waitFor(() -> activity.listProcess.getAdapter() != null);
		assertEquals(steps, activity.listProcess.getAdapter().getCount());
		// A click at position 2 with a null view is expected to start the tasks whose taskType is
		// "科目二".
		activity.listProcess.performItemClick(null, 2, 2);
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(StageTaskActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("科目二", next.getStringExtra("taskType"));
	}
}
