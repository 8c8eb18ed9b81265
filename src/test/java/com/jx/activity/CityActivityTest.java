/*
 * Opens the city picker, waits for its grid to load three cities, and taps the second one. It
 * checks that "上海" is stored both on the application and in Constans.CITY_NAME, and that the
 * screen finishes with RESULT_OK.
 */
package com.jx.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.GridView;

import com.jx.applocation.AppApplication;
import com.jx.testing.AppTest;
import com.jx.utils.Constans;

import org.junit.Test;
import org.robolectric.Robolectric;

public class CityActivityTest extends AppTest {

	@Test
	public void pickingAnOpenCitySetsItAndReturns() {
		final CityActivity act = Robolectric.buildActivity(CityActivity.class).setup().get();
		final GridView grid = (GridView) act.findViewById(R.id.grid_city);
		waitFor(() -> grid.getAdapter().getCount() > 0);
		assertEquals(3, grid.getAdapter().getCount());
		// Position and id 1 pick the second city, since positions count from 0.
		grid.performItemClick(grid, 1, 1);
		assertEquals("上海", AppApplication.instance.getCity());
		assertEquals("上海", Constans.CITY_NAME);
		assertEquals(Activity.RESULT_OK, shadowOf(act).getResultCode());
		assertTrue(act.isFinishing());
	}
}
