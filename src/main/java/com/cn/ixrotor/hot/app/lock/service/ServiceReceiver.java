/*
 * Broadcast receiver whose only job is to start LockService on every broadcast it gets, without
 * looking at the intent's action.
 */
package com.cn.ixrotor.hot.app.lock.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 收到Constant.ALARM_SERVICE_RECEIVER广播时启动LockService
 */
public class ServiceReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		context.startService(new Intent(context, LockService.class));
	}
}
