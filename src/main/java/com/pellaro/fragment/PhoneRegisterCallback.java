package com.pellaro.fragment;

import com.qq.gdt.action.GDTAction;
import com.pellaro.config.AppConfig;
import com.pellaro.http.JsonResponseParser;
import com.pellaro.http.ResponseStringParser;
import com.pellaro.model.GameLoginResult;
import com.pellaro.utils.ActivityUtils;

import org.json.JSONException;

class PhoneRegisterCallback extends ResponseStringParser {
	final QYTXPhoneLoginFragment fragment;
	private final String account;

	PhoneRegisterCallback(QYTXPhoneLoginFragment fragment, String account) {
		this.fragment = fragment;
		this.account = account;
	}

	public void handleResponse(String response) {
		try {
			if (response != null) {
				GameLoginResult result = (GameLoginResult) JsonResponseParser
						.parseGameLogin(response);
				if (result.isSuccess()) {
					GDTAction.logAction("REGISTER");
					AppConfig.token = result.getToken();
					AppConfig.sessionId = result.getSessionId();
					AppConfig.uid = result.getUid();
					AppConfig.userName = account;
					AppConfig.accountType = result.getAccountType();
					AppConfig.vipLevel = result.getVipLevel();
					AppConfig.bindPhone = result.getBindPhone();
					AppConfig.idCardNumber = result.getIdCardNumber();
					AppConfig.realName = result.getRealName();
					AppConfig.age = result.getAge();

					ActivityUtils.saveLoginInfo(fragment.context, result);
					if (result.isRealNameVerified()) {
						fragment.notifyLoginResult("success", result.getMessage(), account, result.getUid(),
								result.getSessionId(),
								result.getToken(), AppConfig.loginType, result.getExtra(), result.getSign());
					} else {
						AppConfig.realNameVerified = false;
						fragment.notifyLoginResult("fail", "未实名制", "", "", "", "", "", "", "");// 通知登录失败
					}
					fragment.accountStore.saveAccount(account, result.getPassword(), result.getUid());// 并保存用户名
					AppConfig.saveCurrentAccount(account, result.getPassword(), result.getUid());
					fragment.sendToHandler(5, result, fragment.timerHandler);
				} else {
					fragment.sendToHandler(20, result.getMessage(), fragment.timerHandler);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(int statusCode, String responseString) {
		fragment.sendToHandler(20, "网络连接失败，请检查您的网络连接!" + statusCode, fragment.timerHandler);
	}

	@Override
	public void onResponse(Object response) {
		handleResponse((String) response);
	}
}
