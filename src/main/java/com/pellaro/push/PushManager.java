/*
 * Starts and stops the one-minute chat-status polling of PushService.
 */
package com.pellaro.push;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

/**
 * use this class for managing push
 */
public class PushManager {
    public static void cancelPolling() {
        PendingIntentScheduler.getInstance().shutdown();
    }

    /**
     * PushService acts only when pushAction is "ACTION_CHECK_CIRCLE_UPDATE".
     */
    public static void startPolling(Context context,String pushAction) {
        try {
            Intent intent = new Intent(context, PushService.class);
            intent.setAction(pushAction);
            PendingIntent pendingIntent =
                    PendingIntent.getService(context, 0, intent,
                            PendingIntent.FLAG_UPDATE_CURRENT);
            // Fires at once, then every 60 * 1000 = 60000 ms. Each call adds another repeating
            // task, and any exception in this block is ignored.
            PendingIntentScheduler.getInstance().schedule(pendingIntent, 0, 60 * 1000);
        }catch (Exception e){

        }

    }
}
