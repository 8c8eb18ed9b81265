/*
 * Starts each older screen directly from an intent built the way its callers build one, and checks
 * what it shows. CityListAct either picks a city or ignores a tap while locating, MyCoachDetailAct
 * shows comments and opens the MyCoachMapAct route, and CommentListActivity pages, including a
 * failed second page. The picture and ground map screens are checked as well. The rows helper
 * counts data rows behind any header wrapper, titles collects marker titles from a map's overlays,
 * and drag feeds raw touch events to trigger a pull-up load. The static city in Constans is put
 * back after every test.
 */
package com.jx.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jx.bena.AddressList;
import com.jx.bena.CoachInfo;
import com.jx.testing.AppTest;
import com.jx.utils.Constans;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Older screens, started with the extras their callers pass: city list, my coach with its route map, comments, pictures, ground map. */
public class OldCoachScreensTest extends AppTest {

	private final String city = Constans.CITY_NAME;

	@After
	public void restoreCity() {
		Constans.CITY_NAME = city;
	}

	static int rows(ListView list) {
		// A ListView with headers or footers wraps its adapter in HeaderViewListAdapter, whose
		// count includes them; unwrapping counts only data rows, so two data rows under one header
		// give 2, not 3.
		ListAdapter a = list.getAdapter();
		return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter().getCount() : a.getCount();
	}

	static List<String> titles(List<Overlay> overlays) {
		List<String> out = new ArrayList<String>();
		for (Overlay o : overlays) {
			// Every overlay is expected to be a Marker; any other overlay type throws
			// ClassCastException here.
			out.add(((Marker) o).getTitle());
		}
		return out;
	}

	@Test
	public void cityListPicksAnOpenCity() {
		CityListAct act = Robolectric.buildActivity(CityListAct.class).setup().get();
		final GridView grid = (GridView) act.findViewById(R.id.grid_city);
		waitFor(() -> grid.getAdapter() != null);
		assertEquals(3, grid.getAdapter().getCount());
		// The second cell of the grid holds the second open city.
		TextView shanghai = (TextView) grid.getAdapter().getView(1, null, grid).findViewById(R.id.city);
		assertEquals("上海", shanghai.getText().toString());
		shanghai.performClick();
		// A tap on a city stores it in Constans and closes the list.
		assertEquals("上海", Constans.CITY_NAME);
		assertTrue(act.isFinishing());
	}

	@Test
	public void tappingTheLabelWhileLocatingKeepsTheCity() {
		// Without coordinates the location never resolves, so the label stays on its locating
		// text.
		System.clearProperty("bdlocation.latitude");
		System.clearProperty("bdlocation.longitude");
		Constans.CITY_NAME = "杭州";
		CityListAct act = Robolectric.buildActivity(CityListAct.class).setup().get();
		TextView label = (TextView) act.findViewById(R.id.tv_city);
		assertEquals("定位中...", label.getText().toString());
		// A tap during locating leaves both the city and the screen as they were.
		label.performClick();
		assertEquals("杭州", Constans.CITY_NAME);
		assertFalse(act.isFinishing());
	}

	@Test
	public void myCoachThenItsRouteMap() throws Exception {
		ShellLogin.login(server, "13800000001");
		final MyCoachDetailAct act = Robolectric.buildActivity(MyCoachDetailAct.class).setup().get();
		waitFor(() -> act.mCoach != null);
		assertEquals("王教练", ((TextView) act.findViewById(R.id.tv_name)).getText().toString());
		assertEquals("(2个评价)", ((TextView) act.findViewById(R.id.tv_comment)).getText().toString());
		assertEquals(2, act.mListView.getAdapter().getCount());

		act.findViewById(R.id.tv_map).performClick();
		Intent map = shadowOf(act).getNextStartedActivity();
		assertEquals(MyCoachMapAct.class.getName(), map.getComponent().getClassName());
		final MyCoachMapAct route = Robolectric.buildActivity(MyCoachMapAct.class, map).setup().get();
		// Overlays are added only after the route reply arrives, so the wait ends when the first
		// one appears.
		waitFor(() -> !route.mBaidumap.getOverlays().isEmpty());
		List<String> expected = new ArrayList<String>();
		expected.add("西湖区文二路50号");
		expected.add("西湖区文三路100号");
		// The marker titles are compared in overlay order, which is the order they were added.
		assertEquals(expected, titles(route.mBaidumap.getOverlays()));
		assertEquals(2, route.mBaidumap.getSpan().size());
	}

	@Test
	public void commentsOfACoach() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentListActivity.class).putExtra("order_is", "2001");
		CommentListActivity act = Robolectric.buildActivity(CommentListActivity.class, intent).setup().get();
		final ListView list = ((PullToRefreshListView) act.findViewById(R.id.lv_comment)).getRefreshableView();
		waitFor(() -> rows(list) == 2);
		assertEquals("学员评价", act.mTvTitle.getText().toString());
	}

	/** A finger dragged over the view from one height to another, then lifted. */
	static void drag(View v, int fromY, int toY) {
		// All events share one timestamp, so the gesture is defined by positions alone.
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
		for (int i = 1; i <= 30; i++) {
			// x stays at 100 while y moves linearly over 30 steps; from 400 to 0, the first step
			// lands at 400 + (0 - 400) * 1 / 30 = 387 with integer division.
			v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, fromY + (toY - fromY) * i / 30, 0));
		}
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, toY, 0));
	}

	@Test
	public void aFailedCommentPageStopsTheSpinnerAndIsAskedAgain() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentListActivity.class).putExtra("order_is", "2001");
		final CommentListActivity act = Robolectric.buildActivity(CommentListActivity.class, intent).setup().get();
		final PullToRefreshListView pull = (PullToRefreshListView) act.findViewById(R.id.lv_comment);
		waitFor(() -> rows(pull.getRefreshableView()) == 2);
		// Stopping the server makes the next page request fail.
		server.stop();
		drag(pull, 400, 0); // pull up for page 2, which fails
		// The refresh starts immediately on the drag, before the failed request returns.
		assertTrue(pull.isRefreshing());
		waitFor(() -> !pull.isRefreshing());
		// After the failure, the page counter stays at 1 so the next pull asks for page 2 again,
		// and the two rows already shown are kept.
		assertEquals(1, act.page);
		assertEquals(2, rows(pull.getRefreshableView()));
	}

	@Test
	public void groundPicturesPreviewAndGroundMap() {
		ArrayList<AddressList> pics = new ArrayList<AddressList>();
		for (int i = 1; i <= 3; i++) {
			AddressList p = new AddressList();
			p.picUrl = server.baseUrl() + "files/img/ground_" + i + ".png";
			pics.add(p);
		}
		Intent images = new Intent(RuntimeEnvironment.getApplication(), ImageAddreeeActivity.class)
				.putExtra("image", pics).putExtra("num", 1);
		ImageAddreeeActivity act = Robolectric.buildActivity(ImageAddreeeActivity.class, images).setup().get();
		assertEquals("2/3", act.mTvBreak.getText().toString());

		ArrayList<String> urls = new ArrayList<String>();
		urls.add(pics.get(0).picUrl);
		urls.add(pics.get(1).picUrl);
		Intent preview = new Intent(RuntimeEnvironment.getApplication(), ImagePreviewActivity.class)
				.putExtra("key", urls).putExtra("pager", 2);
		ImagePreviewActivity pre = Robolectric.buildActivity(ImagePreviewActivity.class, preview).setup().get();
		assertEquals("2/2", pre.mTvTitle.getText().toString());

		CoachInfo first = new CoachInfo();
		first.setGroundLatitude(30.28);
		first.setGroundLongitude(120.13);
		Intent ground = new Intent(RuntimeEnvironment.getApplication(), MapAct.class)
				.putExtra("top", "西湖区文三路100号").putExtra("", "文三路训练场").putExtra("info", first);
		MapAct map = Robolectric.buildActivity(MapAct.class, ground).setup().get();
		assertEquals("西湖区文三路100号", map.mTvTitle.getText().toString());
		Marker marker = (Marker) map.mBaidumap.getOverlays().get(0);
		assertEquals("文三路训练场", marker.getTitle());
		// The marker's longitude has to match the passed value to within 1e-9.
		assertEquals(120.13, marker.getPosition().longitude, 1e-9);
	}
}
