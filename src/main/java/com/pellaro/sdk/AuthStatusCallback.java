/*
 * Logs each code and result it receives through method a. Code 1022 passes a new TokenCallback to
 * a_2.a().a, and any other code sends empty message 103 to the InitDataManager handler.
 */
package com.pellaro.sdk;

import android.util.Log;

import com.chuanglan.shanyan_sdk.a_2;
import com.chuanglan.shanyan_sdk.listener.c;

class AuthStatusCallback implements c {
    final InitDataManager manager;

      AuthStatusCallback(final InitDataManager owner) {
        manager = owner;
    }
    @Override
    public void a(int code, String result) {
        Log.i("kk", "code" + code + "result" + result);
        if (code == 1022)
            a_2.a().a(new TokenCallback(AuthStatusCallback.this));
        else
            manager.handler.sendEmptyMessage(103);
    }
}
