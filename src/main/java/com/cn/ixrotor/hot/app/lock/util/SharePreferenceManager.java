/*
 * Wraps the default shared preferences in one lazily created instance. It stores a boolean lock
 * flag per package name and the unlock password under the PASSWORD key, all in the same preference
 * file.
 */
package com.cn.ixrotor.hot.app.lock.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * 本地存储
 */
public class SharePreferenceManager {

	public SharedPreferences mSharedPreferences;// 配置信息
	Context context;
	static SharePreferenceManager mSharePreferenceManager;

	private SharePreferenceManager(Context context) {
		this.context = context;
		mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
	}

	public static SharePreferenceManager getInstance(Context context) {
		// Not synchronized; the context from the first call is kept for the rest of the process.
		if (mSharePreferenceManager == null){
			mSharePreferenceManager = new SharePreferenceManager(context);
		}
		return mSharePreferenceManager;
	}

	/**
	 * 保存应用的上锁状态
	 */
	public void saveLockValue(String packageName, boolean value) {
		// commit writes synchronously before returning.
		mSharedPreferences.edit().putBoolean(packageName, value).commit();
	}

	/**
	 * 获取应用的上锁状态
	 */
	public boolean getLockValue(String packageName) {
		return mSharedPreferences.getBoolean(packageName, false);
	}
	
	/**
	 * 保存解锁密码
	 */
	public void savePassword(String password) {
		mSharedPreferences.edit().putString(Constant.PASSWORD, password).commit();
	}

	/**
	 * 获取解锁密码，未设置时为默认密码
	 */
	public String getPassword() {
		// Returns a fixed fallback until savePassword has been called.
		return mSharedPreferences.getString(Constant.PASSWORD, "123456");
	}
	
}
