/*
 * Static store for the shell's settings: a key-value map from setParams and the channel JSON from
 * setInitDatas, read back through the getters.
 */
package com.raldeto.util;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 游戏壳的配置：assets/param.conf 的设置和服务器返回的渠道数据(channel.json)
 */
public class CommonUtil {

    public static final String GAME_TAG = "YAGame";

    //param.conf 中的设置
    private static Map<String, String> params = new HashMap<String, String>();

    //channel.json 的内容
    private static JSONObject initDatas = null;

    public static void setParams(Map<String, String> map) {
        // Keeps the caller's map itself rather than a copy, and replaces the earlier one.
        params = map;
    }

    public static String getParam(String key) {
        return params.get(key);
    }

    //是否接入SDK：param.conf 的 sdk=true
    public static boolean hasSdk() {
        // The check ignores case, so "TRUE" also counts; a missing key gives false.
        return "true".equalsIgnoreCase(params.get("sdk"));
    }

    //渠道数据的服务器地址
    public static String getApiUrl() {
        return params.get("apiUrl");
    }

    public static void setInitDatas(String result) {
        try {
            initDatas = new JSONObject(result);
        } catch (JSONException e) {
            Log.e(GAME_TAG, "channel data is not json: " + result);
            // Reset so that getGameUrl returns null rather than an older value.
            initDatas = null;
        }
    }

    //游戏页面地址
    public static String getGameUrl() {
        if (initDatas == null) {
            return null;
        }
        // Null when no valid channel data was stored and also when it has no gameUrl.
        return initDatas.optString("gameUrl", null);
    }
}
