/*
 * Parses a payment-info answer for PaySdk and posts the outcome to paySdk.handler. A successful
 * PayInfoResult goes out as what 6 with the object. A refusal, null body, JSON error or transport
 * failure goes out as what 7 with a message string.
 */
package com.pellaro.sdk;

import com.pellaro.http.JsonResponseParser;
import com.pellaro.http.ResponseStringParser;
import com.pellaro.model.PayInfoResult;

import org.json.JSONException;

class OrderCallback extends ResponseStringParser {
	final PaySdk paySdk;

	OrderCallback(PaySdk owner) {
		paySdk = owner;
	}

	public void handleOrderResponse(String response) {
		if (response != null) {
			try {
				PayInfoResult result = (PayInfoResult) JsonResponseParser.parsePayInfo(response);
				if (result.isSuccess())
					PaySdk.sendMessage(6, result, paySdk.handler);
				else {
					// Prefixing "" turns a null message into the string "null", so obj is never
					// null here.
					PaySdk.sendMessage(7, "" + result.getMessage(), paySdk.handler);
				}
			} catch (JSONException e) {
				e.printStackTrace();
				PaySdk.sendMessage(7, "网络连接失败，请检查您的网络连接", paySdk.handler);
			}
		} else {
			PaySdk.sendMessage(7, "网络连接失败，请检查您的网络连接", paySdk.handler);
		}
	}

	@Override
	public void onFailure(int errorCode, String Msg) {
		// The error code is appended to the text, so code 404 yields the message followed by 404.
		PaySdk.sendMessage(7, "网络连接失败，请检查您的网络连接" + errorCode, paySdk.handler);
	}

	@Override
	public void onResponse(Object response) {
		handleOrderResponse(((String) response));
	}
}
