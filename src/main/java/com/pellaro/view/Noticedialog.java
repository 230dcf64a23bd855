/*
 * Dialog that loads a given URL in a WebView with JavaScript enabled and a JsInterface exposed as
 * AndroidWebView, plus a back image button. AppConfig.isDialogLogin is set true by the constructor
 * and cleared by both the back click and onStop. The back click reports the string "back" to the
 * listener, which is held in a static field shared by every instance.
 */
package com.pellaro.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import com.pellaro.config.AppConfig;
import com.pellaro.utils.JsInterface;

public class Noticedialog extends Dialog implements View.OnClickListener {
    public Context context;
    public View contentView;
    public ImageView backButton;
    public String url;
    public WebView webView;
    /**
     * Static, so constructing a new dialog replaces the listener used by any earlier one still
     * open.
     */
    public static NoticeListener listener;

    public Noticedialog(Context context, int theme, String url, NoticeListener listener) {
        super(context, theme);
        this.context = context;
        this.url = url;
        Noticedialog.listener = listener;
        AppConfig.isDialogLogin = true;
        contentView = LayoutInflater.from(context).inflate(AppConfig.getResourceId(context, "qytx_userinfo", "layout"), null);
    }


    @Override
    public void onClick(View v){
        listener.onClick("back");
        AppConfig.isDialogLogin = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        AppConfig.isDialogLogin = false;
    }
    @SuppressLint("SetJavaScriptEnabled")
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(contentView);
        backButton = (ImageView) this.findViewById(AppConfig.getResourceId(context,"iphoneback","id"));
        webView = (WebView)this.findViewById(AppConfig.getResourceId(context, "webview", "id"));
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);// 适应内容大小
		webView.setVerticalScrollBarEnabled(false);
	    webView.getSettings().setSupportZoom(false);
	    webView.getSettings().setSaveFormData(false);
		webView.getSettings().setSavePassword(false);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setBuiltInZoomControls(false);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setSupportZoom(false);
		// The context is cast to Activity here, so this dialog must be built with an Activity
		// context or onCreate throws ClassCastException.
		webView.addJavascriptInterface(new JsInterface(context, (Activity) context), "AndroidWebView");
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.requestFocus(View.FOCUS_DOWN);
		// Loading starts only in onCreate, so the page is fetched when the dialog is first
		// created, not when it is constructed.
		webView.loadUrl(url);
        backButton.setOnClickListener(this);
    }

    public interface NoticeListener {
        void onClick(String content);
    }
}
