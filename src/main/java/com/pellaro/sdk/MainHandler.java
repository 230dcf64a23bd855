/*
 * Handler behind QytxSdk.loginHandler. For what 5, the GameLoginResult from LoginResultCallback
 * saves the user, schedules the notice and log-shiming pages, toasts success for real-name
 * accounts and calls a_2.a().d(). For what 20, it toasts the String payload.
 */
package com.pellaro.sdk;

import android.os.Handler;
import android.os.Message;

import com.chuanglan.shanyan_sdk.a_2;
import com.pellaro.common.QYTXApi;
import com.pellaro.model.GameLoginResult;

class MainHandler extends Handler {

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 5:
                final GameLoginResult info = (GameLoginResult) msg.obj;
                QYTXApi.saveUserToSd(QytxSdk.activity);
                // Each URL opens one second later through UserInfoTask; scheduleUserInfo skips
                // empty or null URLs.
                QytxSdk.scheduleUserInfo(info.getNoticeUrl());
                QytxSdk.scheduleUserInfo(info.getLogShimingUrl());
                if (info.isRealName())
                    QytxSdk.showToast("登录成功");
                a_2.a().d();
                break;

            case 20:
                QytxSdk.showToast((String) msg.obj);
                break;

        }
    }
}
