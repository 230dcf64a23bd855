/*
 * Handles the server reply to a phone registration. On success it logs a REGISTER action through
 * GDTAction, fills AppConfig from the result, saves login info, notifies the game, stores the new
 * account with the server-issued password and posts code 5 to the phone fragment's loginHandler; a
 * refusal or unparseable reply posts code 20.
 */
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
					AppConfig.token = result.getGameToken();
					AppConfig.time = result.getTime();
					AppConfig.uid = result.getUid();
					AppConfig.userName = account;
					AppConfig.accountUrl = result.getUserUrl();
					AppConfig.libaoUrl = result.getLibaoUrl();
					AppConfig.kefuUrl = result.getService();
					AppConfig.tuijianUrl = result.getTuijian();
					AppConfig.shimingUrl = result.getShimingUrl();
					AppConfig.shimingState = result.getShiming();
					AppConfig.chatStatusUrl = result.getChatStatus();
					ActivityUtils.saveLoginInfo(fragment.context, result);
					// Accounts without real-name status are reported as fail with empty fields and
					// shimingState set to 0; the account is still saved and code 5 still sent.
					if (result.isRealName()) {
						fragment.notifyLoginResult("success", result.getMessage(), account, result.getUid(),
								result.getTime(),
								result.getGameToken(), AppConfig.sessionKey, result.getAge(), result.getBirthday());
					} else {
						AppConfig.shimingState = "0";
						fragment.notifyLoginResult("fail", "未实名制", "", "", "", "", "", "", "");// 通知登录失败
					}
					// Unlike the phone login callback, the account is stored under the
					// constructor's account and only after the game is notified.
					fragment.accountStore.saveAccount(account, result.getPwd(), result.getUid());// 并保存用户名
					AppConfig.saveCurrentAccount(account, result.getPwd(), result.getUid());
					fragment.sendToHandler(5, result, fragment.loginHandler);
				} else {
					fragment.sendToHandler(20, result.getMessage(), fragment.loginHandler);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			fragment.sendToHandler(20, "网络连接失败，请检查您的网络连接!", fragment.loginHandler);
		}
	}

	@Override
	public void onFailure(int statusCode, String responseString) {
		// The HTTP status code is appended to the network-failure text.
		fragment.sendToHandler(20, "网络连接失败，请检查您的网络连接!" + statusCode, fragment.loginHandler);
	}

	@Override
	public void onResponse(Object response) {
		handleResponse((String) response);
	}
}
