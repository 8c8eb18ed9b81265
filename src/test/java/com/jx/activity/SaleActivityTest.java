/*
 * Walks the referral flow against the test server in one test. Sign-in with the key "SaleActivity"
 * starts the referral screen, whose loaded totals and share text are checked. Then the QR popup
 * opens, a student is added in SaleAddActivity and the saved remark is read back from the server,
 * and the detail list is opened and expanded. Each next screen is built from the Intent its
 * predecessor started, taken from the shadow.
 */
package com.jx.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jx.server.AppServer;
import com.jx.testing.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The referral screens, opened by the login screen's key "SaleActivity". */
public class SaleActivityTest extends AppTest {

	/**
	 * Casts the found view to TextView, so an id that is missing or not a text view fails the test
	 * with an exception.
	 */
	static String text(android.app.Activity act, int id) {
		return ((TextView) act.findViewById(id)).getText().toString();
	}

	@Test
	public void referralNumbersQrCodeAddAndDetail() {
		// The "key" extra tells the login screen where to go after signing in; the assertion below
		// checks it started SaleActivity.
		Intent login = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("key", "SaleActivity");
		LoginActivity signed = LoginActivityTest.signIn(server, "13800000001", login);
		Intent open = shadowOf(signed).getNextStartedActivity();
		assertEquals(SaleActivity.class.getName(), open.getComponent().getClassName());

		final SaleActivity sale = Robolectric.buildActivity(SaleActivity.class, open).setup().get();
		// The text assertions that follow depend on both beans having arrived from the server, so
		// the test polls until both are non-null.
		waitFor(() -> sale.recommendedResultBean != null && sale.shareBean != null);
		assertEquals("2", text(sale, R.id.mTv_sale_num));
		assertEquals("200", text(sale, R.id.mTv_no_balance));
		assertEquals("200", text(sale, R.id.mTv_balance));
		// Only the start of the share text is checked, and it is polled for rather than read once.
		waitFor(() -> text(sale, R.id.tv_content).startsWith("推荐好友报名学车"));
		assertEquals(View.VISIBLE, sale.findViewById(R.id.lay_share).getVisibility());

		sale.findViewById(R.id.mTv_zxing).performClick();
		PopupWindow qr = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(qr.isShowing());
		ImageView code = (ImageView) qr.getContentView().findViewById(R.id.imv_zxing);
		// The cast and the non-null bitmap show the QR code was drawn into a bitmap drawable
		// rather than left empty.
		assertNotNull(((BitmapDrawable) code.getDrawable()).getBitmap());
		qr.getContentView().findViewById(R.id.consume_buy).performClick();

		sale.findViewById(R.id.mTv_add).performClick();
		Intent add = shadowOf(sale).getNextStartedActivity();
		final SaleAddActivity adding = Robolectric.buildActivity(SaleAddActivity.class, add).setup().get();
		((EditText) adding.findViewById(R.id.et_1)).setText("吴十");
		((EditText) adding.findViewById(R.id.et_2)).setText("13700000009");
		((EditText) adding.findViewById(R.id.et_3)).setText("周末有空");
		adding.findViewById(R.id.tv_button).performClick();
		// Waiting for the add screen to finish ensures its save reached the server before the
		// stored records are searched.
		waitFor(adding::isFinishing);
		// Looks up the first saleStudents record whose enroll_phone matches the number just
		// entered and reads its remark_ field.
		assertEquals("周末有空",
				AppServer.first(server.list("saleStudents"), "enroll_phone", "13700000009").get("remark_").getAsString());

		sale.findViewById(R.id.mRel_check).performClick();
		Intent detail = shadowOf(sale).getNextStartedActivity();
		assertEquals(SaleDetailActivity.class.getName(), detail.getComponent().getClassName());
		final SaleDetailActivity details = Robolectric.buildActivity(SaleDetailActivity.class, detail).setup().get();
		// Four students are expected, and the one just added comes first in the list.
		waitFor(() -> details.mList.size() == 4);
		assertEquals("吴十", details.mList.get(0).enroll_name);
		assertTrue(text(details, R.id.tv_2).contains("2"));

		// the student with a follow-up remark: its row opens to the remark list
		ListView parent = details.mPulltoRefreshListView.getRefreshableView();
		// A null convertView makes the adapter inflate a fresh row at position 1, so its click
		// handlers can be driven without scrolling the list.
		View row = details.saleListAdapter.getView(1, null, parent);
		row.findViewById(R.id.lay_top).performClick();
		// Tapping the row's top area reveals the nested list that holds that student's remarks.
		assertEquals(View.VISIBLE, row.findViewById(R.id.layList).getVisibility());
		ListView remarks = (ListView) row.findViewById(R.id.list_student);
		assertEquals(1, remarks.getAdapter().getCount());
		View remark = remarks.getAdapter().getView(0, null, remarks);
		assertEquals("已电话联系", ((TextView) remark.findViewById(R.id.tv_remark)).getText().toString());
	}
}
