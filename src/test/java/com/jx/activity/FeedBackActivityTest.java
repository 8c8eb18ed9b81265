/*
 * Submits the feedback screen twice. The first time it is empty, and the test expects the
 * "请填写您的宝贵意见" prompt. The second time it has text and a phone number, and the test expects the
 * screen to finish with "感谢您的反馈". The newest entry in the server's feedback list must carry that
 * content, that phone and user_type "1".
 */
package com.jx.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.google.gson.JsonObject;
import com.jx.testing.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class FeedBackActivityTest extends AppTest {

	@Test
	public void feedbackIsSentToTheServer() {
		final FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
		feedback.findViewById(R.id.btnSubmit).performClick();
		assertEquals("请填写您的宝贵意见", ShadowToast.getTextOfLatestToast());

		((EditText) feedback.findViewById(R.id.etComment)).setText("练车时段太少");
		((EditText) feedback.findViewById(R.id.etContact)).setText("13900000000");
		feedback.findViewById(R.id.btnSubmit).performClick();
		waitFor(feedback::isFinishing);
		assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
		// The last entry in the feedback list is taken as the one just sent.
		JsonObject sent = server.list("feedback").get(server.list("feedback").size() - 1).getAsJsonObject();
		assertEquals("练车时段太少", sent.get("content").getAsString());
		assertEquals("13900000000", sent.get("phone").getAsString());
		assertTrue(sent.get("user_type").getAsString().equals("1"));
	}
}
