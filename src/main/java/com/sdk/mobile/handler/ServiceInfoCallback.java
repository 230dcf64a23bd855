package com.sdk.mobile.handler;

import com.sdk.base.framework.common.util.CacheUtil;
import com.sdk.base.framework.utils.operator.OperatorType;

/**
 * The answer to a service-info query; its result is cached where queryServiceInfo looks first.
 */
class ServiceInfoCallback extends AccessCodeCallback {
    private final int serviceType;

    ServiceInfoCallback(MobileHandler handler, int serviceType) {
        super(handler);
        this.serviceType = serviceType;
    }

    @Override
    void keep(String result, String traceId) {
        // The result is keyed by service type and the CUCC operator value and stored with its
        // trace id, so a later lookup for the same type finds it.
        CacheUtil.putCache(handler.context, serviceType, OperatorType.CUCC.getValue(), result, traceId);
    }
}
