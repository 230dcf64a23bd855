package com.pellaro.sdk;

import android.util.Log;

import com.pellaro.common.MiitInitListener;

class MiitCallback implements MiitInitListener {

    final InitDataManager owner;

    MiitCallback(InitDataManager owner) {
        this.owner = owner;
    }

    public void Success(String str) {
        // An empty id from Success submits nothing, while fail submits an empty string. Only a
        // non-empty id or a failure moves init forward.
        if(!str.equals(""))
        {
            owner.submitInitData(str);
            Log.i("kk", (new StringBuilder("Success")).append(str).toString());
        }
    }

    public void fail(String s) {
        owner.submitInitData("");
        Log.i("kk", (new StringBuilder("fail")).append(s).toString());
    }

}
