/*
 * The stored value is a comma-separated list of epoch milliseconds. Synchronized keeps two callers
 * in one process from both passing on the last free slot.
 */
package com.sdk.base.framework.utils.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Allows at most MAX_REQUESTS requests within WINDOW_MILLIS; the times of the allowed ones are
 * kept in the app's preferences.
 */
public final class RequestLimiter {
    static final int MAX_REQUESTS = 3;
    static final long WINDOW_MILLIS = 60 * 1000;
    private static final String PREFS = "sdk_request_limiter";
    private static final String KEY = "times";

    public static synchronized boolean isAllowed(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        long now = System.currentTimeMillis();
        StringBuilder kept = new StringBuilder();
        int count = 0;
        // Expired times are dropped from the list that gets rewritten; e.g. at now 70000 with
        // 5000,30000,50000 stored, 5000 is dropped, count is 2, and 30000,50000,70000 is saved.
        for (String time : prefs.getString(KEY, "").split(",")) {
            if (time.length() > 0 && now - Long.parseLong(time) < WINDOW_MILLIS) {
                kept.append(time).append(',');
                count++;
            }
        }
        // A refused call records nothing, so it does not extend the wait.
        if (count >= MAX_REQUESTS) {
            return false;
        }
        kept.append(now);
        prefs.edit().putString(KEY, kept.toString()).apply();
        return true;
    }
}
