/*
 * Robolectric tests for first-time password setup in LaunchActivity, unlocking and back handling
 * in LockActivity, and the old-then-new-twice change in EditPasswordActivity. Helpers type into
 * fields, click and then idle the main looper so posted work runs, compare the latest toast with a
 * string resource, and pop the next started activity intent.
 */
package com.cn.ixrotor.hot.app.lock.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.cn.ixrotor.hot.app.lock.util.SharePreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Setting, checking and changing the password. */
@RunWith(RobolectricTestRunner.class)
public class PasswordScreensTest {
	Application app;
	SharePreferenceManager prefs;

	@Before
	public void clearPreferences() {
		app = RuntimeEnvironment.getApplication();
		prefs = SharePreferenceManager.getInstance(app);
		// With preferences cleared, the stored password reads as its default of 123456.
		prefs.mSharedPreferences.edit().clear().commit();
	}

	static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void assertBothNewFieldsCleared(Activity activity) {
		assertEquals("", ((EditText) activity.findViewById(R.id.new_password1)).getText().toString());
		assertEquals("", ((EditText) activity.findViewById(R.id.new_password2)).getText().toString());
	}

	void assertToast(int stringId) {
		assertEquals(app.getString(stringId), ShadowToast.getTextOfLatestToast());
	}

	Intent nextStarted() {
		return shadowOf(app).getNextStartedActivity();
	}

	@Test
	public void launcherSetsPasswordTwiceThenGoesOnToAppList() {
		// The package's launch intent must resolve to LaunchActivity, the same entry point the
		// home screen uses.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(LaunchActivity.class.getName(), launch.getComponent().getClassName());
		Activity activity = Robolectric.buildActivity(LaunchActivity.class, launch).setup().get();
		// With no password set yet, the launcher starts no other activity.
		assertNull(nextStarted());

		// Confirming with both fields empty must show text_null.
		click(activity, R.id.confirm);
		assertToast(R.string.text_null);

		type(activity, R.id.new_password1, "2580");
		type(activity, R.id.new_password2, "2581");
		click(activity, R.id.confirm);
		assertToast(R.string.un_equals);
		// A mismatch clears both new fields and leaves the password at 123456.
		assertBothNewFieldsCleared(activity);
		assertEquals("123456", prefs.getPassword());

		type(activity, R.id.new_password1, "2580");
		type(activity, R.id.new_password2, "2580");
		click(activity, R.id.confirm);
		assertToast(R.string.edit_success);
		assertEquals("2580", prefs.getPassword());
		assertEquals(AppLockActivity.class.getName(), nextStarted().getComponent().getClassName());
		assertTrue(activity.isFinishing());

		// Once a password is saved, a second launch forwards straight to AppLockActivity and
		// finishes itself.
		Activity again = Robolectric.buildActivity(LaunchActivity.class, launch).setup().get();
		assertEquals(AppLockActivity.class.getName(), nextStarted().getComponent().getClassName());
		assertTrue(again.isFinishing());
	}

	@Test
	public void lockScreenOpensOnlyForTheRightPassword() {
		prefs.savePassword("2580");
		Activity activity = Robolectric.buildActivity(LockActivity.class).setup().get();

		type(activity, R.id.password, "0000");
		click(activity, R.id.openBtn);
		assertToast(R.string.password_wrong);
		// A wrong password shows password_wrong and keeps the lock screen open; only the saved one
		// finishes it.
		assertFalse(activity.isFinishing());

		type(activity, R.id.password, "2580");
		click(activity, R.id.openBtn);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void backOnLockScreenGoesHome() {
		Activity activity = Robolectric.buildActivity(LockActivity.class).setup().get();
		// Back must start an ACTION_MAIN intent with CATEGORY_HOME and finish the lock screen.
		activity.onBackPressed();
		Intent home = nextStarted();
		assertEquals(Intent.ACTION_MAIN, home.getAction());
		assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void editPasswordChecksOldThenNewTwice() {
		prefs.savePassword("2580");
		Activity activity = Robolectric.buildActivity(EditPasswordActivity.class).setup().get();

		type(activity, R.id.old_password, "0000");
		type(activity, R.id.new_password1, "1357");
		type(activity, R.id.new_password2, "1357");
		click(activity, R.id.confirm);
		// A wrong old password gives old_error even though both new fields match.
		assertToast(R.string.old_error);

		type(activity, R.id.old_password, "2580");
		// new_password2 still holds 1357 from before, so one empty new field alone must give
		// text_null.
		type(activity, R.id.new_password1, "");
		click(activity, R.id.confirm);
		assertToast(R.string.text_null);

		type(activity, R.id.new_password1, "1357");
		type(activity, R.id.new_password2, "1358");
		click(activity, R.id.confirm);
		assertToast(R.string.un_equals);
		// As on the launcher, a mismatch clears both new fields, keeps the old password and leaves
		// the screen open.
		assertBothNewFieldsCleared(activity);
		assertEquals("2580", prefs.getPassword());
		assertFalse(activity.isFinishing());

		type(activity, R.id.new_password1, "1357");
		type(activity, R.id.new_password2, "1357");
		click(activity, R.id.confirm);
		// Only a correct old password with matching new ones saves, shows edit_success and closes.
		assertToast(R.string.edit_success);
		assertEquals("1357", prefs.getPassword());
		assertTrue(activity.isFinishing());
	}
}
