/*
 * Handles a reply whose success is treated as a new registration: it logs a REGISTER action
 * through GDTAction and posts code 4 with the result, so UserLoginHandler fills the login inputs
 * with the returned account name and password. Refusals post code 20 with the server's message;
 * null, unparseable or failed replies post code 20 with the network-failure text, plus the status
 * code for HTTP failures.
 */
package com.pellaro.fragment;

import com.qq.gdt.action.GDTAction;
import com.pellaro.http.JsonResponseParser;
import com.pellaro.http.ResponseStringParser;
import com.pellaro.model.GameLoginResult;

import org.json.JSONException;

class UserLoginRequestCallback extends ResponseStringParser {
    final QYTXUserLoginFragment fragment;

    UserLoginRequestCallback(QYTXUserLoginFragment fragment) {
        this.fragment = fragment;
    }

    public void handleResponse(String response) {
        if (response != null) {
            try {
                GameLoginResult loginResult = (GameLoginResult) JsonResponseParser
                        .parseGameLogin(response);
                if (loginResult.isSuccess()) {
                    GDTAction.logAction("REGISTER");
                    fragment.sendToHandler(4, loginResult, fragment.loginHandler);
                } else {
                    fragment.sendToHandler(20, loginResult.getMessage(), fragment.loginHandler);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                fragment.sendToHandler(20, "网络连接失败，请检查您的网络连接!", fragment.loginHandler);
            }
        } else {
            fragment.sendToHandler(20, "网络连接失败，请检查您的网络连接!",
                    fragment.loginHandler);
        }
    }

    @Override
    public void onFailure(int statusCode,
            String responseString) {
        fragment.sendToHandler(20, "网络连接失败，请检查您的网络连接!" + statusCode, fragment.loginHandler);
    }

    @Override
    public void onResponse(Object response) {
        handleResponse((String) response);
    }
}
