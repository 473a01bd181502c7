/*
 * Robolectric tests that run LockService against logcat processes found among this JVM's
 * descendants and a log buffer file named by LOGCAT_BUFFER. They check that the reader thread ends
 * with logcat, that appended start lines yield a single LockActivity start, and that destroying
 * the service ends logcat.
 */
package com.cn.ixrotor.hot.app.lock.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.cn.ixrotor.hot.app.lock.main.LockActivity;
import com.cn.ixrotor.hot.app.lock.util.SharePreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.List;
import java.util.stream.Collectors;

/** LockService reads stubs/logcat and locks a locked app at its start. */
@RunWith(RobolectricTestRunner.class)
public class LockServiceTest {

	/**
	 * Builds one ActivityManager Starting line in logcat text format whose cmp= field names the
	 * component as package/class.
	 */
	static String starting(String component) {
		return "I/ActivityManager(  59): Starting: Intent { act=android.intent.action.MAIN"
				+ " cat=[android.intent.category.LAUNCHER] flg=0x10200000 cmp=" + component + " }\n";
	}

	/** The running logcat stand-in: its sh and the tail that follows the buffer. */
	static List<ProcessHandle> logcats() {
		return ProcessHandle.current().descendants()
				.filter(p -> p.info().commandLine().orElse("").contains("logcat"))
				.collect(Collectors.toList());
	}

	static boolean readerAlive() {
		// The reader counts as alive while any thread's class is nested in LockService, so no
		// reference to it is needed.
		return Thread.getAllStackTraces().keySet().stream()
				.anyMatch(t -> t.getClass().getName().startsWith(LockService.class.getName() + "$"));
	}

	static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
		// Gives up after 250 checks 20 ms apart, about 5 seconds; callers assert afterwards.
		for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
			Thread.sleep(20);
		}
	}

	@Test
	public void readerEndsWhenLogcatEnds() throws Exception {
		ServiceController<LockService> service = Robolectric.buildService(LockService.class).create();
		waitFor(() -> logcats().stream()
				.anyMatch(p -> p.info().commandLine().orElse("").contains("ActivityManager:I")));
		logcats().forEach(ProcessHandle::destroy);
		waitFor(() -> !readerAlive());
		assertFalse(readerAlive());
		service.destroy();
	}

	@Test
	public void opensLockScreenForLockedPackageAlone() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		SharePreferenceManager prefs = SharePreferenceManager.getInstance(app);
		prefs.mSharedPreferences.edit().clear().commit();
		prefs.saveLockValue("com.example.notes", true);
		prefs.saveLockValue("com.android.settings", true);

		File buffer = new File(System.getenv("LOGCAT_BUFFER"));
		Files.write(buffer.toPath(), starting("com.example.notes/.Old").getBytes(StandardCharsets.UTF_8));
		ServiceController<LockService> service = Robolectric.buildService(LockService.class).create();
		// The service is expected to empty the buffer on start, so the notes line written before
		// create must be gone before new lines are appended.
		for (int i = 0; i < 500 && buffer.length() > 0; i++) {
			Thread.sleep(20);
		}
		assertEquals("logcat -c empties the buffer", 0, buffer.length());

		// Three start lines: two name packages marked locked, one an unlocked package.
		String lines = starting("com.android.settings/.Settings") + starting("com.example.other/.Main")
				+ starting("com.example.notes/.NotesActivity");
		Files.write(buffer.toPath(), lines.getBytes(StandardCharsets.UTF_8), StandardOpenOption.APPEND);

		Intent started = null;
		for (int i = 0; i < 500 && started == null; i++) {
			Thread.sleep(20);
			started = shadowOf(app).getNextStartedActivity();
		}
		assertEquals(LockActivity.class.getName(), started.getComponent().getClassName());
		// The extra wait lets later lines be handled; no second activity start may follow.
		Thread.sleep(500);
		assertNull(shadowOf(app).getNextStartedActivity());

		service.destroy();
		// Destroying the service must leave no logcat process running.
		waitFor(() -> logcats().isEmpty());
		assertTrue("logcat ends with the service", logcats().isEmpty());
	}
}
