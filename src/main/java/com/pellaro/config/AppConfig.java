package com.pellaro.config;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * State the SDK shares between its screens, requests and the game: the app keys, the session of
 * the init answer, the current account and the pages and switches of the last login answer.
 */
public class AppConfig {

	// app keys given by the game at init
	public static int appId;
	public static String appKey = "";
	public static String deviceId = "";
	public static String deviceInfo = "";

	// init answer
	public static String sessionKey = "";
	public static Map serviceInfo = new HashMap();
	public static String findPasswordUrl = "";
	public static String agreementUrl = "";
	/**
	 * These flags are kept as strings and stay "0" until the init answer sets them.
	 */
	public static String accountEnabled = "0";
	public static String libaoEnabled = "0";
	public static String kefuEnabled = "0";
	public static String tuijianEnabled = "0";
	public static String libaoRedDot = "0";
	public static String kefuRedDot = "0";
	public static boolean initFinished = false;
	public static boolean sdkReady = false;

	// current account and the login answer
	public static boolean loggedIn = false;
	public static String uid = "";
	public static String userName = "";
	public static String password = "";
	public static String token = "";
	public static String time = "";
	public static String accountUrl = "";
	public static String libaoUrl = "";
	public static String kefuUrl = "";
	public static String tuijianUrl = "";
	public static String shimingUrl = "";
	public static String shimingState = "";
	public static String chatStatusUrl = "";

	// polling answer
	public static String chatEnabled = "0";
	public static String serviceEnabled = "0";

	// pay info
	public static String payUrl = "";
	public static String platformPayUrl = "";
	public static boolean isPayWebOpen = false;

	// screens and settings
	// the login screen's auto-login dialog runs with a stored account (false: skipped once)
	public static boolean dialogShown = true;
	public static boolean isDialogLogin = false;
	public static boolean switchAccountDisabled = false;
	public static int accountSaveMode = 0;
	public static String cacheFilePrefix = "";

	/**
	 * Only these three fields change; the token and the pages of the login answer are left as they
	 * were.
	 */
	public static void saveCurrentAccount(String name, String pwd, String id) {
		userName = name;
		password = pwd;
		uid = id;
	}

	/**
	 * This returns 0 when the app's package has no resource with that name and type;
	 * findViewById(0) then gives null.
	 */
	public static int getResourceId(Context context, String name, String type) {
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}
}
