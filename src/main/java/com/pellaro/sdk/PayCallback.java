/*
 * Parses an order answer as OrderInfo for PaySdk. Success posts what 21 with the object to
 * paySdk.handler. A refusal, null body, JSON error or transport failure posts what 9 with a
 * message.
 */
package com.pellaro.sdk;

import com.pellaro.http.JsonResponseParser;
import com.pellaro.http.ResponseStringParser;
import com.pellaro.model.OrderInfo;

import org.json.JSONException;

class PayCallback extends ResponseStringParser {
	final PaySdk paySdk;

	PayCallback(PaySdk owner) {
		paySdk = owner;
	}

	public void handlePayResponse(String response) {
		if (response != null) {
			try {
				OrderInfo result = (OrderInfo) JsonResponseParser.parsePayOrder(response);
				if (result.isSuccess())
					PaySdk.sendMessage(21, result, paySdk.handler);
				else {
					// Unlike OrderCallback and PayTypeCallback, this sends the message as is, so a
					// null message arrives as a null obj.
					PaySdk.sendMessage(9, result.getMessage(), paySdk.handler);
				}
			} catch (JSONException e) {
				e.printStackTrace();
				PaySdk.sendMessage(9, "网络连接失败，请检查您的网络连接", paySdk.handler);
			}
		} else {
			PaySdk.sendMessage(9, "网络连接失败，请检查您的网络连接", paySdk.handler);
		}
	}

	@Override
	public void onFailure(int errorCode, String Msg) {
		PaySdk.sendMessage(9, "网络连接失败，请检查您的网络连接" + errorCode, paySdk.handler);
	}

	@Override
	public void onResponse(Object response) {
		handlePayResponse(((String) response));
	}
}
