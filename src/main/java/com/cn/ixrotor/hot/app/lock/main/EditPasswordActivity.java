/*
 * Lets the user change the lock password. The old password must match the stored one before the
 * two new entries are compared, and only a matching, non-empty pair is saved through
 * SharePreferenceManager, after which the screen closes.
 */
package com.cn.ixrotor.hot.app.lock.main;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.cn.ixrotor.hot.app.lock.util.SharePreferenceManager;

public class EditPasswordActivity extends Activity implements View.OnClickListener {
	EditText old_passwordEditText;
	EditText new_passwordEditText1;
	EditText new_passwordEditText2;
	Button confirmButton;
	SharePreferenceManager sharePreferenceManager;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
    requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.edit_activity);
		initView();
		addListener();
	}
	
	private void addListener() {
		confirmButton.setOnClickListener(this);
	}

	private void initView(){
		old_passwordEditText = findViewById(R.id.old_password);
		new_passwordEditText1 = findViewById(R.id.new_password1);
		new_passwordEditText2 = findViewById(R.id.new_password2);
		sharePreferenceManager = SharePreferenceManager.getInstance(this);
		confirmButton = findViewById(R.id.confirm);
		/*
		 * 控制软键盘弹出的需求
		 */
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
	}
	
	public void onClick(View v) {
		//get old password 
		String oldString = old_passwordEditText.getText().toString();
		// The old password is compared without trimming while the new ones are trimmed, so " abc "
		// typed as the old entry fails against a stored "abc".
		if(sharePreferenceManager.getPassword().equals(oldString)){
			//verify 
			String newString1 = new_passwordEditText1.getText().toString().trim();
			String newString2 = new_passwordEditText2.getText().toString().trim();
			
			if(!TextUtils.isEmpty(newString1) && !TextUtils.isEmpty(newString2) ){
				//两次输入的密码不一致时
				if(!newString1.equals(newString2)){
					Toast.makeText(this, R.string.un_equals, Toast.LENGTH_SHORT).show();
					//清空恢复
					new_passwordEditText1.setText("");
					new_passwordEditText2.setText("");
				}else{
					// Re-reading and trimming the first field gives the same value as newString1.
					sharePreferenceManager.savePassword(new_passwordEditText1.getText().toString().trim());
					Toast.makeText(this, R.string.edit_success, Toast.LENGTH_SHORT).show();
					finish();
				}
			}else{
				Toast.makeText(this, R.string.text_null, Toast.LENGTH_SHORT).show();
			}
			
		}else{
			// A wrong old password leaves every field as typed.
			Toast.makeText(this, R.string.old_error, Toast.LENGTH_SHORT).show();
		}
	}
}
