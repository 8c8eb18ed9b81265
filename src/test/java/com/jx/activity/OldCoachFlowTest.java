/*
 * Walks the older coach-finding path end to end. AddressListAct lists training grounds with
 * distances measured from the coordinates in Constans, and a ground row opens CoachAddressListAct
 * with the ground as a serializable extra. A coach row then opens CoachDetailActivity with the
 * coach id, and the detail screen switches between its scroll view and a route map. Each step
 * builds the next activity from the intent the previous one started. The city and coordinates in
 * Constans are static, so they are captured when the instance is created and written back after
 * each test.
 */
package com.jx.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jx.bena.OrgAddress;
import com.jx.testing.AppTest;
import com.jx.utils.Constans;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/** Training grounds -> the ground's coaches -> coach detail with comments and route map. */
public class OldCoachFlowTest extends AppTest {

	/**
	 * These are captured when JUnit creates the test instance, before the test body changes them.
	 */
	private final String city = Constans.CITY_NAME;
	private final Double lat = Constans.LATITUDE, lon = Constans.LONGITUDE;

	@After
	public void restoreCity() {
		Constans.CITY_NAME = city;
		Constans.LATITUDE = lat;
		Constans.LONGITUDE = lon;
	}

	static ListView list(android.app.Activity act, int id) {
		// The pull-to-refresh wrapper holds the real ListView, which is the one that carries the
		// header rows.
		return ((PullToRefreshListView) act.findViewById(id)).getRefreshableView();
	}

	static void clickRow(ListView list, int row) {
		// Adapter positions include header rows, so data row 0 sits at the header count; with one
		// header it is position 1.
		int position = list.getHeaderViewsCount() + row;
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
	}

	@Test
	public void groundsCoachesAndDetail() {
		Constans.CITY_NAME = "杭州";
		Constans.LATITUDE = 30.28; // 0.01° of longitude east of 文三路训练场: 0.96 km
		Constans.LONGITUDE = 120.14;
		AddressListAct grounds = Robolectric.buildActivity(AddressListAct.class).setup().get();
		final ListView groundList = list(grounds, R.id.pull_refresh_list);
		// rows counts only data rows, so any header does not affect the two grounds expected here.
		waitFor(() -> OldCoachScreensTest.rows(groundList) == 2);
		View first = groundList.getAdapter().getView(groundList.getHeaderViewsCount(), null, groundList);
		assertEquals("0.96km", ((TextView) first.findViewById(R.id.tv_istance)).getText().toString());
		clickRow(groundList, 0);
		Intent toCoaches = shadowOf(grounds).getNextStartedActivity();
		assertEquals(CoachAddressListAct.class.getName(), toCoaches.getComponent().getClassName());
		// The ground is passed under an empty-string key.
		assertEquals("y1", ((OrgAddress) toCoaches.getSerializableExtra("")).id);

		CoachAddressListAct coaches = Robolectric.buildActivity(CoachAddressListAct.class, toCoaches).setup().get();
		final ListView coachList = list(coaches, R.id.pull_refresh_list);
		waitFor(() -> OldCoachScreensTest.rows(coachList) == 2);
		assertEquals("文三路训练场", ((TextView) coaches.findViewById(R.id.tv_title_address)).getText().toString());
		coaches.findViewById(R.id.iv_map).performClick();
		Intent map = shadowOf(coaches).getNextStartedActivity();
		assertEquals(MapAct.class.getName(), map.getComponent().getClassName());
		clickRow(coachList, 0);
		Intent toDetail = shadowOf(coaches).getNextStartedActivity();
		assertEquals(CoachDetailActivity.class.getName(), toDetail.getComponent().getClassName());
		assertEquals("2001", toDetail.getStringExtra("info"));

		final CoachDetailActivity detail = Robolectric.buildActivity(CoachDetailActivity.class, toDetail).setup().get();
		waitFor(() -> detail.mCoachInfo != null);
		assertEquals("王教练", detail.getmTvName().getText().toString());
		waitFor(() -> detail.getmListView().getAdapter() != null);
		assertEquals(2, detail.getmListView().getAdapter().getCount());

		detail.getmTvMap().performClick();
		// Opening the map hides the scroll view, and the back control below shows it again.
		assertEquals(View.GONE, detail.getmScrollView().getVisibility());
		// The route map gets exactly two markers, each titled with an address, and they are read
		// in overlay order.
		waitFor(() -> detail.getmBaidumap().getOverlays().size() == 2);
		List<String> ends = new ArrayList<String>();
		for (Overlay o : detail.getmBaidumap().getOverlays()) {
			ends.add(((Marker) o).getTitle());
		}
		assertEquals("西湖区文二路", ends.get(0));
		assertEquals("西湖区文三路", ends.get(1));
		detail.getmLayoutBack().performClick();
		assertEquals(View.VISIBLE, detail.getmScrollView().getVisibility());

		detail.getmTvCommentAll().performClick();
		Intent all = shadowOf(detail).getNextStartedActivity();
		assertEquals(CommentListActivity.class.getName(), all.getComponent().getClassName());
		// The full comment list receives the coach id under order_is.
		assertEquals("2001", all.getStringExtra("order_is"));
	}
}
