/*
 * Handles the server reply to a phone login status request and forwards the outcome to the phone
 * fragment's loginHandler as a message code.
 */
package com.pellaro.fragment;

import com.pellaro.http.JsonResponseParser;
import com.pellaro.http.ResponseStringParser;
import com.pellaro.model.LoginStatusResult;

import org.json.JSONException;

class PhoneLoginCallback extends ResponseStringParser {
	final QYTXPhoneLoginFragment fragment;

	PhoneLoginCallback(QYTXPhoneLoginFragment fragment) {
		this.fragment = fragment;
	}

	public void handleResponse(String response) {
		if (response != null) {
			try {
				LoginStatusResult loginStatusResult = (LoginStatusResult) JsonResponseParser
						.parseLoginStatus(response);
				// Success posts code 3 with the whole result, whose handler case stores the
				// returned code and login mode and toasts the message; a refusal posts code 20
				// with the server's text.
				if (loginStatusResult.isSuccess()) {
					fragment.sendToHandler(3, loginStatusResult, fragment.loginHandler);
				} else {
					fragment.sendToHandler(20, loginStatusResult.getMessage(), fragment.loginHandler);
				}
			} catch (JSONException e) {
				// A body that is not valid JSON gets the same network-failure text as a null body
				// or an HTTP failure.
				e.printStackTrace();
				fragment.sendToHandler(20, "网络连接失败，请检查您的网络连接!", fragment.loginHandler);
			}
		} else {
			fragment.sendToHandler(20, "网络连接失败，请检查您的网络连接!", fragment.loginHandler);
		}
	}

	@Override
	public void onFailure(int statusCode,
			String responseString) {
		fragment.sendToHandler(20, "网络连接失败，请检查您的网络连接!", fragment.loginHandler);
	}

	@Override
	public void onResponse(Object response) {
		handleResponse((String) response);
	}
}
