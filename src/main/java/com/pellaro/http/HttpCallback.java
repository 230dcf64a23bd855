package com.pellaro.http;

/**
 * Answer of one request sent by {@link ApiClient}: the body is turned into data on the worker
 * thread, then the data or the failure reaches the main looper.
 */
public abstract class HttpCallback {

	/** reads the answer on the worker thread */
	public abstract Object onParseResponse(HttpResponse response);

	/** the data on the main looper */
	public abstract void onResponse(Object data);

	/** the HTTP status, or {@link ApiClient#NO_RESPONSE} when no answer came, on the main looper */
	public abstract void onFailure(int code, String message);
}
