package com.pellaro.fragment;

import com.pellaro.common.QYTXApi;
import com.pellaro.config.AppConfig;
import com.pellaro.http.JsonResponseParser;
import com.pellaro.http.ResponseStringParser;
import com.pellaro.model.GameLoginResult;
import com.pellaro.utils.ActivityUtils;

import org.json.JSONException;

class PhoneLoginResponseCallback extends ResponseStringParser {
	final QYTXPhoneLoginFragment fragment;
	private final String account;

	PhoneLoginResponseCallback(QYTXPhoneLoginFragment fragment, String account) {
		this.fragment = fragment;
		this.account = account;
	}

	public void handleResponse(String response) {
		if (response != null) {
			try {
				GameLoginResult result = (GameLoginResult) JsonResponseParser
						.parseGameLogin(response);
				if (result.isSuccess()) {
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
					AppConfig.gameUrl = result.getGameUrl();
					fragment.accountStore.saveAccount(fragment.phone, result.getPassword(), result.getUid());// 并保存用户名
					AppConfig.saveCurrentAccount(fragment.phone, result.getPassword(), result.getUid());
					ActivityUtils.saveLoginInfo(fragment.context, result);
					// 保存一些信息到sd卡
					QYTXApi.saveUserToSd(fragment.context);
					if (result.isRealNameVerified()) {
						fragment.notifyLoginResult("success", result.getMessage(), fragment.phone, result
								.getUid(), result.getSessionId(), result.getToken(),
								AppConfig.loginType, result
										.getExtra(), result.getSign());
					} else {
						AppConfig.realNameVerified = false;
						fragment.notifyLoginResult("fail", "未实名制", "", "",
								"", "", "", "", "");// 通知登录失败
					}
					fragment.sendToHandler(5, result, fragment.timerHandler);
				} else {
					fragment.sendToHandler(20, result.getMessage(), fragment.timerHandler);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			fragment.sendToHandler(20, "网络连接失败，请检查您的网络连接!",
					fragment.timerHandler);
		}
	}

	@Override
	public void onFailure(int statusCode,
			String responseString) {
		fragment.sendToHandler(20, "网络连接失败，请检查您的网络连接!" + statusCode, fragment.timerHandler);
	}

	@Override
	public void onResponse(Object response) {
		handleResponse((String) response);
	}
}
