package com.pellaro.sdk;

import android.content.Context;

import com.pellaro.config.ApiConfig;
import com.pellaro.config.AppConfig;
import com.pellaro.http.ResponseStringParser;

import java.util.HashMap;

/**
 * The requests the SDK makes to the platform: each sends its arguments with the app keys, the
 * device and the init session to the matching {@link ApiConfig} URL.
 */
public class ChatManager {
	private static ChatManager instance;

	public static synchronized ChatManager getInstance() {
		if (instance == null)
			instance = new ChatManager();
		return instance;
	}

	/**
	 * Fields every request carries. sessid is the init session, so a request sent before init
	 * finishes carries whatever AppConfig.sessionKey holds then.
	 */
	private HashMap appParams(int appId, String appKey, String device) {
		HashMap params = new HashMap();
		params.put("appid", String.valueOf(appId));
		params.put("appkey", appKey);
		params.put("device", device);
		params.put("sessid", AppConfig.sessionKey);
		return params;
	}

	/** the current account's session, for the requests made after a login */
	private HashMap userParams(int appId, String appKey, String device) {
		// Adds the logged-in uid and token on top of the app fields. Requests that go through
		// appParams alone send no uid or token.
		HashMap params = appParams(appId, appKey, device);
		params.put("uid", AppConfig.uid);
		params.put("token", AppConfig.token);
		return params;
	}

	/** account login (type "0": name and password) or code login (type "1": phone and SMS code) */
	public void sendLogin(Context context, int appId, String appKey, String device, String uname,
			String pwd, String type, ResponseStringParser callback) {
		HashMap params = appParams(appId, appKey, device);
		params.put("uname", uname);
		params.put("pwd", pwd);
		params.put("type", type);
		ApiConfig.requestWithParams(context, ApiConfig.loginUrl, callback, params);
	}

	/**
	 * Account made by the server: action "1" with no name is a quick register (the answer gives
	 * name and password); a phone with its SMS code registers that phone.
	 */
	public void sendLoginDetailed(Context context, int appId, String appKey, String device,
			String uname, String pwd, String code, String action, ResponseStringParser callback) {
		HashMap params = appParams(appId, appKey, device);
		params.put("uname", uname);
		params.put("pwd", pwd);
		params.put("code", code);
		params.put("action", action);
		// Posts to the same registerUrl as register, with code and action in place of channel,
		// imei and mac.
		ApiConfig.requestWithParams(context, ApiConfig.registerUrl, callback, params);
	}

	/** asks for an SMS code; the answer tells whether the phone has an account */
	public void sendVerifyCode(Context context, int appId, String appKey, String device,
			String phone, String type, ResponseStringParser callback) {
		HashMap params = appParams(appId, appKey, device);
		params.put("phone", phone);
		params.put("type", type);
		ApiConfig.requestWithParams(context, ApiConfig.requestSmsUrl, callback, params);
	}

	/** registers a chosen name and password */
	public void register(Context context, int appId, String appKey, String channel, String uname,
			String pwd, String imei, String mac, ResponseStringParser callback) {
		// Unlike the other requests, this sends AppConfig.deviceId, the bare ANDROID_ID, as
		// device, not the model|release|id string.
		HashMap params = appParams(appId, appKey, AppConfig.deviceId);
		params.put("channel", channel);
		params.put("uname", uname);
		params.put("pwd", pwd);
		params.put("imei", imei);
		params.put("mac", mac);
		ApiConfig.requestWithParams(context, ApiConfig.registerUrl, callback, params);
	}

	/** one-key login with the token of the one-key service */
	public void login(Context context, int appId, String appKey, String device, String token,
			ResponseStringParser callback) {
		HashMap params = appParams(appId, appKey, device);
		// Built on appParams, not userParams, so this token is the one-key service token and
		// nothing overwrites it.
		params.put("token", token);
		ApiConfig.requestWithParams(context, ApiConfig.shanyanUrl, callback, params);
	}

	/** the check before paying: the answer's valid is the notice page to show first, if any */
	public void requestPayInfo(Context context, int appId, String appKey, ResponseStringParser callback) {
		// Reads AppConfig.deviceInfo, which PreferenceUtils.saveDeviceInfo sets; it must have run
		// first.
		HashMap params = userParams(appId, appKey, AppConfig.deviceInfo);
		ApiConfig.requestWithParams(context, ApiConfig.isRealNameUrl, callback, params);
	}

	/** ends the current session (logout / switch account) */
	public void requestSession(Context context, int appId, String appKey, String device,
			ResponseStringParser callback) {
		HashMap params = userParams(appId, appKey, device);
		ApiConfig.requestWithParams(context, ApiConfig.logoutUrl, callback, params);
	}

	/** polls the status page of the login answer */
	public void checkChatStatus(Context context, String url, ResponseStringParser callback) {
		// The url comes from the login answer, and the app keys and device from AppConfig, not
		// from the caller.
		ApiConfig.requestWithParams(context, url, callback, userParams(AppConfig.appId, AppConfig.appKey, AppConfig.deviceInfo));
	}

	/** the status page of the login answer, for one push registration */
	public void requestChatStatus(Context context, String registerId, ResponseStringParser callback) {
		HashMap params = userParams(AppConfig.appId, AppConfig.appKey, AppConfig.deviceInfo);
		params.put("registerid", registerId);
		ApiConfig.requestWithParams(context, AppConfig.chatStatusUrl, callback, params);
	}

	/** the SDK init: the answer gives the session and the float and service settings */
	public void init(Context context, int appId, String appKey, String device, String oaid,
			ResponseStringParser callback) {
		HashMap params = appParams(appId, appKey, device);
		params.put("oaid", oaid);
		ApiConfig.requestWithParams(context, ApiConfig.sdkInitUrl, callback, params);
	}

	/** the update check: the answer tells whether a version newer than this one is out */
	public void checkUpdate(Context context, int appId, String appKey, String device, String version,
			ResponseStringParser callback) {
		HashMap params = appParams(appId, appKey, device);
		params.put("version", version);
		ApiConfig.requestWithParams(context, ApiConfig.sdkUpdateUrl, callback, params);
	}

	/** the data report of the app's first start on this device */
	public void reportData(Context context, int appId, String appKey, String device,
			ResponseStringParser callback) {
		// Sends only the common app fields, with no extra parameters.
		ApiConfig.requestWithParams(context, ApiConfig.indexUrl, callback, appParams(appId, appKey, device));
	}

	/** the player's role: type is createRole, enterServer or levelUp */
	public void sendRoleData(Context context, int appId, String appKey, String type, String roleId,
			String roleName, String roleLevel, String serverId, String serverName, String diamond,
			String vipLevel, String partyName, String roleCTime, String roleChangeTime,
			ResponseStringParser callback) {
		HashMap params = userParams(appId, appKey, AppConfig.deviceInfo);
		params.put("type", type);
		params.put("roleid", roleId);
		params.put("rolename", roleName);
		params.put("rolelevel", roleLevel);
		params.put("serverid", serverId);
		params.put("servername", serverName);
		params.put("diamond", diamond);
		params.put("viplevel", vipLevel);
		params.put("partyname", partyName);
		params.put("rolectime", roleCTime);
		params.put("rolechangetime", roleChangeTime);
		ApiConfig.requestWithParams(context, ApiConfig.roleInfoUrl, callback, params);
	}

	/** the pay list of the payment screen, for the order fields of the game */
	public void requestPayList(Context context, HashMap order, ResponseStringParser callback) {
		HashMap params = userParams(AppConfig.appId, AppConfig.appKey, AppConfig.deviceInfo);
		// putAll runs after the session fields, so the order's own appid, appkey and uid replace
		// the ones from AppConfig.
		params.putAll(order);
		ApiConfig.requestWithParams(context, ApiConfig.getPayUrl, callback, params);
	}

	/** creates the order for the chosen pay type; the answer gives its pay page */
	public void createOrder(Context context, HashMap order, ResponseStringParser callback) {
		HashMap params = userParams(AppConfig.appId, AppConfig.appKey, AppConfig.deviceInfo);
		// Same override as requestPayList: the order's appid, appkey and uid win over the session
		// values.
		params.putAll(order);
		ApiConfig.requestWithParams(context, ApiConfig.centerToPayUrl, callback, params);
	}
}
