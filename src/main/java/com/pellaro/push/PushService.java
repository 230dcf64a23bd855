/*
 * Polls the chat-status endpoint on a worker thread and opens a web page that the server names.
 * Each PendingIntent send from the scheduler arrives in the base class's onStartCommand, which
 * queues the intent. onHandleIntent then starts a status request with a PollingCallback, and that
 * callback's reply can call back into startWebActivity.
 */
package com.pellaro.push;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.pellaro.config.AppConfig;
import com.pellaro.activity.QytxUserinfoActivity;
import com.pellaro.sdk.ChatManager;

public class PushService extends PollingIntentService {
    private final static String ACTION_CHECK_CIRCLE_UPDATE = "ACTION_CHECK_CIRCLE_UPDATE";


    public PushService() {
        super("PollingService");
    }

    /**
     * Checks for circle updates.
     */
    private void checkCircleUpdate() {
        Log.i("kk","轮询中............");
        // With no status URL configured, the tick does nothing.
        if (!TextUtils.isEmpty(AppConfig.chatStatusUrl)) {
            ChatManager.getInstance().checkChatStatus(this, AppConfig.chatStatusUrl,
                    new PollingCallback(this));
        }
    }

    /**
     * Called on the worker thread with the intent that started the service.
     */
    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        if (intent != null) {
            final String action = intent.getAction();
            // Intents with any other action, and a null intent, are ignored.
            if (ACTION_CHECK_CIRCLE_UPDATE.equals(action)) {
                checkCircleUpdate();
            }
        }
    }

    public void startWebActivity(String url){
        if(!TextUtils.isEmpty(url)){
            try {

                Intent intent = new Intent();
                // NEW_TASK is needed to start an activity from a Service context, and SINGLE_TOP
                // reuses the activity if it is already on top.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("url",url);
                intent.setClass( PushService.this,
                        QytxUserinfoActivity.class);
                startActivity(intent);
            }catch (Exception e){

            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.i("kk", "onCreate");
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i("kk", "onDestroy............");
    }
}
