/*
 * Completes a game login. onResponse casts the answer to String, and handleLoginResponse parses it
 * as a GameLoginResult. On success it copies the session fields into static AppConfig, stores the
 * account, reports through QytxSdk.onLoginSuccess and then posts what 5 with the result to
 * QytxSdk.loginHandler, where MainHandler continues. Every failure path posts what 20 with a
 * message string to that handler, which shows it as a toast.
 */
package com.pellaro.sdk;

import android.app.Activity;

import com.pellaro.common.QYTXApi;
import com.pellaro.config.AppConfig;
import com.pellaro.http.JsonResponseParser;
import com.pellaro.http.ResponseStringParser;
import com.pellaro.model.GameLoginResult;
import com.pellaro.utils.ActivityUtils;

import org.json.JSONException;

class LoginResultCallback extends ResponseStringParser {
    private final Activity activity;

      LoginResultCallback(Activity activity) {
        this.activity = activity;
    }
    public void handleLoginResponse(String response) {
        if (!(response != null)) {
            QytxSdk.sendMessage(20, "网络连接失败，请检查您的网络连接!", QytxSdk.loginHandler);
            return;
        }

        try {
            GameLoginResult result = (GameLoginResult) JsonResponseParser.parseGameLogin(response);
            if (result.isSuccess()) {
                // These static AppConfig fields are filled before any listener hears of the login,
                // so the session values are already set when the listeners run.
                AppConfig.token = result.getGameToken();
                AppConfig.time = result.getTime();
                AppConfig.uid = result.getUid();
                AppConfig.userName = result.getUname();
                AppConfig.chatStatusUrl = result.getChatStatus();
                AppConfig.accountUrl = result.getUserUrl();
                AppConfig.shimingState = result.getShiming();
                AppConfig.shimingUrl = result.getShimingUrl();
                AppConfig.libaoUrl = result.getLibaoUrl();
                AppConfig.kefuUrl = result.getService();
                AppConfig.tuijianUrl = result.getTuijian();

                // The account is saved in four places: QytxSdk.userStore, AppConfig's current
                // account, ActivityUtils and QYTXApi's storage copy. userStore is created in
                // QytxSdk.init, so init must have run first.
                QytxSdk.userStore.saveAccount(result.getUname(), result.getPwd(), result.getUid());
                AppConfig.saveCurrentAccount(result.getUname(), result.getPwd(), result.getUid());
                ActivityUtils.saveLoginData(activity, result);
                QYTXApi.saveUserToSd(activity);
                if (result.isRealName()) {
                    // The session id passed here is AppConfig.sessionKey, the sessid of the init answer.
                    QytxSdk.onLoginSuccess(activity, "success", result.getMessage(), result.getUname(), result.getUid(), result.getTime(), result.getGameToken(), AppConfig.sessionKey, result.getAge(), result.getBirthday());
                } else {
                    // An unverified account still stores its session locally. shimingState is
                    // forced to "0", and the listener gets result "fail" with empty fields instead
                    // of the session data.
                    AppConfig.shimingState = "0";
                    QytxSdk.onLoginSuccess(activity, "fail", "未实名制", "", "", "", "", "", "", "");
                }
                // Posted in both the verified and unverified cases; MainHandler decides from
                // isRealName whether to toast success.
                QytxSdk.sendMessage(5, result, QytxSdk.loginHandler);
            } else {
                QytxSdk.sendMessage(20, result.getMessage(), QytxSdk.loginHandler);
            }

        } catch (JSONException e) {
            e.printStackTrace();
            QytxSdk.sendMessage(20, "网络连接失败，请检查您的网络连接!", QytxSdk.loginHandler);
        }
    }

    @Override
    public void onFailure(int errorCode, String Msg) {
        // The error code is appended straight to the text, so code 500 yields the network-failure
        // message followed by 500.
        QytxSdk.sendMessage(20, "网络连接失败，请检查您的网络连接!" + errorCode, QytxSdk.loginHandler);
    }

    @Override
    public void onResponse(Object response) {
        handleLoginResponse(((String) response));
    }
}
