/*
 * Forwards the oaid result to InitDataManager so that the init request is submitted.
 */
package com.pellaro.sdk;

import android.util.Log;

import com.pellaro.common.MiitInitListener;

class MiitCallback implements MiitInitListener {

    final InitDataManager owner;

    MiitCallback(InitDataManager owner) {
        this.owner = owner;
    }

    public void Success(String oaid) {
        // An empty oaid on success submits nothing, while fail submits with an empty one.
        if(!oaid.equals(""))
        {
            owner.submitInitData(oaid);
            Log.i("kk", "Success" + oaid);
        }
    }

    public void fail(String msg) {
        owner.submitInitData("");
        Log.i("kk", "fail" + msg);
    }

}
