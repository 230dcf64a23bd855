/*
 * When run, delivers a failure to an HttpCallback, passing the status code from the stored
 * HttpResponse and the stored message.
 */
package com.pellaro.http;

class FailureRunnable
  implements Runnable
{
  final HttpCallback callback;
  private final String message;
  private final HttpResponse response;

  FailureRunnable(HttpCallback callback, HttpResponse response, String message)
  {
    this.callback = callback;
    this.response = response;
    this.message = message;
  }

  public void run()
  {
    this.callback.onFailure(this.response.code, this.message);
  }
}
