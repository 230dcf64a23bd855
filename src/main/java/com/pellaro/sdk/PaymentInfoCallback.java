/*
 * Handles the validity answer requested by PaymentManager.requestPaymentInfo and sends every
 * outcome to PaymentManager.handler. A valid ValidResult goes out as 1002, and an invalid one as
 * 1004 with its message. A null body, JSON error or transport failure goes out as 20 with a
 * network-failure text.
 */
package com.pellaro.sdk;

import com.pellaro.http.JsonResponseParser;
import com.pellaro.http.ResponseStringParser;
import com.pellaro.model.ValidResult;

import org.json.JSONException;

class PaymentInfoCallback extends ResponseStringParser {

	public void handlePaymentInfo(String response) {
		if (!(response != null)) {
			PaymentManager.sendMessage(20, "网络连接失败，请检查您的网络连接!", PaymentManager.handler);
			return;
		}

		try {
			ValidResult result = (ValidResult) JsonResponseParser.parseValid(response);

			if (result.isValid()) {
				PaymentManager.sendMessage(1002, result, PaymentManager.handler);
			} else {
				// An invalid result still leads to the payment screen, because PaymentHandler
				// opens the activity on 1004.
				PaymentManager.sendMessage(1004, result.getMessage(), PaymentManager.handler);
			}

		} catch (JSONException e) {
			e.printStackTrace();
			PaymentManager.sendMessage(20, "网络连接失败，请检查您的网络连接!", PaymentManager.handler);
		}
	}

	@Override
	public void onFailure(int errorCode, String Msg) {
		PaymentManager.sendMessage(20, "网络连接失败，请检查您的网络连接!", PaymentManager.handler);
	}

	@Override
	public void onResponse(Object response) {
		handlePaymentInfo(((String) response));
	}
}
