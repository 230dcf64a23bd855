/*
 * Builds a form body from a DataInfo in insertion order, sends it with the given method and
 * headers, and reads the whole reply. run is meant for a thread of its own. send does the blocking
 * work, and deliver hands the outcome to the callback through the main looper, so RequestCallback
 * code runs on the main thread.
 */
package com.sdk.base.framework.common;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.sdk.base.framework.bean.DataInfo;
import com.sdk.base.framework.callback.RequestCallback;
import com.sdk.base.framework.config.SdkConfig;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * One request, sent on its own thread as a form. The answer's body, or the failure, is handed to
 * the callback on the main thread.
 */
public class RequestTask implements Runnable {
    private static final String TAG = "RequestTask";
    /** Failure code when no answer came (the server could not be reached or read). */
    static final int NETWORK_ERROR = -1;
    private final String url;
    private final DataInfo data;
    private final Map<String, String> options;
    private final HttpMethod method;
    private final RequestCallback callback;

    public RequestTask(String url, DataInfo data, Map<String, String> options, HttpMethod method, RequestCallback callback) {
        this.url = url;
        this.data = data;
        this.options = options;
        this.method = method;
        this.callback = callback;
    }

    /**
     * Only IOException is turned into a failure callback here, with code -1 and the exception's
     * message appended to "network error: ".
     */
    @Override
    public void run() {
        try {
            send();
        } catch (IOException e) {
            if (SdkConfig.debug) {
                Log.d(TAG, url + " failed", e);
            }
            deliver(null, NETWORK_ERROR, "network error: " + e.getMessage());
        }
    }

    private void send() throws IOException {
        StringBuilder form = new StringBuilder();
        // Fields are joined as key=value pairs with '&', both URL-encoded in UTF-8; e.g. a=1
        // followed by b="x y" gives a=1&b=x+y, and a null value is sent as the text null.
        for (Map.Entry<String, Object> field : data.getData().entrySet()) {
            if (form.length() > 0) {
                form.append('&');
            }
            form.append(URLEncoder.encode(field.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(String.valueOf(field.getValue()), "UTF-8"));
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setRequestMethod(method.name());
            // Headers from options go first, so the Content-Type set after them always wins.
            for (Map.Entry<String, String> header : options.entrySet()) {
                conn.setRequestProperty(header.getKey(), header.getValue());
            }
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            // Must be set before getOutputStream, which would throw without it.
            conn.setDoOutput(true);
            OutputStream out = conn.getOutputStream();
            out.write(form.toString().getBytes("UTF-8"));
            out.close();
            int code = conn.getResponseCode();
            // Any code but 200 is a failure with that code and a message such as "HTTP 500"; the
            // body is not read.
            if (code != HttpURLConnection.HTTP_OK) {
                deliver(null, code, "HTTP " + code);
                return;
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                body.write(buffer, 0, n);
            }
            in.close();
            deliver(body.toString("UTF-8"), code, null);
        } finally {
            conn.disconnect();
        }
    }

    /**
     * A null response selects onFailed; a 200 reply always gives a non-null string, even when
     * empty, so an empty body still goes to onSuccess.
     */
    private void deliver(final String response, final int code, final String msg) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (response != null) {
                    callback.onSuccess(response);
                } else {
                    callback.onFailed(code, msg);
                }
            }
        });
    }
}
