/*
 * Shared string keys and an action name; PASSWORD is the preference key for the unlock password.
 */
package com.cn.ixrotor.hot.app.lock.util;

public class Constant {
	public static final String MAIN_ACTIVITY_NAME = "main_activity_name"; // 主activty类
	public static final String SERVICE_RECEIVER = "service_receiver";// 手机服务
	public static final String ALARM_SERVICE_RECEIVER = "android.start.mt.service";
	public static final String PASSWORD = "password";// 解锁密码
}
