/*
 * Holds one app's name, package, icon and lock choice.
 */
package com.cn.ixrotor.hot.app.lock.vo;

import android.graphics.drawable.Drawable;

public class AppInfo {
	public String appName;//应用程序名称
	public String packageName;//应用程序包名
	public Drawable appIcon;//应用程序图标
	public boolean isChecked;//是否加锁
}
