/*
 * Shows the page named by the url intent extra in a WebView with JavaScript on and a JsInterface
 * bridge exposed to the page as AndroidWebView. onCreate sets the layout and reads the extra
 * before intView runs, because intView needs both to find its views and load the page. The back
 * arrow and the hardware back key step back through the WebView's history and leave the screen
 * only when there is no history left. The close icon always finishes at once.
 */
package com.pellaro.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;

import com.pellaro.config.AppConfig;
import com.pellaro.utils.JsInterface;

public class QytxUserinfoActivity extends QytxBaseActivity implements OnClickListener {

	private ImageView mClose,mBack;
	private WebView mWebview;
	private String murl;
	
	private void intView(){
		
		mWebview = (WebView) findViewById(AppConfig.getResourceId(this, "webview", "id"));
		mBack = (ImageView) findViewById(AppConfig.getResourceId(this, "iphoneback", "id"));
		mBack.setOnClickListener(this);
		mClose = (ImageView) findViewById(AppConfig.getResourceId(this, "ivclose", "id"));
		mClose.setVisibility(View.VISIBLE);
		mClose.setOnClickListener(this);
		mWebview.setVerticalScrollBarEnabled(false);
		mWebview.getSettings().setSupportZoom(false);
		mWebview.getSettings().setSaveFormData(false);
		mWebview.getSettings().setSavePassword(false);
		mWebview.getSettings().setJavaScriptEnabled(true);
		mWebview.getSettings().setBuiltInZoomControls(false);
		mWebview.getSettings().setJavaScriptEnabled(true);
		mWebview.getSettings().setSupportZoom(false);
		mWebview.getSettings().setAppCacheEnabled(true);
		mWebview.getSettings().setDomStorageEnabled(true);
		mWebview.getSettings().setAllowFileAccess(true);
		mWebview.addJavascriptInterface(new JsInterface(this, this),
				"AndroidWebView");
		mWebview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		mWebview.requestFocus(View.FOCUS_DOWN);
		// Requests focus for the WebView on each press and release if it lacks it. Returning false
		// still lets the WebView handle the touch itself, including scrolling and link taps.
		mWebview.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
				case MotionEvent.ACTION_UP:
					if (!v.hasFocus()) {
						v.requestFocus();
					}
					break;

				default:
					break;
				}
				return false;
			}
		});
		// This client cancels pages with certificate errors and hands WeChat pay links to the
		// system.
		mWebview.setWebViewClient(new UserinfoWebViewClient(this));
		mWebview.setWebChromeClient(new WebChromeClient());
		mWebview.loadUrl(murl);
	}
	
	@Override
	public void onClick(View v) {

		if(v.getId() == AppConfig.getResourceId(this, "iphoneback", "id")){
			
			if(mWebview.canGoBack()){
				mWebview.goBack();
			}else{
				finish();
			}
		}else if(v.getId() == AppConfig.getResourceId(this, "ivclose", "id")){
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(AppConfig.getResourceId(this, "qytx_userinfo", "layout"));
		murl = getIntent().getStringExtra("url");
		intView();
		
	} 
	@Override
	protected void onDestroy() {
	
		super.onDestroy();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	

		// Back is consumed only while the page has history; otherwise the default key handling
		// runs and the activity finishes.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebview.canGoBack()) {
			
			mWebview.goBack();
			return true;
			
		}
		return super.onKeyDown(keyCode, event);
	}
}
