/*
 * Timer task from QytxSdk.scheduleUserInfo that opens QytxUserinfoActivity with the given URL as
 * extra "url". It starts the activity from QytxSdk.activity on the Timer thread.
 */
package com.pellaro.sdk;

import android.content.Intent;

import com.pellaro.activity.QytxUserinfoActivity;

import java.util.TimerTask;

class UserInfoTask extends TimerTask {
    private final String url;

      UserInfoTask(String url) {
        this.url = url;
    }
    @Override
    public void run() {
        Intent intent = new Intent();
        // SINGLE_TOP reuses an instance already on top, so the notice and log-shiming URLs that
        // MainHandler schedules together may reach one instance instead of two.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("url", url);
        intent.setClass(QytxSdk.activity, QytxUserinfoActivity.class);
        QytxSdk.activity.startActivity(intent);
    }
}
