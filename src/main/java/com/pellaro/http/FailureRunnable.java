package com.pellaro.http;

class FailureRunnable
  implements Runnable
{
  final HttpCallback callback;
  private final String message;
  private final HttpResponse response;

  FailureRunnable(HttpCallback paramHttpCallback, HttpResponse paramHttpResponse, String paramString)
  {
    this.callback = paramHttpCallback;
    this.response = paramHttpResponse;
    this.message = paramString;
  }

  public void run()
  {
    this.callback.onFailure(this.response.code, this.message);
  }
}
