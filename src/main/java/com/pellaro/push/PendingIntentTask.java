/*
 * Repeating task that sends one PendingIntent each time the scheduler fires it.
 */
package com.pellaro.push;

import android.app.PendingIntent;

class PendingIntentTask implements Runnable {
    final PendingIntentScheduler scheduler;
    private final PendingIntent pendingIntent;

    PendingIntentTask(PendingIntentScheduler scheduler,PendingIntent pendingIntent) {
        this.scheduler = scheduler;
        this.pendingIntent = pendingIntent;
    }

    @Override
    public void run() {
        try {
            pendingIntent.send();
        } catch (PendingIntent.CanceledException e) {
            e.printStackTrace();
        }
    }
}
