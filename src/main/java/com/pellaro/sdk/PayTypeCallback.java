/*
 * Parses an order answer for PaySdk and picks message codes by paySdk.payType, read when the
 * answer arrives. Types "5" and "1" post what 8 on success and what 7 on a refusal or parse error.
 * Every other type posts what 18 and what 9.
 */
package com.pellaro.sdk;

import com.pellaro.http.JsonResponseParser;
import com.pellaro.http.ResponseStringParser;
import com.pellaro.model.OrderInfo;

import org.json.JSONException;

class PayTypeCallback extends ResponseStringParser {
	final PaySdk paySdk;

	PayTypeCallback(PaySdk owner) {
		paySdk = owner;
	}

	public void handlePayTypeResponse(String response) {
		// A null body returns without posting anything, unlike the parse-error paths below.
		if (!(response != null))
			return;

		// payType must be non-null, or equals throws. For example, "1" takes this branch and "2"
		// takes the else branch.
		if ((paySdk.payType.equals("5")) || (paySdk.payType.equals("1"))) {
			try {
				OrderInfo result = (OrderInfo) JsonResponseParser.parsePayOrder(response);
				if (result.isSuccess())
					PaySdk.sendMessage(8, result, paySdk.handler);
				else {
					PaySdk.sendMessage(7, "" + result.getMessage(), paySdk.handler);
				}
			} catch (JSONException e) {
				e.printStackTrace();
				PaySdk.sendMessage(7, "网络连接失败，请检查您的网络连接", paySdk.handler);
			}
		} else
			try {
				OrderInfo result = (OrderInfo) JsonResponseParser.parsePayOrder(response);
				if (result.isSuccess())
					PaySdk.sendMessage(18, result, paySdk.handler);
				else {
					PaySdk.sendMessage(9, "" + result.getMessage(), paySdk.handler);
				}
			} catch (JSONException e) {
				e.printStackTrace();
				PaySdk.sendMessage(9, "网络连接失败，请检查您的网络连接", paySdk.handler);
			}
	}

	@Override
	public void onFailure(int errorCode, String Msg) {
		// Ignores payType, so types "5" and "1" get what 9 here even though their parse errors use
		// 7.
		PaySdk.sendMessage(9, "网络连接失败，请检查您的网络连接" + errorCode, paySdk.handler);
	}

	@Override
	public void onResponse(Object response) {
		handlePayTypeResponse(((String) response));
	}
}
