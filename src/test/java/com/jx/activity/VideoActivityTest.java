/*
 * Builds a VideoBean from the server's first seeded video, points its link at the server's file
 * path for that id, and opens VideoActivity with it under "key". It checks the title, the URI the
 * inner VideoView was given, the three news rows and the offline-download button's jump to
 * UploadeActivity.
 */
package com.jx.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.VideoView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jx.bean.VideoBean;
import com.jx.testing.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The video screen plays the video it is given and lists its subject's news. */
public class VideoActivityTest extends AppTest {

	@Test
	public void playsTheVideoAndListsThreeNews() {
		JsonObject seeded = server.list("videos").get(0).getAsJsonObject();
		VideoBean bean = new Gson().fromJson(seeded, VideoBean.class);
		// The link is rebuilt from the server's base URL and the video id, so the URI handed to
		// the VideoView can be compared exactly.
		bean.link = server.baseUrl() + "files/video/" + bean.id + ".mp4";
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoActivity.class).putExtra("key", bean);
		final VideoActivity activity = Robolectric.buildActivity(VideoActivity.class, intent).setup().get();

		assertEquals(bean.title, activity.videoName.getText().toString());
		// not on wifi here: the screen asks before streaming; confirming starts the stream
		android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
		// No dialog means the screen started playback straight away. When there is one, the
		// positive button confirms, and idling the looper runs the work that click posts.
		if (dialog != null) {
			((android.support.v7.app.AlertDialog) dialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE)
					.performClick();
			shadowOf(android.os.Looper.getMainLooper()).idle();
		}
		// The VideoView is the first child of commonVideoView, and its shadow records the URI it
		// was given.
		VideoView video = (VideoView) activity.commonVideoView.getChildAt(0);
		assertEquals(bean.link, shadowOf(video).getVideoURIString());

		// The news list loads asynchronously, so the test waits for an adapter before counting its
		// three rows.
		waitFor(() -> activity.listviewNews.getAdapter() != null);
		assertEquals(3, activity.listviewNews.getAdapter().getCount());

		activity.offlinDownload.performClick();
		assertEquals(UploadeActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}
}
