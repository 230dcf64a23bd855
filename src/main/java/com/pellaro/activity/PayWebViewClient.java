/*
 * Decides how the payment WebView loads: certificate errors stop the load, and links with the two
 * payment-app prefixes leave the WebView for the system.
 */
package com.pellaro.activity;

import android.content.Intent;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 支付网页的 WebViewClient：页面留在本 WebView 中打开，
 * 微信、支付宝的支付链接交给系统打开对应的应用。
 */
class PayWebViewClient extends WebViewClient {
	final QytxPaywebActivity activity;

	PayWebViewClient(QytxPaywebActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
		// Cancel makes the WebView abort the load rather than show the page.
		handler.cancel();
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		if (url.startsWith("weixin://wap/pay") || url.startsWith("alipays://")) {
			try {
				Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
				view.getContext().startActivity(intent);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// True even when no app could be started, so the WebView never tries to load these
			// schemes itself.
			return true;
		}
		return super.shouldOverrideUrlLoading(view, url);
	}
}
