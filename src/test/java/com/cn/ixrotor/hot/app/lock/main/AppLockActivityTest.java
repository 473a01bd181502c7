/*
 * Robolectric tests for AppLockActivity that install three fake packages, wait for the background
 * load to fill the ListView and read rows back keyed by package name. They check which apps are
 * listed, that ticking a checkbox saves the lock flag across reopening, that cancelling the
 * loading dialog finishes the screen, that LockService starts, and what the two buttons launch.
 */
package com.cn.ixrotor.hot.app.lock.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cn.ixrotor.hot.app.lock.service.LockService;
import com.cn.ixrotor.hot.app.lock.util.SharePreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

/** AppLockActivity: the list of apps to lock, the service broadcast and the two buttons. */
@RunWith(RobolectricTestRunner.class)
public class AppLockActivityTest {
	Application app;
	SharePreferenceManager prefs;

	@Before
	public void installApps() {
		app = RuntimeEnvironment.getApplication();
		prefs = SharePreferenceManager.getInstance(app);
		// Preferences come from a shared singleton, so a synchronous clear keeps lock ticks from
		// one test out of the next.
		prefs.mSharedPreferences.edit().clear().commit();
		install("com.example.notes", "Notes", 0);
		// Calculator and Messaging both carry FLAG_SYSTEM, yet the first test expects only
		// Messaging to be listed.
		install("com.android.calculator2", "Calculator", ApplicationInfo.FLAG_SYSTEM);
		install("com.android.mms", "Messaging", ApplicationInfo.FLAG_SYSTEM);
	}

	void install(String packageName, String label, int flags) {
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = packageName;
		info.applicationInfo.nonLocalizedLabel = label;
		info.applicationInfo.flags = flags;
		// Registering with Robolectric's shadow PackageManager makes the package visible to the
		// activity's package queries.
		shadowOf(app.getPackageManager()).installPackage(info);
	}

	/** Opens the screen and waits for its background load to fill the list. */
	Activity openLoaded() throws InterruptedException {
		Activity activity = Robolectric.buildActivity(AppLockActivity.class).setup().get();
		ListView list = activity.findViewById(R.id.listView);
		// Polls at most 500 times, 20 ms apart, about 10 seconds, idling the main looper each time
		// so results posted back from the load run; it returns even if the adapter is still null.
		for (int i = 0; i < 500 && list.getAdapter() == null; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return activity;
	}

	Map<String, View> rows(Activity activity) {
		ListView list = activity.findViewById(R.id.listView);
		ListAdapter adapter = list.getAdapter();
		Map<String, View> rows = new HashMap<String, View>();
		for (int i = 0; i < adapter.getCount(); i++) {
			// A null convertView forces a fresh row per position, and rows are keyed by their
			// packagename text, so a duplicated package would keep only its last row.
			View row = adapter.getView(i, null, list);
			rows.put(((TextView) row.findViewById(R.id.packagename)).getText().toString(), row);
		}
		return rows;
	}

	@Test
	public void listsUserAppsAndMessagingAndSavesTicks() throws Exception {
		Activity activity = openLoaded();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		Map<String, View> rows = rows(activity);
		assertTrue(rows.containsKey("com.example.notes"));
		assertTrue(rows.containsKey("com.android.mms"));
		assertFalse(rows.containsKey("com.android.calculator2"));
		View notes = rows.get("com.example.notes");
		assertEquals("Notes", ((TextView) notes.findViewById(R.id.appname)).getText().toString());
		assertNotNull(((ImageView) notes.findViewById(R.id.appicon)).getDrawable());
		CheckBox box = notes.findViewById(R.id.ischecked);
		assertFalse(box.isChecked());

		// Ticking must store true for this package, and a freshly opened second screen must show
		// the box ticked from the saved value.
		box.performClick();
		assertTrue(prefs.getLockValue("com.example.notes"));
		assertTrue(((CheckBox) rows(openLoaded()).get("com.example.notes").findViewById(R.id.ischecked)).isChecked());

		// Clicking again sets the stored lock value back to false.
		box.performClick();
		assertFalse(prefs.getLockValue("com.example.notes"));
	}

	@Test
	public void cancellingTheLoadingDialogClosesTheScreen() {
		CountDownLatch loading = new CountDownLatch(1);
		// Blocks AsyncTask's serial executor until the latch opens, so tasks queued behind it wait
		// and the loading dialog is still up to be cancelled; the final countDown frees the
		// executor.
		AsyncTask.SERIAL_EXECUTOR.execute(() -> {
			try {
				loading.await();
			} catch (InterruptedException e) {
			}
		});
		Activity activity = Robolectric.buildActivity(AppLockActivity.class).setup().get();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		dialog.cancel();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
		loading.countDown();
	}

	@Test
	public void openingTheListStartsTheLockService() throws Exception {
		openLoaded();
		// The first service the application started must be LockService.
		Intent service = shadowOf(app).getNextStartedService();
		assertEquals(LockService.class.getName(), service.getComponent().getClassName());
	}

	@Test
	public void buttonsOpenEditPasswordAndHotApps() throws Exception {
		Activity activity = openLoaded();
		activity.findViewById(R.id.edit_password).performClick();
		Intent edit = shadowOf(app).getNextStartedActivity();
		assertEquals(EditPasswordActivity.class.getName(), edit.getComponent().getClassName());
		Robolectric.buildActivity(EditPasswordActivity.class, edit).setup();

		activity.findViewById(R.id.hot_app).performClick();
		Intent hot = shadowOf(app).getNextStartedActivity();
		assertEquals(HotAppActivity.class.getName(), hot.getComponent().getClassName());
		// The hot-app screen is recognised by its title string.
		Activity hotApps = Robolectric.buildActivity(HotAppActivity.class, hot).setup().get();
		assertEquals(app.getString(R.string.hot_app), hotApps.getTitle().toString());
	}
}
