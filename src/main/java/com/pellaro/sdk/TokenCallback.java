/*
 * Created by AuthStatusCallback for code 1022. Whatever code arrives, it logs and sends empty
 * message 103 to the same InitDataManager handler, so both of AuthStatusCallback's paths end in
 * 103.
 */
package com.pellaro.sdk;

import android.util.Log;

import com.chuanglan.shanyan_sdk.listener.b;

class TokenCallback implements b {
    final AuthStatusCallback authCallback;

      TokenCallback(final AuthStatusCallback owner) {
        authCallback = owner;
    }
    @Override
    public void a(int code, String result) {
        Log.i("kk", "取号code" + code + "result" + result);
        authCallback.manager.handler.sendEmptyMessage(103);
    }
}
