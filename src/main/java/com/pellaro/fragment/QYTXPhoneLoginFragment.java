/*
 * Phone-number login form. The user requests a verification code, then logs in with phone and code
 * after ticking the agreement box. Views are bound in onActivityCreated, because initViews reads
 * getView(). Every request goes to ChatManager with AppConfig.appId, appKey and the device ID, and
 * replies come back through callback objects built around this fragment. codeLoginMode picks
 * between sendLogin with type "1" and sendLoginDetailed with an empty password and action; it
 * starts false.
 */
package com.pellaro.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.pellaro.config.AppConfig;
import com.pellaro.sdk.ChatManager;
import com.pellaro.utils.ActivityUtils;

/**
 * 手机号码登录
 *
 */
public class QYTXPhoneLoginFragment extends QYTXBaseFragment implements View.OnClickListener{

	private EditText phoneInput;
	private EditText codeInput;
	Button getCodeButton;
	private Button loginButton;
	private CheckBox agreementCheck;
	private Button agreementButton;
	String phone;
	String code;
	/**
	 * Set true before each countdown thread starts and false in onDestroy.
	 */
	boolean countdownRunning = true;
	int countdown = 0;
	boolean codeLoginMode = false;
	Handler loginHandler = new PhoneLoginHandler(this);
	public QYTXPhoneLoginFragment(Context context) {
		super(context);
	}
	
	private void initViews() {
		phoneInput = (EditText) getView().findViewById(getResId(context, "et_iphone", "id"));
		codeInput = (EditText) getView().findViewById(getResId(context, "et_code", "id"));
		getCodeButton = (Button) getView().findViewById(getResId(context, "bt_getcode", "id"));
		loginButton = (Button) getView().findViewById(getResId(context, "bt_login", "id"));
		agreementCheck = (CheckBox) getView().findViewById(getResId(context, "pitchoncb", "id"));
		agreementButton = (Button)getView().findViewById(getResId(context, "bt_agreement", "id"));
		getCodeButton.setOnClickListener(this);
		loginButton.setOnClickListener(this);
		agreementButton.setOnClickListener(this);
	}
	
	/**
	 * Passes "1" as the login type, where the user-name form passes "0".
	 */
	private void requestCodeLogin(String phone,String code){
		ChatManager.getInstance().sendLogin(context, AppConfig.appId,
				AppConfig.appKey, ActivityUtils.getDeviceId(context), phone, code,"1",new PhoneLoginResponseCallback(this, phone));
	}
	
	/**
	 * password and action are forwarded unchanged; from onClick both are empty strings.
	 */
	public void login(String phone,String password,String code,String action){
		ChatManager.getInstance().sendLoginDetailed(context,
				AppConfig.appId, AppConfig.appKey,
				ActivityUtils.getDeviceId(context), phone, password, code, action, new PhoneRegisterCallback(this, phone));
	}
	
	public void requestVerifyCode(String phone){
		ChatManager.getInstance().sendVerifyCode(context, AppConfig.appId,
				AppConfig.appKey, ActivityUtils.getDeviceId(context), phone, "1",new PhoneLoginCallback(this));
	}
	
	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initViews();
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(
				getResId(context,"qytx_phone_login", "layout"), container,
				false);
		return view;
	}

	@Override
	public void onClick(View v) {
		// An empty phone after trimming shows a toast and returns before any request is sent.
		// Otherwise the code is requested, the button is locked with a 60-second label, and a
		// countdown thread is started with this fragment.
		if(v.getId() == getCodeButton.getId()){
			phone = phoneInput.getText().toString().trim();
			if(TextUtils.isEmpty(phone)){
				showToast("请输入手机号");
				return;
			}
			requestVerifyCode(phone);
			// Set before the new thread starts, so the task begins with the flag true.
			countdownRunning = true;
			getCodeButton.setClickable(false);
			getCodeButton.setText("发送60秒");
			new Thread(new PhoneLoginCountdownTask(this)).start();
		}else if(v.getId() == loginButton.getId()){
			// Checks run in order (phone, then code, then agreement box), and the first failure
			// shows its toast and returns.
			phone = phoneInput.getText().toString().trim();
			code = codeInput.getText().toString().trim();
			if(TextUtils.isEmpty(phone)){
				showToast("请输入手机号");
				return;
			}else if(TextUtils.isEmpty(code)){
				showToast("请输入验证码");
				return;
			}else if(!agreementCheck.isChecked()){
				showToast("请阅读并勾选用户协议");
				return;
			}
			// Because codeLoginMode starts false, a plain click ends in login(phone, "", code,
			// "").
			if(codeLoginMode){
				requestCodeLogin(phone,code);
			}else
			login(phone, "", code, "");
		}else if(v.getId() == agreementButton.getId()){
			openUserInfo(AppConfig.agreementUrl);
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cleared after super.onDestroy, so the countdown task handed this fragment reads false
		// once the fragment is destroyed.
		countdownRunning = false;
	}
	
}
