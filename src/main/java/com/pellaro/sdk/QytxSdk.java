/*
 * Entry point of the login flow, holding static state that the other classes share. init records
 * the activity and device id, creates the account and session stores, and then either opens
 * QytxLoginActivity or sets up one-key login. The one-key listeners call requestLogin, whose
 * LoginResultCallback fills AppConfig and calls onLoginSuccess. That method starts push polling on
 * success and forwards a LoginMessageinfo to QYTXApi.handler as what 1. init must run first, since
 * it sets activity and userStore.
 */
package com.pellaro.sdk;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.chuanglan.shanyan_sdk.a_2;
import com.chuanglan.shanyan_sdk.listener.e;
import com.chuanglan.shanyan_sdk.listener.f;
import com.pellaro.activity.QytxLoginActivity;
import com.pellaro.common.QYTXApi;
import com.pellaro.config.AppConfig;
import com.pellaro.model.LoginMessageinfo;
import com.pellaro.push.PushManager;
import com.pellaro.utils.AccountStore;
import com.pellaro.utils.ActivityUtils;
import com.pellaro.utils.ConfigUtils;
import com.pellaro.utils.SessionCache;

import java.util.Timer;

public class QytxSdk {
	private static SessionCache prefs;
    static AccountStore userStore;

    static Activity activity;
    /**
     * LoginResultCallback posts what 5 and what 20 here, and MainHandler handles both.
     */
    static Handler loginHandler = new MainHandler();

    /**
     * Takes a message from handler's pool, so the payload is delivered on that handler's thread.
     */
    public static void sendMessage(int what, Object obj, Handler handler) {
        Message message = handler.obtainMessage();
        message.what = what;
        message.obj = obj;
        message.sendToTarget();
    }

    public static void init(Activity activity) {
        try {
            QytxSdk.activity = activity;
            AppConfig.deviceId = ActivityUtils.getDeviceId(activity);
            userStore = new AccountStore(activity);
            prefs = new SessionCache();
            // With a stored account or cached session the regular login screen is used, otherwise one-key login
            if (userStore.hasAccount() || prefs.isCacheValid()) {
            	activity.startActivity(new Intent(activity, QytxLoginActivity.class));
            }else {
                // The one-key layout depends on orientation: portrait gets the portrait
                // configuration, and any other orientation gets the dialog configuration.
                if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
                    a_2.a().a(ConfigUtils.createPortraitLogin(activity));
                else {
                    a_2.a().a(ConfigUtils.createDialogLogin(activity));
                }
                f authListener = new OpenLoginAuthListener(activity);
                e loginListener = new OneKeyLoginListener(activity);
                // The auth listener falls back to the login screen on a non-1000 status. The login
                // listener passes a status-1000 result to requestLogin as the token.
                a_2.a().a(false, authListener, loginListener);
            }
        } catch (Exception e) {
        }
    }

    /**
     * result must be non-null. Only the exact string "success" sets loggedIn and starts polling.
     * "fail" from an unverified login skips both, but the message is still forwarded.
     */
    public static void onLoginSuccess(Activity activity, String result, String msg, String username, String uid, String time, String gameToken, String sessId, String age, String birthday) {
        if (result.equals("success")) {
            AppConfig.loggedIn = true;
            PushManager.startPolling(activity, "ACTION_CHECK_CIRCLE_UPDATE");
        }
        LoginMessageinfo loginMessage = new LoginMessageinfo();
        loginMessage.setMsg(msg);
        loginMessage.setResult(result);
        loginMessage.setTime(time);
        loginMessage.setGametoken(gameToken);
        loginMessage.setUid(uid);
        loginMessage.setSessid(sessId);
        loginMessage.setAge(age);
        loginMessage.setBirthday(birthday);
        Message message = new Message();
        message.obj = loginMessage;
        // QYTXApi.handler gets what 1 for success and failure alike; the result field tells them
        // apart.
        message.what = 1;
        QYTXApi.handler.sendMessage(message);
    }

    /**
     * Opens the URL in QytxUserinfoActivity after one second on a new Timer thread; an empty or
     * null URL is skipped.
     */
    public static void scheduleUserInfo(String url) {
        if (!TextUtils.isEmpty(url)) {
            try {
                UserInfoTask task = new UserInfoTask(url);
                new Timer().schedule(task, 1000L);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Sends the one-key token with the app id, app key and device info through ChatManager, and
     * LoginResultCallback handles the answer. Exceptions thrown while starting the request are
     * dropped.
     */
    static void requestLogin(Activity activity,String token) {
        try {
            ChatManager.getInstance().login(activity, AppConfig.appId, AppConfig.appKey, ActivityUtils.getDeviceInfo(activity), token, new LoginResultCallback(activity));
        } catch (Exception e) {
        }
    }

    public static void showToast(String msg) {
        try {
            // Toast.makeText throws if activity is null or this runs off
            // a looper thread, and the catch hides that.
            Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
        }
    }
}
