/*
 * Every write goes through getPreferences, which needs the application context stored by
 * saveDeviceInfo, and each write commits synchronously.
 */
package com.pellaro.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.pellaro.config.AppConfig;

/**
 * SDK 的本地偏好 "game"（与 ActivityUtils.saveLoginInfo、SessionCallback 同一文件）。
 * 初始化完成时 saveDeviceInfo 记下设备信息（AppConfig.deviceId、deviceInfo，之后的请求带上它们）
 * 和应用 Context，之后的无参方法都写这个文件。
 */
public class PreferenceUtils {
	private static Context appContext;

	private static SharedPreferences getPreferences() {
		// Before saveDeviceInfo runs there is no context, so each writer below does nothing
		// instead of failing.
		if (appContext == null) {
			return null;
		}
		return appContext.getSharedPreferences("game", Context.MODE_PRIVATE);
	}

	public static void saveDeviceInfo(Context context) {
		// The application context is kept instead of the caller's, so the static field does not
		// hold on to a finished activity.
		appContext = context.getApplicationContext();
		AppConfig.deviceId = ActivityUtils.getDeviceId(context);
		AppConfig.deviceInfo = ActivityUtils.getDeviceInfo(context);
	}

	/**
	 * 保存轮询得到的聊天、客服开关
	 */
	public static void saveChatStatus() {
		SharedPreferences sp = getPreferences();
		if (sp != null) {
			sp.edit().putString("chat", AppConfig.chatEnabled)
					.putString("service", AppConfig.serviceEnabled).commit();
		}
	}

	/**
	 * 注销时清除保存的会话
	 */
	public static void clearUserInfo() {
		SharedPreferences sp = getPreferences();
		if (sp != null) {
			sp.edit().remove("sessid").remove("token").commit();
		}
	}

	/**
	 * 切换账号时清空整个偏好文件
	 */
	public static void clearPreferences() {
		SharedPreferences sp = getPreferences();
		if (sp != null) {
			// Unlike clearUserInfo, this also drops the chat and service flags written by
			// saveChatStatus.
			sp.edit().clear().commit();
		}
	}
}
