/*
 * Tests the service help screen. One test waits for the category buttons to be built, switches
 * category, and opens a row's detail screen. It then checks that the detail screen shows the title
 * and HTML content passed in its Intent. The other checks that the phone button starts an Intent
 * carrying the adviser number string.
 */
package com.jx.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jx.testing.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ServiceActivityTest extends AppTest {

	@Test
	public void categoriesListAndDetail() {
		final ServiceActivity service = Robolectric.buildActivity(ServiceActivity.class).setup().get();
		final LinearLayout buttons = (LinearLayout) service.findViewById(R.id.lay_button);
		// The category buttons are added after the data loads, so the test polls until the first
		// one exists.
		waitFor(() -> buttons.getChildCount() > 0);
		assertEquals("报名", ((TextView) buttons.getChildAt(0)).getText().toString());
		assertTrue(buttons.getChildAt(0).isSelected());

		ListView list = (ListView) service.findViewById(R.id.viewpager);
		// The first category starts selected and lists two entries; clicking the second button
		// changes the same adapter's count to one.
		assertEquals(2, list.getAdapter().getCount());
		buttons.getChildAt(1).performClick();
		assertEquals(1, list.getAdapter().getCount());
		assertTrue(buttons.getChildAt(1).isSelected());

		// a row's title opens the detail screen with its title and HTML page
		TextView title = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.mTvTitle);
		assertEquals("怎么预约练车", title.getText().toString());
		title.performClick();
		Intent detail = shadowOf(service).getNextStartedActivity();
		assertEquals(ServiceDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("怎么预约练车", detail.getStringExtra("title"));

		ServiceDetailActivity shown = Robolectric.buildActivity(ServiceDetailActivity.class, detail).setup().get();
		assertEquals("怎么预约练车", shown.mTvTitle.getText().toString());
		// The detail text is compared with Html.fromHtml of the content extra, so the check holds
		// whatever markup that content carries.
		assertEquals(android.text.Html.fromHtml(detail.getStringExtra("content")).toString(),
				((TextView) shown.findViewById(R.id.text_detail)).getText().toString());
	}

	@Test
	public void phoneButtonCallsTheAdviser() {
		ServiceActivity service = Robolectric.buildActivity(ServiceActivity.class).setup().get();
		service.findViewById(R.id.tv_phone).performClick();
		Intent call = shadowOf(service).getNextStartedActivity();
		// Only the presence of the number in the data uri is checked, not the uri's scheme or the
		// Intent action.
		assertTrue(call.getData().toString().contains(service.getString(R.string.ser_phone_num)));
	}
}
