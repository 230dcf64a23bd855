/*
 * Delivers an already parsed result to an HttpCallback's onResponse when this Runnable runs.
 */
package com.pellaro.http;

class ResponseRunnable
  implements Runnable
{
  final HttpCallback callback;
  private final Object data;

  ResponseRunnable(HttpCallback callback, Object data)
  {
    this.callback = callback;
    this.data = data;
  }

  public void run()
  {
    this.callback.onResponse(this.data);
  }
}
