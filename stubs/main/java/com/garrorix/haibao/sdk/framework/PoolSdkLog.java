// Stand-in for the PoolSdk host framework's logger (the framework is not served): writes to logcat.
package com.garrorix.haibao.sdk.framework;

import android.util.Log;

public class PoolSdkLog {

    private static final String TAG = "PoolSdk";

    public static void logError(String msg) {
        Log.e(TAG, msg);
    }
}
