/*
 * Covers CoachListActivity and the screens around it. The tests check the city's coach list and
 * the recomputed distances after a place is chosen in StreetActivity, StreetActivity's locate
 * button when the fix has no city, and the sign-up button of a coach that failed to load. They
 * also check a favourite added on the detail screen that then appears in FavCoachListAct. The
 * static Constans city and the bdlocation latitude and longitude properties outlive a test, so
 * restoreCity puts the city back and clears both properties afterwards.
 */
package com.jx.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.jx.testing.AppTest;
import com.jx.utils.Constans;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Coach list by city, street search, favourite coaches. */
public class OldCoachListTest extends AppTest {

	private final String city = Constans.CITY_NAME;

	@After
	public void restoreCity() {
		Constans.CITY_NAME = city;
		System.clearProperty("bdlocation.latitude");
		System.clearProperty("bdlocation.longitude");
	}

	/** Types the place into the StreetActivity the host started, picks the suggestion and hands it back. */
	static void typePlace(Activity host, String place) {
		// The host starts StreetActivity for a result, so its intent is taken from the for-result
		// queue.
		ShadowActivity.IntentForResult street = shadowOf(host).getNextStartedActivityForResult();
		// Robolectric also records that start in the plain started-activity queue; draining it
		// here keeps it from being returned by a later getNextStartedActivity call.
		shadowOf(host).getNextStartedActivity();
		StreetActivity search = Robolectric.buildActivity(StreetActivity.class, street.intent).setup().get();
		((EditText) search.findViewById(R.id.et_city_name)).setText(place);
		final ListView found = (ListView) search.findViewById(R.id.lv_street_list);
		// Suggestions appear only after the search reply, once the list is visible and has an
		// adapter.
		waitFor(() -> found.getVisibility() == View.VISIBLE && found.getAdapter() != null);
		found.performItemClick(found.getAdapter().getView(0, null, found), 0, 0);
		// StreetActivity's result code and data are passed to the host's onActivityResult by hand,
		// because the two activities were built separately.
		shadowOf(host).receiveResult(street.intent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
	}

	@Test
	public void coachListThenStreetSearch() {
		Constans.CITY_NAME = "杭州";
		CoachListActivity act = Robolectric.buildActivity(CoachListActivity.class).setup().get();
		final ListView coaches = OldCoachFlowTest.list(act, R.id.lv_coachList);
		waitFor(() -> OldCoachScreensTest.rows(coaches) == 2);
		// the POI stand-in places the typed place at the location setting: here 王教练's home
		System.setProperty("bdlocation.latitude", "30.285");
		System.setProperty("bdlocation.longitude", "120.14");
		act.findViewById(R.id.tv_coachlist_distance_title).performClick();
		typePlace(act, "滨江宝龙城");
		// The chosen place becomes the title of the distance column.
		assertEquals("滨江宝龙城", act.getmTvDisTitel().getText().toString());
		final int first = coaches.getHeaderViewsCount();
		// With the location set on the coach's home, the distances are recomputed and the first
		// row reads 0.00km.
		waitFor(() -> OldCoachScreensTest.rows(coaches) == 2 && "0.00km".equals(((TextView) coaches.getAdapter()
				.getView(first, null, coaches).findViewById(R.id.tv_juli)).getText().toString()));
	}

	@Test
	public void locatingWithoutACityKeepsTheCity() {
		Constans.CITY_NAME = "杭州";
		System.setProperty("bdlocation.latitude", "30.285");
		System.setProperty("bdlocation.longitude", "120.14");
		// Without a city in the fix, the locate button still finishes the screen and opens the
		// coach list, and the city set earlier is kept.
		System.clearProperty("bdlocation.city");
		StreetActivity street = Robolectric.buildActivity(StreetActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), StreetActivity.class).putExtra("tag", "LIST")).setup().get();
		street.findViewById(R.id.tv_street_dingwei).performClick();
		waitFor(street::isFinishing);
		assertEquals(CoachListActivity.class.getName(), shadowOf(street).getNextStartedActivity().getComponent().getClassName());
		assertEquals("杭州", Constans.CITY_NAME);
	}

	@Test
	public void signUpBeforeTheCoachLoadsAsksToLogIn() {
		Intent toDetail = new Intent(RuntimeEnvironment.getApplication(), CoachDetailActivity.class).putExtra("info", "9999");
		CoachDetailActivity detail = Robolectric.buildActivity(CoachDetailActivity.class, toDetail).setup().get();
		// Coach 9999 produces the error toast and leaves the detail screen with no coach loaded;
		// tapping sign-up then goes to login.
		waitFor(() -> "教练不存在".equals(ShadowToast.getTextOfLatestToast()));
		detail.findViewById(R.id.tv_coach_linbao).performClick();
		assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void favouriteCoaches() throws Exception {
		ShellLogin.login(server, "13800000001");
		Constans.CITY_NAME = "杭州";
		Intent toDetail = new Intent(RuntimeEnvironment.getApplication(), CoachDetailActivity.class).putExtra("info", "2001");
		final CoachDetailActivity detail = Robolectric.buildActivity(CoachDetailActivity.class, toDetail).setup().get();
		waitFor(() -> detail.mCoachInfo != null);
		detail.getmBtnNext().performClick();
		// The collect request adds a coach to the server's collects list, taking it to two
		// entries.
		waitFor(() -> server.list("collects").size() == 2);
		FavCoachListAct act = Robolectric.buildActivity(FavCoachListAct.class,
				new Intent(RuntimeEnvironment.getApplication(), FavCoachListAct.class)).setup().get();
		final ListView coaches = OldCoachFlowTest.list(act, R.id.mlistview);
		// The favourites screen lists both collected coaches.
		waitFor(() -> OldCoachScreensTest.rows(coaches) == 2);
	}
}
