/*
 * Bridges a WebView page to native actions: methods marked @JavascriptInterface become callable
 * from the page's JavaScript once an instance is registered with a WebView. The constructor writes
 * the Context into a static field, so all instances and the static bridge methods share the
 * Context of the most recently built instance, while the Activity and AccountStore stay per
 * instance. The methods copy text, report purchases, open other apps, pages or URLs, store
 * credentials, switch accounts and close the hosting Activity.
 */
package com.pellaro.utils;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.qq.gdt.action.GDTAction;
import com.pellaro.activity.QytxKefuWebviewActitity;
import com.pellaro.activity.QytxUserinfoActivity;
import com.pellaro.common.QYTXApi;
import com.pellaro.config.AppConfig;
import com.pellaro.push.PushManager;
import com.pellaro.view.Noticedialog;

import org.json.JSONObject;

public class JsInterface {
	/**
	 * Static and overwritten by every constructor call; the static methods below need an instance
	 * to have been built first.
	 */
	private static Context mContext;
	private AccountStore mAccountStore;
	private Activity mactivity;

	public JsInterface(Context context, Activity activity) {
		mContext = context;
		mactivity = activity;
		mAccountStore = new AccountStore(context);
	}

	/** 复制公众号到剪切板 */
	@JavascriptInterface
	public static void CopyToClipboard(String receiveStrValue) {
		ClipboardManager clip = (ClipboardManager) mContext
				.getSystemService(Context.CLIPBOARD_SERVICE);
		clip.setText(receiveStrValue); // 复制
		String val = "公众号" + receiveStrValue + "已复制剪切板";
		Toast.makeText(mContext, val, Toast.LENGTH_LONG).show();
	}

	/** 上报购买行为 */
	@JavascriptInterface
	public static void settoutiao(String type, String money,
								  String currency, boolean is_vip) {
		try {
			// The amount is trimmed by subZeroAndDot, parsed and sent as the PURCHASE action's
			// value in hundredths, e.g. "12.50" becomes 12.5 and then 1250; null or unparseable
			// input throws and is only logged.
			Log.i("kk","RMB1"+Double.parseDouble( subZeroAndDot(money)));
			JSONObject action_param = new JSONObject();
	
			action_param.put("name", type);
			action_param.put("value", Math.round(Double.parseDouble( subZeroAndDot(money))*100) );
			GDTAction.logAction("PURCHASE", action_param);
			Log.i("kk","RMB"+Math.round(Double.parseDouble( subZeroAndDot(money))*100)+type);
		} catch (Exception e) {
			Log.i("kk",e.toString());

		}
	}

	/**
	 * Only strings with a dot after the first character are trimmed, so "100" stays "100" while
	 * "12.00" loses its zeros and then its dot to become "12"; null throws NullPointerException.
	 */
	public static String subZeroAndDot(String s){
		if(s.indexOf(".") > 0){
			s = s.replaceAll("0+?$", "");//去掉多余的0
			s = s.replaceAll("[.]$", "");//如最后一位是.则去掉
		}
		return s;
	}

	/** 调用微信 */
	@JavascriptInterface
	public static void towxapp() {
		if (ActivityUtils.isAppInstalled(mContext)) {
			Intent intent = new Intent();
			// 微信启动页组件
			ComponentName cmp = new ComponentName("com.tencent.mm",
					"com.tencent.mm.ui.LauncherUI");
			intent.setAction(Intent.ACTION_MAIN);
			intent.addCategory(Intent.CATEGORY_LAUNCHER);
			// FLAG_ACTIVITY_NEW_TASK lets the launch succeed when mContext is not an Activity.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setComponent(cmp);
			mContext.startActivity(intent);
		} else {
			Toast.makeText(mContext, "请安装微信", Toast.LENGTH_LONG).show();
		}
	}

	/** 跳转客服网页 */
	@JavascriptInterface
	public static void turnToActivity(String url) {
		// Null or empty URLs are ignored, and any failure while starting the activity is
		// swallowed.
		if (!TextUtils.isEmpty(url)) {
			try {
				Intent intent = new Intent();
				intent.putExtra("url", url);
				intent.setClass(mContext, QytxKefuWebviewActitity.class);
				mContext.startActivity(intent);
			} catch (Exception e) {

			}
		}
	}

	@JavascriptInterface
	public void JavaScriptSavepassword(String loginname, String password,
			String uid) {
		mAccountStore.saveAccount(loginname, password, uid);
		AppConfig.saveCurrentAccount(loginname, password, uid);
		QYTXApi.saveUserToSd(mContext);
	}

	/** 登陆 */
	@JavascriptInterface
	public void JavaScriptToJumpLogin() {
		// In dialog login mode, the dialog's listener is told "close" instead of the Activity
		// being finished; without that listener, the Activity is finished.
		if (AppConfig.isDialogLogin && Noticedialog.listener != null) {
			Noticedialog.listener.onClick("close");
		} else {
			if (mactivity != null) {
				mactivity.finish();
			}
		}
	}

	/** 修改密码 */
	@JavascriptInterface
	public void JavaScriptToJumppassword() {
		Intent intent = new Intent();
		intent.putExtra("url", AppConfig.accountUrl);
		intent.setClass(mContext, QytxUserinfoActivity.class);
		mContext.startActivity(intent);
	}

	@JavascriptInterface
	public void JavascriptGoToout(String url) {
		// Hands the URL to whichever app handles ACTION_VIEW for it; JavascriptToDown does the
		// same.
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		mContext.startActivity(intent);
	}

	@JavascriptInterface
	public void JavascriptSwitchUser() {
		if (AppConfig.switchAccountDisabled)
			Toast.makeText(mContext, "此处不支持切换账号", Toast.LENGTH_LONG).show();
		else {
			if (QYTXApi.userlistenerinfo == null) {
				Toast.makeText(mContext, "请实现切换账号接口", Toast.LENGTH_LONG).show();
			} else {
				// Polling is cancelled and the host app is notified with "logout" before the
				// logged-in flag and stored preferences are cleared, and only then is the page
				// closed.
				PushManager.cancelPolling();
				QYTXApi.userlistenerinfo.onLogout("logout");
				AppConfig.loggedIn = false;
				PreferenceUtils.clearPreferences();
				if (mactivity != null) {
					mactivity.finish();
				}
			}
		}
	}
	
	/** 下载 */
	@JavascriptInterface
	public void JavascriptToDown(String url) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		mContext.startActivity(intent);
	}

	/**
	 * 关闭WEBVIEW
	 */
	@JavascriptInterface
	public void colesWebview() {
		if (mactivity != null) {
			mactivity.finish();
		}
	}

}
