/*
 * Binds a list of AppInfo entries to list rows, each showing an icon, label and package name with
 * a checkbox. Ticking or unticking a box updates that entry and passes its package name and new
 * state to SharePreferenceManager.saveLockValue, so the list both shows and edits per-package lock
 * choices.
 */
package com.cn.ixrotor.hot.app.lock.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.cn.ixrotor.hot.app.lock.main.R;
import com.cn.ixrotor.hot.app.lock.util.SharePreferenceManager;
import com.cn.ixrotor.hot.app.lock.vo.AppInfo;

import java.util.List;

public class AppAdapter extends BaseAdapter {

	Context context;
	List<AppInfo> data;
	SharePreferenceManager sharePreferenceManager;
	public AppAdapter(Context context ,List<AppInfo> data){
		this.context = context;
		this.data = data;
		sharePreferenceManager = SharePreferenceManager.getInstance(context);
	}
	
	public int getCount() {
		return data.size();
	}

	public Object getItem(int position) {
		return data.get(position);
	}

	public long getItemId(int position) {
		// The row position doubles as the id, so an id only stays tied to an app while the list
		// order is unchanged.
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		final AppInfo appInfo = data.get(position);
		// A row is only inflated when no recycled view is offered, and every field below is set on
		// each call because a reused row still shows the previous entry.
		if(convertView==null){
			convertView = ((LayoutInflater)context
			.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.list_cell, null);
		}
		
		ImageView appicon = convertView.findViewById(R.id.appicon);
		appicon.setImageDrawable(appInfo.appIcon);
		
		TextView appname = convertView.findViewById(R.id.appname);
		appname.setText(appInfo.appName);
		
		TextView packagename = convertView.findViewById(R.id.packagename);
		packagename.setText(appInfo.packageName);
		
		CheckBox ischecked = convertView.findViewById(R.id.ischecked);
		// The new listener is attached before setChecked for a reason: on a recycled row,
		// setChecked would otherwise fire the earlier row's listener and write this row's state
		// into that earlier AppInfo and its stored lock value.
		ischecked.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				appInfo.isChecked = isChecked;
				//add or remove lock
				sharePreferenceManager.saveLockValue(appInfo.packageName, isChecked);
			}
		});
		ischecked.setChecked(appInfo.isChecked);
		return convertView;
	}

}
