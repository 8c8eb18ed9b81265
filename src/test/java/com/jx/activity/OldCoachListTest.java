package com.jx.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.jx.bena.LocationBean;
import com.jx.testing.AppTest;
import com.jx.utils.Constans;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** Job 2 of issue 8: coach list by city, street search, favourite coaches. */
public class OldCoachListTest extends AppTest {

	private final String city = Constans.CITY_NAME;

	@After
	public void restoreCity() {
		Constans.CITY_NAME = city;
	}

	@Test
	public void coachListThenStreetSearch() {
		Constans.CITY_NAME = "杭州";
		CoachListActivity act = Robolectric.buildActivity(CoachListActivity.class).setup().get();
		final ListView coaches = OldCoachFlowTest.list(act, R.id.lv_coachList);
		waitFor(() -> OldCoachScreensTest.rows(coaches) == 2);
		act.findViewById(R.id.tv_coachlist_distance_title).performClick();
		ShadowActivity.IntentForResult street = shadowOf(act).getNextStartedActivityForResult();
		assertEquals(StreetActivity.class.getName(), street.intent.getComponent().getClassName());
		assertEquals("LIST", street.intent.getStringExtra("tag"));

		StreetActivity search = Robolectric.buildActivity(StreetActivity.class, street.intent).setup().get();
		((EditText) search.findViewById(R.id.et_city_name)).setText("西湖文化广场");
		final ListView found = (ListView) search.findViewById(R.id.lv_street_list);
		waitFor(() -> found.getVisibility() == View.VISIBLE && found.getAdapter() != null);
		assertEquals(1, found.getAdapter().getCount());
		found.performItemClick(found.getAdapter().getView(0, null, found), 0, 0);
		assertEquals(1001, shadowOf(search).getResultCode());
		LocationBean picked = JSONObject.parseObject(shadowOf(search).getResultIntent().getStringExtra("loa"), LocationBean.class);
		assertEquals("西湖文化广场", picked.name);
		assertTrue(search.isFinishing());
	}

	@Test
	public void favouriteCoaches() throws Exception {
		ShellLogin.login(server, "13800000001");
		Constans.CITY_NAME = "杭州";
		FavCoachListAct act = Robolectric.buildActivity(FavCoachListAct.class,
				new Intent(RuntimeEnvironment.getApplication(), FavCoachListAct.class)).setup().get();
		final ListView coaches = OldCoachFlowTest.list(act, R.id.mlistview);
		waitFor(() -> OldCoachScreensTest.rows(coaches) == 1);
	}
}
