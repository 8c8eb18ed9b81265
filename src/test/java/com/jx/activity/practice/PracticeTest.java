package com.jx.activity.practice;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jx.db.MySqliteHelpr;
import com.jx.utils.SharedPreferencesUtil;
import com.jx.testing.AppTest;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * Base of the question-bank tests: clears the progress tables (jsxy.db outlives a single test) and
 * offers the small helpers the screens need.
 */
public abstract class PracticeTest extends AppTest {

	@Before
	public void clearProgress() {
		android.database.sqlite.SQLiteDatabase db = MySqliteHelpr.getInstance().getWritableDatabase();
		db.execSQL("delete from tb_operation");
		db.execSQL("delete from tb_mode_test_record");
		db.execSQL("delete from tb_mode_test_result");
		// the one-time function guides count as seen
		SharedPreferencesUtil.getInstance().putBoolean("key_function_guide_switch", true);
		SharedPreferencesUtil.getInstance().putBoolean("key_function_guide_error", true);
		SharedPreferencesUtil.getInstance().putBoolean("key_function_guide_fav", true);
	}

	/** Starts a screen of the app with the extras its callers pass. */
	public static <T extends Activity> T launch(Class<T> cls, String... extras) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
		for (int i = 0; i < extras.length; i += 2) {
			intent.putExtra(extras[i], extras[i + 1]);
		}
		T activity = Robolectric.buildActivity(cls, intent).setup().get();
		idle(300);
		return activity;
	}

	/** Starts the screen an activity asked for, with the extras it gave. */
	public static <T extends Activity> T follow(Activity from, Class<T> cls) {
		Intent next = shadowOf(from).getNextStartedActivity();
		if (next == null || !cls.getName().equals(next.getComponent().getClassName())) {
			throw new AssertionError("expected " + cls.getSimpleName() + ", got " + next);
		}
		T activity = Robolectric.buildActivity(cls, next).setup().get();
		idle(300);
		return activity;
	}

	/** Runs the main looper's clock forward (the question pages are shown after a delay). */
	public static void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	public static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** An answer option of the question on screen: tag linA..linD. */
	public static View option(Activity activity, String letter) {
		View option = activity.getWindow().getDecorView().findViewWithTag("lin" + letter);
		if (option == null) {
			throw new AssertionError("no option " + letter);
		}
		return option;
	}

	/** The first visible view under root that shows this text. */
	public static View withText(View root, String text) {
		if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
			return root;
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				View found = withText(((ViewGroup) root).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** The popup the app opened last. */
	public static android.widget.PopupWindow latestPopup() {
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	public static Bundle extras(Activity from) {
		return shadowOf(from).peekNextStartedActivity().getExtras();
	}
}
