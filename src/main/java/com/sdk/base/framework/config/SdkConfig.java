package com.sdk.base.framework.config;

/**
 * A process-wide switch, read at each failed attempt, so it can be changed at any time.
 */
public final class SdkConfig {
    /** When true, failed request attempts are written to the log (reports always are). */
    public static boolean debug = false;
}
