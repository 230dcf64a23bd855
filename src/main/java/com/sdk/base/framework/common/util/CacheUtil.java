/*
 * Wraps one private SharedPreferences file. It holds service-info entries keyed by service type
 * and operator, each stored as a small JSON object, and two single slots for the last login and
 * verify answers. Writes use apply, so they are saved in the background; getTraceId and getResult
 * read back an entry string returned by getCache.
 */
package com.sdk.base.framework.common.util;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Answers kept in the app's preferences: the service info per service type and operator (an
 * entry holds the result and its trace id), and the last login and number-verify answers.
 */
public final class CacheUtil {
    private static final String PREFS = "sdk_cache";
    private static final String LOGIN = "login";
    private static final String VERIFY = "verify";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static String serviceKey(int serviceType, int operator) {
        // E.g. service type 3 with operator 2 gives the key service_3_2.
        return "service_" + serviceType + "_" + operator;
    }

    public static String getCache(Context context, int serviceType, int operator) {
        return prefs(context).getString(serviceKey(serviceType, operator), null);
    }

    /**
     * Overwrites any entry under the same key; a failed put leaves the old entry in place.
     */
    public static void putCache(Context context, int serviceType, int operator, String result, String traceId) {
        JSONObject entry = new JSONObject();
        try {
            entry.put("result", result);
            entry.put("traceId", traceId);
        } catch (JSONException e) {
            return;
        }
        prefs(context).edit().putString(serviceKey(serviceType, operator), entry.toString()).apply();
    }

    public static String getTraceId(String entry) {
        return read(entry, "traceId");
    }

    public static Object getResult(String entry) {
        return read(entry, "result");
    }

    /**
     * Text that is not a JSON object, or that lacks the name, gives null.
     */
    private static String read(String entry, String name) {
        try {
            return new JSONObject(entry).optString(name, null);
        } catch (JSONException e) {
            return null;
        }
    }

    public static void putLoginCache(Context context, String answer) {
        // Only the last answer is kept; each call replaces the previous one.
        prefs(context).edit().putString(LOGIN, answer).apply();
    }

    public static void clearLoginCache(Context context) {
        prefs(context).edit().remove(LOGIN).apply();
    }

    public static void putVerifyCache(Context context, String answer) {
        prefs(context).edit().putString(VERIFY, answer).apply();
    }

    public static void clearVerifyCache(Context context) {
        prefs(context).edit().remove(VERIFY).apply();
    }
}
