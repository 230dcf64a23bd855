/*
 * Delivers each queued message on the worker thread's Looper to the service's onHandleIntent.
 */
package com.pellaro.push;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class ServiceHandler extends Handler {
    final PollingIntentService service;

    /**
     * Constructor for handler.
     *
     * @param looper Looper of the worker thread.
     */
    public ServiceHandler(PollingIntentService service, Looper looper) {
        super(looper);
        this.service = service;
    }

    @Override
    public void handleMessage(Message msg) {
        // obj holds the Intent that enqueueIntent put there, and it may be null.
        Intent intent = (Intent) msg.obj;
        service.onHandleIntent(intent);
    }
}
