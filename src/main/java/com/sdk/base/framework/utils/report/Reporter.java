package com.sdk.base.framework.utils.report;

import android.content.Context;
import android.util.Log;

/**
 * Records the outcome of each flow in the log, with its trace id.
 */
public final class Reporter {
    private static final String TAG = "SdkReporter";

    /**
     * Only logs; context is unused. timeout is printed with an "s" suffix, so pass seconds.
     */
    public static void report(Context context, int code, String msg, String traceId, int timeout) {
        Log.i(TAG, "code=" + code + " msg=" + msg + " traceId=" + traceId + " timeout=" + timeout + "s");
    }
}
