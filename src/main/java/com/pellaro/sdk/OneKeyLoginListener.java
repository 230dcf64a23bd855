/*
 * Second listener registered in QytxSdk.init. Status 1000 passes the result string to
 * QytxSdk.requestLogin as the login token. Any other status schedules OneKeyLoginFailureTask to
 * run one second later on a new Timer thread.
 */
package com.pellaro.sdk;

import android.app.Activity;
import android.util.Log;

import com.chuanglan.shanyan_sdk.listener.e;

import java.util.Timer;

class OneKeyLoginListener implements e {
    private final Activity activity;

    OneKeyLoginListener(Activity activity) {
        this.activity = activity;

    }

    @Override
    public void a(int status, String result) {
        Log.i("kk", "OneKeyLoginStatus" + status);

        if (status == 1000) {
            QytxSdk.requestLogin(activity,result.toString());
        } else {
            OneKeyLoginFailureTask task = new OneKeyLoginFailureTask(OneKeyLoginListener.this, activity);
            new Timer().schedule(task, 1000L);
        }
    }
}
