package com.sdk.mobile.handler;

import com.sdk.base.framework.common.util.CacheUtil;

/**
 * The answer to a number verification; its result is kept in the verify cache.
 */
class NumberVerifyCallback extends AccessCodeCallback {
    NumberVerifyCallback(MobileHandler handler) {
        super(handler);
    }

    /**
     * The answer is handled the same way; only the cache the result goes to differs.
     */
    @Override
    void keep(String result, String traceId) {
        CacheUtil.putVerifyCache(handler.context, result);
    }
}
