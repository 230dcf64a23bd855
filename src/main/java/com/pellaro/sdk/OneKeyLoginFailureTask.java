package com.pellaro.sdk;

import android.app.Activity;
import android.content.Intent;

import com.pellaro.activity.QytxLoginActivity;

import java.util.TimerTask;

/**
 * Runs after a failed one-key login and opens the regular login screen instead. It runs on a
 * Timer thread, so the activity is started with FLAG_ACTIVITY_NEW_TASK.
 */
class OneKeyLoginFailureTask extends TimerTask {
    private final Activity activity;

    /**
     * The listener argument is not kept; only the activity is used.
     */
    OneKeyLoginFailureTask(OneKeyLoginListener listener, Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Intent intent = new Intent(activity, QytxLoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Runs when the timer fires, so the activity must still be usable at that point.
        activity.startActivity(intent);
    }
}
