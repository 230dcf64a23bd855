/*
 * Posts an authorization request carrying an access code through MobileRequest and returns its
 * RequestTask, with the outcome delivered to the caller's RequestCallback. Whether a mobile number
 * is given picks one of two endpoints.
 */
package com.sdk.mobile.auth;

import android.content.Context;

import com.sdk.base.framework.bean.DataInfo;
import com.sdk.base.framework.callback.RequestCallback;
import com.sdk.base.framework.common.HttpMethod;
import com.sdk.base.framework.common.RequestTask;
import com.sdk.base.framework.common.util.StringUtil;
import com.sdk.mobile.request.MobileRequest;

public final class MobileAuth {
    // Without a number only the access code is sent; with one the number is sent along with it.
    public static RequestTask requestAuth(Context context, String accessCode, String mobile, RequestCallback callback) {
        MobileRequest mobileRequest = new MobileRequest(context, callback);
        // A null or empty number takes this branch; MobileHandler.requestAccessCode passes null on
        // purpose to reach it.
        if (StringUtil.isEmpty(mobile)) {
            DataInfo data = new DataInfo();
            data.putData("accessCode", accessCode);
            return mobileRequest.request(mobileRequest.baseUrl, "/api/netm/v1.0/qhbt", data, mobileRequest.getRequestOptions(), 0, HttpMethod.POST);
        }
        // A separate DataInfo is built here, so only this request carries the mobile field.
        DataInfo data = new DataInfo();
        data.putData("accessCode", accessCode);
        data.putData("mobile", mobile);
        return mobileRequest.request(mobileRequest.baseUrl, "/api/netm/v1.0/qhbv", data, mobileRequest.getRequestOptions(), 0, HttpMethod.POST);
    }
}
