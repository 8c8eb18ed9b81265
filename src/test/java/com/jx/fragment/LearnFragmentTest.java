/*
 * Opens the first tab on the subject-three page and checks that LearnFragment fills its sections
 * from the test server. It also checks that the page launches the light simulation and video
 * screens. Finally it checks that reloading does not append the first news page a second time.
 */
package com.jx.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.gson.JsonElement;
import com.jx.activity.LightSpeechSimulationActivity;
import com.jx.activity.MainActivity;
import com.jx.activity.VideoActivity;
import com.jx.bean.NormalItemBean;
import com.jx.bean.ResultBean;
import com.jx.bean.VideoBean;
import com.jx.testing.AppTest;
import com.jx.utils.SharedPreferencesUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import rx.Observer;

/** The subject-three page of the first tab loads its sections and opens its screens. */
public class LearnFragmentTest extends AppTest {

	@Test
	public void subjectThreePageLoadsAndOpensLightSimulationAndVideo() {
		// The stored pager index 3 makes the first tab open on the subject-three page, which is
		// mFragments[3].
		SharedPreferencesUtil.getInstance().putInt("key_question_fragment_pager_index", 3);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		FirstFragment first = (FirstFragment) main.getSupportFragmentManager().findFragmentByTag("0");
		final LearnFragment learn = (LearnFragment) first.mFragments[3];
		// Each section comes from its own server request, so the test waits until all of them have
		// content.
		waitFor(() -> learn.htmlIdea != null && learn.htmlIdea.getText().length() > 0
				&& learn.gridVideo.getAdapter() != null && learn.listAnswers.getAdapter().getCount() > 0);

		// the learning process list is indexed by subject: step 3 is 科目三
		String step3 = server.list("learn").get(3).getAsJsonObject().get("content_h5").getAsString();
		assertEquals(step3, learn.htmlIdea.getText().toString());
		int videos3 = 0;
		for (JsonElement v : server.list("videos")) {
			if ("3".equals(v.getAsJsonObject().get("kemu").getAsString())) {
				videos3++;
			}
		}
		// The video grid must hold exactly the server videos whose kemu is "3".
		assertEquals(videos3, learn.gridVideo.getAdapter().getCount());
		assertEquals("登录", learn.reserveBtn.getText().toString());

		learn.layLight.performClick();
		Intent light = shadowOf(main).getNextStartedActivity();
		assertEquals(LightSpeechSimulationActivity.class.getName(), light.getComponent().getClassName());
		assertTrue(light.getBooleanExtra("key", false));

		learn.gridVideo.performItemClick(null, 0, 0);
		Intent video = shadowOf(main).getNextStartedActivity();
		assertEquals(VideoActivity.class.getName(), video.getComponent().getClassName());
		// Position 0 of the grid opens VideoActivity with that video's VideoBean, which must
		// belong to subject three.
		assertEquals("3", ((VideoBean) video.getSerializableExtra("key")).kemu);
	}

	@Test
	public void reloadingShowsTheFirstNewsPageOnce() {
		SharedPreferencesUtil.getInstance().putInt("key_question_fragment_pager_index", 3);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		FirstFragment first = (FirstFragment) main.getSupportFragmentManager().findFragmentByTag("0");
		final LearnFragment learn = (LearnFragment) first.mFragments[3];
		waitFor(() -> learn.mListNews.size() > 0);
		// The size after the first load is kept, so the test can later show that the reload
		// replaced the list instead of appending to it.
		int firstPage = learn.mListNews.size();

		final Observer<ResultBean<List<NormalItemBean>>> news = learn.newsServer;
		final AtomicInteger delivered = new AtomicInteger();
		// The wrapper forwards each callback to the original observer and counts onNext and
		// onError, so the wait below ends on success or on failure.
		learn.newsServer = new Observer<ResultBean<List<NormalItemBean>>>() {
			public void onCompleted() {
				news.onCompleted();
			}

			public void onError(Throwable e) {
				news.onError(e);
				delivered.incrementAndGet();
			}

			public void onNext(ResultBean<List<NormalItemBean>> page) {
				news.onNext(page);
				delivered.incrementAndGet();
			}
		};
		// The wrapper is installed before refresh(), so the reload's result passes through it.
		learn.refresh(); // what a resume of the visible page does too
		waitFor(() -> delivered.get() > 0);
		assertEquals(firstPage, learn.mListNews.size());
	}
}
