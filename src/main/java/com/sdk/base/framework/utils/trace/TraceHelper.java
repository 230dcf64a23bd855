package com.sdk.base.framework.utils.trace;

/**
 * Holds the trace id of the current flow: init() starts a flow without one, the server's answer
 * sets it.
 */
public final class TraceHelper {
    private static TraceHelper instance;
    private String traceId;

    /**
     * Starts a flow with no id. getTraceId returns null until setTraceId is called.
     */
    public static synchronized void init() {
        getInstance().traceId = null;
    }

    /**
     * One shared instance, created lazily under the class lock.
     */
    public static synchronized TraceHelper getInstance() {
        if (instance == null) {
            instance = new TraceHelper();
        }
        return instance;
    }

    public synchronized String getTraceId() {
        return traceId;
    }

    public synchronized void setTraceId(String traceId) {
        this.traceId = traceId;
    }
}
