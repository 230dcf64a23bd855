package com.pellaro.activity;

import android.webkit.WebChromeClient;

/**
 * 支付网页的 WebChromeClient（页面的 JS 对话框等交给 WebView 默认处理）
 */
class PayWebChromeClient extends WebChromeClient {
	/**
	 * The payment screen this client belongs to; no WebChromeClient callback is overridden here.
	 */
	final QytxPaywebActivity activity;

	PayWebChromeClient(QytxPaywebActivity activity) {
		this.activity = activity;
	}
}
