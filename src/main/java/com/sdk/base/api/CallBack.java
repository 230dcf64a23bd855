package com.sdk.base.api;

/**
 * What the caller of MobileHandler is told, once per flow: the answer or the failure.
 */
public interface CallBack {
    /**
     * onSuccess and onFailed take code and msg in opposite orders.
     */
    void onSuccess(int operatorType, String msg, int code, Object result, String traceId);

    void onFailed(int operatorType, int code, String msg, String traceId);
}
