/*
 * Receives the reply to the init request and turns it into messages for InitHandler: 38 with the
 * parsed InitResponse on success, 20 with an error text otherwise. On a network failure it may
 * retry once against the backup server before giving up.
 */
package com.pellaro.sdk;

import com.pellaro.config.ApiConfig;
import com.pellaro.http.JsonResponseParser;
import com.pellaro.http.ResponseStringParser;
import com.pellaro.model.InitResponse;
import com.pellaro.utils.ActivityUtils;

import org.json.JSONException;

class InitRequestCallback extends ResponseStringParser {


    final InitDataManager owner;

    /**
     * Kept so that a retry resubmits with the same oaid.
     */
    private final String   oaid;

    InitRequestCallback(InitDataManager owner, String oaid) {
        super();
        this.owner = owner;
        this.oaid = oaid;
    }

    public void handleResponse(String response) {
        // A null body is reported with the same fixed message as a parse failure.
        if(response != null)
            try
            {
                // On success the parsed response goes to 38; otherwise its error message goes to
                // 20. A JSONException sends the network error text to 20.
                InitResponse init = (InitResponse)JsonResponseParser.parseLogin(response);
                if(init.isSuccess())
                    owner.sendMessage(38, init, owner.handler);
                else
                    owner.sendMessage(20, init.getErrorMessage(), owner.handler);
            }
            catch (JSONException e)
            {
                e.printStackTrace();
                owner.sendMessage(20, "\u7F51\u7EDC\u8FDE\u63A5\u5931\u8D25\uFF0C\u8BF7\u68C0\u67E5\u60A8\u7684\u7F51\u7EDC\u8FDE\u63A5!", owner.handler);
            }
        else
            owner.sendMessage(20, "\u7F51\u7EDC\u8FDE\u63A5\u5931\u8D25\uFF0C\u8BF7\u68C0\u67E5\u60A8\u7684\u7F51\u7EDC\u8FDE\u63A5!", owner.handler);
    }

    public void onFailure(int statusCode, String errorResponse) {
        // The backup retry runs only when the network is up and retryPending is set. The flag is
        // cleared after resubmitting, so a second failure falls through to message 20.
        if(ActivityUtils.isNetworkAvailable(owner.context))
            if(owner.retryPending)
            {
                ApiConfig.useBackupServer();
                owner.submitInitData(oaid);
                owner.retryPending = false;
            } else
            {
                owner.sendMessage(20, "\u7F51\u7EDC\u8FDE\u63A5\u5931\u8D25\uFF0C\u8BF7\u68C0\u67E5\u60A8\u7684\u7F51\u7EDC\u8FDE\u63A5!", owner.handler);
            }
        else
            owner.sendMessage(20, "\u7F51\u7EDC\u8FDE\u63A5\u5931\u8D25\uFF0C\u8BF7\u68C0\u67E5\u60A8\u7684\u7F51\u7EDC\u8FDE\u63A5!", owner.handler);
    }

    /**
     * The response arrives as an Object and must be a String.
     */
    public void onResponse(Object response) {
        handleResponse((String)response);
    }

}
