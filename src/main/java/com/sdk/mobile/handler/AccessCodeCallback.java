package com.sdk.mobile.handler;

import com.sdk.base.framework.callback.RequestCallback;
import com.sdk.base.framework.common.util.CacheUtil;
import com.sdk.base.framework.utils.trace.TraceHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads an answer of the carrier server, {"code", "msg", "traceId", "obj"}: code 0 is success
 * with obj as the result, any other code is the server's refusal. The access-code result is kept
 * in the login cache.
 */
class AccessCodeCallback implements RequestCallback {
    static final int ANSWER_ERROR = 201003;
    final MobileHandler handler;

    AccessCodeCallback(MobileHandler handler) {
        this.handler = handler;
    }

    /**
     * Chooses the cache for a successful result, and subclasses override it. It runs before
     * notifySuccess, so the result is already cached when the caller is told.
     */
    void keep(String result, String traceId) {
        CacheUtil.putLoginCache(handler.context, result);
    }

    @Override
    public void onSuccess(String response) {
        try {
            JSONObject answer = new JSONObject(response);
            int code = answer.getInt("code");
            String msg = answer.optString("msg");
            // A missing traceId is passed on as null, not as an empty string. It is set before the
            // code check, so refusals set it too.
            String traceId = answer.optString("traceId", null);
            TraceHelper.getInstance().setTraceId(traceId);
            if (code != 0) {
                handler.notifyFailed(1, code, msg);
                return;
            }
            // Code 0 without an obj object throws here. It is then told as ANSWER_ERROR, and
            // nothing is cached.
            String result = answer.getJSONObject("obj").toString();
            keep(result, traceId);
            handler.notifySuccess(0, msg, code, result, traceId);
        } catch (JSONException e) {
            handler.notifyFailed(1, ANSWER_ERROR, "bad answer: " + e.getMessage());
        }
    }

    @Override
    public void onFailed(int code, String msg) {
        handler.notifyFailed(1, code, msg);
    }
}
