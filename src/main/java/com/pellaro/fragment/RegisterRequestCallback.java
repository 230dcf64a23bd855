/*
 * Handles the server reply to an account registration from the register fragment. On success it
 * logs a REGISTER action through GDTAction, copies the token, uid and service URLs into AppConfig,
 * saves login info, reports success to the game, stores the account with the password the user
 * typed and posts code 4 to the fragment's handler. A refusal posts code 20 with the server's
 * message; a null or unparseable body and HTTP failures post code 20 with the network-failure
 * text.
 */
package com.pellaro.fragment;

import com.qq.gdt.action.GDTAction;
import com.pellaro.config.AppConfig;
import com.pellaro.http.JsonResponseParser;
import com.pellaro.http.ResponseStringParser;
import com.pellaro.model.GameLoginResult;
import com.pellaro.utils.ActivityUtils;

import org.json.JSONException;

class RegisterRequestCallback extends ResponseStringParser {
    final QYTXUserRegisterFragment fragment;
    /**
     * Kept from the register call because the stored account uses the typed password, not one from
     * the server result.
     */
    private final String account;
    private final String password;

    RegisterRequestCallback(QYTXUserRegisterFragment fragment, String account,
            String password) {
        this.fragment = fragment;
        this.account = account;
        this.password = password;
    }

    public void handleResponse(String response) {
        if (response != null) {
            try {
                GameLoginResult loginResult = (GameLoginResult) JsonResponseParser
                        .parseGameLogin(response);
                if (loginResult.isSuccess()) {
                    GDTAction.logAction("REGISTER");
                    AppConfig.token = loginResult.getGameToken();
                    AppConfig.time = loginResult.getTime();
                    AppConfig.uid = loginResult.getUid();
                    AppConfig.userName = account;
                    AppConfig.accountUrl = loginResult.getUserUrl();
                    AppConfig.libaoUrl = loginResult.getLibaoUrl();
                    AppConfig.kefuUrl = loginResult.getService();
                    AppConfig.tuijianUrl = loginResult.getTuijian();
                    AppConfig.shimingUrl = loginResult.getShimingUrl();
                    AppConfig.shimingState = loginResult.getShiming();
                    AppConfig.chatStatusUrl = loginResult.getChatStatus();
                    ActivityUtils.saveLoginInfo(fragment.context, loginResult);
                    // Success is reported whatever the real-name status, unlike the login
                    // callbacks, which check isRealName.
                    fragment.notifyLoginResult("success", loginResult.getMessage(), account,
                            loginResult.getUid(), loginResult.getTime(), loginResult.getGameToken(), AppConfig.sessionKey,
                            loginResult.getAge(), loginResult.getBirthday());// 通知登录成功
                    fragment.accountStore.saveAccount(account, password, loginResult.getUid());
                    AppConfig.saveCurrentAccount(account, password, loginResult.getUid());
                    // Code 4 is sent last, so all storage and notification above is done before
                    // RegisterHandler closes the activity.
                    fragment.sendToHandler(4, loginResult, fragment.handler);
                } else {
                    fragment.sendToHandler(20, loginResult.getMessage(), fragment.handler);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                fragment.sendToHandler(20, "网络连接失败，请检查您的网络连接!", fragment.handler);
            }
        } else {
            fragment.sendToHandler(20, "网络连接失败，请检查您的网络连接!", fragment.handler);
        }
    }

    @Override
    public void onFailure(int statusCode, String responseString) {
        // A 404 failure shows the network-failure text followed by 404.
        fragment.sendToHandler(20, "网络连接失败，请检查您的网络连接!" + statusCode, fragment.handler);
    }

    @Override
    public void onResponse(Object response) {
        handleResponse((String) response);
    }
}
