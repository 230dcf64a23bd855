/*
 * Runs PendingIntents on a repeating timer from one shared scheduled executor. A caller gets the
 * singleton and hands it a PendingIntent with delays in milliseconds. A PendingIntentTask then
 * sends that intent on each tick until shutdown cancels every scheduled task.
 */
package com.pellaro.push;

import android.app.PendingIntent;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * use this class for schedule a PendingIntent
 */
public class PendingIntentScheduler {
    private static PendingIntentScheduler instance;
    private ScheduledExecutorService executor;

    private PendingIntentScheduler() {
        executor = Executors.newSingleThreadScheduledExecutor();
    }

    public synchronized static PendingIntentScheduler getInstance() {
        if (instance == null) {
            instance = new PendingIntentScheduler();
        }

        // Recreates the executor after shutdown, so polling can start again after it has been
        // cancelled.
        if (instance.executor.isShutdown()) {
            instance.executor = Executors.newSingleThreadScheduledExecutor();
        }

        return instance;
    }

    public void schedule(PendingIntent pendingIntent, long initialDelay, long delay) {
        final PendingIntentTask pendingIntentTask = new PendingIntentTask(this,pendingIntent);
        executor.scheduleAtFixedRate(pendingIntentTask, initialDelay, delay,  TimeUnit.MILLISECONDS);
    }

    public void shutdown() {
        executor.shutdownNow();
    }
}
