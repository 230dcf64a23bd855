/*
 * Status and body stream of one answer, passed to onParseResponse.
 */
package com.pellaro.http;

import java.io.InputStream;

public class HttpResponse {
	public int code;
	public InputStream stream;

	HttpResponse(int code, InputStream stream) {
		this.code = code;
		this.stream = stream;
	}
}
