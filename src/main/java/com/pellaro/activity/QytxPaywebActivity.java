/*
 * Shows a payment URL in a WebView and reports back to the activity that opened it. The launch
 * extras give the URL and a type. The type is reused as the result code, and a fixed closing
 * message goes under "result". Opening sets AppConfig.isPayWebOpen to true. Page scripts can reach
 * a JsInterface registered under the name "AndroidWebView".
 */
package com.pellaro.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pellaro.config.AppConfig;
import com.pellaro.utils.JsInterface;

public class QytxPaywebActivity extends Activity implements View.OnClickListener{

	private String url = "";
	private WebView webView;
	private ImageView backBtn;
	private LinearLayout progress;
	private int type;
	Boolean isalipay = false;
	
	Handler handler = new PayWebHandler(this);
	
	 private static final int FLAG_WEB_SUCCESS = 22; //成功

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);  
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
		WindowManager.LayoutParams.FLAG_FULLSCREEN);  
		
        // The extras must hold "url" and "type"; QytxPaymentActivity.openPayWeb supplies both.
        Bundle bundle = getIntent().getExtras();

		setContentView(this.getResources().getIdentifier("qytx_rechargewebview", "layout",getPackageName()));
		url = bundle.getString("url");

		type = bundle.getInt("type");
		
		initPage();
		initWebView();
	}
	
	private void initPage()
	{
		// QytxPaymentActivity.sendCloseMessage clears this flag again.
		AppConfig.isPayWebOpen = true;
		webView = (WebView)findViewById(this.getResources().getIdentifier("webview", "id",getPackageName()));
		backBtn = (ImageView)findViewById(this.getResources().getIdentifier("web_backbtn", "id",getPackageName()));
		backBtn.setOnClickListener(this);
	}
	
	//监听back事件
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
		if (keyCode == KeyEvent.KEYCODE_BACK) 
		{
			// The result is set before the default back handling, so it is already in place when
			// the page finishes.
			sendData(type);
		} 
		return super.onKeyDown(keyCode, event);
	}
	
	
	@SuppressLint({ "SetJavaScriptEnabled", "NewApi" })
	private void initWebView()
	{
		webView.setVerticalScrollBarEnabled(false);
		webView.getSettings().setSupportZoom(false); 
		webView.getSettings().setSaveFormData(false); 
		webView.getSettings().setSavePassword(false); 
							
		webView.getSettings().setJavaScriptEnabled(true);             	
    	webView.getSettings().setBuiltInZoomControls(false); 
		webView.getSettings().setJavaScriptEnabled(true);
		
		webView.getSettings().setSupportZoom(false);          //不支持缩放
		webView.getSettings().setAppCacheEnabled(true);      //启用webview缓存
		
		webView.getSettings().setDomStorageEnabled(true);  //本地存储功能
		webView.getSettings().setAllowFileAccess(true);    //允许webview加载本地HTML文件
		
		// Page scripts reach this object under the name "AndroidWebView".
		webView.addJavascriptInterface(new JsInterface(this,this),"AndroidWebView");

		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		
		// 如果页面中链接，如果希望点击链接继续在当前browser中响应，而不是新开Android的系统browser中响应该链接，必须覆盖webview的WebViewClient对象。
		webView.requestFocus(View.FOCUS_DOWN);		
		webView.setOnTouchListener(new WebTouchListener(this));
		
		// Page navigation and progress events go to these two clients, each built with this
		// activity.
		webView.setWebViewClient(new PayWebViewClient(this));
		
		webView.setWebChromeClient(new PayWebChromeClient(this));
		
		webhtml(url);
	}
	
	
	private void sendData(int type)
	{
		Intent intent = new Intent();		
		intent.putExtra("result", "支付页面关闭，支付结果请查看订单记录!");

        // type becomes the result code. Example: a page opened with type 10 returns resultCode 10,
        // which the payment page matches as its request code.
        setResult(type, intent);
    
	}
	
	private void webhtml(String url)
	{
		try {	
			webView.loadUrl(url);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void onClick(View v) {
		// The id is looked up by name at runtime, matching how initPage found the button.
		if(v.getId() == this.getResources().getIdentifier("web_backbtn", "id",getPackageName()))
		{
			sendData(type);
			
			finish();		
		}
	}
	
}
