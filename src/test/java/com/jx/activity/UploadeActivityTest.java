/*
 * Opens UploadeActivity and checks that its two lists, addlist for kemu "2" and addlist3 for kemu
 * "3", hold as many rows as the server's "videos" list has for each kemu. It then downloads the
 * first kemu-2 video with the row's button and deletes it with a second press, reading the row's
 * size label and the file on disk at each step.
 */
package com.jx.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.jx.R;
import com.jx.bean.VideoBean;
import com.jx.testing.AppTest;
import com.jx.utils.FileUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;

/** Video lists for subjects 2 and 3; a video is downloaded with progress, then deleted. */
public class UploadeActivityTest extends AppTest {

	/**
	 * Counts the server's video entries whose "kemu" field equals the given value exactly.
	 */
	private int videos(String kemu) {
		int n = 0;
		for (JsonElement v : server.list("videos")) {
			if (kemu.equals(v.getAsJsonObject().get("kemu").getAsString())) {
				n++;
			}
		}
		return n;
	}

	@Test
	public void downloadsAVideoAndDeletesIt() {
		final UploadeActivity activity = Robolectric.buildActivity(UploadeActivity.class).setup().get();
		final ListView list2 = (ListView) activity.findViewById(R.id.addlist);
		final ListView list3 = (ListView) activity.findViewById(R.id.addlist3);
		waitFor(() -> list2.getAdapter() != null && list3.getAdapter() != null);
		assertEquals(videos("2"), list2.getAdapter().getCount());
		assertEquals(videos("3"), list3.getAdapter().getCount());

		VideoBean bean = (VideoBean) list2.getAdapter().getItem(0);
		// The local file is the video save path plus the link's last segment, slash included. For
		// example, a link ending in "/v1.mp4" maps to videoSavePath() + "/v1.mp4".
		File file = new File(FileUtils.videoSavePath() + bean.link.substring(bean.link.lastIndexOf("/")));
		// Any copy left by an earlier run is removed, so the row starts out showing "未下载".
		file.delete();
		View row = list2.getAdapter().getView(0, null, list2);
		final TextView size = (TextView) row.findViewById(R.id.mTvSize);
		assertEquals("未下载", size.getText().toString());

		// The same button both downloads and deletes: the first press downloads, and once the
		// label reads "已下载" the file's length must equal the size the server lists for its first
		// video.
		row.findViewById(R.id.mIvConll).performClick();
		waitFor(() -> "已下载".equals(size.getText().toString()));
		long expected = server.list("videos").get(0).getAsJsonObject().get("size").getAsLong();
		assertEquals(expected, file.length());

		// The second press deletes at once, so the file is gone and the label has gone back
		// without any waiting.
		row.findViewById(R.id.mIvConll).performClick();
		assertFalse(file.exists());
		assertEquals("未下载", size.getText().toString());
	}
}
