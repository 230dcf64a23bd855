/*
 * Shows a web page in a WebView with scripts, DOM storage and a script bridge turned on, and keeps
 * its navigation inside the app.
 */
package com.pellaro.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pellaro.config.AppConfig;
import com.pellaro.utils.JsInterface;

/**
 * 客服网页：打开 Intent 中 "url" 指向的页面，"ivclose" 关闭页面，返回键先在网页中后退。
 */
public class QytxKefuWebviewActitity extends QytxBaseActivity implements OnClickListener {

	private WebView mWebview;
	private String murl;

	/**
	 * Needs the layout set and murl read first, as onCreate does; view ids are looked up by name
	 * at runtime.
	 */
	private void initView() {
		mWebview = (WebView) findViewById(AppConfig.getResourceId(this, "webview", "id"));
		findViewById(AppConfig.getResourceId(this, "ivclose", "id")).setOnClickListener(this);
		mWebview.setVerticalScrollBarEnabled(false);
		mWebview.getSettings().setSupportZoom(false);
		mWebview.getSettings().setSaveFormData(false);
		mWebview.getSettings().setJavaScriptEnabled(true);
		mWebview.getSettings().setBuiltInZoomControls(false);
		mWebview.getSettings().setDomStorageEnabled(true);
		// Pages can call the JsInterface methods under the name AndroidWebView.
		mWebview.addJavascriptInterface(new JsInterface(this, this), "AndroidWebView");
		mWebview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		mWebview.requestFocus(View.FOCUS_DOWN);
		mWebview.setOnTouchListener(new WebTouchListener(this));
		// A plain WebViewClient keeps link clicks inside this WebView instead of sending them to a
		// browser.
		mWebview.setWebViewClient(new WebViewClient());
		mWebview.setWebChromeClient(new WebChromeClient());
		mWebview.loadUrl(murl);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == AppConfig.getResourceId(this, "ivclose", "id")) {
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(AppConfig.getResourceId(this, "qytx_kefuwebview", "layout"));
		murl = getIntent().getStringExtra("url");
		initView();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// With no page to go back to, the key falls through and the default back handling runs.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebview.canGoBack()) {
			mWebview.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
