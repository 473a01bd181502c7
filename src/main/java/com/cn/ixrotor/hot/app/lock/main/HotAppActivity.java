/*
 * Stand-in for the ad network's app-recommendation screen ("hot apps"),
 * which is not rebuilt: a plain placeholder titled with hot_app.
 */
package com.cn.ixrotor.hot.app.lock.main;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class HotAppActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(R.string.hot_app);
		TextView placeholder = new TextView(this);
		placeholder.setText(R.string.hot_app);
		setContentView(placeholder);
	}
}
