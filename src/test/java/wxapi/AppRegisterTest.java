/*
 * Sends WeChat's refresh-app broadcast in the Robolectric application, then checks through the
 * shadow application that an AppRegister is among the receivers registered for that intent.
 */
package wxapi;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.Looper;

import com.jx.testing.AppTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class AppRegisterTest extends AppTest {

	@Test
	public void weChatsRefreshBroadcastReachesTheReceiver() {
		Application app = RuntimeEnvironment.getApplication();
		Intent refresh = new Intent("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP");
		app.sendBroadcast(refresh);
		shadowOf(Looper.getMainLooper()).idle();
		boolean reached = false;
		for (BroadcastReceiver r : shadowOf(app).getReceiversForIntent(refresh)) {
			reached |= r instanceof AppRegister;
		}
		assertTrue(reached);
	}
}
