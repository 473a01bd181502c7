/*
 * Main screen listing lockable apps. onCreate sends a broadcast, wires the two buttons, and then
 * builds the app list off the UI thread behind a progress dialog. The background step scans
 * installed packages into the data field, and onPostExecute hands that list to AppAdapter, so data
 * is only read once the scan is done. Cancelling the dialog posts message 10 to mHandler, which
 * closes the activity. Each button opens another screen: EditPasswordActivity or HotAppActivity.
 */
package com.cn.ixrotor.hot.app.lock.main;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;

import com.cn.ixrotor.hot.app.lock.adapter.AppAdapter;
import com.cn.ixrotor.hot.app.lock.util.Constant;
import com.cn.ixrotor.hot.app.lock.util.SharePreferenceManager;
import com.cn.ixrotor.hot.app.lock.vo.AppInfo;

import java.util.ArrayList;
import java.util.List;

public class AppLockActivity extends Activity implements View.OnClickListener {
	public static final String TAG = AppLockActivity.class.getSimpleName();
	
	public static final int EDIT_PASSWORD = 0x01;
	public static final int HOT_APP = 0x02;
	
	Button edit_pwdButton;
	Button hot_appButton;
	
	ListView listView;
	AppAdapter adapter;
	List<AppInfo> data;
 	
	SharePreferenceManager sharePreferenceManager;
	
	/**
	 * Receives the cancel message built in loadAsync. Only what == 10 is acted on, by finishing
	 * the activity, and any other code is ignored.
	 */
	Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			
			switch (msg.what) {
			case 10:
				finish();
				break;
			}
		};
	};
	
	@Override
  public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      requestWindowFeature(Window.FEATURE_NO_TITLE);
      setContentView(R.layout.main);
      
      //发送广播
      Intent receiverIntent = new Intent();
      receiverIntent.setAction(Constant.ALARM_SERVICE_RECEIVER);
      // The broadcast carries only the action Constant.ALARM_SERVICE_RECEIVER and no extras, and
      // it is sent each time this activity is created.
      sendBroadcast(receiverIntent);
      
      // initView must run before loadAsync because getData reads sharePreferenceManager, which
      // initView assigns.
      initView();
      loadAsync();
  }

	private void loadAsync() {
		AsyncTask<Void, Void, Void> aTask = new AsyncTask<Void, Void, Void>() {
			ProgressDialog progressDialog;
			@Override
			protected void onPreExecute() {
				progressDialog = new ProgressDialog(AppLockActivity.this);
				// Cancelling the dialog, for example with the back key, sends message 10 obtained
				// here, so backing out of loading closes the activity instead of leaving an empty
				// list.
				progressDialog.setCancelable(true);
				progressDialog.setCancelMessage(mHandler.obtainMessage(10));
				progressDialog.setTitle(R.string.app_name);
				progressDialog.setMessage("Loading......");
				progressDialog.show();
				
				super.onPreExecute();
			}
			@Override
			protected Void doInBackground(Void... params) {
				// This runs on a worker thread, and the field is only used after it returns, in
				// onPostExecute on the UI thread.
				data = getData();
				return null;
			}
			
			@Override
			protected void onPostExecute(Void result) {
				initData();
				// Any exception from dismiss is swallowed, and initData has already run, so the
				// list is shown either way.
				if(progressDialog != null){
					try{
						progressDialog.dismiss();
					}catch (Exception e) {
					}
				}
				super.onPostExecute(result);
			}
			
		};
		aTask.execute();
	}
	

	private void initView(){
		sharePreferenceManager = SharePreferenceManager.getInstance(this);
		
		edit_pwdButton = findViewById(R.id.edit_password);
		hot_appButton = findViewById(R.id.hot_app);
		listView = findViewById(R.id.listView);
		
		edit_pwdButton.setOnClickListener(this);
		hot_appButton.setOnClickListener(this);
	}
	
	private void initData(){
		adapter = new AppAdapter(this, data);
		listView.setAdapter(adapter);
	}
	
	private List<AppInfo> getData() {
		List<AppInfo> data = new ArrayList<AppInfo>();
		PackageManager pManager = getPackageManager();
		List<PackageInfo> packageInfos = pManager.getInstalledPackages(0);
		// A package is kept when FLAG_SYSTEM is clear in its flags; system packages are kept only
		// for the three names checked below. For example, a package with FLAG_SYSTEM set named
		// com.android.mms is kept, while the same flags with any other name are skipped.
		for (PackageInfo packageInfo : packageInfos) {
			//filter system application
			if((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0){
				// Each kept entry gets its label as a String and its checked state from the stored
				// lock value for its package name.
				AppInfo appInfo = new AppInfo();
				appInfo.appIcon = packageInfo.applicationInfo.loadIcon(pManager);
				appInfo.appName = packageInfo.applicationInfo.loadLabel(pManager).toString();
				appInfo.packageName = packageInfo.packageName;
				appInfo.isChecked = sharePreferenceManager.getLockValue(packageInfo.packageName);
				data.add(appInfo);
			}else if(packageInfo.packageName.equals("com.android.email")){
				//add email to supervise list
				AppInfo appInfo = new AppInfo();
				appInfo.appIcon = packageInfo.applicationInfo.loadIcon(pManager);
				appInfo.appName = packageInfo.applicationInfo.loadLabel(pManager).toString();
				appInfo.packageName = packageInfo.packageName;
				appInfo.isChecked = sharePreferenceManager.getLockValue(packageInfo.packageName);
				data.add(appInfo);
			}else if(packageInfo.packageName.equals("com.android.mms")){
				//add message  to supervise list
				AppInfo appInfo = new AppInfo();
				appInfo.appIcon = packageInfo.applicationInfo.loadIcon(pManager);
				appInfo.appName = packageInfo.applicationInfo.loadLabel(pManager).toString();
				appInfo.packageName = packageInfo.packageName;
				appInfo.isChecked = sharePreferenceManager.getLockValue(packageInfo.packageName);
				data.add(appInfo);
			}else if(packageInfo.packageName.equals("com.google.android.gm")){
				//add gmail  to supervise list
				AppInfo appInfo = new AppInfo();
				appInfo.appIcon = packageInfo.applicationInfo.loadIcon(pManager);
				appInfo.appName = packageInfo.applicationInfo.loadLabel(pManager).toString();
				appInfo.packageName = packageInfo.packageName;
				appInfo.isChecked = sharePreferenceManager.getLockValue(packageInfo.packageName);
				data.add(appInfo);
			}
		}
		return data;
	}

	
	public void onClick(View v) {
		Intent intent;
		// Each id opens one screen, and clicks from any other view do nothing.
		switch (v.getId()) {
		case R.id.edit_password:
			intent = new Intent(this, EditPasswordActivity.class);
			startActivity(intent);
			break;
		case R.id.hot_app:
			//show Hot application ui
			intent = new Intent(this, HotAppActivity.class);
			startActivity(intent);
			break;
		}
	}  
}
