// Stand-in for the PoolSdk host framework's configuration (the framework is not served): reads the
// plain properties file assets/poolsdk.conf (appid, appkey) shipped with the app.
package com.garrorix.haibao.sdk.framework;

import android.content.Context;

import java.io.InputStreamReader;
import java.util.Properties;

public class PoolSdkConfig {

    private static final String CONFIG_FILE = "poolsdk.conf";

    private static Properties config = new Properties();

    /** Reads assets/poolsdk.conf; the game side calls it before the channel's onCreate. */
    public static void loadConfig(Context context) {
        Properties props = new Properties();
        try {
            InputStreamReader isr = new InputStreamReader(context.getAssets().open(CONFIG_FILE), "UTF-8");
            props.load(isr);
            isr.close();
        } catch (Exception e) {
            PoolSdkLog.logError("loadConfig " + CONFIG_FILE + ": " + e);
        }
        config = props;
    }

    /** The value of key in poolsdk.conf, or null when it is not there (or not loaded). */
    public static String getConfigByKey(String key) {
        String value = config.getProperty(key);
        return value == null ? null : value.trim();
    }
}
