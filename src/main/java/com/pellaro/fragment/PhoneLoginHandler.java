/*
 * Handler for the phone login fragment that applies each result message to the UI: code 3 stores
 * the verification reply, 5 finishes a successful login, 19 advances the resend countdown and 20
 * toasts a text.
 */
package com.pellaro.fragment;

import android.os.Handler;
import android.os.Message;

import com.pellaro.common.QYTXApi;
import com.pellaro.model.GameLoginResult;
import com.pellaro.model.LoginStatusResult;

class PhoneLoginHandler extends Handler {
    final QYTXPhoneLoginFragment fragment;

    PhoneLoginHandler(QYTXPhoneLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
	public void handleMessage(Message msg) {
		LoginStatusResult loginStatusResult;
		GameLoginResult gameLoginResult;
		switch (msg.what) {
		case 3:// 获取验证码反馈
			loginStatusResult = (LoginStatusResult) msg.obj;
			fragment.code = loginStatusResult.getCode();
			fragment.showToast(loginStatusResult.getMessage());
			fragment.codeLoginMode = loginStatusResult.getLoginMode();
			break;
		
		case 5:// 登录成功
			gameLoginResult = (GameLoginResult) msg.obj;
			QYTXApi.saveUserToSd(fragment.context);
			fragment.openUserInfo(gameLoginResult.getNoticeUrl());
			fragment.openUserInfo(gameLoginResult.getLogShimingUrl());
			// The success toast shows only for real-name accounts.
			if (gameLoginResult.isRealName())
				fragment.showToast("登录成功");
			// getActivity is null once the fragment is detached, so finish is skipped then.
			if (fragment.getActivity() != null) {
				fragment.getActivity().finish();
			}
			break;
		
		case 19:
			// One tick per message: with countdown at 10 the button reads 发送50秒 and countdown
			// becomes 11; at 60 the button is re-enabled, its label restored and countdownRunning
			// cleared, which stops PhoneLoginCountdownTask.
			if (60 - fragment.countdown == 0) {
				fragment.getCodeButton.setClickable(true);
				fragment.countdownRunning = false;
				fragment.getCodeButton.setText("获取验证码");
				fragment.countdown = 0;
			} else {
				int secondsLeft = 60 - fragment.countdown;
				fragment.getCodeButton.setText("发送"+secondsLeft+"秒");
			}
			fragment.countdown++;
			break;

		case 20:// 提示信息
			fragment.showToast((String) msg.obj);
			break;
		}
	}
}
