/*
 * Turns the string answer of an InitDataManager request into messages for the manager's handler. A
 * parsed, successful UpdateResult goes out as what 32 with the object, and a parsed refusal as
 * what 20 with its message. A null body, a JSON error or a transport failure goes out as what 2
 * with a network-failure text.
 */
package com.pellaro.sdk;

import com.pellaro.http.JsonResponseParser;
import com.pellaro.http.ResponseStringParser;
import com.pellaro.model.UpdateResult;

import org.json.JSONException;

class LoginCallback extends ResponseStringParser {
    final InitDataManager manager;

      LoginCallback(final InitDataManager manager) {
        this.manager = manager;
    }
    public void handleLoginResponse(String response) {
        // A null body counts as a network failure and never reaches the parser.
        if (!(response != null)) {
            manager.sendMessage(2, "网络连接失败，请检查您的网络连接!", manager.handler);
            return;
        }

        try {
            UpdateResult result = (UpdateResult) JsonResponseParser.parseUpdate(response);
            if (result.isSuccess()) {
                manager.sendMessage(32, result, manager.handler);
            } else {
                manager.sendMessage(20, result.getMessage(), manager.handler);
            }

        } catch (JSONException e) {
            e.printStackTrace();
            // A parse error is reported with the same network-failure text as a transport error,
            // so the user cannot tell the two apart.
            manager.sendMessage(2, "网络连接失败，请检查您的网络连接!", manager.handler);
        }
    }

    @Override
    public void onFailure(int errorCode, String Msg) {
        manager.sendMessage(2, "网络连接失败，请检查您的网络连接!", manager.handler);
    }

    @Override
    public void onResponse(Object response) {
        handleLoginResponse(((String) response));
    }
}
