/*
 * Signs in students from the test server through TrainFragmentTest.openTrainTab and drives the
 * train tab's coach pages. A known coach phone opens MyCoachActivity. An unknown phone offers an
 * invitation, which the server records. A stage-one student's pass button advances the stage
 * stored on the server.
 */
package com.jx.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.jx.activity.MainActivity;
import com.jx.activity.MyCoachActivity;
import com.jx.server.AppServer;
import com.jx.testing.AppTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Finding or inviting a coach; the stage page of a paid student without a coach. */
public class BindingCoachFragmentTest extends AppTest {

	@Test
	public void coachIsFoundByPhoneOrInvited() {
		final MainActivity main = TrainFragmentTest.openTrainTab(server, "13800000002");
		// The tab's content depends on server calls, so waitFor polls until the coach-binding page
		// is shown.
		waitFor(() -> TrainFragmentTest.content(main) instanceof BindingCoachFragment);
		final BindingCoachFragment page = (BindingCoachFragment) TrainFragmentTest.content(main);
		page.etPhone.setText("13900000002");
		page.tvSearchCoach.performClick();
		// 13900000002 belongs to a coach on the server, so the search goes straight to
		// MyCoachActivity with that coach's data in "intent_data".
		Intent coach = TrainFragmentTest.started(main, MyCoachActivity.class);
		assertTrue(coach.getStringExtra("intent_data").contains("赵教练"));

		page.etPhone.setText("13911112222");
		page.tvSearchCoach.performClick();
		waitFor(() -> page.layNoCoach.getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, page.laySearchCoach.getVisibility());
		page.tvInvitationCoach.performClick();
		waitFor(() -> "邀请已发送".equals(ShadowToast.getTextOfLatestToast()));
		// The stored invitation pairs the unknown coach phone with the signed-in student's phone.
		assertEquals("13800000002",
				AppServer.first(server.list("invitations"), "coach_phone", "13911112222").get("user_phone").getAsString());
		page.tvSearchAgain.performClick();
		assertEquals(View.VISIBLE, page.laySearchCoach.getVisibility());
		assertEquals("", page.etPhone.getText().toString());
	}

	@Test
	public void stageOneStudentPassesSubjectOne() {
		final MainActivity main = TrainFragmentTest.openTrainTab(server, "13800000004");
		waitFor(() -> TrainFragmentTest.content(main) instanceof BindingCoachFragment1217);
		final BindingCoachFragment1217 page = (BindingCoachFragment1217) TrainFragmentTest.content(main);
		assertEquals(View.VISIBLE, page.tvPass1.getVisibility());
		assertEquals(View.GONE, page.layTrainingGroupPhone.getVisibility());
		page.tvPass1.performClick();
		waitFor(() -> page.layTrainingGroupPhone.getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, page.tvPass1.getVisibility());
		// Passing subject one stores stage 2 for user 1004 on the server, and the page swaps the
		// pass button for the training-group row.
		assertEquals(2, AppServer.first(server.list("users"), "id", "1004").get("learnDriveStage").getAsInt());
	}
}
