/*
 * Starts the full-screen player with a video file url on the test server and a playtime of 0. It
 * then moves the main looper's clock forward and checks that the VideoView was given exactly that
 * url.
 */
package com.jx.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.VideoView;

import com.jx.R;
import com.jx.testing.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The full-screen player, started with its extras, loads the url after its delay. */
public class FullScreenPlayerActivityTest extends AppTest {

	@Test
	public void loadsTheUrlItIsGiven() {
		String url = server.baseUrl() + "files/video/v1.mp4";
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), FullScreenPlayerActivity.class)
				.putExtra("url", url).putExtra("playtime", 0);
		FullScreenPlayerActivity activity = Robolectric.buildActivity(FullScreenPlayerActivity.class, intent)
				.setup().get();
		// idleFor advances the looper clock 600 ms so that posts delayed up to then run; without
		// it the VideoView would have no URI yet.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
		VideoView video = (VideoView) activity.findViewById(R.id.videoview_full);
		assertEquals(url, shadowOf(video).getVideoURIString());
	}
}
