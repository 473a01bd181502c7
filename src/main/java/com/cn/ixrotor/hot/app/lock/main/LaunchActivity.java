/*
 * First-run password setup. While the stored password equals "123456", the user enters a new
 * password twice, and a non-empty matching pair is saved and leads on to AppLockActivity; any
 * other stored password skips straight there.
 */
package com.cn.ixrotor.hot.app.lock.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.cn.ixrotor.hot.app.lock.util.SharePreferenceManager;

public class LaunchActivity extends Activity {
	EditText newPEditText1;
	EditText newPEditText2;
	Button confirmButton;
	SharePreferenceManager sharePreferenceManager;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
    requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.launch_activity);
		initView();
		addListener();
	}
	
	private void addListener() {
		confirmButton.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				String string1 = newPEditText1.getText().toString().trim();
				String string2 = newPEditText2.getText().toString().trim();
				// Both entries are trimmed first, so a field holding only spaces gives the
				// text_null message.
				if(TextUtils.isEmpty(string1) || TextUtils.isEmpty(string2) ){
					Toast.makeText(LaunchActivity.this, R.string.text_null, Toast.LENGTH_SHORT).show();
				}else{
					//两次输入的密码不一致时
					if(!string1.equals(string2)){
						Toast.makeText(LaunchActivity.this, R.string.un_equals, Toast.LENGTH_SHORT).show();
						//清空恢复
						newPEditText1.setText("");
						newPEditText2.setText("");
					}else{
						sharePreferenceManager.savePassword(string1);
						Toast.makeText(LaunchActivity.this, R.string.edit_success, Toast.LENGTH_SHORT).show();
						Intent intent = new Intent(LaunchActivity.this, AppLockActivity.class);
						startActivity(intent);
						// Finishing removes this setup screen from the back stack, so pressing
						// back from the list does not return here.
						finish();
					}
				}
			}
		});
	}

	private void initView(){
		newPEditText1 = findViewById(R.id.new_password1);
		newPEditText2 = findViewById(R.id.new_password2);
		confirmButton = findViewById(R.id.confirm);
		sharePreferenceManager = SharePreferenceManager.getInstance(this);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		// finish does not stop onCreate, so addListener still runs after this redirect, and the
		// screen closes once onCreate returns.
		if(!sharePreferenceManager.getPassword().equals("123456")){
			Intent intent = new Intent(LaunchActivity.this, AppLockActivity.class);
			startActivity(intent);
			finish();
		}
	}

}
