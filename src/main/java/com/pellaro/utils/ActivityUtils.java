/*
 * Static helpers for device identity strings, the channel from manifest meta-data, network and
 * installed-package checks, saving the login session into the "game" preferences, and the SD-card
 * account cache. getDeviceInfo builds on getDeviceId, and saveAccountList reads AccountStore's
 * accounts and rewrites the SessionCache file from them.
 */
package com.pellaro.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;

import com.pellaro.config.AppConfig;
import com.pellaro.model.GameLoginResult;

import java.util.HashMap;
import java.util.List;

/**
 * 设备信息、网络状态、登录信息与账号缓存等工具方法
 */
public class ActivityUtils {

	/**
	 * Returns the argument unchanged; a null argument throws a NullPointerException with no
	 * message.
	 */
	public static <T> T checkNotNull(T reference) {
		if (reference == null) {
			throw new NullPointerException();
		}
		return reference;
	}

	/**
	 * SDK 页面创建时调用（QytxBaseActivity.onCreate），页面本身已设好全屏无标题
	 */
	public static void onActivityCreate(Activity activity) {
	}

	/**
	 * 悬浮窗菜单展开时调用（红点在菜单项点击时清除）
	 */
	public static void onMenuOpened(Context context) {
	}

	/**
	 * 设备标识（ANDROID_ID），取不到时为空串
	 */
	public static String getDeviceId(Context context) {
		String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		return id == null ? "" : id;
	}

	/**
	 * 设备信息：型号|系统版本|设备标识
	 */
	public static String getDeviceInfo(Context context) {
		// Example: model M1, release 13 and id a1b2 give "M1|13|a1b2"; an empty id leaves a
		// trailing bar.
		return Build.MODEL + "|" + Build.VERSION.RELEASE + "|" + getDeviceId(context);
	}

	/**
	 * 渠道号：应用 meta-data 中的 "channel"，没有时为空串
	 */
	public static String getChannelId(Context context) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			// metaData.get returns an Object, so String.valueOf turns a numeric value such as 1001
			// into "1001"; a missing key or any lookup error falls through to the empty string.
			if (info.metaData != null && info.metaData.get("channel") != null) {
				return String.valueOf(info.metaData.get("channel"));
			}
		} catch (Exception e) {
		}
		return "";
	}

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm == null) {
			return false;
		}
		NetworkInfo info = cm.getActiveNetworkInfo();
		// A network that exists but is not yet connected also reports false.
		return info != null && info.isConnected();
	}

	/**
	 * 是否安装了微信
	 */
	public static boolean isAppInstalled(Context context) {
		try {
			context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/**
	 * 保存本次登录的会话（"game" 中的 sessid 与 token），
	 * 注销时 SessionCallback 与 PreferenceUtils 清除它们
	 */
	public static void saveLoginInfo(Context context, GameLoginResult result) {
		// commit writes synchronously; the sessid comes from AppConfig, not from the login result.
		SharedPreferences.Editor editor = context.getSharedPreferences("game", Context.MODE_PRIVATE).edit();
		editor.putString("sessid", AppConfig.sessionKey);
		editor.putString("token", result.getGameToken());
		editor.commit();
	}

	public static void saveLoginData(Activity activity, GameLoginResult result) {
		saveLoginInfo(activity, result);
	}

	/**
	 * 删除过期（超过7天）的 sd 卡账号缓存
	 */
	public static void initCache(Context context) {
		new SessionCache();
		if (SessionCache.isExpired()) {
			SessionCache.deleteCacheFile();
		}
	}

	/**
	 * 账号列表变动后，把本地保存的账号重写到 sd 卡缓存（格式 账号:密码:uid#），没有账号时删除缓存
	 */
	public static void saveAccountList(Context context) {
		List accounts = new AccountStore(context).getAccountList();
		SessionCache cache = new SessionCache();
		if (accounts == null || accounts.isEmpty()) {
			SessionCache.deleteCacheFile();
			return;
		}
		StringBuilder dic = new StringBuilder();
		// Example: accounts {a, p1, 7} and {b, p2, 9} give "a:p1:7#b:p2:9#"; a missing key appends
		// "null".
		for (int i = 0; i < accounts.size(); i++) {
			HashMap account = (HashMap) accounts.get(i);
			dic.append(account.get("account")).append(":").append(account.get("password"))
					.append(":").append(account.get("uid")).append("#");
		}
		// Only the fourth argument carries the account data; the first three are passed empty.
		cache.writeCache("", "", "", dic.toString());
	}
}
