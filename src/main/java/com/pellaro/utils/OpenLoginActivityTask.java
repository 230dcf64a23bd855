/*
 * Starts QytxLoginActivity when a java.util.Timer runs it, so callers can delay the jump; it keeps
 * only the Context given at construction.
 */
package com.pellaro.utils;

import android.content.Context;
import android.content.Intent;

import com.chuanglan.shanyan_sdk.listener.ShanYanCustomInterface;
import com.pellaro.activity.QytxLoginActivity;

import java.util.TimerTask;

/**
 * 登录页面跳转 TimerTask
 * 用于延迟跳转到登录页面
 */
class OpenLoginActivityTask extends TimerTask {
    private final Context context;

    OpenLoginActivityTask(ShanYanCustomInterface shanYanCustomInterface, Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        Intent intent = new Intent(context, QytxLoginActivity.class);
        // run executes on the Timer's thread with a possibly non-Activity Context, hence the
        // new-task flag.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

}
