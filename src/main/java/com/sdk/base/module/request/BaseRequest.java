/*
 * Each request becomes a RequestTask started on a new thread, so request returns at once and the
 * listener hears back later on the main thread.
 */
package com.sdk.base.module.request;

import android.content.Context;

import com.sdk.base.framework.bean.DataInfo;
import com.sdk.base.framework.callback.RequestCallback;
import com.sdk.base.framework.common.HttpMethod;
import com.sdk.base.framework.common.RequestTask;
import com.sdk.mobile.config.MobileConfig;

import java.util.Map;

/**
 * Sends requests to the server of a config; each answer or failure goes to the listener.
 */
public class BaseRequest {
    public String baseUrl;
    private final RequestCallback listener;
    private final MobileConfig config;

    public BaseRequest(Context context, RequestCallback listener, MobileConfig config) {
        this.listener = listener;
        this.config = config;
        // Read once here, so later changes to MobileConfig.baseUrl do not reach this object.
        this.baseUrl = config.getBaseUrl();
    }

    public Map<String, String> getRequestOptions() {
        return config.getRequestOptions();
    }

    public RequestTask request(String baseUrl, String path, DataInfo data, Map<String, String> options, int retries, HttpMethod method) {
        RequestTask task = new RequestTask(baseUrl + path, data, options, method, listener);
        new Thread(task, "sdk-request").start();
        return task;
    }
}
