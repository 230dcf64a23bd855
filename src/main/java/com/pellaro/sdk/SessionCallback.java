/*
 * Parses the answer to SessionHelper.requestSession and reports to the handler given there.
 * Success clears "sessid" and "token" under "game" and posts what 11 with the BaseResult. A
 * refusal, JSON error or transport failure posts what 20 with a message.
 */
package com.pellaro.sdk;

import android.os.Handler;

import com.pellaro.http.JsonResponseParser;
import com.pellaro.http.ResponseStringParser;
import com.pellaro.model.BaseResult;

import org.json.JSONException;

class SessionCallback extends ResponseStringParser {
    private final Handler handler;

      SessionCallback(Handler handler) {
        this.handler = handler;
    }
    public void handleSessionResponse(String response) {
        // A null body posts nothing, so the caller's handler receives no message in that case.
        if (!(response != null)) {
            return;
        }

        try {
            BaseResult result = (BaseResult) JsonResponseParser.parseLogin(response);
            if (result.isSuccess()) {
                // Uses the AccountStore created in requestSession. Both keys are overwritten with
                // empty strings before what 11 is posted, so the handler sees them already
                // cleared.
                SessionHelper.userStore.writePref("game", "sessid", "");
                SessionHelper.userStore.writePref("game", "token", "");
                SessionHelper.sendMessage(11, result, handler);
            } else {
                SessionHelper.sendMessage(20, result.getMessage(), handler);
            }

        } catch (JSONException e) {
            e.printStackTrace();
            SessionHelper.sendMessage(20, "网络连接失败，请检查您的网络连接!", handler);
        }
    }

    @Override
    public void onFailure(int errorCode, String Msg) {
        // The error code is appended to the text, so code 503 yields the message followed by 503.
        SessionHelper.sendMessage(20, "网络连接失败，请检查您的网络连接!" + errorCode, handler);
    }

    @Override
    public void onResponse(Object response) {
        handleSessionResponse(((String) response));
    }
}
