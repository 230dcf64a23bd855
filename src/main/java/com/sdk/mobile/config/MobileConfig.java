package com.sdk.mobile.config;

import java.util.HashMap;
import java.util.Map;

/**
 * Where the carrier auth requests go and the headers they carry.
 */
public class MobileConfig {
    /** The carrier auth server (scheme, host and port); the app or a test sets it before use. */
    public static String baseUrl;

    public String getBaseUrl() {
        return baseUrl;
    }

    /**
     * Builds a fresh map on every call, so a caller may add headers without changing those of
     * other requests.
     */
    public Map<String, String> getRequestOptions() {
        Map<String, String> options = new HashMap<String, String>();
        options.put("Accept", "application/json");
        return options;
    }
}
