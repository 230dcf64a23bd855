/*
 * Handler tied to the looper of the thread that creates it; it overrides nothing.
 */
package com.pellaro.activity;

import android.os.Handler;

/**
 * 支付网页所在主线程的 Handler
 */
class PayWebHandler extends Handler {
	final QytxPaywebActivity activity;

	PayWebHandler(QytxPaywebActivity activity) {
		this.activity = activity;
	}
}
