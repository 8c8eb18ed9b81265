/*
 * Checks that Robolectric creates AppApplication from the manifest and that its startup returns
 * itself from getContext(), initialises ImageLoader and installs CrashHandler as the default
 * uncaught-exception handler.
 */
package com.jx.applocation;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.jx.testing.AppTest;
import com.jx.utils.CrashHandler;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class AppApplicationTest extends AppTest {

	@Test
	public void hostCreatesTheApplicationFromTheManifest() {
		assertTrue(RuntimeEnvironment.getApplication() instanceof AppApplication);
		assertSame(RuntimeEnvironment.getApplication(), AppApplication.getContext());
		assertTrue(ImageLoader.getInstance().isInited());
		assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler);
	}
}
