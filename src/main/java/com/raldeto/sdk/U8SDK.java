/*
 * Keeps the activity given to init in a lazily made singleton and forwards each activity lifecycle
 * event to PoolProxyChannel. Each forwarding method returns without doing anything while no
 * activity is stored, that is, before init or after onDestroy.
 */
package com.raldeto.sdk;

import android.app.Activity;
import android.content.Intent;

import com.garrorix.haibao.sdk.PoolProxyChannel;

/**
 * 渠道SDK的入口：保存初始化时的Activity，把MainActivity的生命周期转给渠道
 * 未初始化(不接SDK)时什么都不做
 */
public class U8SDK {

    private static U8SDK instance = null;

    private Activity context = null;

    private U8SDK() {
    }

    /**
     * Synchronized so two threads asking at once cannot create two instances.
     */
    public static synchronized U8SDK getInstance() {
        if (instance == null) {
            instance = new U8SDK();
        }
        return instance;
    }

    /**
     * Storing the activity is what enables every forwarding method below.
     */
    public void init(Activity activity) {
        this.context = activity;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (context == null) {
            return;
        }
        PoolProxyChannel.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        if (context == null) {
            return;
        }
        // Forwards to the channel's onRequestPermissionsResult with the arguments unchanged; this
        // call and onActivityResult pass no activity.
        PoolProxyChannel.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public void onStart() {
        if (context == null) {
            return;
        }
        PoolProxyChannel.getInstance().onStart(context);
    }

    public void onPause() {
        if (context == null) {
            return;
        }
        PoolProxyChannel.getInstance().onPause(context);
    }

    public void onResume() {
        if (context == null) {
            return;
        }
        PoolProxyChannel.getInstance().onResume(context);
    }

    public void onNewIntent(Intent intent) {
        if (context == null) {
            return;
        }
        PoolProxyChannel.getInstance().onNewIntent(context, intent);
    }

    public void onStop() {
        if (context == null) {
            return;
        }
        PoolProxyChannel.getInstance().onStop(context);
    }

    public void onDestroy() {
        if (context == null) {
            return;
        }
        PoolProxyChannel.getInstance().onDestroy(context);
        // Cleared after forwarding, so later lifecycle calls do nothing until init is called
        // again.
        context = null;
    }

    public void onRestart() {
        if (context == null) {
            return;
        }
        PoolProxyChannel.getInstance().onRestart(context);
    }
}
