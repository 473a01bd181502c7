/*
 * Password prompt. The entry is compared exactly, without trimming, to the stored password. A
 * match hides the keyboard and closes the screen, while a mismatch shows password_wrong and keeps
 * it open.
 */
package com.cn.ixrotor.hot.app.lock.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.cn.ixrotor.hot.app.lock.util.SharePreferenceManager;

public class LockActivity extends Activity implements View.OnClickListener {
	EditText password;
	Button openBtn;
	SharePreferenceManager sharePreferenceManager;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
    requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.lock_activity);
		initView();
	}
	
	private void initView(){
		password = findViewById(R.id.password);
		openBtn = findViewById(R.id.openBtn);
		openBtn.setOnClickListener(this);
		sharePreferenceManager = SharePreferenceManager.getInstance(this);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
	}
	
	public void onClick(View v) {
		// Only openBtn is registered with this listener, so the switch has one case.
		switch (v.getId()) {
		case R.id.openBtn:
			if(password.getText().toString().equals(sharePreferenceManager.getPassword())){
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(password.getWindowToken(), 0);
				finish();
			}else{
				Toast.makeText(this, getResources().getString(R.string.password_wrong), Toast.LENGTH_SHORT).show();
			}
			break;
		}
		
	}

	/**
	 * Back does not simply return to the previous screen: the home launcher intent is started
	 * first, then super finishes this activity, so leaving the prompt by back ends on the home
	 * screen.
	 */
	public void onBackPressed() {
		Intent home = new Intent(Intent.ACTION_MAIN);
		home.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		home.addCategory(Intent.CATEGORY_HOME);
		startActivity(home);
		super.onBackPressed();
	};
}
