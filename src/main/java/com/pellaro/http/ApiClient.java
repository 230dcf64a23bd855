/*
 * Runs one HTTP request per call on a new thread: it builds a URL-encoded form from the params and
 * sends it as a query or POST body. It then hands the body to the callback's parser on that thread
 * and posts the parsed data or the failure to the main looper.
 */
package com.pellaro.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.pellaro.config.ApiConfig;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Sends a request on a worker thread: POST with form fields for the URLs that
 * {@link ApiConfig#urlMethodMap} marks "post", GET with a query string otherwise. The answer or the
 * failure is posted to the main looper.
 */
public class ApiClient {

	/** failure code when no HTTP answer came (host unreachable, timeout, broken stream) */
	public static final int NO_RESPONSE = -1;

	/**
	 * Milliseconds, used for both connecting and reading.
	 */
	private static final int TIMEOUT = 15000;

	public static void execute(Context context, String url, HttpCallback callback) {
		executeWithParams(context, url, new HashMap(), callback);
	}

	public static void executeWithParams(Context context, final String url, final Map params,
			final HttpCallback callback) {
		new Thread(new Runnable() {
			public void run() {
				send(url, params, callback);
			}
		}).start();
	}

	static void send(String url, Map params, HttpCallback callback) {
		// Starts at NO_RESPONSE, so a failure before any status arrives reports -1.
		HttpResponse response = new HttpResponse(NO_RESPONSE, null);
		HttpURLConnection connection = null;
		try {
			String form = encode(params);
			// Looked up by the url exactly as passed, before any query is appended.
			boolean post = "post".equals(ApiConfig.urlMethodMap.get(url));
			String target = url;
			if (!post && form.length() > 0)
				target = url + (url.indexOf('?') < 0 ? "?" : "&") + form;
			connection = (HttpURLConnection) new URL(target).openConnection();
			connection.setConnectTimeout(TIMEOUT);
			connection.setReadTimeout(TIMEOUT);
			if (post) {
				connection.setRequestMethod("POST");
				connection.setDoOutput(true);
				connection.setRequestProperty("Content-Type",
						"application/x-www-form-urlencoded; charset=utf-8");
				OutputStream out = connection.getOutputStream();
				out.write(form.getBytes("utf-8"));
				out.close();
			}
			response.code = connection.getResponseCode();
			// Any status outside 200 to 299, e.g. 404, skips the body and reports the status with
			// its reason phrase.
			if (response.code / 100 != 2) {
				postToMain(new FailureRunnable(callback, response, connection.getResponseMessage()));
				return;
			}
			response.stream = connection.getInputStream();
			// A parser exception lands in the catch with the status already set, so onFailure gets
			// e.g. 200 and the exception message.
			Object data = callback.onParseResponse(response);
			postToMain(new ResponseRunnable(callback, data));
		} catch (Exception e) {
			// String.valueOf turns a null exception message into "null".
			postToMain(new FailureRunnable(callback, response, String.valueOf(e.getMessage())));
		} finally {
			// Runs only after the parser has returned, so the parser can still read the stream.
			if (connection != null)
				connection.disconnect();
		}
	}

	private static String encode(Map params) throws Exception {
		StringBuilder form = new StringBuilder();
		// Pairs follow the map's iteration order; example {name=a b, v=null} gives "name=a+b&v=".
		Iterator it = params.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry entry = (Map.Entry) it.next();
			if (form.length() > 0)
				form.append('&');
			form.append(URLEncoder.encode(String.valueOf(entry.getKey()), "utf-8")).append('=')
					.append(URLEncoder.encode(entry.getValue() == null ? "" : String.valueOf(entry.getValue()), "utf-8"));
		}
		return form.toString();
	}

	private static void postToMain(Runnable runnable) {
		new Handler(Looper.getMainLooper()).post(runnable);
	}
}
