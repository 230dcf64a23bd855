package com.pellaro.push;

import android.app.Service;
import android.content.Intent;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.annotation.WorkerThread;
import android.util.Log;

/**
 * Service that handles queued intents on a single handler thread.
 */
public abstract class PollingIntentService extends Service {
    /**
     * Set in onCreate and used from the main thread to post work; volatile so every thread sees
     * the handler thread's looper and handler once built.
     */
    private volatile Looper looper;
    private volatile ServiceHandler serviceHandler;
    private String name;
    private boolean redeliver;

    /**
     * The name only labels the worker thread as "IntentService[name]".
     */
    public PollingIntentService(String name) {
        this.name = name;
    }

    /**
     * This method is invoked on the worker thread with a request to process.
     * Only one Intent is processed at a time, but the processing happens on a
     * worker thread that runs independently from other application logic.
     * So, if this code takes a long time, it will hold up other requests to
     * the same PollingIntentService, but it will not hold up anything else.
     *
     * @param intent The intent passed to onStartCommand, may be null.
     */
    @WorkerThread
    protected abstract void onHandleIntent(@Nullable Intent intent);

    /**
     * The intent and its start id go into one message, and ServiceHandler hands the intent to
     * onHandleIntent on the worker thread. Calling this before onCreate has built the handler
     * throws a NullPointerException.
     */
    public void enqueueIntent(@Nullable Intent intent, int startId) {
        final Message message = serviceHandler.obtainMessage();
        message.arg1 = startId;
        message.obj = intent;
        serviceHandler.sendMessage(message);
    }


    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Start-only service; binding is not supported.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.i("kk", "onCreate");
        // One handler thread serves all requests, so intents are handled one at a time in arrival
        // order.
        HandlerThread handlerThread = new HandlerThread("IntentService[" + name + "]");
        handlerThread.start();

        looper = handlerThread.getLooper();
        serviceHandler = new ServiceHandler(this, looper);
    }

    @Override
    public void onDestroy() {
        // Stops the worker loop; intents still queued are not handled.
        looper.quit();
        Log.i("kk", "onDestroy");
    }

    @Override
    public int onStartCommand(@Nullable Intent intent, int flags, int startId) {
        enqueueIntent(intent, startId);
        // redeliver is never set here, so the result is always START_NOT_STICKY and a killed
        // service is not restarted to replay intents.
        return redeliver ? START_REDELIVER_INTENT : START_NOT_STICKY;
    }

}
