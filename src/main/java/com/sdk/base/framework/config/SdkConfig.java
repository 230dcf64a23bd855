package com.sdk.base.framework.config;

public final class SdkConfig {
    /** When true, requests and reports are written to the log. */
    public static boolean debug = false;
}
