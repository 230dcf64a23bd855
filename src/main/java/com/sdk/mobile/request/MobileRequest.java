/*
 * Ties BaseRequest to the mobile module by building every instance with a new MobileConfig.
 * Callers then use the inherited baseUrl, getRequestOptions and request to send their calls.
 */
package com.sdk.mobile.request;

import android.content.Context;

import com.sdk.base.framework.callback.RequestCallback;
import com.sdk.base.framework.config.SdkConfig;
import com.sdk.base.module.request.BaseRequest;
import com.sdk.mobile.config.MobileConfig;

public class MobileRequest extends BaseRequest {
    private static final String TAG = MobileRequest.class.getSimpleName();
    private static boolean debug = SdkConfig.debug;

    public MobileRequest(Context context, RequestCallback listener) {
        super(context, listener, new MobileConfig());
    }
}
