/*
 * Parses the chat-status answer and writes its flags into AppConfig before redrawing the float
 * view's dots; a null body, an unsuccessful result or unparseable JSON leaves everything
 * unchanged.
 */
package com.pellaro.view;

import com.pellaro.config.AppConfig;
import com.pellaro.http.JsonResponseParser;
import com.pellaro.http.ResponseStringParser;
import com.pellaro.model.ChatStatusResult;

import org.json.JSONException;

/**
 * 悬浮窗的聊天状态应答：有新客服消息（chat 为 "1"）时打开客服红点，
 * 记下实名状态，然后刷新悬浮窗的红点。
 */
class ChatStatusCallback extends ResponseStringParser {
	final QYTXFloatView floatView;

	ChatStatusCallback(QYTXFloatView floatView) {
		this.floatView = floatView;
	}

	public void handleResponse(String response) {
		if (response == null) {
			return;
		}
		try {
			ChatStatusResult result = (ChatStatusResult) JsonResponseParser.parseChatStatus(response);
			if (result.isSuccess()) {
				// Any chat value other than "1", including null, clears the service dot.
				AppConfig.kefuRedDot = "1".equals(result.getChatFlag()) ? "1" : "0";
				AppConfig.shimingState = result.getShiming();
				floatView.setReddot();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onResponse(Object response) {
		handleResponse((String) response);
	}

	/**
	 * A failed request changes nothing.
	 */
	@Override
	public void onFailure(int statusCode, String errorResponse) {
	}
}
