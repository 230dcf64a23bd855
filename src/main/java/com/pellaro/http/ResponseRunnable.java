package com.pellaro.http;

class ResponseRunnable
  implements Runnable
{
  final HttpCallback callback;
  private final Object data;

  ResponseRunnable(HttpCallback paramHttpCallback, Object paramObject)
  {
    this.callback = paramHttpCallback;
    this.data = paramObject;
  }

  public void run()
  {
    this.callback.onResponse(this.data);
  }
}
