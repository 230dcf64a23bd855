/*
 * Decides how the user info WebView treats certificate errors and navigation, opening WeChat pay
 * links outside the WebView and leaving every other address to the default behaviour.
 */
package com.pellaro.activity;

import android.content.Intent;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class UserinfoWebViewClient extends WebViewClient
{
  final QytxUserinfoActivity activity;

  UserinfoWebViewClient(QytxUserinfoActivity activity)
  {
    this.activity = activity;
  }

  public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error)
  {
    // Cancelling stops the load on any certificate error, so such a page is never shown.
    handler.cancel();
  }

  public boolean shouldOverrideUrlLoading(WebView view, String url)
  {
    boolean handled = true;
    // WeChat pay links are handed to the system so the WeChat app opens them
    if (url.startsWith("weixin://wap/pay"))
    {
      try
      {
        Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
        view.getContext().startActivity(intent);
        handled = true;
      }
      catch (Exception e)
      {
        e.printStackTrace();
        // Returning true even on failure, for example when no app handles the link, keeps the
        // WebView from trying to load the unknown scheme itself.
        handled = true;
      }
    }
    else
      handled = super.shouldOverrideUrlLoading(view, url);
    return handled;
  }
}
