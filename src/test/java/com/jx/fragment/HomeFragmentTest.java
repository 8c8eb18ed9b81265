/*
 * Drives the home page held in FirstFragment's first child page, as well as the welfare list and
 * detail screens. Each click is checked by consuming the next started intent, so the checks must
 * follow the click order.
 */
package com.jx.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jx.R;
import com.jx.activity.LoadUrlAct;
import com.jx.activity.LoginActivity;
import com.jx.activity.MainActivity;
import com.jx.activity.ServiceActivity;
import com.jx.activity.WelfareActivity;
import com.jx.activity.WelfareDetailActivity;
import com.jx.applocation.AppApplication;
import com.jx.bean.Bannerbean;
import com.jx.testing.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class HomeFragmentTest extends AppTest {

	/**
	 * FirstFragment is added under tag "0", and entry 0 of its mFragments holds the home page.
	 */
	private View home(MainActivity main) {
		return ((FirstFragment) main.getSupportFragmentManager().findFragmentByTag("0")).mFragments[0].getView();
	}

	@Test
	public void homePageOpensCoursesWelfareAdviserAndLogin() {
		// The city is stored before MainActivity is built, so the home page loads with it.
		AppApplication.instance.setCity("杭州");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		View home = home(main);
		final ListView courses = (ListView) home.findViewById(R.id.list_view);
		final View welfare = home.findViewById(R.id.lin_fuli);
		// The course list and the welfare block fill in after server responses, so the test polls
		// for both before clicking.
		waitFor(() -> courses.getAdapter() != null && welfare.getVisibility() == View.VISIBLE);

		courses.performItemClick(courses, 0, 0);
		Intent course = shadowOf(main).getNextStartedActivity();
		assertEquals(LoadUrlAct.class.getName(), course.getComponent().getClassName());
		assertEquals("order", course.getStringExtra("tag"));

		home.findViewById(R.id.tv_All_welfare).performClick();
		assertEquals(WelfareActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		home.findViewById(R.id.iv_welfare).performClick();
		Intent detail = shadowOf(main).getNextStartedActivity();
		assertEquals(WelfareDetailActivity.class.getName(), detail.getComponent().getClassName());
		// The welfare banner passes its Bannerbean under "key", here the item titled 体检优惠券.
		assertEquals("体检优惠券", ((Bannerbean) detail.getSerializableExtra("key")).title_);

		home.findViewById(R.id.iv_custom).performClick();
		assertEquals(ServiceActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

		((com.jx.widget.CustomView1) home.findViewById(R.id.cv_1)).getTvButton().performClick();
		assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void welfareListOpensTheDetailThatShowsTheItem() {
		AppApplication.instance.setCity("杭州");
		final WelfareActivity list = Robolectric.buildActivity(WelfareActivity.class).setup().get();
		final ListView listView = (ListView) list.findViewById(R.id.listview);
		waitFor(() -> listView.getAdapter() != null);
		assertEquals(2, listView.getAdapter().getCount());
		// getView builds row 1 straight from the adapter, without depending on the ListView having
		// laid that row out.
		View row = listView.getAdapter().getView(1, null, listView);
		assertEquals("已领完", ((TextView) row.findViewById(R.id.tv_getnow)).getText().toString());
		row.findViewById(R.id.act_re_oth).performClick();
		Intent intent = shadowOf(list).getNextStartedActivity();
		// The started intent is replayed into a real WelfareDetailActivity. That screen must show
		// the same item's title and its claimed-out state.
		WelfareDetailActivity detail = Robolectric.buildActivity(WelfareDetailActivity.class, intent).setup().get();
		assertEquals("驾考模拟券", ((TextView) detail.findViewById(R.id.welfare_titme)).getText().toString());
		assertEquals("已领完", ((TextView) detail.findViewById(R.id.welfare_btn)).getText().toString());
	}
}
