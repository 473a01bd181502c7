/*
 * Runs a background thread that clears the log and then reads ActivityManager info lines. For each
 * activity start it finds the package name, looks up that package's lock flag, and opens
 * LockActivity when the flag is set. The thread and onDestroy share mLogcatProc and destroyed
 * under the service's lock, so a destroy before the log process exists stops it from being
 * started.
 */
package com.cn.ixrotor.hot.app.lock.service;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.cn.ixrotor.hot.app.lock.main.LockActivity;
import com.cn.ixrotor.hot.app.lock.util.SharePreferenceManager;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class LockService extends Service {

	public ActivityManager am;
	public static final String TAG = LockService.class.getSimpleName();

	SharePreferenceManager sharePreferenceManager;
	Process mLogcatProc;
	boolean destroyed;

	@Override
	public IBinder onBind(Intent intent) {
		// Returning null means the service cannot be bound; it only runs when started.
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		sharePreferenceManager = SharePreferenceManager
				.getInstance(LockService.this);
		// 监听ActivityManager的logcat输出，发现被加锁的应用启动时弹出锁屏界面
		new Thread() {

			@Override
			public void run() {
				super.run();
				try {
					// Clears the old log first and waits for that to finish, so earlier start
					// lines are not read as new launches.
					Runtime.getRuntime().exec("logcat -c").waitFor();
					synchronized (LockService.this) {
						if (destroyed)
							return;
						mLogcatProc = Runtime.getRuntime().exec(
								new String[] { "logcat", "ActivityManager:I *:S" });
					}
					BufferedReader reader = new BufferedReader(
							new InputStreamReader(mLogcatProc.getInputStream()));
					String line = null;
					while (true) {
						line = reader.readLine();
						if (line == null)
							break;
						// Keeps only lines that report an activity start with an android action
						// and a named component.
						if (!line.contains("Starting: Intent")
								|| !line.contains("act=android")
								|| !line.contains("cmp="))
							continue;
						Log.d(TAG, line);

						int cmpStart = line.indexOf("cmp=");
						int slashIndex = line.indexOf("/", cmpStart);
						// For example, with cmp=com.a.b/.Main the package is com.a.b, the text
						// between cmp= and the first slash after it.
						String currPackageName = line.substring(cmpStart + 4, slashIndex);
						if(currPackageName.equals("com.android.settings")){
							Log.d(TAG, "哈哈哈");
							continue;
						}
						
						// A package that was never saved reads as unlocked, because the default is
						// false.
						boolean result = sharePreferenceManager.getLockValue(currPackageName);
						Log.d("包名", currPackageName+":"+result);
						if(result){
							Intent intent = new Intent(LockService.this, LockActivity.class);
							// A new task flag is needed to start an activity from a service
							// context.
							intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							LockService.this.startActivity(intent);
							
						}
					}

				} catch (Exception e) {
					// Any failure ends the thread, and nothing restarts it.
					e.printStackTrace();
				}
			}

		}.start();
	}

	@Override
	public synchronized void onDestroy() {
		super.onDestroy();
		destroyed = true;
		if (mLogcatProc != null)
			mLogcatProc.destroy();
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
	}
	
	
}
