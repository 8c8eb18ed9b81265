/*
 * Checks the train tab shown to a logged-out user. The test finds the NotLoginFragment by
 * searching the fragment managers and waits for its course list. It then checks that a course and
 * the login button each open their screens.
 */
package com.jx.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ListView;

import com.jx.R;
import com.jx.activity.LoadUrlAct;
import com.jx.activity.LoginActivity;
import com.jx.activity.MainActivity;
import com.jx.testing.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;

public class NotLoginFragmentTest extends AppTest {

	/** The NotLoginFragment the train tab put in its content. */
	private static NotLoginFragment find(FragmentManager manager) {
		for (Fragment f : manager.getFragments()) {
			if (f instanceof NotLoginFragment) {
				return (NotLoginFragment) f;
			}
			// Only added fragments have their child managers searched. The search goes depth-first
			// and returns null when no NotLoginFragment exists anywhere.
			NotLoginFragment inner = f.isAdded() ? find(f.getChildFragmentManager()) : null;
			if (inner != null) {
				return inner;
			}
		}
		return null;
	}

	@Test
	public void loggedOutTrainTabShowsFirstCourseAndLogin() {
		final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.setTabHostCurrentTab(1);
		// Idling runs the tab switch's pending fragment work, so the page exists before it is
		// searched.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		final View page = find(main.getSupportFragmentManager()).getView();
		waitFor(() -> page.findViewById(R.id.lay_course).getVisibility() == View.VISIBLE);
		ListView courses = (ListView) page.findViewById(R.id.list_course);
		// The logged-out course list holds exactly one course.
		assertEquals(1, courses.getAdapter().getCount());
		courses.performItemClick(courses.getChildAt(0), 0, 0);
		Intent course = shadowOf(main).getNextStartedActivity();
		assertEquals(LoadUrlAct.class.getName(), course.getComponent().getClassName());

		page.findViewById(R.id.tv_login).performClick();
		Intent login = shadowOf(main).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
	}
}
