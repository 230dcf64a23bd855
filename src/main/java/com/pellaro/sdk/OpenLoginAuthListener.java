/*
 * First listener registered in QytxSdk.init. Any status other than 1000 starts QytxLoginActivity,
 * so the regular login screen replaces the one-key flow; status 1000 only logs.
 */
package com.pellaro.sdk;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.chuanglan.shanyan_sdk.listener.f;
import com.pellaro.activity.QytxLoginActivity;

class OpenLoginAuthListener implements f {
    private final Activity activity;

    OpenLoginAuthListener(Activity activity) {
        this.activity = activity;

    }

    @Override
    public void a(int status, String result) {
        Log.i("kk", "OpenLoginAuthStatus" + status);

        if (status != 1000) {
            Intent intent = new Intent(activity, QytxLoginActivity.class);
            activity.startActivity(intent);

        }
    }
}
