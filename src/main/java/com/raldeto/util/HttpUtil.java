/*
 * Fetches a URL with a blocking GET and passes the UTF-8 body to a listener; failures reach only
 * the log.
 */
package com.raldeto.util;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 简单的HTTP GET，在调用者的线程中执行
 */
public class HttpUtil {

    public interface HttpListener {
        void onListener(String result);
    }

    //请求成功(200)时把返回内容交给listener；失败只记录日志
    public static void reqHttp(String url, HttpListener listener) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod("GET");
            // Connecting may take up to 10 seconds, and each read may then wait up to 10 seconds
            // more.
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            int code = conn.getResponseCode();
            // Any code but 200 ends here without calling the listener, so callers must not wait on
            // it.
            if (code != HttpURLConnection.HTTP_OK) {
                Log.e(CommonUtil.GAME_TAG, "reqHttp " + url + " answered " + code);
                return;
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            in.close();
            // The listener runs inside the try, so an exception it throws is also caught and
            // logged.
            listener.onListener(out.toString("UTF-8"));
        } catch (Exception e) {
            Log.e(CommonUtil.GAME_TAG, "reqHttp " + url + " failed: " + e);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
