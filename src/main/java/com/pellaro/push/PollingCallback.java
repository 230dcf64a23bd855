/*
 * Handles each chat-status poll reply. It parses the JSON, copies the chat and service flags into
 * AppConfig and saves them, and runs the logout steps when the server asks. It then asks
 * PushService to open the returned URL. A failed request changes nothing and waits for the next
 * poll.
 */
package com.pellaro.push;

import com.pellaro.config.AppConfig;
import com.pellaro.common.QYTXApi;
import com.pellaro.http.JsonResponseParser;
import com.pellaro.http.ResponseStringParser;
import com.pellaro.model.ChatStatusResult;
import com.pellaro.utils.PreferenceUtils;

import org.json.JSONException;

class PollingCallback extends ResponseStringParser {
    final PushService service;

    PollingCallback(PushService service) {
        this.service = service;
    }

    public void handleResponse(String response) {
        try {
            ChatStatusResult chatStatusResult = (ChatStatusResult) JsonResponseParser
                    .parseChatStatus(response);
            if (chatStatusResult.isSuccess()) {

                // Only the exact string "1" enables a flag, and any other value stores "0".
                if (chatStatusResult.getChatFlag().equals("1")) {
                    AppConfig.chatEnabled = "1";

                } else {
                    AppConfig.chatEnabled = "0";
                }
                if (chatStatusResult.getServiceFlag().equals("1")) {
                    AppConfig.serviceEnabled = "1";

                } else {
                    AppConfig.serviceEnabled = "0";
                }

                PreferenceUtils.saveChatStatus();
                if (chatStatusResult.getLogoutFlag().equals("1")) {
                    // With no listener registered the method returns here, which skips both the
                    // logout steps and the web page.
                    if (QYTXApi.userlistenerinfo == null) {
                        return;
                    }
                    QYTXApi.userlistenerinfo.onLogout("logout");
                    AppConfig.loggedIn = false;
                    // Stops the repeating poll, so no further status checks run.
                    PushManager.cancelPolling();
                    PreferenceUtils.clearUserInfo();
                }
                service.startWebActivity(chatStatusResult.getUrl());
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }



    }

    @Override
    public void onResponse(Object response) {
        handleResponse((String) response);
    }

    @Override
    public void onFailure(int statusCode, String errorResponse) {

    }

}
