package com.sdk.base.framework.callback;

/**
 * Receives the body of a request's answer, or why there is none, on the main thread.
 */
public interface RequestCallback {
    void onSuccess(String response);

    /**
     * code is the HTTP status, or NETWORK_ERROR (-1) when nothing could be sent or read.
     */
    void onFailed(int code, String msg);
}
