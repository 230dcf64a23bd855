package com.pellaro.activity;

import android.content.Intent;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class UserinfoWebViewClient extends WebViewClient
{
  final QytxUserinfoActivity activity;

  UserinfoWebViewClient(QytxUserinfoActivity paramQytxUserinfoActivity)
  {
    this.activity = paramQytxUserinfoActivity;
  }

  public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error)
  {
    handler.cancel();
  }

  public boolean shouldOverrideUrlLoading(WebView paramWebView, String paramString)
  {
    boolean bool = true;
    // WeChat pay links are handed to the system so the WeChat app opens them
    if (paramString.startsWith("weixin://wap/pay"))
    {
      try
      {
        Intent localIntent = Intent.parseUri(paramString, 1);
        paramWebView.getContext().startActivity(localIntent);
        bool = true;
      }
      catch (Exception localException)
      {
        localException.printStackTrace();
        bool = true;
      }
    }
    else
      bool = super.shouldOverrideUrlLoading(paramWebView, paramString);
    return bool;
  }
}
