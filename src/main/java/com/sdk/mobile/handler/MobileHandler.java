/*
 * Runs one authentication attempt under a timeout. The constructor starts a TimeoutTimer right
 * away, then a caller starts a request with queryServiceInfo, requestAccessCode or
 * requestAccessCodeForNumber, each passing this handler into a callback object. The latest request
 * is kept in requestTask. notifySuccess and notifyFailed both cancel the timer, hand the result to
 * CallBack at most once by clearing it afterwards, and send a report with a trace id.
 */
package com.sdk.mobile.handler;

import android.content.Context;

import com.sdk.base.api.CallBack;
import com.sdk.base.framework.bean.DataInfo;
import com.sdk.base.framework.common.HttpMethod;
import com.sdk.base.framework.common.RequestTask;
import com.sdk.base.framework.common.util.CacheUtil;
import com.sdk.base.framework.common.util.StringUtil;
import com.sdk.base.framework.config.SdkConfig;
import com.sdk.base.framework.utils.common.RandomUtil;
import com.sdk.base.framework.utils.common.RequestLimiter;
import com.sdk.base.framework.utils.net.IpUtil;
import com.sdk.base.framework.utils.operator.OperatorType;
import com.sdk.base.framework.utils.report.Reporter;
import com.sdk.base.framework.utils.trace.TraceHelper;
import com.sdk.mobile.auth.MobileAuth;
import com.sdk.mobile.request.MobileRequest;

public class MobileHandler {
    static final String TAG = MobileHandler.class.getName();
    static Boolean debug = SdkConfig.debug;
    RequestTask requestTask;
    private CallBack callBack;
    Context context;
    private int timeout;
    private TimeoutTimer timer;

    /**
     * The timeout is in seconds, and zero or negative falls back to 30. The timer takes
     * milliseconds, so 30 becomes 30000. The countdown starts here, not when a request is sent.
     */
    public MobileHandler(Context context, int timeout, CallBack callBack) {
        this.callBack = callBack;
        this.context = context;
        if (timeout <= 0) {
            timeout = 30;
        }
        this.timeout = timeout;
        this.timer = new TimeoutTimer(this, timeout * 1000);
        this.timer.start();
        TraceHelper.init();
    }

    /**
     * The trace id comes from TraceHelper, or a random 20-character string if it is empty. Since
     * callBack is set to null after use, a later failure or success does not reach the caller
     * again. The report is still sent on every call.
     */
    final void notifyFailed(int operatorType, int resultCode, String resultMessage) {
        String traceId = TraceHelper.getInstance().getTraceId();
        if (StringUtil.isEmpty(traceId)) {
            traceId = RandomUtil.randomString(20);
        }
        if (this.timer != null) {
            this.timer.cancel();
        }
        if (this.callBack != null) {
            this.callBack.onFailed(operatorType, resultCode, resultMessage, traceId);
            this.callBack = null;
        }
        Reporter.report(this.context, resultCode, resultMessage, traceId, this.timeout);
    }

    /**
     * Unlike notifyFailed, the trace id comes from the argument. The report uses authTypeBack as
     * the code and number as the message.
     */
    final void notifySuccess(int operatorType, String number, int authTypeBack, Object authTypeRes, String traceId) {
        String reportedTraceId;
        if (StringUtil.isEmpty(traceId)) {
            reportedTraceId = RandomUtil.randomString(20);
        } else {
            reportedTraceId = traceId;
        }
        if (this.timer != null) {
            this.timer.cancel();
        }
        if (this.callBack != null) {
            this.callBack.onSuccess(operatorType, number, authTypeBack, authTypeRes, reportedTraceId);
            this.callBack = null;
        }
        Reporter.report(this.context, authTypeBack, number, reportedTraceId, this.timeout);
    }

    public final void queryServiceInfo(int operatorType) {
        // The cache lookup is keyed by operatorType together with the CUCC operator value.
        String serviceType = CacheUtil.getCache(this.context, operatorType, OperatorType.CUCC.getValue());
        // On a cache hit, success is reported at once with the cached result and trace id, and no
        // network request is made.
        if (StringUtil.isNotEmpty(serviceType)) {
            String traceId = CacheUtil.getTraceId(serviceType);
            notifySuccess(0, "成功", 100, CacheUtil.getResult(serviceType), traceId);
        } else if (!RequestLimiter.isAllowed(this.context)) {
            notifyFailed(1, 201001, "操作频繁请,稍后再试");
        } else {
            MobileRequest mobileRequest = new MobileRequest(this.context, new ServiceInfoCallback(this, operatorType));
            DataInfo data = new DataInfo();
            data.putData("serviceType", operatorType);
            data.putData("privateIp", IpUtil.getPrivateIp());
            data.putData("newVersion", "1");
            this.requestTask = mobileRequest.request(mobileRequest.baseUrl, "/dro/netm/v1.0/qc", data, mobileRequest.getRequestOptions(), 0, HttpMethod.POST);
        }
    }

    /**
     * The login cache is cleared first. Passing a null number makes MobileAuth use the endpoint
     * that sends only the access code, with appId as that code.
     */
    public final void requestAccessCode(String appId) {
        CacheUtil.clearLoginCache(this.context);
        this.requestTask = MobileAuth.requestAuth(this.context, appId, null, new AccessCodeCallback(this));
    }

    /**
     * The verify cache is cleared first, and the number makes MobileAuth use the endpoint that
     * sends it along with the code.
     */
    public final void requestAccessCodeForNumber(String appId, String number) {
        CacheUtil.clearVerifyCache(this.context);
        this.requestTask = MobileAuth.requestAuth(this.context, appId, number, new NumberVerifyCallback(this));
    }
}
