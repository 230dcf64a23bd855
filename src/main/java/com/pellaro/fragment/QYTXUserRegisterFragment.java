/*
 * Registration form that binds its views once the activity exists, checks the typed account,
 * password and agreement checkbox when register is tapped, and sends the request through
 * ChatManager with a RegisterRequestCallback. That callback posts result codes to handler, a
 * RegisterHandler that toasts messages and closes the activity on success. The back button hands
 * control to fragmentListener, and the agreement button opens AppConfig.agreementUrl.
 */
package com.pellaro.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.pellaro.config.AppConfig;
import com.pellaro.listener.FragmentSwitchListener;
import com.pellaro.sdk.ChatManager;
import com.pellaro.utils.ActivityUtils;

public class QYTXUserRegisterFragment extends QYTXBaseFragment implements
		View.OnClickListener {
	private EditText userEditText, passwordEditText;
	private Button registerButton, agreementButton;
	public Button backButton;
	private CheckBox agreementCheckBox;
	private String userName, password;
	
	/**
	 * Created with the fragment, so callbacks can post to it as soon as a request is sent.
	 */
	Handler handler = new RegisterHandler(this);
	FragmentSwitchListener fragmentListener;
	
	public QYTXUserRegisterFragment(Context context,
			FragmentSwitchListener fragmentListener) {
		super(context);
		this.fragmentListener = fragmentListener;
	}

	/**
	 * Views are looked up by resource name through getResId, so the layout must hold these ids;
	 * getView is only non-null after onCreateView, hence the call from onActivityCreated.
	 */
	private void initViews() {
		backButton = (Button) getView().findViewById(
				getResId(context, "bt_back_login", "id"));

		userEditText = (EditText) getView().findViewById(
				getResId(context, "et_user", "id"));
		passwordEditText = (EditText) getView().findViewById(
				getResId(context, "et_password", "id"));
		registerButton = (Button) getView().findViewById(
				getResId(context, "bt_useregister", "id"));
		agreementCheckBox = (CheckBox) getView().findViewById(
				getResId(context, "pitchoncb", "id"));
		agreementButton = (Button) getView().findViewById(
				getResId(context, "bt_agreement", "id"));

		backButton.setOnClickListener(this);
		agreementButton.setOnClickListener(this);
		registerButton.setOnClickListener(this);
	}

	/**
	 * The credentials also go to the callback, which stores them as the saved account on success.
	 */
	public void register(String userName, String password, String imei, String macAddr) {
		ChatManager.getInstance().register(context, AppConfig.appId, AppConfig.appKey, ActivityUtils.getChannelId(context),
				userName, password, imei, macAddr, new RegisterRequestCallback(this, userName, password));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(
				getResId(context, "qytx_user_register", "layout"), container,
				false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initViews();
	}

	@Override
	public void onClick(View v) {
		// Buttons are matched by view id, so each id must be distinct.
		if (v.getId() == backButton.getId()) {
			fragmentListener.switchFragment(1);
		} else if (v.getId() == agreementButton.getId()) {
			openUserInfo(AppConfig.agreementUrl);
		} else if (v.getId() == registerButton.getId()) {// 注册按钮点击事件
			userName = userEditText.getText().toString().trim();
			password = passwordEditText.getText().toString().trim();
			// Checks run in order and only the first failing one shows a toast; nothing is sent
			// until all three pass.
			if (TextUtils.isEmpty(userName)) {
				showToast("请输入账号");
			} else if (TextUtils.isEmpty(password)) {
				showToast("请输入密码");
			} else if (!agreementCheckBox.isChecked()) {
				showToast("请阅读并勾选用户协议");
			} else {
				// The device fields are passed as empty strings.
				register(userName, password, "", "");
			}
		}
	}
}
