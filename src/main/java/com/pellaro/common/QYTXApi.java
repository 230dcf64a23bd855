/*
 * Static entry point the game uses for the SDK: it keeps the game's listeners in static fields and
 * the app keys in AppConfig, hands init, login and payment to their managers, and shows the exit
 * dialog. A main-looper handler turns the messages posted to it into listener calls. Lifecycle
 * hooks show the float menu on resume or restart once logged in, hide it on pause or stop, and
 * drop it on destroy.
 */
package com.pellaro.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.pellaro.config.AppConfig;
import com.pellaro.http.ResponseStringParser;
import com.pellaro.model.PaymentInfo;
import com.pellaro.push.PushManager;
import com.pellaro.sdk.ChatManager;
import com.pellaro.sdk.InitDataManager;
import com.pellaro.sdk.PaymentManager;
import com.pellaro.sdk.QytxSdk;
import com.pellaro.sdk.SessionHelper;
import com.pellaro.utils.ActivityUtils;
import com.pellaro.view.Exitdialog;
import com.pellaro.view.Exitdialoglistener;
import com.pellaro.view.QYTXFloatView;

/**
 * The SDK facade the game (channel) calls: init, login, payment, exit, account switch, role data
 * and the activity lifecycle. Results reach the game's listeners through handler: 1 carries the
 * login result, 2 the closing of the payment screen, 11 the end of the session, 20 a message.
 */
public class QYTXApi {
    /**
     * Can be set directly or through setUserListener; while null, the end of a session still
     * clears loggedIn and hides the float menu.
     */
    public static UserApiListenerInfo userlistenerinfo;
    /**
     * Each login or payment call replaces its listener, so only the latest one hears results.
     */
    private static ApiListenerInfo loginListener;
    private static ApiListenerInfo payListener;
    /**
     * Set by initInterface and onCreate; switchAccount and message 20 use it, so one of those must
     * run first.
     */
    private static Activity activity;
    private static Exitdialog exitDialog;
    private static QYTXFloatView floatView;

    /**
     * Bound to the main looper, so listener calls run on the UI thread whichever thread sends the
     * message.
     */
    public static Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (loginListener != null) {
                        loginListener.onSuccess(msg.obj);
                    }
                    break;
                case 2:
                    if (payListener != null) {
                        payListener.onSuccess(msg.obj);
                    }
                    break;
                case 11:
                    // The server ended the session: the game is told, polling stops and the float
                    // menu goes away.
                    if (userlistenerinfo != null) {
                        userlistenerinfo.onLogout("logout");
                    }
                    // With loggedIn false, later resumes no longer bring the float menu back.
                    AppConfig.loggedIn = false;
                    PushManager.cancelPolling();
                    if (floatView != null) {
                        floatView.hide();
                    }
                    break;
                case 20:
                    // msg.obj must be a String here; it shows in a short toast over the stored
                    // activity.
                    Toast.makeText(activity, (String) msg.obj, Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
        }
    };

    public static void setUserListener(UserApiListenerInfo listener) {
        userlistenerinfo = listener;
    }

    public static void initInterface(Activity context, int appId, String appKey, InitListener listener) {
        // Keeps the activity for later calls and puts the keys in AppConfig before InitDataManager
        // starts with the listener.
        activity = context;
        AppConfig.appId = appId;
        AppConfig.appKey = appKey;
        new InitDataManager(context, listener).init();
    }

    /**
     * Unlike initInterface, this keeps no activity; it stores the keys and the listener, then
     * hands off to QytxSdk.
     */
    public static void login(Activity context, int appId, String appKey, ApiListenerInfo listener) {
        AppConfig.appId = appId;
        AppConfig.appKey = appKey;
        loginListener = listener;
        QytxSdk.init(context);
    }

    public static void payment(Context context, PaymentInfo paymentInfo, ApiListenerInfo listener) {
        // The listener is both kept for message 2 and passed on to PaymentManager.
        payListener = listener;
        PaymentManager.getInstance(context, paymentInfo, listener);
    }

    public static void exit(final Activity context, final ExitListener listener) {
        // The new dialog is kept in a static field so the click listener can dismiss it; each call
        // replaces the previous one.
        exitDialog = new Exitdialog(context, AppConfig.getResourceId(context, "qytx_MyDialog", "style"),
                new Exitdialoglistener() {
                    @Override
                    public void onClick(View v) {
                        // Ids are resolved by name on every click; a click on any other view
                        // leaves the dialog open and calls nothing.
                        if (v.getId() == AppConfig.getResourceId(context, "dialog_exit", "id")) {
                            exitDialog.dismiss();
                            listener.ExitSuccess("exit");
                        } else if (v.getId() == AppConfig.getResourceId(context, "dialog_cancel", "id")) {
                            exitDialog.dismiss();
                            listener.fail("cancel");
                        }
                    }
                });
        exitDialog.show();
    }

    /** Ends the session on the server; its answer (11) logs the player out. */
    public static void switchAccount() {
        SessionHelper.requestSession(activity, handler);
    }

    /** Sends the role data (type: createRole, enterServer or levelUp) to the platform. */
    public static void setExtData(Context context, String type, String roleId, String roleName, String roleLevel,
                                  String serverId, String serverName, String diamond, String vipLevel,
                                  String partyName, String roleCTime, String roleChangeTime) {
        // The answer is only logged; the game gets no result and nothing is retried.
        ChatManager.getInstance().sendRoleData(context, AppConfig.appId, AppConfig.appKey, type,
                roleId, roleName, roleLevel, serverId, serverName, diamond, vipLevel, partyName, roleCTime,
                roleChangeTime, new ResponseStringParser() {
                    @Override
                    public void onResponse(Object response) {
                        Log.i("kk", "roleinfo " + response);
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        Log.i("kk", "roleinfo failed " + errorCode);
                    }
                });
    }

    /** Keeps every stored account in the file cache on external storage. */
    public static void saveUserToSd(Context context) {
        ActivityUtils.saveAccountList(context);
    }

    public static void onCreate(Activity context) {
        // Only records the activity; the float menu waits for onResume.
        activity = context;
    }

    public static void onResume(Activity context) {
        // Restart and resume both show the menu, so it appears whenever the activity returns to
        // the front.
        showFloatView(context);
    }

    public static void onRestart(Activity context) {
        showFloatView(context);
    }

    public static void onPause(Activity context) {
        // Pause and stop only hide the menu; the view stays for the next resume.
        hideFloatView();
    }

    public static void onstop(Activity context) {
        hideFloatView();
    }

    public static void onDestroy(Activity context) {
        if (floatView != null) {
            // Nulling the field makes the next show build a new view with that call's context.
            floatView.destroy();
            floatView = null;
        }
    }

    public static void onNewIntent(Intent intent) {
    }

    public static void onActivityResult(Activity context, int requestCode, int resultCode, Intent data) {
    }

    private static void showFloatView(Activity context) {
        // Nothing shows before login succeeds or after the session ends; the view is built once
        // and reused, keeping the context it was built with.
        if (AppConfig.loggedIn) {
            if (floatView == null) {
                floatView = new QYTXFloatView(context);
            }
            floatView.show();
        }
    }

    private static void hideFloatView() {
        if (floatView != null) {
            floatView.hide();
        }
    }
}
