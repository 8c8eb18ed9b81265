/*
 * Opens the simulation screen in both modes chosen by the boolean "key" extra. True gives the
 * "灯光模拟" grid with eight tiles, and false gives the "语音模拟" grid with nineteen. In light mode,
 * tapping a tile marks its image selected, and stopPlay clears that mark.
 */
package com.jx.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.jx.R;
import com.jx.testing.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The light simulation grid plays the tapped item's sound. */
public class LightSpeechSimulationActivityTest extends AppTest {

	@Test
	public void lightGridPlaysTheTappedItem() {
		// Robolectric's MediaPlayer needs media info for a data source before it can play it; this
		// provider gives every source a 1000 ms duration and no preparation delay.
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), LightSpeechSimulationActivity.class)
				.putExtra("key", true);
		LightSpeechSimulationActivity activity = Robolectric.buildActivity(LightSpeechSimulationActivity.class, intent)
				.setup().get();
		assertEquals("灯光模拟", activity.mTvTitle.getText().toString());
		GridView grid = (GridView) activity.findViewById(R.id.grid_view);
		assertEquals(8, grid.getAdapter().getCount());

		// A null convertView makes tile 0 directly, so the test clicks and inspects that view.
		View tile = grid.getAdapter().getView(0, null, grid);
		assertEquals("灯光一", ((TextView) tile.findViewById(R.id.tv_title)).getText().toString());
		ImageView image = (ImageView) tile.findViewById(R.id.imv_top);
		tile.findViewById(R.id.lay_main).performClick();
		assertTrue(image.isSelected());

		// stopPlay clears the same image's selected state, so the mark follows playback rather
		// than only the last tap.
		activity.stopPlay();
		assertFalse(image.isSelected());
	}

	@Test
	public void speechGridListsTheExamSteps() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), LightSpeechSimulationActivity.class)
				.putExtra("key", false);
		LightSpeechSimulationActivity activity = Robolectric.buildActivity(LightSpeechSimulationActivity.class, intent)
				.setup().get();
		assertEquals("语音模拟", activity.mTvTitle.getText().toString());
		GridView grid = (GridView) activity.findViewById(R.id.grid_view);
		assertEquals(19, grid.getAdapter().getCount());
	}
}
