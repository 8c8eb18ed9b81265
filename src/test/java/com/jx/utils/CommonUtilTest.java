/*
 * Checks small CommonUtil and SharedPreferencesUtil helpers without a server: the option bit code
 * and its inverse, one preference store reached with or without a context, and text helpers for
 * request values, JSON bodies and date patterns.
 */
package com.jx.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.jx.applocation.AppApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CommonUtilTest {

	@Test
	public void optionCodeRoundTrips() {
		// A=16 B=32 C=64 D=128
		assertEquals(16 + 64, CommonUtil.getOptionWithChoiceStatus(true, false, true, false));
		// "80" is 16 + 64 and decodes back to A and C only; a null code gives four false values.
		assertArrayEquals(new boolean[]{true, false, true, false}, CommonUtil.getChoiceStatusWithOption("80"));
		assertArrayEquals(new boolean[4], CommonUtil.getChoiceStatusWithOption(null));
	}

	@Test
	public void preferencesAreOneStoreFromEitherEntry() {
		SharedPreferencesUtil.getInstance().putBoolean("login_state", true);
		// Both getInstance overloads must return the same object, so a value put through one is
		// read back through the other.
		assertSame(SharedPreferencesUtil.getInstance(), SharedPreferencesUtil.getInstance(AppApplication.getContext()));
		assertTrue(SharedPreferencesUtil.getInstance(AppApplication.getContext()).getBoolean("login_state", false));
	}

	@Test
	public void requestValuesAndResponseText() {
		assertEquals("", CommonUtil.encode(null));
		assertEquals("杭州", CommonUtil.encode("杭州"));
		// Surrounding spaces and the newline are trimmed, while text that is not JSON, such as
		// HTML, gives null.
		assertEquals("{\"resultCode\":0}", CommonUtil.fromtoJson("  {\"resultCode\":0}\n"));
		assertEquals(null, CommonUtil.fromtoJson("<html></html>"));
		assertEquals("05-03", CommonUtil.getDateFormat("2018-05-03", "yyyy-MM-dd", "MM-dd"));
	}
}
