/*
 * Starts a session request through ChatManager with the app id, app key and device info. The
 * answer goes through SessionCallback to the caller's handler. SessionCallback writes to the
 * static userStore created here when the request succeeds.
 */
package com.pellaro.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.pellaro.config.AppConfig;
import com.pellaro.utils.AccountStore;
import com.pellaro.utils.ActivityUtils;

public class SessionHelper {
    static AccountStore userStore;

    public static void sendMessage(int what, Object obj, Handler handler) {
        Message message = handler.obtainMessage();
        message.what = what;
        message.obj = obj;
        message.sendToTarget();
    }

    public static void requestSession(Context context, Handler handler) {
        // If getDeviceInfo throws, device stays empty and userStore is not created, but the
        // request is still sent.
        String device = "";
        try {
            device = ActivityUtils.getDeviceInfo(context);
            userStore = new AccountStore(context);
        } catch (Exception e) {
        }
        ChatManager.getInstance().requestSession(context, AppConfig.appId, AppConfig.appKey, device, new SessionCallback(handler));
    }
}
